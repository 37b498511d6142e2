/*
 * Sets a new password in two requests: onClick checks the two entries, getkeys fetches a key from
 * the server, and resetPassword sends the keyed hash with the account's identifiers. On an
 * accepted reset it stores a local digest of the password, clears the saved login password, closes
 * the earlier password and login screens and opens a fresh login screen. bundle, read once in
 * initTitle, selects which identifiers are sent.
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
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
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
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

/*******************
 * 描述:设置新密码
 * type 1: signed in (from ChagePassword1), the account is named by user_id and token.
 * type 2: forgot password (from ForogtPass1Activity), named by email and the checked code.
 * The new password is sent as at registration: the getKey HMAC of the plain text.
 ******************/
public class ForogtPass3Activity extends BaseActivity {

    ImageView iv_back;
    EditText et_password;
    EditText et_password2;
    TextView tv_confirm;

    /**
     * Never null after initTitle; resetPassword reads type, email and code from it.
     */
    private Bundle bundle;

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.activity_forgot_pass3;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // Without extras an empty bundle is used, where getInt("type") gives 0, so resetPassword
        // takes the email and code branch.
        if (bundle == null) {
            bundle = new Bundle();
        }
    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        et_password = findViewById(R.id.et_password);
        et_password2 = findViewById(R.id.et_password2);
        tv_confirm = findViewById(R.id.tv_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Starts the reset: the key it gets back is handed with the same password to resetPassword.
     */
    public void getkeys(final String password) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // Only the first three characters go out; onClick has already required at least six,
            // so substring cannot fail.
            map.put("nickname", RequestBody.create(null, password.substring(0, 3)));
            RetrofitManager.createService(UserApiService.class).getkeys(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Only a 200 code continues to the reset; this check skips
                            // interfaceState, so other codes just end the flow here.
                            if (ent.getCode() == 200) {
                                resetPassword(password, ent.getData().getKey());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * 重置密码
     */
    public void resetPassword(final String password, String key) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // Only the HMAC of the password under the key from getkeys is sent as the password
            // field.
            map.put("password", RequestBody.create(null, Hmac.getHmacMd5Str(password, key)));
            // Type 1 names the account by the stored user id and token; any other value, including
            // the 0 of a missing extra, uses email and code.
            if (bundle.getInt("type") == 1) {
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            } else {
                map.put("email", RequestBody.create(null, String.valueOf(bundle.getString("email"))));
                map.put("code", RequestBody.create(null, String.valueOf(bundle.getString("code"))));
            }
            RetrofitManager.createService(UserApiService.class).resetPassword(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Success is decided by interfaceState here, unlike the plain 200
                            // check in getkeys.
                            if (BaseApplication.getInstance().interfaceState(ForogtPass3Activity.this, ent.getCode(), ent.getMsg())) {
                                // The local copy is the str2MD5 digest, not the keyed hash sent to
                                // the server, and login_password is emptied.
                                PreferencesUtils.put(ForogtPass3Activity.this, "password", Hmac.str2MD5(password));
                                PreferencesUtils.put(ForogtPass3Activity.this, "login_password", "");
                                CustomToast.INSTANCE.showToast(ForogtPass3Activity.this, "Password changed successfully");
                                // Earlier screens of both flows are finished, and the old login
                                // screen too, so only the one opened next remains.
                                AppManager.getInstance().finishActivity(ForogtPass1Activity.class);
                                AppManager.getInstance().finishActivity(ChagePassword1.class);
                                AppManager.getInstance().finishActivity(LognAct.class);
                                AppManager.getInstance().jumpActivity(ForogtPass3Activity.this, LognAct.class, null);
                                // This screen closes last, after the new login screen is started.
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_confirm:
                String password = et_password.getText().toString();
                // Length is counted on the untrimmed text: "abcde" is rejected and "abcdef" is
                // accepted.
                if (password.length() < 6) {
                    CustomToast.INSTANCE.showToast(this, "Password must be more than 6 characters.");
                    return;
                }
                // Compared exactly, so a trailing space in one entry makes them differ.
                if (!password.equals(et_password2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "The two passwords are not the same");
                    return;
                }
                getkeys(password);
                break;
        }
    }
}
