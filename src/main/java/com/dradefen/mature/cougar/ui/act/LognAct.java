/*
 * Login screen that prefills saved credentials, validates them, and makes sure coarse location
 * permission is granted. It then requests a key from the server and passes that key with the
 * credentials to goToLogin. The sign-in click is the main path: length checks come first. Then
 * either getkeys is called directly, or a dialog chain requests location permissions and, on
 * refusal, offers the system settings page. Other clicks toggle password visibility, go back, open
 * the forgot-password flow, or show the terms and privacy pages in WebViewActivity.
 */
package com.dradefen.mature.cougar.ui.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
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
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.PermissionPageUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

public class LognAct extends BaseActivity {


    @BindView(R.id.et_text1)
    EditText et_text1;

    @BindView(R.id.et_text2)
    EditText et_text2;


    @BindView(R.id.tv_btn1)
    TextView tv_btn1;

    @BindView(R.id.tv_btn2)
    TextView tv_btn2;

    @BindView(R.id.tv_btn)
    TextView tv_btn;

    @BindView(R.id.tv_Signbtn)
    ImageView tv_Signbtn;


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.iv_look)
    ImageView iv_look;


    @Override
    protected int initRootView() {
        // Sets the status bar style before the layout id is returned for inflation.
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.lay_logn;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Both fields are filled from saved preferences, so a returning user can sign in without
        // typing.
        et_text1.setText(PreferencesUtils.getLogin_name());
        et_text2.setText(PreferencesUtils.getLogin_password());
    }

    @Override
    protected void initTitle() {

    }


    @Override
    protected void initListener() {
    }

    /**
     * Requires network. Without it nothing is sent and no message is shown. The nickname part is
     * the first three characters of the password field. That substring cannot fail here, because
     * the sign-in click calls this only after checking the password has at least 6 characters.
     */
    public void getkeys() {
        if (SystemUtil.isNetworkConnect(LognAct.this)) {
            Map<String, RequestBody> dataMap = new HashMap<>();
            dataMap.put("nickname", RequestBody.create(null, String.valueOf(et_text2.getText().toString().substring(0, 3))));
            RetrofitManager.createService(UserApiService.class)
                    .getkeys(dataMap)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {

                            // Both fields are read again when the response arrives, so the text
                            // they hold then is submitted, together with the key and time from the
                            // response.
                            goToLogin(LognAct.this, et_text1.getText().toString(), et_text2.getText().toString(),
                                    ent.getData().getKey(), ent.getData().getTime());

                        }

                        // Failures are ignored here, so the user simply stays on this screen.
                        @Override
                        public void onError(Throwable e) {

                        }

                    }, LognAct.this, "", true));
        }
    }

    @OnClick({R.id.iv_back,
            R.id.tv_Signbtn,
            R.id.tv_btn1,
            R.id.tv_btn2,
            R.id.tv_btn,
            R.id.iv_look
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;


            case R.id.iv_look:

                // Does nothing when the password field is empty. Otherwise the selected state of
                // iv_look tracks whether the password is shown as plain text.
                if (!StringUtils.isNull(et_text2.getText().toString())) {
                    if (iv_look.isSelected()) {
                        et_text2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        iv_look.setSelected(false);
                    } else {
                        et_text2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        iv_look.setSelected(true);
                    }
                    // Puts the cursor back at the end of the text after the transformation method
                    // changes.
                    et_text2.setSelection(et_text2.getText().toString().length());
                }

                break;

            case R.id.tv_btn:
                // The forgot-password flow starts with no extras.
                AppManager.getInstance().jumpActivity(LognAct.this, ForogtPass1Activity.class, null);
                break;

            case R.id.tv_Signbtn:

                // A username shorter than 4 characters is rejected with a toast, before any
                // permission or network work.
                if (et_text1.getText().length() < 4) {
                    CustomToast.INSTANCE.showToast(this, "The username length is at least 4");
                    return;
                }

                // Rejects lengths below 6: a 5-character password stops here and a 6-character one
                // passes.
                if (et_text2.getText().length() < 6) {
                    CustomToast.INSTANCE.showToast(this, "Password must be more than 6 characters");
                    return;
                }

                // Only coarse location is checked. When it is already granted, the flow goes
                // straight to getkeys and no dialog is shown.
                boolean isAllow = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,
                        AppUtils.getPackageName(LognAct.this)) == PackageManager.PERMISSION_GRANTED;

                if (isAllow != true) {

                    DialogUtils.getInstance().showToastDialog(LognAct.this, "Allow Location Access", "Your location will be used for recommending more singles near you. We never share your exact location with anyone.", "No", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                        // Choosing No closes the dialog without logging in.
                        @Override
                        public void OnLeftBtnClick(List<String> list) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {
                            // Asks for both coarse and fine location. For several permissions in
                            // one request, RxPermissions emits true only if all are granted.
                            new RxPermissions(LognAct.this)
                                    .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {
                                                getkeys();
                                            } else {

                                                // On refusal a second dialog offers to open the
                                                // app's permission settings through
                                                // PermissionPageUtils. Cancel leaves the user here
                                                // without logging in.
                                                DialogUtils.getInstance().showToastDialog(LognAct.this, "Allow Location Access", getString(R.string.permissins_location_txt), "Cancel", "Go to Settings", true, new DialogUtils.DialogTwoBtnClickListener() {


                                                    @Override
                                                    public void OnLeftBtnClick(List<String> list) {

                                                    }

                                                    @Override
                                                    public void OnRightBtnClick(List<String> list) {
                                                        new PermissionPageUtils(LognAct.this, AppUtils.getPackageName(LognAct.this));
                                                    }
                                                });
                                            }

                                        }
                                    });

                        }

                    });
                } else {
                    getkeys();
                }

                break;
            case R.id.tv_btn1:
                // The terms and privacy pages open in WebViewActivity, which receives a title and
                // a url in its bundle.
                Bundle bundle = new Bundle();
                bundle.putString("title", "Terms of users");
                bundle.putString("url", "https://www.app-site.example/terms.html");
                AppManager.getInstance().jumpActivity(LognAct.this, WebViewActivity.class, bundle);
                break;
            case R.id.tv_btn2:
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title", "Privacy policy");
                privacyBundle.putString("url", "https://www.app-site.example/privacy.html");
                AppManager.getInstance().jumpActivity(LognAct.this, WebViewActivity.class, privacyBundle);
                break;


        }


    }


}
