/*
 * Drives in-app purchases through the com.android.billingclient.api library for the script layer,
 * held in a process-wide singleton. init must run before any public method other than getInstance,
 * because each of them dereferences billingClient. BuyGood looks up the details for one product id
 * and launches the flow for the matching entry. The result arrives in purchasesUpdatedListener,
 * which sends each purchase as JSON to BuyGoogleGoodSucc when the code is 0, or maps a failure
 * code to a BuyGoodFail value. queryNonConsumedPurchase re-sends the purchases the client returns
 * for "inapp" in the same way, and the connection methods restart the client with a callback that
 * can report GoogleConnectionResult(-1).
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.android.billingclient.api.c;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GooglePay {
    public static String TAG = "============GooglePay============";
    private Activity       MainActivity;

    //google支付
    private com.android.billingclient.api.a billingClient;
    /**
     * mSku holds the id from the most recent BuyGood call and is read later inside that call's
     * asynchronous callback; mPurchaseToken holds the last token passed to consume and is only
     * logged.
     */
    private String mPurchaseToken, mSku;

    private Application app;

    private static volatile GooglePay INSTANCE;
    /**
     * As in the other singleton, app is taken from the first call only, and the second null check
     * inside the lock keeps racing threads from building two instances.
     */
    public static GooglePay getInstance(Application app) {
        if(INSTANCE == null) {
            synchronized (GooglePay.class) {
                if(INSTANCE == null) {
                    INSTANCE = new GooglePay(app);
                }
            }
        }
        return INSTANCE;
    }
    private GooglePay(Application app) {
        this.app = app;
    }

    /**
     * purchasesUpdatedListener is a field initializer, so it is assigned during construction and
     * is already set when it is passed here, even though it is declared further down.
     */
    public com.android.billingclient.api.a init(Activity mainActivity) {
        MainActivity = mainActivity;

        //初始化谷歌支付
        billingClient = com.android.billingclient.api.a.a(mainActivity)
                .a(purchasesUpdatedListener).a().b();
        // Both connection callbacks here are empty, so init reports nothing back to the script
        // whatever the connection outcome.
        if (!billingClient.a()) {
            Log.d(TAG ,"BillingClient: Start connection...");
            billingClient.a(new c() {
                @Override
                public void a(e billingResult) {
                }

                @Override
                public void a() {

                }
            });
        }
        return billingClient;
    }
    //走到这里要对购买的东西做处理
    private i purchasesUpdatedListener = new i() {
        @Override
        public void a(e billingResult, List<h> purchases) {
            int responseCode = billingResult.a();
            String debugMessage = billingResult.b();
            Log.d(TAG ,"--》" +  debugMessage);
            // The failure switch runs only when the list is null or empty, so a nonzero code that
            // arrives with a non-empty list sends nothing to the script.
            if (purchases != null && purchases.size() > 0) {

                //查询是否成功购买商品
                if (responseCode == 0) {
                    Log.d(TAG ,"购买成功，开始消耗商品");
                    // Each purchase gets its own BuyGoogleGoodSucc call, so a list of two
                    // purchases produces two script callbacks.
                    for (h purchase : purchases) {
                        Log.d(TAG ,"packageName->" + purchase.b());
                        Log.d(TAG ,"productId->" + purchase.c());
                        Log.d(TAG ,"productToken->" + purchase.e());
                        Log.d(TAG ,"googleOrderId->" + purchase.a());
                        Log.d(TAG ,"purchaseTime->" + purchase.d());

                        // On JSONException the stack trace is printed and the partly filled object
                        // is still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("packageName",purchase.b());
                            jsonObject.put("productId",purchase.c());
                            jsonObject.put("productToken",purchase.e());
                            jsonObject.put("googleOrderId",purchase.a());
                            jsonObject.put("purchaseTime",purchase.d());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The JSON text is inlined into a script call expression, so the script
                        // side receives it as an object literal argument.
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoogleGoodSucc("+jsonObject.toString()+");");
                    }
                }
            } else {//异常处理
                // billing response codes
                switch (responseCode) {
                    // Codes map to script failure values as follows: 1 to -2; 2, 3, 8 and -2 to
                    // -3; 4, 5 and 6 to -4; -1 and -3 to -1. Code 7 sends nothing itself and
                    // re-queries instead, and any other code, including 0 with an empty list, is
                    // ignored.
                    case 7: {
                        Log.d(TAG ,"未消耗掉");
                        // The re-query reports what it finds through the same BuyGoogleGoodSucc
                        // path, so the script handles these as successes.
                        queryNonConsumedPurchase();
                    }
                    break;
                    case 1: {
                        Log.d(TAG ,"取消");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-2);");
                    }
                    break;
                    case 2: {
                        Log.d(TAG ,"服务不可用");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    }
                    break;
                    case 3: {
                        Log.d(TAG ,"购买不可用");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    }
                    break;
                    case 4: {
                        Log.d(TAG ,"商品不存在");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-4);");
                    }
                    break;
                    case 5: {
                        Log.d(TAG ,"提供给 API 的无效参数");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-4);");
                    }
                    break;
                    case 6: {
                        Log.d(TAG ,"错误");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-4);");
                    }
                    break;
                    case 8: {
                        Log.d(TAG ,"不可购买");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    }
                    break;
                    case -2: {
                        Log.d(TAG ,"功能不支持");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-3);");
                    }
                    break;
                    case -1: {
                        Log.d(TAG ,"服务未连接");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
                    }
                    break;
                    case -3: {
                        Log.d(TAG ,"服务连接超时");
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Returns silently with no script callback when the client check fails, the list is empty, or
     * the result code is not 0.
     */
    public void queryNonConsumedPurchase() {
        Log.d(TAG, "queryNonConsumedPurchase");
        if (billingClient.a()) {
            h.a purchasesResult = billingClient.a("inapp");
            e billingResult = purchasesResult.a();
            List<h> purchases = purchasesResult.b();
            if (purchases != null && purchases.size() > 0) {
                if (billingResult.a() == 0) {
                    Log.d(TAG, "查询未消耗商品");
                    for (h purchase : purchases) {
                        Log.d(TAG, "PurchaseToken->" + purchase.e());
                        // Builds the same JSON shape as the purchase listener, so the script side
                        // can treat both sources alike.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("packageName",purchase.b());
                            jsonObject.put("productId",purchase.c());
                            jsonObject.put("productToken",purchase.e());
                            jsonObject.put("googleOrderId",purchase.a());
                            jsonObject.put("purchaseTime",purchase.d());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoogleGoodSucc("+jsonObject.toString()+");");
                    }
                }
            }
        }
    }

    /**
     * When the client check fails, the script gets BuyGoodFail(-1) at once and no lookup is made.
     */
    public void BuyGood(String skuId){
        if(billingClient.a()) {
            mSku = skuId;
            final List<String> skuList = new ArrayList<>();
            skuList.add(skuId);
            k.a params = k.d();
            params.a(skuList).a("inapp");

            billingClient.a(params.a(), new l() {
                @Override
                public void a(e billingResult, List<j> skuDetails) {
                    // A nonzero code or a null list reports -1, while a successful result with no
                    // entry matching mSku sends nothing.
                    if(billingResult.a() == 0 && skuDetails != null) {
                        for(j details : skuDetails) {

                            String sku = details.a();
                            if(mSku.equals(sku)){
                                Log.d(TAG, "onSkuDetailsResponse: sku can buy");
                                Log.d(TAG, details.toString());
                                d billingFlowParams = d.j()
                                        .a(details).a();
                                // The flow is launched on the activity stored by init, so init
                                // must have run with an activity that is still usable.
                                billingClient.a(MainActivity ,billingFlowParams);
                            }
                        }
                    } else {
                        AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
                    }
                }
            });
        } else {
            AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
        }
    }

    /**
     * The response is only logged, so the script hears nothing about the outcome; only a failed
     * client check reports BuyGoodFail(-1).
     */
    public void consume(String purchaseToken) {
        if(billingClient.a()) {
            mPurchaseToken = purchaseToken;
            f consumeParams = f.b().a(purchaseToken).a();
            billingClient.a(consumeParams, new g() {
                @Override
                public void a(e billingResult, String outToken) {
                    Log.e(TAG ,"onConsumeResponse code = " + billingResult.a() + " ,  msg = " + billingResult.b() + " , purchaseToken = " +
                            mPurchaseToken);
                    Log.d(TAG, "onConsumeResponse: " + outToken);
                    if (billingResult.a() == 0) {
                        Log.d(TAG ,"consume  success ");
                    }
                }
            });
        } else {
            AppActivity.CallBackTS("NativeJavaBridge.instance.BuyGoodFail(-1);");
        }
    }

    /**
     * Runs only when the client check fails; the no-argument callback reports
     * GoogleConnectionResult(-1), and the other callback is empty.
     */
    public void restartGoogleConnection() {
        //重新连接谷歌支付
        if (!billingClient.a()) {
            Log.d(TAG ,"BillingClient: Start restartConnection...");
            billingClient.a(new c() {
                @Override
                public void a(e billingResult) {
                }

                @Override
                public void a() {
                    AppActivity.CallBackTS("NativeJavaBridge.instance.GoogleConnectionResult(-1);");
                }
            });
        }
    }

    /**
     * Calls restartGoogleConnection under the same condition that method already checks, so
     * calling either one has the same effect.
     */
    public void CheckGoogleIsConnected() {
        if(!billingClient.a()) {
            restartGoogleConnection();
        }
    }
}
