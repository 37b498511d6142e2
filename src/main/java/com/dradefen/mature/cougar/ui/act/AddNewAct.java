/*
 * Posts a new zone entry made of one picture and some text. The grid shows the picked images from
 * mPicList; tapping a cell opens the picker or previews a picture, and picker results are appended
 * in onActivityResult. On submit the first picture is uploaded to an S3 bucket with
 * TransferUtility. When the transfer completes, its public address is sent to the newAdd endpoint
 * together with the text, user id, a fixed 300 by 300 size, VIP expiry and sex. A response that
 * interfaceState accepts sets result code 2110 and closes the screen.
 */
package com.dradefen.mature.cougar.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.dradefen.mature.cougar.ui.pictureselection.GridViewAdapter;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.FileUtil;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.CustomGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.RequestBody;

public class AddNewAct extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.gridView)
    CustomGridView gridView;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * A new adapter is created on every setPhotos call, wrapping the current mPicList.
     */
    private GridViewAdapter mGridViewAddImgAdapter;
    //照片
    private ArrayList<String> mPicList = new ArrayList<>();
    private List<String> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.activity_add_new;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Add Zone");
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initViews() {
        setPhotos();
    }

    @Override
    protected void initData() {
     // PictureConfig.CHOOSE_REQUEST is the request code that onActivityResult checks. Both places
     // must use the same value.
     PictureSelectorConfig.initMultiConfig(this, 1, PictureConfig.CHOOSE_REQUEST);
    }
    /**
     * Called from initViews and after each picker result, so the grid's adapter and item listener
     * are both replaced each time.
     */
    public void setPhotos() {

        mGridViewAddImgAdapter = new GridViewAdapter(this, mPicList, 1, true);
        gridView.setAdapter(mGridViewAddImgAdapter);
        // 点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {

                // The last visible child is treated as the add slot. When exactly one picture is
                // listed, tapping it previews the picture; otherwise the picker opens for one more
                // image.
                if (position == (parent.getChildCount() - 1)) {// 添加图片按钮
                    if (mPicList.size() == 1) {
                        BaseActivity.lookPullImg(v, mPicList, position);
                    } else {
                        PictureSelectorConfig.initMultiConfig(AddNewAct.this, 1, PictureConfig.CHOOSE_REQUEST);
                    }
                } else {
                    BaseActivity.lookPullImg(v, mPicList, position);
                }
                // The delete icon gets its listener only when its cell is tapped, so deletion
                // needs a tap on the cell first; position is captured for the removal.
                ImageView del = v.findViewById(R.id.del);
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        DialogUtils.getInstance().showToastDialog(AddNewAct.this, "Tips", "Are you sure to delete this picture", "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnRightBtnClick(List<String> s) {

                                // Removes the path at the tapped position, then
                                // notifyDataSetChanged asks the grid to redraw.
                                mPicList.remove(position);
                                mGridViewAddImgAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void OnLeftBtnClick(List<String> s) {

                            }
                        });

                    }
                });

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including a cancelled picker, is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : list) {
                // Only compressed picks are kept, stored by their compressed path; uncompressed
                // picks are skipped.
                if (media.isCompressed()) {
                    mPicList.add(media.getCompressPath());
                }
            }
            if (StringUtils.isNull(et_txt.getText().toString()) && mList.size() > 0) {
                et_txt.setText(mList.get(new Random().nextInt(mList.size())));
            }
            // Rebuilding the adapter makes the grid show the newly added paths.
            setPhotos();
        }
    }

    /**
     * Uploads one local file and, on completion, posts it through newAdd. Nothing is uploaded or
     * posted if urlPath does not exist; the loading dialog is then closed.
     */
    public void uploadFile(Activity activity, final String folderName, final String urlPath) {

        if (!FileUtil.fileExistence(urlPath)) {
            Log.e("TAG", "The file is corrupt!");
            LoadingDialog.closeDialog();
            return;
        }
        // Registers the network-loss handler that TransferUtility expects before a transfer
        // starts.
        TransferNetworkLossHandler.getInstance(activity);
        AmazonS3Client s3 = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));

        TransferUtility transferUtility = TransferUtility.builder().context(activity).s3Client(s3).defaultBucket("cougar-rs.rs").build();
        // The key is folderName plus the character before the last dot and the extension: for
        // "/a/img5.jpg" in folder "zone/123" the index is 7 - 1 = 6, giving "zone/1235.jpg". The
        // object is uploaded as publicly readable.
        TransferObserver observer = transferUtility.upload(folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1), new File(urlPath), CannedAccessControlList.PublicRead);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED leads to the post; the same key is appended to the bucket's
                // public address and passed to newAdd.
                if (state == TransferState.COMPLETED) {
                    Log.e("TAG", "--onStateChanged--https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));
                    newAdd("https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));

                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override
            public void onError(int id, Exception e) {
                Log.e("TAG", "--onError--" + e.toString());
                // On failure the loading dialog closes and nothing is posted.
                LoadingDialog.closeDialog();
            }
        });
    }

    //发布动态
    public void newAdd(String img) {

        // Without network the post is skipped.
        if (SystemUtil.isNetworkConnect(AddNewAct.this)) {
            try {
                Map<String, RequestBody> params = new HashMap<>();
                //以form的方式提交参数
                RequestBody body = null;
                // As in the other form requests, create is static and the null variable only
                // qualifies the call.
                params.put("user_id", body.create(null, String.valueOf(PreferencesUtils.getUserId())));
                params.put("img", body.create(null, String.valueOf(img)));
                // Width and height are always sent as 300, whatever the picture's real size.
                params.put("width", body.create(null, String.valueOf(300)));
                params.put("height", body.create(null, String.valueOf(300)));
                params.put("content", body.create(null, String.valueOf(Hmac.enAndDeCode(et_txt.getText().toString(), true, false))));
                params.put("vip_expire_time", body.create(null, String.valueOf(PreferencesUtils.getVip_expire_time())));
                params.put("sex", body.create(null, String.valueOf(PreferencesUtils.getSex())));
                RetrofitManager.createService(UserApiService.class)
                        .newAdd(PreferencesUtils.getToken(), params)
                        .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                        .compose(TransformUtils.defaultSchedulers())//线程调度
                        .compose(bindToLifecycle())//绑定生命周期
                        .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {

                            @Override
                            public void onNext(BaseEnt resultEnt) {
                                if (BaseApplication.getInstance().interfaceState(AddNewAct.this, resultEnt.getCode(), resultEnt.getMsg())) {
                                    Intent intent = new Intent();
                                    // 2110 is the result code the calling screen receives on
                                    // success; the intent carries no data.
                                    AddNewAct.this.setResult(2110, intent);
                                    BaseActivity.onBackPressedAct(AddNewAct.this);
                                }

                            }

                            @Override
                            public void onError(Throwable ex) {

                            }

                        }, this, "", true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_btn:
                // At least one picture is required, and only the first one is uploaded.
                if (mPicList.size() <= 0) {
                    CustomToast.INSTANCE.showToast(this, "Please choose a picture");
                    return;
                }

                try {
                    // The loading dialog is shown before the upload starts. It is closed by a
                    // missing file, the upload's onError or the end of the newAdd request.
                    LoadingDialog.showLoading();
                    // The folder is "zone/" plus the current time in milliseconds, so each submit
                    // uses a new key prefix.
                    uploadFile(this, "zone/" + new Date().getTime(), mPicList.get(0));

                } catch (Exception e) {
                }
                break;

        }
    }
}
