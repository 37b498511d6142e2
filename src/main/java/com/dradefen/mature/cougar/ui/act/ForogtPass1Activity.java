/*
 * Drives the first step of password recovery: the user asks for a code for an email, then submits
 * email and code for checking. Both requests run only when the network is up, go through the same
 * chain of error mapping, io-to-main scheduling and lifecycle binding, and act only when
 * interfaceState accepts the response. A sent code disables the request button for a countdown,
 * and a checked code passes email and code on to ForogtPass3Activity.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.maning.imagebrowserlibrary.utils.CountDownTimerUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/*******************
 * 描述:忘记密码 - 邮箱验证码
 * The email gets a code (getEmailCode); a correct code (contrastCode) opens ForogtPass3Activity.
 ******************/
public class ForogtPass1Activity extends BaseActivity {

    ImageView iv_back;
    EditText et_email;
    EditText et_code;
    TextView tv_getCode;
    TextView tv_next;

    /**
     * Null until the first code is sent; kept so onDestroy can cancel a running countdown.
     */
    private CountDownTimerUtils mCountDownTimer;

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.activity_forgot_pass1;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        et_email = findViewById(R.id.et_email);
        et_code = findViewById(R.id.et_code);
        tv_getCode = findViewById(R.id.tv_getCode);
        tv_next = findViewById(R.id.tv_next);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // All three views share this activity as listener; onClick tells them apart by id.
        iv_back.setOnClickListener(this);
        tv_getCode.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    /**
     * 获取邮箱验证码
     */
    public void getEmailCode() {
        // Without a connection nothing is sent and nothing is shown from here.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // Each field is a RequestBody with no media type, keyed by the field name it is sent
            // under.
            map.put("email", RequestBody.create(null, et_email.getText().toString().trim()));
            // Errors are mapped by HttpResultFunc before the thread switch, and bindToLifecycle
            // ends the stream with the activity so the callbacks do not run on a destroyed screen.
            RetrofitManager.createService(UserApiService.class).forgetPassword(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ForogtPass1Activity.this, ent.getCode(), ent.getMsg())) {
                                CustomToast.INSTANCE.showToast(ForogtPass1Activity.this, "The verification code has been sent to your email");
                                // The countdown starts only after an accepted response, so a
                                // failed send leaves the button usable.
                                startCountDown();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * 验证码是否正确
     */
    public void contrastCode() {
        if (SystemUtil.isNetworkConnect(this)) {
            // Captured as finals so the next screen gets exactly the email and code that were
            // checked, even if the fields change before the response.
            final String email = et_email.getText().toString().trim();
            final String code = et_code.getText().toString().trim();
            Map<String, RequestBody> map = new HashMap<>();
            map.put("email", RequestBody.create(null, email));
            map.put("code", RequestBody.create(null, code));
            RetrofitManager.createService(UserApiService.class).contrastCode(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ForogtPass1Activity.this, ent.getCode(), ent.getMsg())) {
                                Bundle bundle = new Bundle();
                                // Type 2 makes ForogtPass3Activity identify the account by this
                                // email and code instead of the stored user id and token.
                                bundle.putInt("type", 2);
                                bundle.putString("email", email);
                                bundle.putString("code", code);
                                AppManager.getInstance().jumpActivity(ForogtPass1Activity.this, ForogtPass3Activity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * 60 s before the code can be asked for again.
     */
    private void startCountDown() {
        // Disabled first so no second request can be made while the countdown runs.
        tv_getCode.setEnabled(false);
        // 60000 ms in 1000 ms ticks gives 60 ticks before onFinish.
        mCountDownTimer = new CountDownTimerUtils(this, "", tv_getCode, 60000, 1000, 2) {
            @Override
            public void onFinish() {
                super.onFinish();
                // Set after super.onFinish so this text is what remains on the button.
                tv_getCode.setText("Resend");
                tv_getCode.setEnabled(true);
            }
        };
        mCountDownTimer.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_getCode:
                // The only email check is for an '@': "a@" passes, "abc" is rejected before any
                // request.
                if (!et_email.getText().toString().contains("@")) {
                    CustomToast.INSTANCE.showToast(this, "E-mail format is incorrect");
                    return;
                }
                getEmailCode();
                break;
            case R.id.tv_next:
                if (!et_email.getText().toString().contains("@")) {
                    CustomToast.INSTANCE.showToast(this, "E-mail format is incorrect");
                    return;
                }
                // Trimmed, so a code of only spaces counts as empty.
                if (StringUtils.isNull(et_code.getText().toString().trim())) {
                    CustomToast.INSTANCE.showToast(this, "Please enter the verification code");
                    return;
                }
                contrastCode();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when no code was ever sent; cancelling stops the timer from updating tv_getCode
        // after the activity is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
