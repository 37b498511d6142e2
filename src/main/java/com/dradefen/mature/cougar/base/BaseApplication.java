/*
 * Application subclass that, at startup, publishes itself and its context through static fields,
 * loads location data on a background thread, hooks activity lifecycle callbacks and, for a
 * signed-in user, starts, binds and listens to the websocket chat service. Service payloads arrive
 * as broadcasts handled by ChatMessageReceiver, which saves chat messages to the database and
 * hands them to the registered listeners while the app is in the foreground, or to system
 * notifications while it is in the background. A payload carrying a client_id instead triggers
 * bindWebSocket, which reports that id together with the stored user id, cloud id and token to the
 * push server. interfaceState and isSignIn turn server result codes and stored credentials into
 * toasts, dialogs or a jump to the login screen. openVIPDialog fetches prices, shows a plan dialog
 * and drives a billing purchase whose acknowledged result is written to preferences.
 */
package com.dradefen.mature.cougar.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.bumptech.glide.request.target.ViewTarget;
import com.dradefen.mature.cougar.MainActivity;
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.DbController;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.OpenViewLikeVipDialog;
import com.dradefen.mature.cougar.dialog.OpenVipDialog;
import com.dradefen.mature.cougar.dialog.location.LocationData;
import com.dradefen.mature.cougar.dialog.location.LocationEnt;
import com.dradefen.mature.cougar.google.BillingClientManager;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.ent.PricInfo;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.AsyncTaskExecutor;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.LinNotify;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.websocketclient.JWebSocketClient;
import com.dradefen.mature.cougar.websocketclient.JWebSocketClientService;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseApplication extends Application {

    /**
     * Set in onCreate to the application context, so static helpers can reach a Context that
     * outlives any single activity; it stays null until onCreate has run.
     */
    public static volatile Context applicationContext;

    /**
     * 单例
     */
    private static volatile BaseApplication instance;
    /**
     * Filled asynchronously from onCreate, so readers may find it empty until the background load
     * finishes; the same list object is handed out by getmLocationList rather than a copy.
     */
    private List<LocationEnt> mLocationList = new ArrayList<>();

    /**
     * Returns the object stored by onCreate; the double-checked null test only builds a new
     * BaseApplication when this is called before onCreate has assigned the system-created
     * instance.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            synchronized (BaseApplication.class) {
                if (instance == null) {
                    instance = new BaseApplication();
                }
            }
        }
        return instance;
    }

    /**
     * Callback for server notices of chat_type 7 while the app is in the foreground; type is the
     * notice's inner type (9, 10, 12, 13 or 14), and for type 14 msg carries an ObjectId rather
     * than text.
     */
    public static interface OnNoticeListener {
        void onNoticeTypeShow(int type, String title, String msg);
    }

    /**
     * Holds a single listener; each call to the setter replaces the previous one, and while it is
     * null the foreground notices of types 9 to 14 are dropped without any notification.
     */
    private OnNoticeListener onNoticeListener;

    public void setOnNoticeListener(OnNoticeListener onNoticeListener) {
        this.onNoticeListener = onNoticeListener;
    }

    /**
     * Callback fed with each incoming chat message (types 3, 4 and 5) received in the foreground,
     * after it has already been inserted into the database.
     */
    public static interface OnNewMsgListener {
        void onNewMsg(ChatMessageInfo chatMessageInfo);
    }

    /**
     * One listener at a time, replaced by each setter call; when null, foreground chat messages
     * are still stored but nobody is told.
     */
    private OnNewMsgListener onNewMsgListener;

    public void setOnNewMsgListener(OnNewMsgListener onNewMsgListener) {
        this.onNewMsgListener = onNewMsgListener;
    }

    /**
     * Runs once per process before any activity is created; the order matters because instance and
     * applicationContext must exist before the background task and the websocket setup use them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Overwrites any object getInstance may have built earlier, so later callers get the real
        // application.
        instance = this;
        applicationContext=getApplicationContext();
        // Gives Glide a dedicated view tag id for its requests, which leaves the plain View tag
        // free for adapters; it has to run before the first image is loaded into a view.
        ViewTarget.setTagId(R.id.glide_tag);

        // Location data is parsed off the main thread so startup is not blocked by the JSON load.
        AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
            @Override
            public void run() {
                // Clearing first keeps the list from holding duplicates if this load ever runs a
                // second time.
                mLocationList.clear();
                mLocationList.addAll(LocationData.initJsonData(applicationContext));
            }
        });

        // Registers the parallax back-swipe helper so it can follow every activity created from
        // now on.
        registerActivityLifecycleCallbacks(ParallaxHelper.getInstance());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only logs, and only when AppManager reports MainActivity in its stack; any
                // activity start satisfies the callback, so the log repeats on every screen change
                // while MainActivity exists.
                if (AppManager.getInstance().isExistMainActivity("MainActivity")) {
                    Log.e("TAG", "APP已到前台：");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });

        // The websocket service is only started when credentials are stored: a positive user id or
        // a non-empty token, the same test isSignIn uses in reverse. A user who signs in later
        // needs initJWebSClientService called from elsewhere.
        if (PreferencesUtils.getUserId() > 0 || !StringUtils.isNull(PreferencesUtils.getToken())) {
            // The notification channel is created before the service starts, so notifications
            // posted by the receiver on Android 8 and later already have a channel to use.
            LinNotify.setNotificationChannel(this);
            initJWebSClientService();
        }
    }

    /**
     * 初始化服务
     */
    public void initJWebSClientService() {
        //启动服务
        startJWebSClientService();
        //用于Activity和Service通信
        bindService();
        //绑定广播接收
        doRegisterReceiver();
    }

    /**
     * 接收消息广播
     */
    private ChatMessageReceiver chatMessageReceiver;

    /**
     * Snapshot of the service's client taken when the binding connects; closeConnect closes it and
     * sets this field to null.
     */
    private JWebSocketClient client;
    /**
     * Binder from the bound JWebSocketClientService, kept only to reach the service instance.
     */
    private JWebSocketClientService.JWebSocketClientBinder binder;
    /**
     * Bound service instance, available only after onServiceConnected has run; it stays null if
     * binding fails.
     */
    private JWebSocketClientService jWebSClientService;

    /**
     * 用于Activity和Service通信
     */
    public void bindService() {
        // Exceptions from binding are swallowed, so a failed bind leaves binder, service and
        // client null without any message.
        try {
            Intent bindIntent = new Intent(this, JWebSocketClientService.class);
            // BIND_AUTO_CREATE creates the service if it is not running; together with
            // startService it stays alive after the binding goes away.
            bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    /**
     * 用于Activity和Service通信
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Called on the main thread once binding succeeds; this is the only place binder,
        // jWebSClientService and client get assigned.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (JWebSocketClientService.JWebSocketClientBinder) service;
            jWebSClientService = binder.getService();
            // Copies the reference held at this moment; if the service later replaces its client,
            // this field keeps pointing at the old one.
            client = jWebSClientService.client;
        }

        // Nothing is reset here, so after the service process dies the three fields keep their
        // last references until rebinding.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * 启动服务
     */
    public void startJWebSClientService() {
        try {
            Intent intent = new Intent(this, JWebSocketClientService.class);
            // Started explicitly as well as bound, so the service keeps running independently of
            // the binding's lifetime.
            startService(intent);
        } catch (Exception e) {

        }
    }

    /**
     * 绑定广播，接收消息
     */
    public void doRegisterReceiver() {
        try {
            chatMessageReceiver = new ChatMessageReceiver();
            // Only broadcasts with this exact action reach ChatMessageReceiver; the service has to
            // send to this same action string.
            IntentFilter filter = new IntentFilter("com.app.servicecallback.content.msg");
            // Android 13 and later require an export flag on dynamically registered receivers;
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and older
            // versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(chatMessageReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(chatMessageReceiver, filter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gate for the 200 ms throttle on onNewMsgListener; true means the next foreground chat
     * message may be passed to the listener.
     */
    private boolean isNewMesg = true;

    /**
     * 接收消息
     */
    private class ChatMessageReceiver extends BroadcastReceiver {
        /**
         * Runs on the main thread for each broadcast; it either forwards a client_id to the server
         * or stores and routes a chat or notice message depending on chat_type and whether the app
         * is in the foreground.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The payload is a JSON string in the "message" extra; anything that does not parse as
            // JSON ends in the JSONException catch and is dropped.
            String strMsg = intent.getStringExtra("message");

            try {
                JSONObject jsonObject = new JSONObject(strMsg);

                // The check is a substring search on the raw payload, so any message whose text
                // contains client_id takes this branch instead of the chat branches.
                if (strMsg.contains("client_id")) {
                    // In this payload "msg" holds a nested JSON string, which is parsed again to
                    // read client_id.
                    JSONObject object = new JSONObject(jsonObject.getString("msg"));
                    bindWebSocket(object.getString("client_id"));
                } else {
                    // Foreground messages go to in-app listeners; background ones become system
                    // notifications, and chat_type values other than 3, 4, 5 and 7 are ignored in
                    // both cases.
                    if (!AppUtils.isBackground(getApplicationContext())) {
                        // 当前应用在前台
                        if (jsonObject.getInt("chat_type") == 3 || jsonObject.getInt("chat_type") == 4 || jsonObject.getInt("chat_type") == 5) {
                            // Messages built here are always marked as received (isMe 0); a
                            // missing key such as to_cloud_id throws before the insert, so that
                            // message is neither stored nor reported.
                            ChatMessageInfo bean = new ChatMessageInfo();
                            bean.setIsMe(0);
                            // The row id is taken from chat_id, the same value stored as chat_id.
                            bean.setId(jsonObject.getInt("chat_id"));
                            bean.setAdd_time(jsonObject.getInt("add_time"));
                            bean.setChat_id(jsonObject.getInt("chat_id"));
                            bean.setChat_type(jsonObject.getInt("chat_type"));
                            bean.setConversation_id(jsonObject.getString("conversation_id"));
                            // Only chat_type 5 carries a duration; for 3 and 4 it is forced to 0
                            // so the stored row does not depend on an absent key.
                            if (jsonObject.getInt("chat_type") == 5) {
                                bean.setDuration(jsonObject.getInt("duration"));
                            } else {
                                bean.setDuration(0);
                            }
                            // The msg text goes through Hmac.enAndDeCode with its second flag
                            // false; the third flag is false for type 3 and true for types 4 and
                            // 5.
                            if (jsonObject.getInt("chat_type") == 3) {
                                bean.setMsg(Hmac.enAndDeCode(jsonObject.getString("msg").replaceAll("\\u003d","="), false,false));
                            } else if (jsonObject.getInt("chat_type") == 4) {
                                bean.setMsg(Hmac.enAndDeCode(jsonObject.getString("msg").replaceAll("\\u003d","="), false,true));
                            } else if (jsonObject.getInt("chat_type") == 5) {
                                bean.setMsg(Hmac.enAndDeCode(jsonObject.getString("msg").replaceAll("\\u003d","="), false,true));
                            }
                            bean.setTo_cloud_id(jsonObject.getString("to_cloud_id"));
                            bean.setTo_user_id(jsonObject.getInt("to_user_id"));
                            bean.setUser_id(jsonObject.getInt("user_id"));
                            // The insert happens before the throttle check, so every message is
                            // saved even when the listener call is skipped.
                            DbController.getInstance(getApplicationContext()).insert(bean);

                            // Throttle: the first message passes and shuts the gate, which reopens
                            // 200 ms later. For messages arriving at 0, 50 and 250 ms, the first
                            // and third reach the listener and the second is only stored.
                            if (isNewMesg) {
                                isNewMesg = false;
                                if (onNewMsgListener != null) {
                                    onNewMsgListener.onNewMsg(bean);
                                }
                                // A Handler built with no arguments uses the current thread's
                                // Looper, which here is the main thread because onReceive runs
                                // there.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        isNewMesg = true;
                                    }
                                }, 200);
                            }
                        } else if (jsonObject.getInt("chat_type") == 7) {
                            // Notices carry a nested JSON string in "data", whose integer "type"
                            // picks the handling below.
                            JSONObject object = new JSONObject(jsonObject.getString("data"));
                            // Types 9, 10, 12 and 13 each reach the listener with the fixed title
                            // "Photo Removed" and the outer msg text; only the type number passed
                            // differs.
                            if (object.getInt("type") == 9) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(9, "Photo Removed", jsonObject.getString("msg"));
                                }
                            } else if (object.getInt("type") == 10) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(10, "Photo Removed", jsonObject.getString("msg"));
                                }
                            } else if (object.getInt("type") == 12) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(12, "Photo Removed", jsonObject.getString("msg"));
                                }
                            } else if (object.getInt("type") == 13) {
                                if (onNoticeListener != null) {
                                    onNoticeListener.onNoticeTypeShow(13, "Photo Removed", jsonObject.getString("msg"));
                                }
                            } else if (object.getInt("type") == 14) {
                                if (onNoticeListener != null) {
                                    // Type 14 passes an empty title and the ObjectId from the
                                    // inner data, turned into a string, as the message.
                                    onNoticeListener.onNoticeTypeShow(14, "", String.valueOf(object.getInt("ObjectId")));
                                }
                            } else {
                                // Any other notice type becomes a system notification that opens
                                // MainActivity, even while the app is in the foreground.
                                LinNotify.show(context, jsonObject.getString("title"), jsonObject.getString("msg"), MainActivity.class);
                            }
                        }
                    } else {
                        // 当前应用在后台
                        if (jsonObject.getInt("chat_type") == 3 || jsonObject.getInt("chat_type") == 4 || jsonObject.getInt("chat_type") == 5) {
                            // Same row-building steps as the foreground branch, but no listener
                            // call and no throttle.
                            ChatMessageInfo bean = new ChatMessageInfo();
                            bean.setIsMe(0);
                            bean.setId(jsonObject.getInt("chat_id"));
                            bean.setAdd_time(jsonObject.getInt("add_time"));
                            bean.setChat_id(jsonObject.getInt("chat_id"));
                            bean.setChat_type(jsonObject.getInt("chat_type"));
                            bean.setConversation_id(jsonObject.getString("conversation_id"));
                            if (jsonObject.getInt("chat_type") == 5) {
                                bean.setDuration(jsonObject.getInt("duration"));
                            } else {
                                bean.setDuration(0);
                            }
                            // The third flag is derived directly from chat_type: 3 gives false and
                            // 4 or 5 give true, the same mapping the foreground branch spells out
                            // case by case.
                            bean.setMsg(Hmac.enAndDeCode(jsonObject.getString("msg").replaceAll("\\u003d","="), false, jsonObject.getInt("chat_type") != 3));
                            bean.setTo_cloud_id(jsonObject.getString("to_cloud_id"));
                            bean.setTo_user_id(jsonObject.getInt("to_user_id"));
                            bean.setUser_id(jsonObject.getInt("user_id"));
                            DbController.getInstance(getApplicationContext()).insert(bean);

                            // The notification body is the decoded text stored in the bean, not
                            // the raw msg field.
                            LinNotify.show(context, jsonObject.getString("title"), bean.getMsg(), MainActivity.class);
                        } else if (jsonObject.getInt("chat_type") == 7) {
                            // Background notices of type 7 skip the inner data type and become a
                            // notification with the raw title and msg.
                            LinNotify.show(context, jsonObject.getString("title"), jsonObject.getString("msg"), MainActivity.class);
                        }
                    }
                }
            } catch (JSONException e) {
                // Only JSON errors are caught here; the whole message is lost and only a stack
                // trace is printed.
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes the websocket client obtained through the binding, if any; the finally block clears
     * the field whether close succeeds or throws, so a second call does nothing.
     */
    public void closeConnect() {
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }
    }


    /**
     * Returns the shared list itself, which may still be empty while the onCreate background load
     * runs.
     */
    public List<LocationEnt> getmLocationList() {
        return mLocationList;
    }

    /**
     * Maps a server result code to true when the caller should go on using the response; for the
     * other handled codes it reacts on the given activity and returns false.
     */
    public boolean interfaceState(final Activity activity, int code, String msg) {
        // Codes 200 and 207 count as success; 201 shows the server message as a toast.
        if (200 == code) {
            return true;
        } else if (207 == code) {
            return true;
        } else if (201 == code) {
            CustomToast.INSTANCE.showToast(activity, msg);
            return false;
        } else if (203 == code) {
            // 203 clears the stored user info, then isSignIn checks it again and opens the login
            // screen when the user id is no longer positive and the token is empty.
            PreferencesUtils.clearInfo(activity);
            isSignIn(activity);
            return false;
        } else if (205 == code) {
            // 205 shows a one-button tip dialog; pressing OK tries to open an email composer to
            // the support address, and a failure to start it is ignored.
            DialogUtils.getInstance().showTipsToastDialog(activity, "Tips", msg, "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    try {
                        // ACTION_SEND with type plain/text lets the system offer apps that accept
                        // this intent; subject and body are left empty.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("plain/text");
                        String[] email = {"support@app.example"};
                        intent.putExtra(Intent.EXTRA_EMAIL, email);
                        intent.putExtra(Intent.EXTRA_SUBJECT, "");
                        intent.putExtra(Intent.EXTRA_TEXT, "");
                        activity.startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            });
        }
        // Any unhandled code, and 205 after its dialog is shown, also returns false without
        // further notice.
        return false;
    }

    /**
     * 用户是否登录
     */
    public static boolean isSignIn(Activity activity) {
        // Counts the user as signed in when either a positive user id or a non-empty token is
        // stored; only when both are missing does it open the login screen and return false.
        boolean isSign = true;
        if (PreferencesUtils.getUserId() <= 0 && StringUtils.isNull(PreferencesUtils.getToken())) {
            AppManager.getInstance().jumpActivity(activity, LoginRegsingnActivity.class, null);
            isSign = false;
        }
        return isSign;
    }

    /**
     * Tells the push server which websocket connection belongs to this user; the request is sent
     * only when the device reports a network connection.
     */
    public void bindWebSocket(final String client_id) {
        try {
            if (SystemUtil.isNetworkConnect(this)) {
                Map<String, RequestBody> map = new HashMap<>();
                // Each field is sent as a separate RequestBody part with no media type; user_id
                // and cloud_id come from stored preferences at the time of the call.
                map.put("client_id", RequestBody.create(null, String.valueOf(client_id)));
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("cloud_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getCloudID())));

                // Uses the push service endpoint rather than the one used for prices, with the
                // stored token sent alongside the parts.
                RetrofitManager.createPushService(UserApiService.class)
                        .bind(PreferencesUtils.getToken(), map)
                        .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                        .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                        .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {

                            @Override
                            public void onNext(BaseEnt bean) {
                                // The response code is read but not acted on, and onError is
                                // empty, so a failed bind leaves no trace.
                                bean.getCode();
                            }

                            @Override
                            public void onError(Throwable ex) {
                            }
                        }, this, "", false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param order_type 1:unlock all  2:view like  3.view image
     */
    public void openVIPDialog(final Activity activity, final int type, final int order_type) {
        // With no network the method does nothing. order_type is sent to the server as "type" to
        // pick the price list and also decides the dialog and product kind: 1 uses the
        // subscription dialog and SUBS products, any other value the view-like dialog and INAPP
        // products. The separate type argument is only stored in preferences after a purchase.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The server receives order_type here; the method's own type parameter is not sent.
            map.put("type", RequestBody.create(null, String.valueOf(order_type)));

            RetrofitManager.createService(UserApiService.class)
                    .price(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<PricInfo>())
                    .compose(TransformUtils.<PricInfo>defaultSchedulers())
                    .subscribe(new ProgressSubscriber<PricInfo>(new SubscriberOnNextListener<PricInfo>() {

                        @Override
                        public void onNext(final PricInfo bean) {
                            // Only a 200 code shows a dialog; any other code, and onError, end
                            // silently.
                            if (bean.getCode() == 200) {
                                // order_type 1 leads to the subscription flow, which is the only
                                // path that sets the is_vip preference.
                                if (order_type == 1) {
                                    DialogUtils.getInstance().showOpenVIPDialog(activity, bean.getData().getList(), new OpenVipDialog.SelectDialogListener() {
                                        @Override
                                        public void onSavelClick(int position) {

                                            Log.e("TAG", "position==:" + position);

                                            // Each tap on a plan starts a new billing connection;
                                            // the callbacks below report connection state,
                                            // purchase result, user cancel and other response
                                            // codes.
                                            BillingClientManager.init(activity, new BillingClientManager.OnPurchaseCallBack() {
                                                @Override
                                                public void isServiceConnected(boolean isRunning) {
                                                    if (!isRunning) {
                                                        CustomToast.INSTANCE.showToast(activity, "Failed purchase");
                                                        return;
                                                    }

                                                    // Queries subscription details for the tapped plan's
                                                    // mark, which must equal a product id configured in
                                                    // the store for a match.
                                                    BillingClientManager.querySkuDetailsAsync(BillingClient.SkuType.SUBS, new SkuDetailsResponseListener() {
                                                        @Override
                                                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                                                // The flow is launched for each returned product
                                                                // whose id equals the tapped plan's mark; with no
                                                                // match nothing happens and no message is shown.
                                                                for (SkuDetails skuDetails : skuDetailsList) {
                                                                    String sku = skuDetails.getSku();
                                                                    if (bean.getData().getList().get(position).getMark().equals(sku)) {
                                                                        BillingClientManager.launchBillingFlow(skuDetails);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }, bean.getData().getList().get(position).getMark());
                                                }

                                                // Only the first purchase in the list is
                                                // acknowledged and recorded; an empty list is
                                                // skipped.
                                                @Override
                                                public void onPaySuccess(List<Purchase> purchases) {
                                                    if (purchases.size() > 0) {
                                                        // Acknowledging is required by the billing library,
                                                        // otherwise the purchase is refunded after a while;
                                                        // preferences are written only after the acknowledge
                                                        // succeeds.
                                                        BillingClientManager.acknowledgePurchase(purchases.get(0), new AcknowledgePurchaseResponseListener() {

                                                            @Override
                                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.size() > 0) {
                                                                    // A purchase is recorded locally only: the VIP flag
                                                                    // plus order id, original JSON, signature and
                                                                    // product id go to preferences, with no server call
                                                                    // here.
                                                                    PreferencesUtils.put(activity, "is_vip", true);
                                                                    PreferencesUtils.put(activity, "transaction_id", purchases.get(0).getOrderId());
                                                                    PreferencesUtils.put(activity, "receipt", purchases.get(0).getOriginalJson());
                                                                    PreferencesUtils.put(activity, "signature", purchases.get(0).getSignature());
                                                                    // The first product id of the purchase is stored; a
                                                                    // purchase holds one product in this flow.
                                                                    PreferencesUtils.put(activity, "product_id", purchases.get(0).getSkus().get(0));
                                                                    // Both the caller's type and the order_type are kept
                                                                    // so later code can tell which feature the purchase
                                                                    // unlocked.
                                                                    PreferencesUtils.put(activity, "type", type);
                                                                    PreferencesUtils.put(activity, "order_type", order_type);
                                                                }
                                                            }
                                                        });
                                                    }
                                                }

                                                // The user backing out of the billing screen lands
                                                // here, separately from responseCode.
                                                @Override
                                                public void onUserCancel() {
                                                    Log.e("TAG", "GooglePlay----onUserCancel");
                                                    CustomToast.INSTANCE.showToast(activity, "Payment cancelled");
                                                }



                                                // The parameter type hides the method's outer type
                                                // argument inside this callback, so the switch reads
                                                // the billing response code.
                                                @Override
                                                public void responseCode(int type) {
                                                    Log.e("TAG", "GooglePlay----responseCode");
                                                    Log.e("TAG", "GooglePlay----responseCode====:" + type);
                                                    // Only the listed codes show a toast; any other code
                                                    // is logged and otherwise ignored.
                                                    switch (type) {
                                                        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                                            CustomToast.INSTANCE.showToast(activity, "Service connection timed out");
                                                            break;
                                                        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                                            CustomToast.INSTANCE.showToast(activity, "Service connection timed out");
                                                            break;
                                                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                                            CustomToast.INSTANCE.showToast(activity, "Service not connected");
                                                            break;
                                                        case BillingClient.BillingResponseCode.USER_CANCELED:
                                                            CustomToast.INSTANCE.showToast(activity, "Cancel");
                                                            break;
                                                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Service is not available");
                                                            break;
                                                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Purchase not available");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Product does not exist");
                                                            break;
                                                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                                            CustomToast.INSTANCE.showToast(activity, "Invalid parameter provided to the API");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ERROR:
                                                            CustomToast.INSTANCE.showToast(activity, "Payment failed");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                                            CustomToast.INSTANCE.showToast(activity, "Not available for purchase");
                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } else {
                                    // Paths for order_type 2 (view like) and 3 (view image) share
                                    // this dialog, which also receives order_type.
                                    DialogUtils.getInstance().showOpenViewLikeVIPDialog(activity, bean.getData().getList(), order_type, new OpenViewLikeVipDialog.SelectDialogListener() {
                                        @Override
                                        public void onSavelClick(int position) {

                                            Log.e("TAG", "position==:" + position);

                                            BillingClientManager.init(activity, new BillingClientManager.OnPurchaseCallBack() {
                                                @Override
                                                public void isServiceConnected(boolean isRunning) {
                                                    if (!isRunning) {
                                                        CustomToast.INSTANCE.showToast(activity, "Failed purchase");
                                                        return;
                                                    }

                                                    // One-time in-app products are queried here, unlike
                                                    // the subscription query in the order_type 1 path.
                                                    BillingClientManager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, new SkuDetailsResponseListener() {
                                                        @Override
                                                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                                                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                                                                for (SkuDetails skuDetails : skuDetailsList) {
                                                                    String sku = skuDetails.getSku();
                                                                    if (bean.getData().getList().get(position).getMark().equals(sku)) {
                                                                        BillingClientManager.launchBillingFlow(skuDetails);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }, bean.getData().getList().get(position).getMark());
                                                }

                                                @Override
                                                public void onPaySuccess(List<Purchase> purchases) {
                                                    if (purchases.size() > 0) {
                                                        // As in the subscription path, only the first
                                                        // purchase is acknowledged and recorded.
                                                        BillingClientManager.acknowledgePurchase(purchases.get(0), new AcknowledgePurchaseResponseListener() {

                                                            @Override
                                                            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                                                                // No is_vip flag is written here; instead an expiry
                                                                // preference is set depending on order_type.
                                                                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases.size() > 0) {
                                                                    PreferencesUtils.put(activity, "transaction_id", purchases.get(0).getOrderId());
                                                                    PreferencesUtils.put(activity, "receipt", purchases.get(0).getOriginalJson());
                                                                    PreferencesUtils.put(activity, "signature", purchases.get(0).getSignature());
                                                                    PreferencesUtils.put(activity, "product_id", purchases.get(0).getSkus().get(0));
                                                                    PreferencesUtils.put(activity, "type", type);
                                                                    PreferencesUtils.put(activity, "order_type", order_type);
                                                                    // order_type 2 sets like_expire_time and 3 sets
                                                                    // view_expire_time to the same fixed value; other
                                                                    // values set neither.
                                                                    if(order_type==2){
                                                                        PreferencesUtils.put(activity, "like_expire_time", 9999999);
                                                                    }else if(order_type==3){
                                                                        PreferencesUtils.put(activity, "view_expire_time", 9999999);
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }

                                                @Override
                                                public void onUserCancel() {
                                                    Log.e("TAG", "GooglePlay----onUserCancel");
                                                    CustomToast.INSTANCE.showToast(activity, "Payment cancelled");
                                                }



                                                // Same code-to-toast mapping as the subscription
                                                // path; the parameter again hides the outer type
                                                // argument.
                                                @Override
                                                public void responseCode(int type) {
                                                    Log.e("TAG", "GooglePlay----responseCode");
                                                    Log.e("TAG", "GooglePlay----responseCode====:" + type);
                                                    switch (type) {
                                                        case BillingClient.BillingResponseCode.SERVICE_TIMEOUT:
                                                            CustomToast.INSTANCE.showToast(activity, "Service connection timed out");
                                                            break;
                                                        case BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED:
                                                            CustomToast.INSTANCE.showToast(activity, "Service connection timed out");
                                                            break;
                                                        case BillingClient.BillingResponseCode.SERVICE_DISCONNECTED:
                                                            CustomToast.INSTANCE.showToast(activity, "Service not connected");
                                                            break;
                                                        case BillingClient.BillingResponseCode.USER_CANCELED:
                                                            CustomToast.INSTANCE.showToast(activity, "Cancel");
                                                            break;
                                                        case BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Service is not available");
                                                            break;
                                                        case BillingClient.BillingResponseCode.BILLING_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Purchase not available");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ITEM_UNAVAILABLE:
                                                            CustomToast.INSTANCE.showToast(activity, "Product does not exist");
                                                            break;
                                                        case BillingClient.BillingResponseCode.DEVELOPER_ERROR:
                                                            CustomToast.INSTANCE.showToast(activity, "Invalid parameter provided to the API");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ERROR:
                                                            CustomToast.INSTANCE.showToast(activity, "Payment failed");
                                                            break;
                                                        case BillingClient.BillingResponseCode.ITEM_NOT_OWNED:
                                                            CustomToast.INSTANCE.showToast(activity, "Not available for purchase");
                                                            break;
                                                    }
                                                }
                                            });
                                        }
                                    });

                                }
                            }
                        }

                        // Network or parse failures of the price request are swallowed, so the
                        // user sees no dialog and no error.
                        @Override
                        public void onError(Throwable ex) {
                        }
                    }, this, "", true));
        }
    }
}
