/*
 * Launch screen that decides where the app goes after start-up. initRootView makes the window
 * fullscreen and hides the navigation bar. initViews creates the app folders on external storage.
 * initData then chooses between automaticLogin and goTo based on the stored token and user id.
 * automaticLogin refreshes the token when it can but calls goTo on every outcome, and goTo waits
 * one second before opening MainActivity for a signed-in user and closing this screen.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradefen.mature.cougar.MainActivity;
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.github.anzewei.parallaxbacklayout.ParallaxHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 启动界面
 */
public class StartAct extends BaseActivity {

    @Override
    protected int initRootView() {

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);     //隐藏状态栏
        //隐藏导航栏
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // IMMERSIVE together with HIDE_NAVIGATION keeps the navigation bar hidden until the user
        // swipes in from the edge.
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        window.setAttributes(params);

        ParallaxHelper.getInstance().disableParallaxBack(this);    //设置不允许侧滑
        return R.layout.lay_start;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

        // mkdir creates a single level, so this parent folder must exist before voice and cache
        // are made below; a failed mkdir is ignored.
        File paths = new File(Environment.getExternalStorageDirectory() + "/Flirt/" + File.separator);
        if (!paths.exists()) {
            paths.mkdir();
        }

        File voicePaths = new File(Environment.getExternalStorageDirectory() + "/Flirt/voice/" + File.separator);
        if (!voicePaths.exists()) {
            voicePaths.mkdir();
        }

        File cachePaths = new File(Environment.getExternalStorageDirectory() + "/Flirt/cache/" + File.separator);
        if (!cachePaths.exists()) {
            cachePaths.mkdir();
        }

    }

    @Override
    protected void initData() {
        // Automatic login is skipped only when the token is empty and the user id is 0; if either
        // one is stored, a login is attempted.
        if (StringUtils.isNull(PreferencesUtils.getToken()) && PreferencesUtils.getUserId() == 0) {
            goTo();
        } else {
            automaticLogin();
        }
    }


    /**
     * 自动登录
     */
    public void automaticLogin() {
        // Offline, the screen moves straight on through goTo without contacting the server.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));

            RetrofitManager.createService(UserApiService.class)
                    .automaticLogin(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<SignInSignUpEnt>())
                    .compose(TransformUtils.<SignInSignUpEnt>defaultSchedulers())
                    .compose(this.<SignInSignUpEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SignInSignUpEnt>(new SubscriberOnNextListener<SignInSignUpEnt>() {
                        @Override
                        public void onNext(SignInSignUpEnt ent) {
                            // A non-200 response still falls through to goTo, leaving the stored
                            // values unchanged.
                            if (ent.getCode() == 200) {
                                PreferencesUtils.put(StartAct.this, "token", ent.getData().getToken());
                                PreferencesUtils.put(StartAct.this, "user_id", ent.getData().getUser().getId());
                                // is_login_last_time is written only while it is unset or not
                                // positive, so the first login_time recorded is kept on later
                                // launches.
                                if (PreferencesUtils.getIntValue(StartAct.this, "is_login_last_time", 0) <= 0) {
                                    PreferencesUtils.put(StartAct.this, "is_login_last_time", ent.getData().getUser().getLogin_time());
                                }
                            }
                            goTo();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request does not block start-up; navigation continues as
                            // usual.
                            goTo();
                        }
                    }, StartAct.this, "", false));
        } else {
            goTo();
        }
    }


    /**
     * 启动跳转
     */
    public void goTo() {
        // The one-second delay keeps the launch screen visible, whether or not automatic login
        // ran.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // When isSignIn is false, this method opens nothing; this screen is still closed.
                if (BaseApplication.getInstance().isSignIn(StartAct.this)) {
                    AppManager.getInstance().jumpActivity(StartAct.this, MainActivity.class, null);    //进入MainActivity
                }
                AppManager.getInstance().finishActivity(StartAct.class);      //销毁界面
            }
        }, 1000);
    }


    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
