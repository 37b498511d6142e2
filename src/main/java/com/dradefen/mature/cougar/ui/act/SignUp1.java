/*
 * Runs the first sign-up screen, which collects an email, a password and a user name. Each field
 * is checked locally when it loses focus, and the email and user name are also sent to the server,
 * whose reply sets isEmail or isUsername. Gaining focus resets the matching flag, so only a check
 * of the current text counts. onClick is the single handler for every tappable view. Its tv_Btn
 * branch repeats the local checks, re-runs whichever server check still stands false, and passes
 * the three values to SignUp2 only once both flags are true.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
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

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class SignUp1 extends BaseActivity{

    @BindView(R.id.et_text1)
    EditText et_text1;
    @BindView(R.id.iv_img1)
    ImageView iv_img1;
    @BindView(R.id.et_text2)
    EditText et_text2;
    @BindView(R.id.et_text3)
    EditText et_text3;
    @BindView(R.id.iv_img2)
    ImageView iv_img2;
    @BindView(R.id.iv_look)
    ImageView iv_look;
    @BindView(R.id.tv_gotoLogin)
    TextView tv_gotoLogin;
    @BindView(R.id.tv_tetx1)
    TextView tv_tetx1;
    @BindView(R.id.tv_tetx2)
    TextView tv_tetx2;

    @BindView(R.id.tv_Btn)
    ImageView tv_Btn;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * These are set true only by the asynchEmail and asynchUser responses on code 200, and drop
     * back to false when their field gains focus again. tv_Btn does not move on to SignUp2 until
     * both are true.
     */
    private boolean isEmail = false;
    private boolean isUsername = false;

    @Override
    protected int initRootView() {
        // The status bar style is applied here, before the layout id is returned.
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(SignUp1.this, 3);
        return R.layout.activity_sign_up1;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {


        // The email is checked when the field loses focus. Empty text shows the cuocuocuo mark and
        // a toast, and the field is cleared; otherwise the server check runs. Gaining focus hides
        // the mark and voids the last check until the next result.
        et_text1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    iv_img1.setVisibility(View.GONE);
                    isEmail = false;
                }else{
                    if(StringUtils.isNull(et_text1.getText().toString())){
                        iv_img1.setImageResource(R.mipmap.cuocuocuo);
                        iv_img1.setVisibility(View.VISIBLE);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                        et_text1.setText("");
                    }else{
                        asynchEmail();
                    }
                }

            }
        });
        // Only empty text is rejected here, which shows the toast and clears the field. The
        // 6-character minimum named in the toast is enforced only in the tv_Btn branch of onClick.
        et_text2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    if(StringUtils.isNull(et_text2.getText().toString())){
                        CustomToast.INSTANCE.showToast(SignUp1.this, "Password must be more than 6 characters.");
                        et_text2.setText("");
                    }
                }
            }
        });
        // On blur, an empty user name or one shorter than 4 characters is rejected and cleared; 4
        // or more goes to asynchUser. For example, "abc" is cleared and "abcd" is sent. Gaining
        // focus voids the last check, as for the email.
        et_text3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    iv_img2.setVisibility(View.GONE);
                    isUsername = false;
                }else{

                    if(StringUtils.isNull(et_text3.getText().toString())){
                        iv_img2.setVisibility(View.VISIBLE);
                        iv_img2.setImageResource(R.mipmap.cuocuocuo);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "Please enter user name");
                        et_text3.setText("");
                    }else if(et_text3.getText().toString().length() >=4){
                        asynchUser();
                    }else{
                        iv_img2.setVisibility(View.VISIBLE);
                        iv_img2.setImageResource(R.mipmap.cuocuocuo);
                        CustomToast.INSTANCE.showToast(SignUp1.this, "The username length is at least 4");
                        et_text3.setText("");
                    }
                }

            }
        });

    }
    /**
     * Asks the server whether the current email text is free. With no network connection nothing
     * is sent, so isEmail keeps its value. That value is false after the field has regained focus.
     */
    public void asynchEmail() {
        if (SystemUtil.isNetworkConnect(SignUp1.this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // The email goes in a part map under the key "email", as a body with no media type.
            map.put("email", RequestBody.create(null, String.valueOf(et_text1.getText().toString())));
            RetrofitManager.createService(UserApiService.class)
                    .asynchEmail(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Any code other than 200 counts as a rejection: the flag is cleared
                            // and the cuocuocuo image is shown. Only 200 sets isEmail and shows
                            // duiduidui.
                            if (ent.getCode() != 200) {
                                isEmail = false;
                                iv_img1.setImageResource(R.mipmap.cuocuocuo);
                                iv_img1.setVisibility(View.VISIBLE);
                                CustomToast.INSTANCE.showToast(SignUp1.this, "Email address already exists");
                            } else {
                                iv_img1.setImageResource(R.mipmap.duiduidui);
                                iv_img1.setVisibility(View.VISIBLE);
                                isEmail = true;
                            }
                        }

                        // A failed request leaves isEmail as it was. While it is false, the next
                        // tv_Btn tap that passes the local checks calls asynchEmail again.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, SignUp1.this,  "" , false));
        }
    }


    /**
     * Same request shape as asynchEmail, but it sends the user-name text under the key "nickname".
     * The reply drives isUsername and the iv_img2 image.
     */
    public void asynchUser() {
        if (SystemUtil.isNetworkConnect(SignUp1.this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(et_text3.getText().toString())));
            RetrofitManager.createService(UserApiService.class)
                    .asynchUser(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // As for the email, every code other than 200 is handled as a name
                            // already in use.
                            if (ent.getCode() != 200) {
                                iv_img2.setVisibility(View.VISIBLE);
                                iv_img2.setImageResource(R.mipmap.cuocuocuo);
                                CustomToast.INSTANCE.showToast(SignUp1.this, "User already exists");
                                isUsername = false;
                            } else {
                                iv_img2.setVisibility(View.VISIBLE);
                                iv_img2.setImageResource(R.mipmap.duiduidui);
                                isUsername = true;
                            }
                        }

                        // A failure leaves isUsername unchanged, so tv_Btn can trigger the check
                        // again.
                        @Override
                        public void onError(Throwable e) {

                        }
                    }, SignUp1.this,  "" , false));
        }
    }
    @Override
    @OnClick({R.id.iv_back, R.id.iv_look, R.id.tv_gotoLogin, R.id.tv_Btn, R.id.tv_tetx1, R.id.tv_tetx2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_look:
                // The toggle does nothing while the password is empty. The selected state of
                // iv_look records whether the password is currently shown as plain text.
                if (!StringUtils.isNull(et_text2.getText().toString())) {
                    if (iv_look.isSelected()) {
                        et_text2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_look.setSelected(false);
                    } else {
                        et_text2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_look.setSelected(true);
                    }
                    // Moves the cursor back to the end of the text after the transformation
                    // changes.
                    et_text2.setSelection(et_text2.getText().toString().length());
                }

                break;
            case R.id.tv_gotoLogin:
                // Opens LognAct first, then finishes this activity 200 ms later through a Handler
                // on the current thread's looper.
                AppManager.getInstance().jumpActivity(this, LognAct.class, null);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        AppManager.getInstance().finishActivity(SignUp1.this);
                    }
                }, 200);

                break;
            case R.id.tv_Btn:

                // The local checks run in order: email, password, user name. Only the first
                // failure shows a toast. The password needs at least 6 characters: "abcde" is
                // rejected and "abcdef" passes; the user name needs at least 4, as on blur.
                if (StringUtils.isNull(et_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "E-mail format is incorrect");
                }else if (StringUtils.isNull(et_text2.getText().toString()) || et_text2.getText().toString().length()< 6) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Password must be more than 6 characters.");
                }else if (StringUtils.isNull(et_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "Please enter user name");
                }else if (et_text3.getText().toString().length() < 4) {
                    CustomToast.INSTANCE.showToast(SignUp1.this, "The username length is at least 4");
                }else if(!isEmail){
                    asynchEmail();
                }else if(!isUsername){
                    asynchUser();
                }else {
                    // The keys email, password and nickname carry the three raw field values into
                    // SignUp2.
                    Bundle bundle = new Bundle();
                    bundle.putString("email", et_text1.getText().toString());
                    bundle.putString("password", et_text2.getText().toString());
                    bundle.putString("nickname", et_text3.getText().toString());
                    AppManager.getInstance().jumpActivity(SignUp1.this, SignUp2.class, bundle);
                }

                break;
            case R.id.iv_back:
                onBackPressedAct(SignUp1.this);
                break;
            // The braces give each web-page case its own scope, so both can declare a local named
            // bundle.
            case R.id.tv_tetx1: {
                Bundle bundle = new Bundle();
                // WebViewActivity receives the page title and address under the keys title and
                // url.
                bundle.putString("title", "Privacy policy");
                bundle.putString("url", "https://www.signup-site.example/privacy.html");
                AppManager.getInstance().jumpActivity(this, WebViewActivity.class, bundle);
                break;
            }
            case R.id.tv_tetx2: {
                Bundle bundle = new Bundle();
                bundle.putString("title", "Terms of users");
                bundle.putString("url", "https://www.signup-site.example/terms.html");
                AppManager.getInstance().jumpActivity(this, WebViewActivity.class, bundle);
                break;
            }
        }
    }
}
