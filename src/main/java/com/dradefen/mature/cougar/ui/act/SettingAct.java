/*
 * Runs the settings screen: it shows the user's avatar, two notification switches and the app
 * version, and sends each tap to an account action. Changing the avatar runs through the picker,
 * then onActivityResult, then uploadFile, which does an S3 transfer; on COMPLETED it calls
 * newHead, which posts the public object URL and, on success, saves the returned head and reloads
 * the image. delUser, newHead and noticeStatus follow one pattern: they return when offline, build
 * text parts from the stored user id or token, and subscribe through a ProgressSubscriber tied to
 * the activity lifecycle. Each acts only when interfaceState accepts the response code.
 */
package com.dradefen.mature.cougar.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.google.UploadFileS3;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.FileUtil;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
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

/**
 * 设置
 */
public class SettingAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ic_img)
    RoundImageView ic_img;

    /**
     * The checked state mirrors the stored "notice" int, where 1 means on. Tapping the box calls
     * noticeStatus(1).
     */
    @BindView(R.id.cb1)
    CheckBox cb1;
    /**
     * The checked state mirrors the stored "chat_notice" int. Tapping the box calls
     * noticeStatus(2).
     */
    @BindView(R.id.cb2)
    CheckBox cb2;

    @BindView(R.id.ll_btn1)
    LinearLayout ll_btn1;
    /**
     * The binding casts this view to TextView, so the layout view with this id must be a TextView
     * or the binding throws.
     */
    @BindView(R.id.ll_btn3)
    TextView ll_btn3;
    @BindView(R.id.ll_btn5)
    TextView ll_btn5;
    @BindView(R.id.ll_btn6)
    TextView ll_btn6;
    @BindView(R.id.ll_btn7)
    TextView ll_btn7;
    @BindView(R.id.ll_btn8)
    TextView ll_btn8;
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_loginoutBtn)
    TextView tv_loginoutBtn;
    @BindView(R.id.tv_del)
    TextView tv_del;

    /**
     * The list is emptied and handed to the gallery before each pick, then replaced with the
     * picker result. The upload reads the result Intent directly, not this list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK falls through, so no loading dialog is shown for a
        // cancelled pick.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Only CROP_REQUEST is acted on; any other code is ignored.
                case PictureSelectorConfig.CROP_REQUEST:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    LoadingDialog.showLoading();
                    // Only the first picked item's cut path is uploaded. The key prefix is
                    // "userIcon/" plus the current epoch millis, e.g. "userIcon/1700000000000".
                    // The dialog shown above is closed by uploadFile when the file is missing, else
                    // by the upload listener on completion or error.
                    uploadFile(this,"userIcon/" + new Date().getTime(), PictureSelector.obtainMultipleResult(data).get(0).getCutPath());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Settings");
    }

    @Override
    protected void initViews() {
        // Stored flags default to 0, so a box stays unchecked until noticeStatus has saved a
        // server-accepted 1.
        cb1.setChecked(PreferencesUtils.getIntValue(SettingAct.this, "notice", 0) == 1);
        cb2.setChecked(PreferencesUtils.getIntValue(SettingAct.this, "chat_notice", 0) == 1);
        // The stored head goes through Hmac.enAndDeCode(..., false, true) before loading, the same
        // call newHead applies to the head the server returns.
        GlideRoundTransUtils.loadHeadImg(this, ic_img, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));
    }

    @Override
    protected void initData() {
        // The label has no space after the colon, e.g. "Version:2.0".
        tv_version.setText("Version:"+AppUtils.getVersionName(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int initRootView() {
        return R.layout.activity_setting;
    }

    /**
     * Sends token and user_id. On an accepted response it calls closeConnect, wipes preferences
     * with clear, opens LognAct and finishes every SettingAct by class. It is reached only through
     * the two confirm dialogs in onClick, and it does nothing when offline.
     */
    public void delUser(){
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> mapParams = new HashMap<>();
        mapParams.put("token", RequestBody.create(null, String.valueOf(PreferencesUtils.getToken())));
        mapParams.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        // HttpResultFunc maps errors, TransformUtils sets the schedulers and bindToLifecycle ties
        // the subscription to this activity, in that order.
        RetrofitManager.createService(UserApiService.class).delUser(mapParams)
                .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt baseEnt) {
                        // Local effects run only when interfaceState returns true for the response
                        // code and message.
                        if (BaseApplication.getInstance().interfaceState(SettingAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                            BaseApplication.getInstance().closeConnect();
                            PreferencesUtils.clear(SettingAct.this);
                            AppManager.getInstance().jumpActivity(SettingAct.this, LognAct.class, null);
                            AppManager.getInstance().finishActivity(SettingAct.class);
                        }

                    }

                    // There is no screen-specific error handling, so stored preferences and the
                    // avatar stay as they were.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", true));
    }

    /**
     * Called from the upload listener with the public object URL, sent as "img" with the token
     * passed separately. On success it saves the head value the server returns, not the uploaded
     * URL, and reloads ic_img from it.
     */
    public void newHead(String image){
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> mapParams = new HashMap<>();
        mapParams.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        mapParams.put("img", RequestBody.create(null, String.valueOf(image)));
        RetrofitManager.createService(UserApiService.class).newHead(PreferencesUtils.getToken(), mapParams)
                .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt baseEnt) {
                        if (BaseApplication.getInstance().interfaceState(SettingAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                           PreferencesUtils.put(SettingAct.this, "head", baseEnt.getData().getHead());
                           // head_status is saved as 2 after an avatar change. The support bundle
                           // in onClick passes 1 under the same key.
                           PreferencesUtils.put(SettingAct.this, "head_status", 2);
                           GlideRoundTransUtils.loadHeadImg(SettingAct.this, ic_img, Hmac.enAndDeCode(baseEnt.getData().getHead(), false, true));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", true));
    }


    /**
     * Sends both checkbox states as they are after the tap, e.g. cb1 checked and cb2 unchecked
     * sends notice=1, chat_notice=0. On success only the preference for the tapped box is saved:
     * type 1 saves "notice" and type 2 saves "chat_notice".
     */
    public void noticeStatus(int type){
        if (!SystemUtil.isNetworkConnect(this)) {
            return;
        }
        Map<String, RequestBody> mapParams = new HashMap<>();
        mapParams.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        mapParams.put("notice", RequestBody.create(null, String.valueOf(cb1.isChecked() ? 1 : 0)));
        mapParams.put("chat_notice", RequestBody.create(null, String.valueOf(cb2.isChecked() ? 1 : 0)));
        RetrofitManager.createService(UserApiService.class).noticeStatus(PreferencesUtils.getToken(), mapParams)
                .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                    @Override
                    public void onNext(BaseEnt baseEnt) {
                        if (BaseApplication.getInstance().interfaceState(SettingAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                            switch (type){
                                case 1:
                                    PreferencesUtils.put(SettingAct.this, "notice", cb1.isChecked() ? 1 : 0);
                                    break;
                                case 2:
                                    PreferencesUtils.put(SettingAct.this, "chat_notice", cb2.isChecked() ? 1 : 0);
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, this, "", true));
    }


    /**
     * Builds a new S3 client and TransferUtility on each call from the UploadFileS3 credentials
     * and region. It then starts a public-read upload of the local file and reports back through a
     * TransferListener.
     */
    public void uploadFile(Activity context,String name,String image) {
        // A missing file is logged and closes the loading dialog. The method returns before any S3
        // work starts.
        if (!FileUtil.fileExistence(image)) {
            Log.e("TAG", "The file is corrupt!");
            LoadingDialog.closeDialog();
            return;
        }
        // Sets up the SDK's network-loss handler before any transfer is created, which
        // TransferUtility uses to follow connectivity changes.
        TransferNetworkLossHandler.getInstance(context);

        AmazonS3Client s3 = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder()
                .context(context)
                .s3Client(s3)
                .defaultBucket("cougar-rs.rs")
                .build();
        // PublicRead lets anyone read the object without credentials, which the bare HTTPS URL
        // later handed to newHead needs.
        TransferObserver uploadObserver =
                transferUtility.upload(name+image.substring(image.lastIndexOf(".")-1), new File(image), CannedAccessControlList.PublicRead);

        uploadObserver.setTransferListener(new TransferListener() {

            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED starts newHead and closes the dialog; other states are ignored
                // here.
                if (state == TransferState.COMPLETED){
                    Log.e("TAG","--onStateChanged--"+"https://s3-us-west-2.amazonaws.com/cougar-rs.rs/"+name+image.substring(image.lastIndexOf(".")-1));
                    // The URL repeats the key expression used in the upload call, so the two must
                    // be changed together.
                    newHead("https://s3-us-west-2.amazonaws.com/cougar-rs.rs/"+name+image.substring(image.lastIndexOf(".")-1));
                    LoadingDialog.closeDialog();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                // Progress is only logged, and the loading dialog shows no percentage.
                Log.e("TAG","--onProgressChanged--"+bytesCurrent);
            }

            @Override
            public void onError(int id, Exception ex) {
                Log.e("TAG","--onError--"+ex.toString());
                LoadingDialog.closeDialog();
            }

        });

    }




 @Override
    @OnClick({R.id.iv_back,R.id.tv_del,R.id.tv_loginoutBtn, R.id.cb1, R.id.cb2, R.id.ll_btn1, R.id.ll_btn3, R.id.ll_btn5,
            R.id.ll_btn6, R.id.ll_btn7, R.id.ll_btn8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                onBackPressedAct(this);
                break;
            case R.id.ll_btn1:   //更换头像
                // Emptied before the call to openGallery, so no earlier pick is passed along.
                selectList.clear();
                PictureSelectorConfig.openGallery(this, selectList);
                break;
            case R.id.ll_btn3://密码设置
                AppManager.getInstance().jumpActivity(this, ChagePassword1.class, null);
                break;
            case R.id.ll_btn5://黑名单
                AppManager.getInstance().jumpActivity(this, BlockedActivity.class, null);
                break;
            case R.id.ll_btn6:
                //隐私协议
                Bundle privacyBundle = new Bundle();
                // The privacy and terms rows both hand WebViewActivity a "title" and "url" pair in
                // the bundle.
                privacyBundle.putString("title", "Privacy policy");
                privacyBundle.putString("url", "https://www.site.example/privacy.html");
                AppManager.getInstance().jumpActivity(this, WebViewActivity.class, privacyBundle);
                break;
            case R.id.ll_btn7:
                //用户条款
                Bundle termsBundle = new Bundle();
                termsBundle.putString("title", "Terms of users");
                termsBundle.putString("url", "https://www.site.example/terms.html");
                AppManager.getInstance().jumpActivity(this, WebViewActivity.class, termsBundle);
                break;
            case R.id.ll_btn8:
                //客服
                Bundle supportBundle = new Bundle();
                // The support conversation is opened from constants in this bundle alone, with
                // nothing fetched from the server first.
                supportBundle.putString("head", "aHR0cDovL2QyYm91enA5bW9vM2NkLmNsb3VkZnJvbnQubmV0LzE1OTk1NTEyOTAvaGVhZC9zdXBwb3J0MTIucG5n");
                supportBundle.putInt("sex", 1);
                supportBundle.putInt("head_status", 1);
                supportBundle.putString("to_cloud_id", "88888888");
                supportBundle.putInt("to_user_id", 1);
                supportBundle.putInt("is_vip", 1);
                supportBundle.putInt("cupid", 0);
                supportBundle.putString("nickname", "Support");

                AppManager.getInstance().jumpActivity(this, SendMessageAct.class, supportBundle);
                break;
            // A CheckBox is already toggled when its click reaches here, so noticeStatus reads the
            // new state.
            case R.id.cb1: //消息提醒
                noticeStatus(1);
                break;
            case R.id.cb2:  //消息提醒
                noticeStatus(2);
                break;
            case R.id.tv_del:  //删除用户
                // Deletion needs two confirmations: the first dialog's left button opens a second
                // dialog, and only that dialog's right "Yes" calls delUser. The first dialog's
                // right button and the second's left button do nothing.
                DialogUtils.getInstance().showDelUsersToastDialog(this, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> list) {
                        DialogUtils.getInstance().showToastDialog(SettingAct.this, "Tips", "Confirm delete user", "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnLeftBtnClick(List<String> list) {

                            }

                            @Override
                            public void OnRightBtnClick(List<String> list) {
                                delUser();
                            }
                        });
                    }

                    @Override
                    public void OnRightBtnClick(List<String> list) {

                    }
                });
                break;
            case R.id.tv_loginoutBtn://退出
                // "Yes" calls closeConnect and clearInfo, not clear as deletion does, opens
                // LoginRegsingnActivity and finishes only this instance. "No" does nothing.
                DialogUtils.getInstance().showToastDialog(this, "Logout", "Sign out", "No", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> list) {

                    }

                    @Override
                    public void OnRightBtnClick(List<String> list) {
                        BaseApplication.getInstance().closeConnect();
                        PreferencesUtils.clearInfo(SettingAct.this);
                        AppManager.getInstance().jumpActivity(SettingAct.this, LoginRegsingnActivity.class, null);
                        AppManager.getInstance().finishActivity(SettingAct.this);
                    }
                });
                        break;
        }
    }
}
