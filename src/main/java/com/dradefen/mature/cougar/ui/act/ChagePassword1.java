/*
 * First step of changing the password: the user types the old password, can toggle its visibility,
 * and submits. Submit checks in turn that the input is non-empty and at least 6 characters, then
 * compares Hmac.str2MD5 of it with the password held in PreferencesUtils, and on a match opens
 * ForogtPass3Activity with type 1. A server path also exists: getkeys fetches a key and a time and
 * passes them to authPsd, which sends a digest of the input and opens the same screen on success.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ChagePassword1 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_text)
    EditText et_text;
    @BindView(R.id.tv_btn1)
    ImageView tv_btn1;
    @BindView(R.id.iv_look)
    ImageView iv_look;


    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3); // 第一个参数传当前activity
        return R.layout.activity_chage_password1;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }



    /**
     * Requests a key and a time for a username made from the first three characters of the input,
     * then passes them to authPsd on code 200; substring(0, 3) needs at least three characters and
     * throws StringIndexOutOfBoundsException otherwise.
     */
    public void getkeys() {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("username", RequestBody.create(null, String.valueOf(et_text.getText().toString().substring(0, 3))));
            RetrofitManager.createService(UserApiService.class).getkeys(map)
                    .onErrorResumeNext(new HttpResultFunc<>()) // 请求错误时统一处理
                    .compose(TransformUtils.defaultSchedulers()) // 线程调度
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            // Checks the raw code against 200 instead of using interfaceState, so
                            // any other code ends here with no message.
                            if (baseEnt.getCode() == 200) {
                                authPsd(baseEnt.getData().getKey(), baseEnt.getData().getTime());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    }, this, "", true));
        }
    }

    public void authPsd(String key, int time) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map map = new HashMap<>();
            // Digest sent: getHmacMd5Str of the input and key, with time appended as decimal text,
            // then str2MD5 of that string; e.g. key "k" and time 100 give
            // str2MD5(getHmacMd5Str(input, "k") + "100").
            map.put("password", RequestBody.create(null, String.valueOf(Hmac.str2MD5(Hmac.getHmacMd5Str(et_text.getText().toString(), key) + time))));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // The token goes in as a form part here, not as a separate argument as in the list
            // call.
            map.put("token",RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
            RetrofitManager.createService(UserApiService.class).authPsd(map)
                    .onErrorResumeNext(new HttpResultFunc<>()) // 请求错误时统一处理
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ChagePassword1.this, ent.getCode(), ent.getMsg())) {
                                Bundle bundle = new Bundle();
                                // Same bundle as the local check in onClick, so both paths open
                                // ForogtPass3Activity in type 1.
                                bundle.putInt("type",1);
                                AppManager.getInstance().jumpActivity(ChagePassword1.this, ForogtPass3Activity.class, bundle);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    }, this, "", true));
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_look, R.id.tv_btn1})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_look:
                // The toggle only acts when the field has text.
                if (!StringUtils.isNull(et_text.getText().toString())) {
                    // iv_look's selected state records whether the text is currently shown.
                    if (iv_look.isSelected()) {
                        et_text.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_look.setSelected(false);
                    } else {
                        et_text.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_look.setSelected(true);
                    }
                    // Places the cursor at the end of the text after the transformation changes.
                    et_text.setSelection(et_text.getText().toString().length());
                }
                break;
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(ChagePassword1.this);
                break;
            case R.id.tv_btn1:
                // Checks run in this order: empty, shorter than 6, then hash match; e.g. "abc12"
                // (5 characters) is rejected, while "abc123" reaches the hash comparison.
                if(StringUtils.isNull(et_text.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this,"Please input your old password");
                    return;
                }
                if(et_text.getText().toString().length() < 6) {
                    CustomToast.INSTANCE.showToast(this,"Password must be more than 6 characters.");
                    return;
                }
                // Done locally with no network call: MD5 of the input must equal the stored value.
                if(Hmac.str2MD5(et_text.getText().toString()).equals(PreferencesUtils.getPassword())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    AppManager.getInstance().jumpActivity(this, ForogtPass3Activity.class, bundle);
                }else{
                    CustomToast.INSTANCE.showToast(this,"Password error!");
                }
                break;
        }
    }
}
