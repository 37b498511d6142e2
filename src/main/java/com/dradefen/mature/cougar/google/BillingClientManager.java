/*
 * Wraps one Google Play BillingClient held in static fields, so callers can connect, query
 * products, open the payment screen, consume or acknowledge purchases and read purchase history.
 * init must run first. It stores the OnPurchaseCallBack and the Activity, builds the client with a
 * purchases-updated listener, and starts the connection. Every later method throws
 * IllegalArgumentException while the client is null, and all but the history query restart the
 * connection when mIsServiceConnected is false. Connection changes reach the callback through
 * isServiceConnected, and purchase outcomes through onPaySuccess, onUserCancel or responseCode.
 */
package com.dradefen.mature.cougar.google;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BillingClient管理类
 */
public class BillingClientManager {

    /**
     * Starts false and becomes true only when setup finishes with OK; a disconnect sets it back to
     * false, so the checking methods keep reconnecting until a setup succeeds.
     */
    private static boolean mIsServiceConnected;
    /**
     * Kept from init because launchBillingFlow needs an Activity to show the payment screen.
     */
    private static Activity mActivity;
     private static BillingClient billingClient;
    /**
     * Receives both purchase updates and connection results, so one implementation must handle
     * both kinds of event.
     */
    private static OnPurchaseCallBack listener;

    /**
     * Each call reassigns the callback, client and Activity and then connects, so a second call
     * replaces the earlier client rather than reusing it.
     */
    public static void init(Activity activity,OnPurchaseCallBack context) {

        // Assigned before the client is built because the purchases listener below reads this
        // static field whenever it fires.
        listener = context;
        billingClient = BillingClient
                .newBuilder(activity)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                        Log.e("TAG", "BillingClientManager----onPurchasesUpdated: ");
                        // Success needs both an OK code and a non-null list. An OK result with a
                        // null list falls through both tests and reaches responseCode carrying the
                        // OK code.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            listener.onPaySuccess(list);
                        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                            listener.onUserCancel();
                        } else {
                            listener.responseCode(billingResult.getResponseCode());
                        }
                    }
                })
                .enablePendingPurchases()
                .build();
        mActivity = activity;
        connectionService();
    }


    /**
     * 第一步：首先需要连接服务，建立连接
     */
    public static void connectionService() {
        // The client only exists after init, so calling this first fails at once.
        if (billingClient == null)
            throw new IllegalArgumentException("Please call init(); first!");

        // startConnection returns immediately, and the result arrives later in one of the two
        // callbacks below.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Log.e("TAG", "BillingClientManager----onBillingSetupFinished: ");
                Log.e("TAG", "BillingClientManager----onBillingSetupFinished: "+billingResult.getResponseCode());
                // A non-OK setup code reports false to the callback but leaves mIsServiceConnected
                // as it was.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    mIsServiceConnected = true;
                    listener.isServiceConnected(true);
                } else {
                    listener.isServiceConnected(false);
                }
            }
            @Override
            public void onBillingServiceDisconnected() {
                Log.e("TAG", "BillingClientManager----onBillingServiceDisconnected: ");
                mIsServiceConnected = false;
                listener.isServiceConnected(false);
            }
        });
    }


    /**
     * 第二步：建立连接后，查询商品，结果通过 responseListener 回调
     *
     * @param skuType
     * @param ids
     */
    public static void querySkuDetailsAsync(String skuType, SkuDetailsResponseListener responseListener, String... ids) {
        if (billingClient == null)
            throw new IllegalArgumentException("querySkuDetailsAsync(); error . Please call init(); first!");

        //判断是否开启服务，没有则重新去连接
        if (!mIsServiceConnected) {
            connectionService();
        }

        // The varargs ids become the SKU list, so calling with no ids queries an empty list.
        // skuType selects the product kind, such as in-app items or subscriptions, and the results
        // go to responseListener.
        SkuDetailsParams.Builder params = SkuDetailsParams
                .newBuilder()
                .setType(skuType)
                .setSkusList(Arrays.asList(ids));
        billingClient.querySkuDetailsAsync(params.build(), responseListener);
    }

    /**
     * 第三步：当用户点击购买时，会调用这个方法，
     * 根据物品对象SkuDetails 向用户显示付款界面
     */
    public static BillingResult launchBillingFlow(SkuDetails skuDetails) {
        // Both values are set only by init, so either being null means init has not run.
        if (mActivity == null || billingClient == null)
            throw new IllegalArgumentException("launchBillingFlow(); error . Please call init(); first!");

        //判断是否开启服务，没有则重新去连接
        if (!mIsServiceConnected) {
            connectionService();
        }

        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build();

        // The returned result covers only opening the payment screen; the purchase outcome arrives
        // later through the purchases listener built in init.
        return billingClient.launchBillingFlow(mActivity, billingFlowParams);
    }


    /**
     * 消耗已购买但尚未确认的商品
     *
     * @param purchase 商品购买返回对象
     */
    public static void consumeAsync(Purchase purchase, ConsumeResponseListener listener) {
        if (billingClient == null)
            throw new IllegalArgumentException("consumeAsync(); error . Please call init(); first!");

        //判断是否开启服务，没有则重新去连接
        if (!mIsServiceConnected) {
            connectionService();
        }
        //购买返回是否消费成功和是否已经确定付款
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                !purchase.isAcknowledged()) {
            //自动消耗商品
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // Reached only for a purchase in PURCHASED state that is not yet acknowledged; pending
            // or acknowledged purchases return without a request, and the listener is never
            // called. The parameter named listener hides the static callback field here.
            ConsumeResponseListener consumeResponseListener = listener;
            billingClient.consumeAsync(consumeParams, consumeResponseListener);
        }
    }

    /**
     * 确认订单
     *
     * @param purchase 商品购买返回对象
     */
    public static void acknowledgePurchase(Purchase purchase,AcknowledgePurchaseResponseListener listener) {
        if (billingClient == null)
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");

        //判断是否开启服务，没有则重新去连接
        if (!mIsServiceConnected) {
            connectionService();
        }

        //购买返回是否消费成功和是否已经确定付款
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                !purchase.isAcknowledged()) {
            // Uses the same guard as consumeAsync, so an acknowledged or pending purchase produces
            // no request and no listener call.
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = listener;
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    /**
     * 查询用户购买记录
     */
    public static void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        if (billingClient == null)
            throw new IllegalArgumentException("acknowledgePurchase(); error . Please call init(); first!");

        List<Purchase> purchases = new ArrayList<>();


        // History for skuType is delivered to the listener asynchronously, and this method does
        // not consult mIsServiceConnected before asking.
        billingClient.queryPurchaseHistoryAsync(skuType, listener);
    }

    public static List<Purchase> queryPurchases(String skuType) {

        return null;
    }

    /**
     * 检查系统是否正在安装相应版本的 Google Play，以便检测目标功能或内容是否可用
     *
     * @param feature PlayStore支持的值
     */
    public static boolean isFeatureSupported(String feature) {
        if (billingClient == null)
            throw new IllegalArgumentException("isFeatureSupported(); error . Please call init(); first!");

        //判断是否开启服务，没有则重新去连接
        if (!mIsServiceConnected) {
            connectionService();
        }

        // Only an OK code gives true; any other code is logged with its debug message and gives
        // false.
        BillingResult br = billingClient.isFeatureSupported(feature);
        if (br.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            return true;
        } else {
            Log.e("TAG", "isFeatureSupported: isFeatureSupported = false , errorMsg : " + br.getDebugMessage());
        }
        return false;
    }

    /**
     * 将交易结果数据封装成一个接口，回调给应用使用
     */
    public interface OnPurchaseCallBack {
        /**
         * 购买结果判断是否是userCanCanel
         */
        void onUserCancel();

        /**
         * 购买结果返回是否成功
         */
        void onPaySuccess(List<Purchase> purchases);

        /**
         * Receives the code of any purchase update that is neither OK with a non-null list nor
         * USER_CANCELED.
         */
        void responseCode( int responseCode);
        /**
         * google连接
         */
        void isServiceConnected(boolean isConnected);
    }
}
