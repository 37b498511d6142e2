/*
 * Lets the user submit a verification photo. On start, getAuth asks the server for verification
 * data and, if the reply has a non-empty list, loads four fixed images into the round image views.
 * Tapping the verify button opens the picture picker. A successful CROP_REQUEST result is passed
 * to uploadFile, which puts the cropped file in S3 and, once the upload completes, hands the
 * object's URL to auth. If auth gets code 200, it records the result in preferences and leaves the
 * screen. The loading dialog opened in onActivityResult is closed by uploadFile on every path the
 * listener sees: a missing file, completion, or error.
 */
package com.dradefen.mature.cougar.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.LoadingDialog;
import com.dradefen.mature.cougar.google.UploadFileS3;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.AuthEnt;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.DensityUtil;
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
 * Screen that shows four sample images, lets the user pick a photo, uploads it to S3 and submits
 * the photo's URL for verification.
 */
public class VerificationAct extends BaseActivity
{
	/**
	 * Views filled in by VerificationAct_ViewBinding; the two clickable ones route to onClick.
	 */
	@BindView(R.id.iv_back)ImageView iv_back;
	@BindView(R.id.tv_verBtn)TextView tv_verBtn;
	@BindView(R.id.riv_1)RoundImageView riv_1;
	@BindView(R.id.riv_2)RoundImageView riv_2;
	@BindView(R.id.riv_3)RoundImageView riv_3;
	@BindView(R.id.riv_4)RoundImageView riv_4;

	/**
	 * Given to the picker as its current selection; it is cleared before each picker launch and
	 * replaced by the picker's result.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();

	@Override
	protected int initRootView() {
		return R.layout.activity_verification;
	}

	@Override
	protected void initTitle() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks and any request code other than CROP_REQUEST are ignored, so no dialog
		// is shown and nothing is uploaded.
		if (resultCode ==  RESULT_OK) {
			switch (requestCode) {
				case PictureSelectorConfig.CROP_REQUEST:
					selectList = PictureSelector.obtainMultipleResult(data);
					LoadingDialog.showLoading();
					// The key prefix is "verify/" plus the current time in milliseconds, e.g.
					// "verify/123", so repeated uploads get distinct keys; only the first result's
					// cropped path is uploaded.
					uploadFile(this,"verify/"+new Date().getTime(),PictureSelector.obtainMultipleResult(data).get(0).getCutPath());
					break;
			}
		}
	}

	@Override
	protected void initViews()
	{
		setImgWH(riv_1);
		setImgWH(riv_2);
		setImgWH(riv_3);
		setImgWH(riv_4);
	}

	public void setImgWH(View view){
		ViewGroup.LayoutParams layoutParams;
		layoutParams = view.getLayoutParams();
		// Width and height both come from the window width divided by 2.2, giving square tiles;
		// for a width of 1080 that is 490.9, truncated to 490, so two tiles fit side by side with
		// room left for spacing.
		layoutParams.width = (int) (DensityUtil.getWindowWidth(this)/2.2);
		layoutParams.height = (int) (DensityUtil.getWindowWidth(this)/2.2);
		view.setLayoutParams(layoutParams);
	}
	@Override
	protected void initData() {
		getAuth();

	}
	/**
	 * With no network connection nothing is requested and the views keep whatever the layout gives
	 * them; errors from the request are swallowed by the empty onError.
	 */
	public void getAuth(){
		if (SystemUtil.isNetworkConnect(this)) {
			Map<String, RequestBody> map = new HashMap<>();
			map.put("device",RequestBody.create(null, String.valueOf(1)));
			RetrofitManager.createService(UserApiService.class)
					.getAuth(PreferencesUtils.getToken(),map)
					.onErrorResumeNext(new HttpResultFunc())
					.compose(TransformUtils.defaultSchedulers())
					.compose(bindToLifecycle())
					.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<AuthEnt>() {
						@Override
						public void onNext(AuthEnt ent) {
							// Both a 200 code and at least one list entry are needed before the
							// four image URLs are loaded; the list's contents are not otherwise
							// used.
							if (ent.getCode()==200&&ent.getData().getList().size()>0) {
								GlideRoundTransUtils.loadHeadImg(VerificationAct.this, riv_1, "http://cdn.example/rz/1.png");
								GlideRoundTransUtils.loadHeadImg(VerificationAct.this, riv_2, "http://cdn.example/rz/2.png");
								GlideRoundTransUtils.loadHeadImg(VerificationAct.this, riv_3, "http://cdn.example/rz/3.png");
								GlideRoundTransUtils.loadHeadImg(VerificationAct.this, riv_4, "http://cdn.example/rz/4.png");
							}
						}

						@Override
						public void onError(Throwable e) {
						}
					}, this, "", true));

		}
	}
	/**
	 * Sends the user id and the uploaded image URL as multipart text parts; it does nothing when
	 * offline, and the upload stays in S3 regardless.
	 */
	public void auth(String img){
		if (SystemUtil.isNetworkConnect(this)) {

			Map<String, RequestBody> map = new HashMap<>();
			map.put("user_id",RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
			map.put("img",RequestBody.create(null, String.valueOf(img)));
			RetrofitManager.createService(UserApiService.class)
					.setAuth(PreferencesUtils.getToken(),map)
					.onErrorResumeNext(new HttpResultFunc())
					.compose(TransformUtils.defaultSchedulers())
					.compose(bindToLifecycle())
					.subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
						@Override
						public void onNext(BaseEnt ent) {
							if (ent.getCode()==200) {
								// Stores 2 under "verify" before closing, so other screens reading
								// that preference see the new value.
								PreferencesUtils.put(VerificationAct.this, "verify", 2);
								onBackPressedAct(VerificationAct.this);
							}
						}
						@Override
						public void onError(Throwable e) {}
					}, this, "", true));
		}
	}

	/**
	 * Uploads urlPath, kept private, to the bucket under file_dir plus a suffix, then passes its URL
	 * to auth. Returns without uploading, and closes the loading dialog, if the file does not exist.
	 */
	public void uploadFile(Activity context, final String file_dir, final String urlPath) {
		// FileUtil.fileExistence decides this check; without it the upload would be given a File
		// for a missing path.
		if (!FileUtil.fileExistence(urlPath)) {
			Log.e("TAG", "The file is corrupt!");
			LoadingDialog.closeDialog();
			return;
		}

		//初始化网络状态监听, 会重连之前因网络断开而失败的上传和下载, 也可以在初始化之后随时通过该TransferNetworkLossHandler 观察和管理网络状态。
		TransferNetworkLossHandler.getInstance(context);

		// The client uses the shared credentials and region from UploadFileS3; the bucket name is
		// set separately on the TransferUtility below.
		AmazonS3Client s3 = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));

		//注意， TransferUtility 目前只支持在通过 TransferUtility.builder() 返回的 builder 中进行配置， 配置方式为： 链式配置或者传一个实现了 S3ClientCreator 接口的 object。
		// 设置 Context， 必须设置。
		TransferUtility transferUtility = TransferUtility.builder()
				.context(context)
				.s3Client(s3)
				.defaultBucket("example-bucket")
				.build();

		// The suffix starts one character before the last dot: "/a/pic.jpg" gives "c.jpg", so the
		// key becomes "verify/123c.jpg". urlPath needs a dot after its first character, or
		// substring gets a negative index and throws. The identity photo is private: the URL sent
		// to auth is read only with the bucket's credentials.
		TransferObserver observer = transferUtility.upload(
				file_dir + urlPath.substring(urlPath.lastIndexOf(".") - 1),
				new File(urlPath),
				CannedAccessControlList.Private
		);

		// The listener runs on completion or error, and auth is reached only through COMPLETED.
		observer.setTransferListener(new TransferListener() {
			@Override
			public void onStateChanged(int id, TransferState state) {
				// The URL is built with the same key expression as the upload, so it names the
				// object just stored; intermediate states only pass through here.
				if (state == TransferState.COMPLETED) {
					Log.e("TAG","--onStateChanged--https://s3-us-west-2.amazonaws.com/example-bucket/"+file_dir + urlPath.substring(urlPath.lastIndexOf(".") - 1));
					auth("https://s3-us-west-2.amazonaws.com/example-bucket/"+file_dir + urlPath.substring(urlPath.lastIndexOf(".") - 1));
					LoadingDialog.closeDialog();

				}
			}

			/**
			 * 加载进度
			 * @param id 文件id，相对于多文件传输
			 * @param bytesCurrent 当前已传输的byte个数
			 * @param bytesTotal byte总数
			 */
			@Override
			public void onProgressChanged(int id, final long bytesCurrent, final long bytesTotal) {
				Log.e("TAG","--onProgressChanged--"+bytesCurrent);
			}

			@Override
			public void onError(int id, Exception ex) {
				// Closing the dialog here lets the user tap the verify button and retry; auth is
				// not called.
				Log.e("TAG","--onError--"+ex.toString());
				LoadingDialog.closeDialog();
			}
		});
	}
	@OnClick({R.id.iv_back,R.id.tv_verBtn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				onBackPressedAct(this);
				break;
			case R.id.tv_verBtn:
				// Clearing first makes the picker start from an empty selection instead of the
				// previous pick.
				selectList.clear();
				PictureSelectorConfig.openGallery(this, selectList);
				break;
		}
	}

	@Override
	protected void initListener() {

	}
}
