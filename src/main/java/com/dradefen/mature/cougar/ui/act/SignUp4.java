/*
 * Final sign-up step: the user picks and crops an avatar, the cropped file is uploaded to S3, and
 * the resulting public URL drives two chained server calls. onClick starts the chain only after
 * onActivityResult has set path. uploadFile calls getkeys when the upload completes, and getkeys
 * calls reg only when the key response has code 200. reg reads every profile field from the bundle
 * that initTitle takes from the launching intent, so initTitle must run before any request. After
 * a successful registration the session is saved to preferences and the earlier sign-up screens
 * are closed.
 */
package com.dradefen.mature.cougar.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.dradefen.mature.cougar.MainActivity;
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.google.UploadFileS3;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.FileUtil;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.RoundImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SignUp4 extends BaseActivity {

    /**
     * Extras of the launching intent, set in initTitle; getkeys and reg read the password, email
     * and profile fields from it, and it is null if the intent carried no extras.
     */
    Bundle bundle;

    @BindView(R.id.tv_backBtn)
    ImageView tv_backBtn;
    @BindView(R.id.tv_nextBtn)
    TextView tv_nextBtn;
    @BindView(R.id.riv_head)
    RoundImageView riv_head;

    /**
     * Media chosen in the picker; cleared before each gallery opening and replaced by the crop
     * result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Local path of the cropped avatar; it stays empty until a crop succeeds, and onClick refuses
     * to upload while it is empty.
     */
    private String path = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves path and the shown avatar unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //图片选择
                case PictureSelectorConfig.CROP_REQUEST: {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first result is used, and its crop output path is taken rather than
                    // the original file, so the upload sends the cropped image.
                    path = PictureSelector.obtainMultipleResult(data).get(0).getCutPath();
                    GlideRoundTransUtils.loadHeadImg(this, riv_head, path);
                }
                break;
            }
        }
    }


    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);             //设置界面状态栏状态
        return R.layout.activity_sign_up4;
    }

    @Override
    protected void initTitle() {
        // Runs during setup, before any click can reach getkeys or reg, which both depend on this
        // bundle.
        bundle = this.getIntent().getExtras();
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
     * 上传文件 存储到S3中
     */
    public void uploadFile(Activity activity, String folderName, String urlPath) {
        // A missing file ends the flow here; the loading dialog opened by onClick is closed so the
        // screen is not left blocked.
        if (!(FileUtil.fileExistence(urlPath))) {
            Log.e("TAG", "The file is corrupt!");
            LoadingDialog.closeDialog();
            return;
        }
        // Set up before the TransferUtility below is built, so network-loss handling is in place
        // for the transfer.
        TransferNetworkLossHandler.getInstance(activity);
        AmazonS3Client amazonS3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder().context(activity).s3Client(amazonS3Client).defaultBucket("cougar-rs.rs").build();
        // The object key is folderName followed by the path from one character before the last
        // dot: with folderName "userIcon/42" and a path ending in "crop5.jpg", the key is
        // "userIcon/425.jpg". The object is made publicly readable, so the URL handed to getkeys
        // can be fetched without credentials.
        TransferObserver observer = transferUtility.upload(folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1), new File(urlPath), CannedAccessControlList.PublicRead);

        observer.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Other states are ignored here; the loading dialog is closed only on completion
                // or in onError.
                if (state == TransferState.COMPLETED) {
                    // 上传成功
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));
                    // The URL passed on is built from the same key expression as the upload, so
                    // the two must change together.
                    getkeys("https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));
                    LoadingDialog.closeDialog();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);

            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("TAG", "--onError--" + ex.toString());
                // An upload error ends the flow without any message to the user; path is kept, so
                // the next tap uploads again.
                LoadingDialog.closeDialog();
            }
        });
    }


    /**
     * 注册获取key
     */
    public void getkeys(String imgUrl) {
        // Without a network connection nothing is sent and no feedback is shown.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(bundle.getString("password").substring(0, 3))));

            RetrofitManager.createService(UserApiService.class).getkeys(map)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Only code 200 continues; the returned key and time go to reg, which
                            // uses the key to hash the password.
                            if (ent.getCode() == 200) {
                                reg(ent.getData().getKey(), ent.getData().getTime(), imgUrl);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, SignUp4.this, "", true));
        }
    }


    /**
     * 注册信息保存
     */
    public void reg(String key, int time, String imgUrl) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // String.valueOf turns a missing bundle value into the text "null" rather than
            // failing, so an absent field is sent as that word.
            map.put("email", RequestBody.create(null, String.valueOf(bundle.getString("email"))));
            // The password is not sent as typed: it is HMAC-MD5 hashed with the key that getkeys
            // just received, so reg must be reached through getkeys.
            map.put("password", RequestBody.create(null, String.valueOf(Hmac.getHmacMd5Str(bundle.getString("password"),key))));
            map.put("nickname", RequestBody.create(null, String.valueOf(bundle.getString("nickname"))));
            map.put("sex", RequestBody.create(null, String.valueOf(bundle.getString("sex"))));
            map.put("age", RequestBody.create(null, String.valueOf(bundle.getString("age"))));
            map.put("height", RequestBody.create(null, String.valueOf(bundle.getString("height"))));
            map.put("weight", RequestBody.create(null, String.valueOf(bundle.getString("weight"))));
            map.put("emotion", RequestBody.create(null, String.valueOf(bundle.getString("emotion"))));
            map.put("religion", RequestBody.create(null, String.valueOf(bundle.getString("religion"))));
            map.put("city", RequestBody.create(null, String.valueOf(bundle.getString("city"))));
            map.put("state", RequestBody.create(null, String.valueOf(bundle.getString("state"))));
            map.put("country", RequestBody.create(null, String.valueOf(bundle.getString("country"))));
            map.put("lookingfor", RequestBody.create(null, String.valueOf(bundle.getString("lookingfor"))));
            map.put("age_small", RequestBody.create(null, String.valueOf(bundle.getString("age_small"))));
            map.put("age_max", RequestBody.create(null, String.valueOf(bundle.getString("age_max"))));
            map.put("intentions", RequestBody.create(null, String.valueOf(bundle.getString("intentions"))));
            map.put("img", RequestBody.create(null, String.valueOf(imgUrl)));

            // Bundle.getDouble returns 0 for a missing key, so coordinates are sent only when at
            // least one is nonzero. For example, log 0 with lat 34.05 sends both values, while two
            // zeros send neither.
            if (bundle.getDouble("log") != 0 || bundle.getDouble("lat") != 0) {
                map.put("log", RequestBody.create(null, String.valueOf(bundle.getDouble("log"))));
                map.put("lat", RequestBody.create(null, String.valueOf(bundle.getDouble("lat"))));
            }
            //是否开启代理 1 开启 0未开启
            map.put("is_vpn", RequestBody.create(null, String.valueOf(AppUtils.isDeviceInVPN() ? 1 : 0)));
            //设备信息
            map.put("device", RequestBody.create(null, String.valueOf("android")));
            // mark and device_info come from SystemUtil and describe the device, along with the
            // fixed device type above.
            map.put("mark", RequestBody.create(null, SystemUtil.getIMEI(this)));
            map.put("device_info", RequestBody.create(null, SystemUtil.device_info(this)));

            RetrofitManager.createService(UserApiService.class).reg(map)
                    .onErrorResumeNext(new HttpResultFunc<SignInSignUpEnt>())
                    .compose(TransformUtils.<SignInSignUpEnt>defaultSchedulers())
                    .compose(this.<SignInSignUpEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<SignInSignUpEnt>(new SubscriberOnNextListener<SignInSignUpEnt>() {
                        @Override
                        public void onNext(SignInSignUpEnt ent) {
                            // interfaceState judges success from the response code and message;
                            // only then is the session stored.
                            if (BaseApplication.getInstance().interfaceState(SignUp4.this, ent.getCode(), ent.getMsg())) {
                                // The token and the user's id and cloud_id from the response are
                                // saved, together with the login name; login_password is stored
                                // empty.
                                PreferencesUtils.put(SignUp4.this, "token", ent.getData().getToken());
                                PreferencesUtils.put(SignUp4.this, "user_id", ent.getData().getUser().getId());
                                PreferencesUtils.put(SignUp4.this, "cloud_id", ent.getData().getUser().getCloud_id());
                                PreferencesUtils.put(SignUp4.this, "login_name", bundle.getString("nickname"));
                                PreferencesUtils.put(SignUp4.this, "login_password", "");
                                PreferencesUtils.put(SignUp4.this, "password", Hmac.str2MD5(bundle.getString("password")));
                                PreferencesUtils.savaInfo(SignUp4.this, ent);
                                // Started only after the token and user data have been saved.
                                BaseApplication.getInstance().initJWebSClientService();
                                // The earlier sign-up steps and the login screen are closed, so
                                // back navigation from the main screen does not return into the
                                // flow.
                                AppManager.getInstance().finishActivity(SignUp1.class);     //销毁界面
                                AppManager.getInstance().finishActivity(SignUp2.class);     //销毁界面
                                AppManager.getInstance().finishActivity(SignUp3.class);     //销毁界面
                                AppManager.getInstance().finishActivity(LoginRegsingnActivity.class);     //销毁界面
                                // MainActivity is opened only if no instance already exists, which
                                // avoids a second copy; this screen is closed in either case.
                                if (!AppManager.getInstance().isExistMainActivity("MainActivity")) {        //判断是否存在
                                    AppManager.getInstance().jumpActivity(SignUp4.this, MainActivity.class, null);    //进入MainActivity
                                }
                                AppManager.getInstance().finishActivity(SignUp4.class);     //销毁界面
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, SignUp4.this, "", true));
        }

    }


    @Override
    @OnClick({R.id.tv_backBtn, R.id.tv_nextBtn, R.id.riv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_backBtn:           //返回
                BaseActivity.onBackPressedAct(this);                                    //点击返回按钮
                break;
            case R.id.riv_head:           //选择图片
                // Cleared so the gallery opens with nothing preselected from an earlier pick.
                selectList.clear();
                PictureSelectorConfig.openGallery(this, selectList);
                break;
            case R.id.tv_nextBtn:           //下一步
                // path stays empty until a crop result arrives in onActivityResult.
                if (StringUtils.isNull(path)) {
                    CustomToast.INSTANCE.showToast(this, "Please upload an avatar first");
                    return;
                }
                // The dialog opened here is closed by uploadFile on a missing file, on an upload
                // error, or on completion.
                LoadingDialog.showLoading();
                // Each upload goes under a folder named from the current time in milliseconds, so
                // repeated taps produce different keys.
                uploadFile(this, "userIcon/" + new Date().getTime(), path);
                break;
        }
    }


}
