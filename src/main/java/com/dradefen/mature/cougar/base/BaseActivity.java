/*
 * Base for the app's activities. onCreate inflates the subclass layout, binds views and runs a
 * fixed series of setup hooks, and the activity is added to AppManager on create and removed on
 * destroy. Touches are intercepted to hide the soft keyboard when a tap lands outside the focused
 * EditText, and back presses go through the parallax swipe-back layout. It also holds shared
 * helpers: a login request that stores the session in preferences and opens the main screen, an
 * image browser launcher driven by static settings, and an upload of stored purchase data that
 * updates entitlements on success.
 */
package com.dradefen.mature.cougar.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradefen.mature.cougar.MainActivity;
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.location.GPSLocation;
import com.dradefen.mature.cougar.dialog.voice.MediaManager;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.LoginRegsingnActivity;
import com.dradefen.mature.cougar.ui.act.LognAct;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.GlideImageEngine;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;
import com.github.anzewei.parallaxbacklayout.widget.ParallaxBackLayout;
import com.maning.imagebrowserlibrary.ImageEngine;
import com.maning.imagebrowserlibrary.MNImageBrowser;
import com.maning.imagebrowserlibrary.listeners.OnClickListener;
import com.maning.imagebrowserlibrary.listeners.OnPageChangeListener;
import com.maning.imagebrowserlibrary.model.ImageBrowserConfig;
import com.trello.rxlifecycle.components.support.RxFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Gives every subclass a left-edge swipe-back gesture with a parallax effect; onBackPressed and
 * onBackPressedAct look up the layout this library attaches.
 */
@ParallaxBack(
        edge = ParallaxBack.Edge.LEFT,
        layout = ParallaxBack.Layout.PARALLAX
)
public abstract class BaseActivity extends RxFragmentActivity implements View.OnClickListener {
    private Unbinder bind;

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract int initRootView();

    protected abstract void initTitle();

    protected abstract void initViews();

    /**
     * The layout must be set before ButterKnife.bind, because binding looks up views in it.
     * mContext is set before the hooks run, so they can use it. The hooks then run as title,
     * views, data, listeners, so initData may use bound views and initListener runs last.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 0);
        AppManager.getInstance().addActivity(this);
        setContentView(initRootView());
        bind = ButterKnife.bind(this);
        mContext = this;
        initTitle();
        initViews();
        initData();
        initListener();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Animation resource ids used when the activity closes; they stay 0 unless a subclass sets
     * them, and overridePendingTransition treats 0 as no animation.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the transition applies to this closing activity.
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * When a parallax layout exists, it is first asked to slide the activity away; the default
     * back handling runs only if that returns false, or if there is no layout. Any exception is
     * caught and ignored, and the press then does nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(this, false);
            if (parallaxBackLayout != null) {
                if(!parallaxBackLayout.scrollToFinishActivity(0)){
                    super.onBackPressed();
                    return;
                }
            } else {
                super.onBackPressed();
                return;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static variant for any activity: it asks that activity's parallax layout to slide it away.
     * Errors, including a null layout, are caught and ignored.
     */
    public static void onBackPressedAct(Activity activity){
        try {
            ParallaxBackLayout parallaxBackLayout = ParallaxHelper.getParallaxBackLayout(activity, false);
            if(!parallaxBackLayout.scrollToFinishActivity(0)){
                parallaxBackLayout.scrollToFinishActivity(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Pauses and releases MediaManager and removes this activity from AppManager's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaManager.pause();
        MediaManager.release();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Only ACTION_DOWN triggers the keyboard check; other actions skip the activity's normal
     * dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            boolean isShouldHideKeyboard = isShouldHideInput(view, ev);
            if (isShouldHideKeyboard) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) {
                    im.hideSoftInputFromWindow(view.getWindowToken(), 0);  //强制隐藏键盘
                }
            }
            // The down event is still dispatched after hiding the keyboard, so the tap reaches its
            // target.
            return super.dispatchTouchEvent(ev);
        } else {
            try {
                // Non-down events go straight to the window; if no view consumes them, or window
                // dispatch throws, onTouchEvent gets them.
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
            } catch (Exception exp) {
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its
     * on-screen box. Example: field at (100, 200) sized 300 by 80 gives right 400 and bottom 280;
     * a touch at x = 50 returns true, while one at (150, 240) returns false. The comparisons are
     * strict, so a touch exactly on an edge counts as outside.
     */
    public boolean isShouldHideInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] location = new int[]{0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > (float) left) || !(event.getX() < (float) right) || !(event.getY() > (float) top) || !(event.getY() < (float) bottom);
        } else {
            return false;
        }
    }

    /**
     * Static reference to the activity whose onCreate ran most recently.
     */
    public static Context mContext;
    /**
     * These static image-browser settings are read by lookPullImg on each call, so changing one
     * affects every later viewer opened from any screen.
     */
    public static ImageBrowserConfig.TransformType transformType = ImageBrowserConfig.TransformType.Transform_Default;
    public static ImageBrowserConfig.IndicatorType indicatorType = ImageBrowserConfig.IndicatorType.Indicator_Number;
    public static ImageBrowserConfig.ScreenOrientationType screenOrientationType = ImageBrowserConfig.ScreenOrientationType.Screenorientation_Default;
    public static ImageEngine imageEngine = new GlideImageEngine();
    public static int openAnim = R.anim.mn_browser_enter_anim;
    public static int exitAnim = R.anim.mn_browser_exit_anim;
    public static boolean showCustomProgressView = true;

    public static boolean isFulScreenMode = false;

    /**
     * Does nothing without a network connection. Network checks and the device fields use this
     * activity, while the stored preferences use the passed activity.
     */
    public void goToLogin(final Activity activity, final String name, final String pwd, String key, int time){
        if (SystemUtil.isNetworkConnect(BaseActivity.this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(name)));
            // The password is sent as MD5 of (HMAC-MD5 of pwd with key, followed by time), so the
            // server must use the same key and time to check it.
            String hmac = Hmac.getHmacMd5Str(pwd,key);
            String hashedPwd = Hmac.str2MD5(hmac + time);
            map.put("password", RequestBody.create(null, String.valueOf(hashedPwd)));
            map.put("is_vpn", RequestBody.create(null, String.valueOf(AppUtils.isDeviceInVPN() ? 1 : 0)));
            map.put("device", RequestBody.create(null, "android"));
            map.put("mark", RequestBody.create(null, SystemUtil.getIMEI(BaseActivity.this)));
            map.put("device_info", RequestBody.create(null, SystemUtil.device_info(this)));

            // Coordinates are sent only when a location exists and at least one of them is
            // nonzero, so a 0,0 fix is left out.
            if (GPSLocation.getGPSLocation(this) != null && (GPSLocation.getGPSLocation(this).getLog() != 0 ||
                    GPSLocation.getGPSLocation(this).getLat() != 0)) {
                map.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLog())));
                map.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLat())));
            }
            // Errors are mapped through HttpResultFunc, and the subscription is bound to this
            // activity's lifecycle, so a response that arrives after teardown is not delivered.
            RetrofitManager.createService(UserApiService.class).login(map)
                    .onErrorResumeNext(new HttpResultFunc<SignInSignUpEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<SignInSignUpEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SignInSignUpEnt>() {
                        @Override
                        public void onNext(SignInSignUpEnt entity) {
                            // interfaceState decides from the response code and message whether
                            // the login succeeded; only then is the session stored.
                            if(BaseApplication.getInstance().interfaceState(activity, entity.getCode(), entity.getMsg())){
                                PreferencesUtils.put(activity,"login_name",entity.getData().getUser().getNickname());
                                PreferencesUtils.put(activity,"login_password","");
                                // The stored password is the MD5 of the raw password, not the
                                // time-salted value that was sent, and login_password is cleared.
                                PreferencesUtils.put(activity, "password", Hmac.str2MD5(pwd));
                                PreferencesUtils.put(activity, "token", entity.getData().getToken());
                                PreferencesUtils.put(activity, "user_id", entity.getData().getUser().getId());
                                PreferencesUtils.savaInfo(activity , entity);

                                // The client service starts only after the token and user data are
                                // saved.
                                BaseApplication.getInstance().initJWebSClientService();

                                // The registration screen is closed, MainActivity is opened only
                                // if AppManager does not already hold one, so no duplicate is
                                // stacked, and then LognAct is closed.
                                AppManager.getInstance().finishActivity(LoginRegsingnActivity.class);
                                if(!AppManager.getInstance().isExistMainActivity("MainActivity")) {
                                    AppManager.getInstance().jumpActivity(activity, MainActivity.class, null);
                                }
                                AppManager.getInstance().finishActivity(LognAct.class);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, BaseActivity.this, "", true));
        }
    }

    /**
     * Stops the refresh spinner only if it is running; a null layout is ignored.
     */
    public void closeRefresh(VerticalSwipeRefreshLayout refreshLayout){
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Opens the image browser from the view's context at click_pos, using the static settings
     * above; the click and page-change listeners do nothing.
     */
    public static void lookPullImg(View view , ArrayList<String> images , int click_pos){
        //多图片查看器
        MNImageBrowser.with(view.getContext())
                .setTransformType(transformType)//转场动画
                .setIndicatorType(indicatorType)//指示器样式
                .setIndicatorHide(false)//是否隐藏指示器,true:隐藏,false:不隐藏

                .setCustomProgressViewLayoutID(showCustomProgressView ? R.layout.layout_custom_progress_view : 0)
                .setCurrentPosition(click_pos)   //当前位置
                .setImageEngine(imageEngine)
                .setImageList(images)
                .setScreenOrientationType(screenOrientationType)
                .setOnClickListener(new OnClickListener() {  //点击事件
                    @Override
                    public void onClick(FragmentActivity activity, ImageView view, int position, String imageUrl) {

                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                    }
                })
                .setFullScreenMode(isFulScreenMode)
                .setActivityOpenAnime(openAnim)
                .setActivityExitAnime(exitAnim)
                .show(view);
    }

    /**
     * Static, so the request is not bound to any lifecycle. It sends the purchase data kept in
     * preferences together with the user's token; missing values default to "", type to 1 and
     * order_type to 0. Nothing happens without a network connection.
     */
    public static void buyVIP(final Activity activity){
        if (SystemUtil.isNetworkConnect(activity)) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", PreferencesUtils.getUserId());
            map.put("receipt", PreferencesUtils.get(activity, "receipt", ""));
            map.put("signature", PreferencesUtils.get(activity, "signature", ""));
            map.put("product_id", PreferencesUtils.get(activity, "product_id", ""));
            map.put("transaction_id", PreferencesUtils.get(activity, "transaction_id", ""));
            map.put("type", PreferencesUtils.getIntValue(activity, "type", 1));
            map.put("order_type", PreferencesUtils.getIntValue(activity, "order_type", 0));       //1：会员订单 2：点赞权益 3：浏览权益

            RetrofitManager.createService(UserApiService.class).postGoogle_pay(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt data) {
                            // On code 200 the purchase fields are cleared and type is reset to 1,
                            // but order_type is kept so the branch below can use it.
                            if (data.getCode() == 200) {
                                PreferencesUtils.put(activity, "receipt", "");
                                PreferencesUtils.put(activity, "signature", "");
                                PreferencesUtils.put(activity, "product_id", "");
                                PreferencesUtils.put(activity, "transaction_id", "");
                                PreferencesUtils.put(activity, "type", 1);
                                // order_type is read again when the response arrives: 1 marks the
                                // user as VIP, 2 stores the like expiry and 3 the view expiry; any
                                // other value only clears the fields.
                                if(PreferencesUtils.getIntValue(activity,"order_type",0) == 1){
                                    PreferencesUtils.put(activity, "is_vip", true);
                                }else if(PreferencesUtils.getIntValue(activity,"order_type",0) == 2){
                                    PreferencesUtils.put(activity, "like_expire_time", data.getData().getVip_like_view_time());
                                }else if(PreferencesUtils.getIntValue(activity,"order_type",0) == 3){
                                    PreferencesUtils.put(activity, "view_expire_time", data.getData().getVip_like_view_time());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, activity, "", true));
        }
    }

}
