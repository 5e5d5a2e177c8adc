/*
 * Buys items through GooglePay against the billing store class a and reads what is reported to the
 * game through the bridge: an unpaid purchase fails with -2, and a paid one is reported as JSON.
 * An item still owned is reported again until it is consumed. With the service down, connection,
 * purchase and consumption each report -1 until CheckGoogleIsConnected succeeds.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.android.billingclient.api.a;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
    private static final String SUCC = "NativeJavaBridge.instance.BuyGoogleGoodSucc(";
    private final List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts();
    private AppActivity activity;
    private GooglePay pay;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        pay = GooglePay.getInstance(activity.getApplication());
        scripts.clear();
    }

    /**
     * The store's switches are static, so they are put back to their defaults. Its owned purchases
     * are not cleared, which is why each test buys its own item ids.
     */
    @After
    public void resetStore() {
        a.setPaymentApproved(false);
        a.setServiceAvailable(true);
    }

    /** The last purchase of the item reported to the game. */
    private JSONObject reported(String sku) throws JSONException {
        JSONObject found = null;
        for (String script : scripts) {
            if (script.startsWith(SUCC)) {
                // Strips the prefix and the last two characters, so BuyGoogleGoodSucc({...});
                // yields {...}. The last match wins. When there is no match the result is null,
                // and the caller's getString then throws.
                JSONObject purchase = new JSONObject(script.substring(SUCC.length(), script.length() - 2));
                if (purchase.getString("productId").equals(sku)) {
                    found = purchase;
                }
            }
        }
        return found;
    }

    @Test
    public void buyFailsUnpaidAndReportsThePurchaseWhenPaid() throws JSONException {
        pay.BuyGood("gem_unpaid");
        assertEquals(Arrays.asList("NativeJavaBridge.instance.BuyGoodFail(-2);"), scripts);

        a.setPaymentApproved(true);
        pay.BuyGood("gem_paid");
        assertEquals(activity.getPackageName(), reported("gem_paid").getString("packageName"));
    }

    @Test
    public void ownedItemIsRestoredUntilConsumed() throws JSONException {
        a.setPaymentApproved(true);
        pay.BuyGood("coins");
        String first = reported("coins").getString("productToken");
        scripts.clear();

        // The store answers that the item is already owned, yet the game is expected to receive
        // the existing purchase with the same token.
        pay.BuyGood("coins");
        assertEquals(first, reported("coins").getString("productToken"));

        pay.consume(first);
        scripts.clear();
        pay.BuyGood("coins");
        // Consumption removed the purchase, so this buy creates a new one with a fresh random
        // token.
        assertNotEquals(first, reported("coins").getString("productToken"));
    }

    @Test
    public void reconnectsOnceTheServiceIsBack() throws JSONException {
        a.setServiceAvailable(false);
        pay.CheckGoogleIsConnected();
        pay.BuyGood("shield");
        pay.consume("token");
        assertEquals(Arrays.asList("NativeJavaBridge.instance.GoogleConnectionResult(-1);",
                "NativeJavaBridge.instance.BuyGoodFail(-1);",
                "NativeJavaBridge.instance.BuyGoodFail(-1);"), scripts);

        a.setServiceAvailable(true);
        // Payment approval starts off in every test, so it is switched on for this buy to succeed.
        a.setPaymentApproved(true);
        pay.CheckGoogleIsConnected();
        pay.BuyGood("shield");
        assertEquals("shield", reported("shield").getString("productId"));
    }
}
