/*
 * Shows and edits the signed-in user's own profile screen: header details, VIP and verification
 * buttons, a horizontal strip of zone posts, "viewed me" and "liked me" strips, and three photo
 * albums (public, private and a third type). Each refresh fires five independent network requests,
 * and each response fills its own list field and then calls the matching set…Ada/set…Adapter
 * method, which builds a RecyclerView adapter the first time and only calls notifyDataSetChanged
 * after that. Photo upload is a chain of steps: a click stores the album type in imgType and opens
 * the gallery, onActivityResult receives the cropped file, uploadFile sends it to S3, and newImg
 * registers the public URL with the server. After that, the public, private and third-type lists
 * are reloaded. The user id and token for every request come from PreferencesUtils, and some
 * results (verification status, zone count, profile info) are written back there for other screens
 * to read.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.dradefen.mature.cougar.base.BaseFragment;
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
import com.dradefen.mature.cougar.ui.act.AboutMe;
import com.dradefen.mature.cougar.ui.act.AddNewAct;
import com.dradefen.mature.cougar.ui.act.EditProfileAct;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.SettingAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.act.UserLikeAct;
import com.dradefen.mature.cougar.ui.act.UserViewAct;
import com.dradefen.mature.cougar.ui.act.VerificationAct;
import com.dradefen.mature.cougar.ui.act.ZoneAct;
import com.dradefen.mature.cougar.ui.ada.UserPhotoAda;
import com.dradefen.mature.cougar.ui.ada.ViewLikeAda;
import com.dradefen.mature.cougar.ui.ada.ZonePhotoAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.Photo;
import com.dradefen.mature.cougar.ui.ent.PhotosEnt;
import com.dradefen.mature.cougar.ui.ent.UserInfoEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.ent.ZonePhotosEnt;
import com.dradefen.mature.cougar.ui.pictureselection.PictureSelectorConfig;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.FileUtil;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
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
 * Registers itself as the pull-to-refresh listener, the click listener for the zone strip, and the
 * click listener for both the view and like strips. Those strips share ViewLikeAda, which is why
 * onViewItemClick and onLikeItemClick both live here.
 */
public class Fragment5 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ZonePhotoAda.OnItemClickListener, ViewLikeAda.OnItemClickListener {

    @BindView(R.id.tv_openVipBtn)
    TextView tv_openVipBtn;
    @BindView(R.id.tv_openVerificationBtn)
    TextView tv_openVerificationBtn;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;
    @BindView(R.id.tv_isvip)
    ImageView tv_isvip;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sex)
    ImageView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_moreBtn)
    ImageView tv_moreBtn;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_more_details)
    TextView tv_more_details;
    @BindView(R.id.tv_my_interest)
    TextView tv_my_interest;
    @BindView(R.id.tv_the_life)
    TextView tv_the_life;
    @BindView(R.id.tv_uploadImg1)
    TextView tv_uploadImg1;
    @BindView(R.id.tv_uploadImg2)
    TextView tv_uploadImg2;
    @BindView(R.id.tv_uploadImg3)
    TextView tv_uploadImg3;
    @BindView(R.id.iv_moreBtn)
    ImageView iv_moreBtn;
    @BindView(R.id.recyclerViewSpace)
    RecyclerView recyclerViewSpace;
    /**
     * Created lazily on the first non-empty zone response and reused afterwards, so later
     * responses only need notifyDataSetChanged.
     */
    private ZonePhotoAda mZonePhotoAda;
    @BindView(R.id.iv_addSpaceBtn)
    ImageView iv_addSpaceBtn;
    @BindView(R.id.recyclerViewPublicPhoto)
    RecyclerView recyclerViewPublicPhoto;
    @BindView(R.id.recyclerViewPrivate)
    RecyclerView recyclerViewPrivate;

    /**
     * Two adapters of the same class, one for each strip. They are told apart only by the list and
     * label passed when each one is built.
     */
    private ViewLikeAda mViewAda, mLikeAda;
    @BindView(R.id.recyclerViewViewed)
    RecyclerView recyclerViewViewed;
    @BindView(R.id.ll_viewBtn)
    LinearLayout ll_viewBtn;
    @BindView(R.id.recyclerViewLiked)
    RecyclerView recyclerViewLiked;
    @BindView(R.id.ll_likeBtn)
    LinearLayout ll_likeBtn;

    /**
     * A scratch list that is cleared and refilled with full-size URLs each time any album photo is
     * tapped. The three albums share it, so it only holds the album tapped last.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    @BindView(R.id.ll_nullPrivate)
    LinearLayout ll_nullPrivate;
    @BindView(R.id.ll_nullPublic)
    LinearLayout ll_nullPublic;
    @BindView(R.id.ll_nullView)
    LinearLayout ll_nullView;
    @BindView(R.id.ll_nullLike)
    LinearLayout ll_nullLike;


    /**
     * This list is handed to ZonePhotoAda by reference. It is refilled in place with clear and
     * addAll, never replaced, so the adapter keeps seeing the current data.
     */
    private List<ZonePhotosEnt.DataDTO.ListDTO> mZonePhotos = new ArrayList<>();
    /**
     * This list backs mViewAda by reference and is refilled in place on each viewList response.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mView = new ArrayList<>();

    @BindView(R.id.recyclerViewBurnAfter)
    RecyclerView recyclerViewBurnAfter;
    @BindView(R.id.ll_nullBurnAfter)
    LinearLayout ll_nullBurnAfter;

    /**
     * This list backs mLikeAda by reference and is refilled in place on each meLikeList response.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mLike = new ArrayList<>();

    /**
     * Each album keeps a list of Photo copies that its UserPhotoAda shares by reference. A
     * position from an item click indexes straight into the matching list when deleting.
     */
    private List<Photo> mPublicList = new ArrayList<>();
    private UserPhotoAda mPublicAda;
    private List<Photo> mPrivateList = new ArrayList<>();
    private UserPhotoAda mPrivateAda;
    private List<Photo> mBurnList = new ArrayList<>();
    private UserPhotoAda mBurnAda;

    /**
     * The album type for the next upload: 1 public, 2 private, 3 the third type. onClick sets it
     * before opening the gallery, and newImg reads it after the upload finishes, so it must not
     * change between those two steps.
     */
    private int imgType;

    /**
     * Mirrors the last value passed to onHiddenChanged. onResume uses it to skip the network
     * refresh while this fragment is hidden behind another one.
     */
    private boolean hidden = false;

    @Override
    protected int initRootView() {
        return R.layout.fragment_5;
    }

    @Override
    protected void initArguments(Bundle bundle) {
    }

    @Override
    public void initData() {
    }

    /**
     * The gallery fills this list, and it is replaced by the result list in onActivityResult. The
     * upload itself reads the cut path straight from the result Intent, not from this field.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful crop result starts an upload; cancelled picks and other request codes
        // fall through. Only the first selected item's cropped file is used.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureSelectorConfig.CROP_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);

            LoadingDialog.showLoading();

            // The object key starts with "album/" plus the current time in milliseconds. This
            // makes keys unique per upload as long as two uploads do not start within the same
            // millisecond.
            uploadFile(getActivity(), "album/" + (new Date().getTime()), PictureSelector.obtainMultipleResult(data).get(0).getCutPath());
        }
    }

    /**
     * Sets the refresh spinner colour and points the refresh layout at the scroll view. Reading
     * that child's scroll position lets the layout decide whether a downward drag scrolls the
     * content or starts a refresh.
     */
    @Override
    protected void initView() {
        //设置下拉刷新控件颜色
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
        //设置 ScrollUpChild
        swipeRefreshLayout.setScrollUpChild(customScrollView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the foreground reloads everything. Becoming visible again through
        // onHiddenChanged does not trigger a reload by itself.
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only records the flag. The next onResume reads it to decide whether to reload.
        this.hidden = hidden;
    }

    //调用AWS S3文件上传
    public void uploadFile(Activity activity, String folderName, String urlPath) {
        // Stops before any S3 work when the cropped file is not on disk. Only a log line is
        // written in that case.
        if (!FileUtil.fileExistence(urlPath)) {
            Log.e("TAG", "The file is corrupt!");
            return;
        }
        // The S3 TransferUtility expects this network-loss handler to be created first. Removing
        // this call can make the upload below fail.
        TransferNetworkLossHandler.getInstance(activity);
        // A new client and TransferUtility are built for every upload, from the credentials and
        // region constants held in UploadFileS3.
        AmazonS3Client s3Client = new AmazonS3Client(UploadFileS3.awsCreds, Region.getRegion(UploadFileS3.REGION));
        TransferUtility transferUtility = TransferUtility.builder()
                .context(activity)
                .s3Client(s3Client)
                .defaultBucket("cougar-rs.rs")
                .build();

        // The key suffix starts one character before the last dot, so it keeps the final character
        // of the file name plus the extension. Example: for "/a/b/img.jpg" lastIndexOf(".") is 8,
        // 8 - 1 = 7, and substring(7) gives "g.jpg". A path with no dot gives an index of -2, and
        // substring then throws. The object is stored with a PublicRead ACL so the URL sent later
        // can be fetched without credentials.
        TransferObserver uploadObserver =
                transferUtility.upload(folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1),
                        new File(urlPath),
                        CannedAccessControlList.PublicRead);
        uploadObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED is handled. The transfer listener also reports other states such
                // as IN_PROGRESS, and those are ignored here.
                if (state == TransferState.COMPLETED) {
                    // 上传成功, 提交图片地址.
                    Log.e("TAG", "--onStateChanged--" + "https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));
                    // The URL is rebuilt from the same folder name and suffix used as the upload
                    // key, so it points at the object just stored in the bucket.
                    newImg("https://s3-us-west-2.amazonaws.com/cougar-rs.rs/" + folderName + urlPath.substring(urlPath.lastIndexOf(".") - 1));

                    // Closes the loading dialog opened in onActivityResult. This is one of the two
                    // exits that close it; the other is onError below.
                    LoadingDialog.closeDialog();
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.e("TAG", "--onProgressChanged--" + bytesCurrent);
            }

            @Override
            public void onError(int id, Exception ex) {
                // A failed transfer only logs and hides the loading dialog. No retry is made and
                // newImg is never called.
                Log.e("TAG", "--onError--" + ex.toString());
                LoadingDialog.closeDialog();
            }
        });

    }

    public void newImg(String imgPath) {
        // Without a network connection this returns silently, so the photo uploaded to S3 is never
        // registered with the server.
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            return;
        }
        try {

            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            params.put("img", RequestBody.create(null, String.valueOf(imgPath)));
            // Width and height are always sent as 300, whatever the real size of the cropped
            // image.
            params.put("width", RequestBody.create(null, String.valueOf(300)));
            params.put("height", RequestBody.create(null, String.valueOf(300)));
            // imgType is read here, after the asynchronous upload, not when the photo was picked.
            // Another upload click in between would change which album this photo is filed under.
            params.put("type", RequestBody.create(null, String.valueOf(imgType)));
            RetrofitManager.createService(UserApiService.class)
                    .uploadPhotos(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                // After the server accepts the photo, only the album lists are
                                // reloaded. The profile header and the other strips are left as
                                // they are.
                                getUserPhotos();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, getActivity(), "", true));
        } catch (Exception e) {
            // Any exception while building or sending the request is only printed, and the caller
            // is not told.
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
    }

    public void onRefresh() {
        // A new Handler with no arguments binds to the looper of the thread that calls onRefresh.
        // After 500 ms it checks whether a stored transaction id is present.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A non-empty stored transaction id triggers BaseActivity.buyVIP. This runs on
                // every refresh until that stored value becomes empty.
                if (!StringUtils.isNull(PreferencesUtils.getTransaction_id_Transaction_id())){
                    BaseActivity.buyVIP(getActivity());
                }
            }
        }, 500);

        // The five loads below run one after another without waiting, so their responses can
        // arrive in any order. Each one touches only its own views and lists.
        getUserInfo();
        //获取空间
        getZonePhotos();
        //获取浏览、查看
        getViewList();
        getLikeList();
        getUserPhotos();
    }

    public void getUserInfo() {
        // When offline, each loader closes the refresh spinner and returns without sending a
        // request.
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }
        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        params.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//自己
        // The request is asynchronous, so the closeRefresh call that follows runs as soon as the
        // request is sent, not when the response arrives.
        RetrofitManager.createService(UserApiService.class)
                .userInfo(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<UserInfoEnt>defaultSchedulers())
                .compose(this.<UserInfoEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfoEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(UserInfoEnt ent) {
                        // A response with no list object leaves every view as it was and skips the
                        // status check.
                        if (ent.getData().getList() == null) {
                            return;
                        }
                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            // Saves the auth status under "verify". onClick later reads it through
                            // PreferencesUtils.getVerify to choose what the verification button
                            // does.
                            PreferencesUtils.put(getActivity(), "verify", ent.getData().getList().getAuth_status());//0,null未认证、1已认证、2审核中

                            // Head status 1 hides the overlay label, 2 shows the "in remove" label
                            // with its icon, and 0 shows "in review" only when a head image is
                            // set. Any other value leaves the label as the previous response set
                            // it.
                            if (ent.getData().getList().getHead_status() == 1) {
                                tv_headType.setVisibility(View.GONE);
                            } else {
                                if (ent.getData().getList().getHead_status() == 2) {
                                    tv_headType.setText("Photo \nin remove");
                                    Drawable icon = getActivity().getResources().getDrawable(R.mipmap.yichu_pic);
                                    //drawable 需先设置 bounds 才能显示
                                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                                    tv_headType.setCompoundDrawables(null, icon, null, null);
                                    tv_headType.setVisibility(View.VISIBLE);
                                } else {
                                    // A status of 0 with an empty head string shows no review
                                    // label. In that case the label keeps whatever visibility it
                                    // had before.
                                    if (ent.getData().getList().getHead_status() == 0 && !StringUtils.isTxtNull(ent.getData().getList().getHead())) {
                                        tv_headType.setText("Photo \nin review");
                                        Drawable icon = getActivity().getResources().getDrawable(R.mipmap.shenghe_pic);
                                        //drawable 需先设置 bounds 才能显示
                                        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                                        tv_headType.setCompoundDrawables(null, icon, null, null);
                                        tv_headType.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            //头像
                            GlideRoundTransUtils.loadHeadImg(getActivity(), iv_head, Hmac.enAndDeCode(ent.getData().getList().getHead(), false, true));
                            //VIP
                            if (ent.getData().getList().getIs_vip() == 1) {
                                // An is_vip of 1 shows the badge and turns the VIP button into a
                                // non-clickable "Upgraded" state. Any other value restores the
                                // clickable "Upgrade to VIP" state.
                                tv_isvip.setVisibility(View.VISIBLE);
                                tv_openVipBtn.setClickable(false);
                                tv_openVipBtn.setText("Upgraded");
                                tv_openVipBtn.setTextColor(Color.parseColor("#c82070"));
                                tv_openVipBtn.setBackgroundResource(R.drawable.fillet_yellow_yellow_bg);
                            } else {
                                tv_isvip.setVisibility(View.GONE);
                                tv_openVipBtn.setClickable(true);
                                tv_openVipBtn.setText("Upgrade to VIP");
                                tv_openVipBtn.setTextColor(Color.parseColor("#ffffff"));
                                tv_openVipBtn.setBackgroundResource(R.drawable.fillet_red_red_bg);
                            }

                            //认证
                            if (ent.getData().getList().getAuth_status() == 1) {
                                // Auth status 1 shows "Verified" and 0 shows "Verification". Other
                                // values such as 2 keep the button's previous text and style.
                                tv_openVerificationBtn.setText("Verified");
                                tv_openVerificationBtn.setTextColor(Color.parseColor("#c82070"));
                                tv_openVerificationBtn.setBackgroundResource(R.drawable.fillet_yellow_yellow_bg);
                            } else if (ent.getData().getList().getAuth_status() == 0) {
                                tv_openVerificationBtn.setText("Verification");
                                tv_openVerificationBtn.setTextColor(Color.parseColor("#c82070"));
                                tv_openVerificationBtn.setBackgroundResource(R.drawable.fillet_red_border_bg);
                            }

                            //昵称
                            tv_title.setText(ent.getData().getList().getNickname());
                            //性别
                            if (ent.getData().getList().getSex() == 1) {
                                tv_sex.setImageResource(R.mipmap.man_sex_pic);
                            } else if (ent.getData().getList().getSex() == 2) {
                                tv_sex.setImageResource(R.mipmap.woman_sex_pic);
                            } else {
                                // Any sex value other than 2, including 1, shows the man icon.
                                tv_sex.setImageResource(R.mipmap.man_sex_pic);
                            }
                            //年龄
                            tv_age.setText(ent.getData().getList().getAge() + "");
                            //位置
                            tv_location.setText(PreferencesUtils.getLocationStr(ent.getData().getList().getCity(), ent.getData().getList().getState(), ent.getData().getList().getCountry()));

                            //关于我
                            tv_more_details.setText(Hmac.enAndDeCode(ent.getData().getList().getDetails(), false, false));
                            //我的兴趣
                            tv_my_interest.setText(Hmac.enAndDeCode(ent.getData().getList().getInterest(), false, false));
                            //我想要的生活
                            tv_the_life.setText(Hmac.enAndDeCode(ent.getData().getList().getLife(), false, false));

                            //转换对象保存
                            PreferencesUtils.savaInfo2(getActivity(), ent);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));
        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);
    }

    public void getZonePhotos() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        params.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        // Only the first page of ten zone posts is requested; the full list lives in ZoneAct.
        params.put("limit", RequestBody.create(null, String.valueOf(10)));
        params.put("page", RequestBody.create(null, String.valueOf(1)));

        RetrofitManager.createService(UserApiService.class)
                .zonePhotos(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<ZonePhotosEnt>defaultSchedulers())
                .compose(this.<ZonePhotosEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ZonePhotosEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ZonePhotosEnt ent) {

                        // The list is cleared before the status check. A rejected response
                        // therefore empties the strip, stores a space_num of 0 and hides the zone
                        // RecyclerView.
                        mZonePhotos.clear();

                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            // The server list is appended into the existing list object instead of
                            // replacing it, because the adapter holds that same reference.
                            mZonePhotos.addAll(ent.getData().getList());
                        }
                        //储存空间动态个数
                        PreferencesUtils.put(getActivity(), "space_num", mZonePhotos.size());

                        //配置
                        setZonePhotosAdapter();


                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));

        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);
    }

    public void getViewList() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        // Type 1 with a limit of 10 on page 1 fills the short strip. The full view history is
        // opened through ll_viewBtn.
        params.put("type", RequestBody.create(null, String.valueOf(1)));
        params.put("limit", RequestBody.create(null, String.valueOf(10)));
        params.put("page", RequestBody.create(null, String.valueOf(1)));

        RetrofitManager.createService(UserApiService.class)
                .viewList(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<ViewLikeEnt>defaultSchedulers())
                .compose(this.<ViewLikeEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ViewLikeEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ViewLikeEnt ent) {

                        // The list is cleared before the status check, so a rejected response
                        // shows the empty-view placeholder.
                        mView.clear();

                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            mView.addAll(ent.getData().getList());
                        }
                        //配置
                        setViewAda();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));

        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);

    }


    public void getLikeList() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        params.put("type", RequestBody.create(null, String.valueOf(1)));
        params.put("limit", RequestBody.create(null, String.valueOf(10)));
        params.put("page", RequestBody.create(null, String.valueOf(1)));

        // This uses the same parameters as getViewList but calls the like endpoint, and it fills
        // mLike.
        RetrofitManager.createService(UserApiService.class)
                .meLikeList(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<ViewLikeEnt>defaultSchedulers())
                .compose(this.<ViewLikeEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ViewLikeEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(ViewLikeEnt ent) {

                        // The list is cleared before the status check, so a rejected response
                        // shows the empty-like placeholder.
                        mLike.clear();

                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            mLike.addAll(ent.getData().getList());

                        }
                        //配置
                        setLikeAda();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));

        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);

    }


    public void getUserPhotos() {
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        params.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
        // Albums request a limit of 20 on page 1. All three album lists come back together in one
        // response.
        params.put("limit", RequestBody.create(null, String.valueOf(20)));
        params.put("page", RequestBody.create(null, String.valueOf(1)));

        RetrofitManager.createService(UserApiService.class)
                .getPhotos(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<PhotosEnt>defaultSchedulers())
                .compose(this.<PhotosEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PhotosEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(PhotosEnt ent) {
                        // Unlike the other loaders, the lists are cleared only after a successful
                        // status. A rejected response keeps the albums as they were.
                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            mPublicList.clear();
                            mPrivateList.clear();
                            mBurnList.clear();

                            // Each server item is copied field by field into a new Photo, because
                            // the adapters and the delete code work with Photo objects. The same
                            // copy runs for the private and third-type lists below.
                            for (int x = 0; x < ent.getData().getList().getPublic_photos().size(); x++) {
                                Photo photo = new Photo();
                                photo.setId(ent.getData().getList().getPublic_photos().get(x).getId());
                                photo.setUser_id(ent.getData().getList().getPublic_photos().get(x).getUser_id());
                                photo.setImg(ent.getData().getList().getPublic_photos().get(x).getImg());
                                photo.setType(ent.getData().getList().getPublic_photos().get(x).getType());
                                photo.setStatus(ent.getData().getList().getPublic_photos().get(x).getStatus());
                                photo.setAdd_time(ent.getData().getList().getPublic_photos().get(x).getAdd_time());
                                photo.setWidth(ent.getData().getList().getPublic_photos().get(x).getWidth());
                                photo.setHeight(ent.getData().getList().getPublic_photos().get(x).getHeight());

                                mPublicList.add(photo);
                            }

                            for (int x = 0; x < ent.getData().getList().getPrivate_photos().size(); x++) {
                                Photo photo = new Photo();
                                photo.setId(ent.getData().getList().getPrivate_photos().get(x).getId());
                                photo.setUser_id(ent.getData().getList().getPrivate_photos().get(x).getUser_id());
                                photo.setImg(ent.getData().getList().getPrivate_photos().get(x).getImg());
                                photo.setType(ent.getData().getList().getPrivate_photos().get(x).getType());
                                photo.setStatus(ent.getData().getList().getPrivate_photos().get(x).getStatus());
                                photo.setAdd_time(ent.getData().getList().getPrivate_photos().get(x).getAdd_time());
                                photo.setWidth(ent.getData().getList().getPrivate_photos().get(x).getWidth());
                                photo.setHeight(ent.getData().getList().getPrivate_photos().get(x).getHeight());

                                mPrivateList.add(photo);
                            }

                            for (int x = 0; x < ent.getData().getList().getBurn_photos().size(); x++) {
                                Photo photo = new Photo();
                                photo.setId(ent.getData().getList().getBurn_photos().get(x).getId());
                                photo.setUser_id(ent.getData().getList().getBurn_photos().get(x).getUser_id());
                                photo.setImg(ent.getData().getList().getBurn_photos().get(x).getImg());
                                photo.setType(ent.getData().getList().getBurn_photos().get(x).getType());
                                photo.setStatus(ent.getData().getList().getBurn_photos().get(x).getStatus());
                                photo.setAdd_time(ent.getData().getList().getBurn_photos().get(x).getAdd_time());
                                photo.setWidth(ent.getData().getList().getBurn_photos().get(x).getWidth());
                                photo.setHeight(ent.getData().getList().getBurn_photos().get(x).getHeight());

                                mBurnList.add(photo);
                            }

                            // Called once after all three lists are rebuilt, so each album's
                            // visibility and empty placeholder are updated together.
                            setPhotosAdapter();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));

        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);

    }

    /**
     * 空间
     */
    public void setZonePhotosAdapter() {
        //设置
        try {
            // An empty list hides the strip. A non-empty list builds the adapter once and
            // afterwards only notifies it.
            if (mZonePhotos.size() > 0) {
                if (mZonePhotoAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewSpace.setLayoutManager(layoutManager);
                    // The adapter is built with the shared mZonePhotos reference, which is why
                    // getZonePhotos must keep refilling that same list.
                    mZonePhotoAda = new ZonePhotoAda(getActivity(), mZonePhotos);
                    mZonePhotoAda.setOnItemClickListener(Fragment5.this);
                    recyclerViewSpace.setHasFixedSize(true);
                    // Nested scrolling is turned off so the horizontal strip does not take
                    // vertical drags from the outer scroll view and refresh layout.
                    recyclerViewSpace.setNestedScrollingEnabled(false);
                    recyclerViewSpace.setAdapter(mZonePhotoAda);
                } else {
                    mZonePhotoAda.notifyDataSetChanged();
                }

                recyclerViewSpace.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the strip's space in the layout, while the other sections use
                // GONE together with a placeholder. Any exception in these setup methods is
                // silently swallowed.
                recyclerViewSpace.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 设置浏览
     */
    public void setViewAda() {
        //设置
        try {
            // Either the RecyclerView or ll_nullView is visible, never both, depending on whether
            // mView has items.
            if (mView.size() > 0) {
                if (mViewAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewViewed.setLayoutManager(layoutManager);
                    // The "View" label and true flag are passed on to ViewLikeAda. The same
                    // adapter class is built with "Like" for the like strip.
                    mViewAda = new ViewLikeAda(getActivity(), mView, "View", true);
                    mViewAda.setOnItemClickListener(Fragment5.this);
                    recyclerViewViewed.setHasFixedSize(true);
                    recyclerViewViewed.setNestedScrollingEnabled(false);
                    recyclerViewViewed.setAdapter(mViewAda);
                } else {
                    mViewAda.notifyDataSetChanged();
                }

                recyclerViewViewed.setVisibility(View.VISIBLE);
                ll_nullView.setVisibility(View.GONE);
            } else {
                recyclerViewViewed.setVisibility(View.GONE);
                ll_nullView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置喜欢
     */
    public void setLikeAda() {
        //设置
        try {
            // Same pattern as setViewAda, using mLike, mLikeAda and ll_nullLike.
            if (mLike.size() > 0) {
                if (mLikeAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewLiked.setLayoutManager(layoutManager);
                    mLikeAda = new ViewLikeAda(getActivity(), mLike, "Like", true);
                    mLikeAda.setOnItemClickListener(Fragment5.this);
                    recyclerViewLiked.setHasFixedSize(true);
                    recyclerViewLiked.setNestedScrollingEnabled(false);
                    recyclerViewLiked.setAdapter(mLikeAda);
                } else {
                    mLikeAda.notifyDataSetChanged();
                }


                recyclerViewLiked.setVisibility(View.VISIBLE);
                ll_nullLike.setVisibility(View.GONE);
            } else {
                recyclerViewLiked.setVisibility(View.GONE);
                ll_nullLike.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 设置个人相册
     */
    public void setPhotosAdapter() {
        //设置
        try {
            // Each album goes through the same steps: build the adapter the first time the list is
            // non-empty, notify it otherwise, and swap the RecyclerView with the empty
            // placeholder.
            if (mPublicList.size() > 0) {
                if (mPublicAda == null) {
                    //设置 - 公共图片
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewPublicPhoto.setLayoutManager(layoutManager);
                    // The last argument (1, 2, 3) matches the album type used by imgType and by
                    // delUserPhoto.
                    mPublicAda = new UserPhotoAda(getActivity(), mPublicList, true, 1);
                    mPublicAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @SuppressLint({"ResourceType", "NewApi"})
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:    //查看图片
                                    // Tapping a photo rebuilds imageList from the whole album, so
                                    // the viewer opens at the tapped position and can page through
                                    // the other photos.
                                    imageList.clear();
                                    for (int x = 0; x < mPublicList.size(); x++) {
                                        // Each stored image value goes through Hmac.enAndDeCode
                                        // with flags false, true. The "-thumbnail-" and "-blur-"
                                        // markers are then stripped from the result before it is
                                        // passed to the viewer.
                                        imageList.add(Hmac.enAndDeCode(mPublicList.get(x).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                    }
                                    BaseActivity.lookPullImg(view, imageList, position);
                                    break;
                                case R.id.iv_userDel:       //删除
                                    DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Do you want to delete this Public photo albums", "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> inputContent) {

                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> inputContent) {
                                            // The position captured by this click is used once the
                                            // dialog is confirmed. It indexes mPublicList both
                                            // here and in delUserPhoto's success handler.
                                            delUserPhoto(1, mPublicList.get(position).getId(), position);
                                        }
                                    });
                                    break;
                            }
                        }
                    });

                    recyclerViewPublicPhoto.setHasFixedSize(true);
                    recyclerViewPublicPhoto.setNestedScrollingEnabled(false);
                    recyclerViewPublicPhoto.setAdapter(mPublicAda);
                } else {
                    mPublicAda.notifyDataSetChanged();
                }


                recyclerViewPublicPhoto.setVisibility(View.VISIBLE);
                ll_nullPublic.setVisibility(View.GONE);
            } else {
                recyclerViewPublicPhoto.setVisibility(View.GONE);
                ll_nullPublic.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }

        // Each album has its own try block, so an exception while setting up one album does not
        // stop the others from being set up.
        try {
            if (mPrivateList.size() > 0) {
                if (mPrivateAda == null) {
                    //设置 - 私人图片
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewPrivate.setLayoutManager(layoutManager);
                    // Private album adapter, type 2. Its delete handler passes 2 so the success
                    // path removes from mPrivateList.
                    mPrivateAda = new UserPhotoAda(getActivity(), mPrivateList, true, 2);
                    mPrivateAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @SuppressLint({"ResourceType", "NewApi"})
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:    //查看图片
                                    imageList.clear();
                                    for (int x = 0; x < mPrivateList.size(); x++) {
                                        imageList.add(Hmac.enAndDeCode(mPrivateList.get(x).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                    }
                                    BaseActivity.lookPullImg(view, imageList, position);
                                    break;
                                case R.id.iv_userDel:       //删除
                                    DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Do you want to delete this Private albums", "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> inputContent) {

                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> inputContent) {
                                            delUserPhoto(2, mPrivateList.get(position).getId(), position);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    recyclerViewPrivate.setHasFixedSize(true);
                    recyclerViewPrivate.setNestedScrollingEnabled(false);
                    recyclerViewPrivate.setAdapter(mPrivateAda);
                } else {
                    mPrivateAda.notifyDataSetChanged();
                }
                recyclerViewPrivate.setVisibility(View.VISIBLE);
                ll_nullPrivate.setVisibility(View.GONE);
            } else {
                recyclerViewPrivate.setVisibility(View.GONE);
                ll_nullPrivate.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

        // The third album uses type 3 for both its adapter and its delete, backed by mBurnList and
        // ll_nullBurnAfter.
        try {
            if (mBurnList.size() > 0) {
                if (mBurnAda == null) {
                    //设置 - 阅后即焚图片
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewBurnAfter.setLayoutManager(layoutManager);
                    mBurnAda = new UserPhotoAda(getActivity(), mBurnList, true, 3);
                    mBurnAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @SuppressLint({"ResourceType", "NewApi"})
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:    //查看图片
                                    imageList.clear();
                                    for (int x = 0; x < mBurnList.size(); x++) {
                                        imageList.add(Hmac.enAndDeCode(mBurnList.get(x).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                    }
                                    BaseActivity.lookPullImg(view, imageList, position);
                                    break;
                                case R.id.iv_userDel:       //删除
                                    DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Do you want to delete this Photo", "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                                        @Override
                                        public void OnLeftBtnClick(List<String> inputContent) {

                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> inputContent) {

                                            delUserPhoto(3, mBurnList.get(position).getId(), position);
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    recyclerViewBurnAfter.setHasFixedSize(true);
                    recyclerViewBurnAfter.setNestedScrollingEnabled(false);
                    recyclerViewBurnAfter.setAdapter(mBurnAda);
                } else {
                    mBurnAda.notifyDataSetChanged();
                }
                recyclerViewBurnAfter.setVisibility(View.VISIBLE);
                ll_nullBurnAfter.setVisibility(View.GONE);
            } else {
                recyclerViewBurnAfter.setVisibility(View.GONE);
                ll_nullBurnAfter.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 删除用户相册  type:1公共2私人3阅后即焚
     */
    public void delUserPhoto(int type, int photo_id, int position) {
        // Offline deletes are dropped before any request. The only visible effect is closing the
        // refresh spinner.
        if (!SystemUtil.isNetworkConnect(getActivity())) {
            //关闭下拉刷新
            closeRefresh(swipeRefreshLayout);
            return;
        }

        Map<String, RequestBody> params = new HashMap<>();
        params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));//用户ID
        // Only the photo id is sent. The type argument is used locally afterwards to choose which
        // list and adapter to update.
        params.put("list_id", RequestBody.create(null, String.valueOf(photo_id)));//图片ID

        RetrofitManager.createService(UserApiService.class)
                .delPhotos(PreferencesUtils.getToken(), params)
                .onErrorResumeNext(new HttpResultFunc())
                .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                .compose(this.<BaseEnt>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseEnt ent) {
                        if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                            // The photo is removed locally by position instead of reloading from
                            // the server. Example: deleting position 2 of a four-photo public
                            // album leaves three items, and those after it shift down by one.
                            if (type == 1) {
                                mPublicList.remove(position);
                                mPublicAda.notifyDataSetChanged();
                            } else if (type == 2) {
                                mPrivateList.remove(position);
                                mPrivateAda.notifyDataSetChanged();
                            } else if (type == 3) {
                                mBurnList.remove(position);
                                mBurnAda.notifyDataSetChanged();
                            }
                            // Called again so an album that has just become empty swaps to its
                            // placeholder. Its else branch notifies the adapter a second time.
                            setPhotosAdapter();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, getActivity(), "", true));

        //关闭下拉刷新
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * One handler serves every bound view. Apart from ll_nullPublic, ll_nullPrivate and
     * ll_nullBurnAfter, which share the upload actions, each id leads to its own action.
     */
    @OnClick({R.id.tv_openVipBtn, R.id.tv_openVerificationBtn, R.id.tv_more_details, R.id.tv_my_interest, R.id.tv_the_life, R.id.tv_uploadImg1, R.id.tv_uploadImg2, R.id.tv_uploadImg3, R.id.ll_nullPublic, R.id.ll_nullPrivate, R.id.ll_nullBurnAfter, R.id.iv_btn2, R.id.iv_moreBtn, R.id.tv_moreBtn, R.id.iv_addSpaceBtn, R.id.ll_viewBtn, R.id.ll_likeBtn})
    public void onClick(View v) {
        // Starts as null; cases that open a plain screen pass null as the extras.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.iv_btn2:      //系统设置
                // Every action is gated on BaseApplication.isSignIn. When that returns false, the
                // click does nothing here.
                if (BaseApplication.isSignIn(getActivity()))
                    AppManager.getInstance().jumpActivity(getActivity(), SettingAct.class, null);

                break;
            case R.id.ll_nullPublic:    //上传图片图1
            case R.id.tv_uploadImg1:
                if (BaseApplication.isSignIn(getActivity())) {
                    // The empty-album placeholder and the upload button both set the target album
                    // before opening the gallery. The value must survive until newImg runs after
                    // the upload.
                    imgType = 1;

                    //图片选择
                    selectList.clear();
                    // The picker result comes back through onActivityResult with
                    // PictureSelectorConfig.CROP_REQUEST. That call starts the S3 upload.
                    PictureSelectorConfig.openGallery(getActivity(), selectList);
                }
                break;
            case R.id.ll_nullPrivate:   //上传图片图2
            case R.id.tv_uploadImg2:
                if (BaseApplication.isSignIn(getActivity())) {
                    imgType = 2;

                    //图片选择
                    selectList.clear();
                    PictureSelectorConfig.openGallery(getActivity(), selectList);
                }
                break;
            case R.id.ll_nullBurnAfter: //上传图片图3
            case R.id.tv_uploadImg3:
                if (BaseApplication.isSignIn(getActivity())) {
                    imgType = 3;

                    //图片选择
                    selectList.clear();
                    PictureSelectorConfig.openGallery(getActivity(), selectList);
                }
                break;
            case R.id.ll_viewBtn:       //跳转“浏览”
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    bundle.putString("title", "Viewed Me");
                    bundle.putString("subTitle1", "Viewed Me");
                    bundle.putString("subTitle2", "I View");
                    bundle.putBoolean("is_me", true);
                    bundle.putInt("user_id", PreferencesUtils.getUserId());

                    AppManager.getInstance().jumpActivity(getActivity(), UserViewAct.class, bundle);
                }
                break;
            case R.id.ll_likeBtn:       //跳转“喜欢”
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    bundle.putString("title", "Liked Me");
                    bundle.putString("subTitle1", "Liked Me");
                    bundle.putString("subTitle2", "I Liked");
                    bundle.putBoolean("is_me", true);
                    bundle.putInt("user_id", PreferencesUtils.getUserId());

                    AppManager.getInstance().jumpActivity(getActivity(), UserLikeAct.class, bundle);
                }
                break;
            case R.id.tv_openVerificationBtn:   //验证
                if (BaseApplication.isSignIn(getActivity())) {
                    // Reads the status saved by getUserInfo. 0 opens the verification screen and 2
                    // shows an "under review" tip; 1 and any other value do nothing.
                    switch (PreferencesUtils.getVerify()) {
                        case 0:
                            AppManager.getInstance().jumpActivity(getActivity(), VerificationAct.class, null);
                            break;
                        case 2:
                            DialogUtils.getInstance().showTipsToastDialog(getActivity(), "Tips", "You have submitted the audit request and we are reviewing it for you asap.", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                                @Override
                                public void OnOneClick() {
                                }
                            });

                            break;
                    }
                }
                break;

            case R.id.tv_openVipBtn:        //升级VIP
                if (BaseApplication.isSignIn(getActivity())) {
                    // The two integer arguments are passed through to openVIPDialog as they stand.
                    // The strip clicks below pass (1, 3) for views and (1, 2) for likes.
                    BaseApplication.getInstance().openVIPDialog(getActivity(),1,1);
                }
                break;
            case R.id.tv_moreBtn:       //跳转（完善资料）
                if (BaseApplication.isSignIn(getActivity()))
                    AppManager.getInstance().jumpActivity(getActivity(), EditProfileAct.class, null);

                break;

            case R.id.iv_moreBtn:       //跳转（查看空间）
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    // The zone screen title is the stored nickname, together with the signed-in
                    // user's id.
                    bundle.putString("title", PreferencesUtils.getNikeName());
                    bundle.putInt("user_id", PreferencesUtils.getUserId());

                    AppManager.getInstance().jumpActivity(getActivity(), ZoneAct.class, bundle);
                }

                break;

            case R.id.iv_addSpaceBtn:   //添加动态
                if (BaseApplication.isSignIn(getActivity()))
                    AppManager.getInstance().jumpActivity(getActivity(), AddNewAct.class, null);

                break;
            case R.id.tv_more_details:  //跳转（关于我）
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    // All three text sections open AboutMe. The type value (1, 2, 3) tells them
                    // apart, along with their own titles and hint text.
                    bundle.putInt("type", 1);
                    bundle.putString("title", "More details");
                    bundle.putString("hintTxt", "e.g., I'm a 28 years old Georgia Peach. When I'm home, I'm always interested in meeting new people.");
                    // The current text is read back from preferences, not from the TextView, and
                    // passed through Hmac.enAndDeCode with flags false, false as the header is.
                    bundle.putString("content", Hmac.enAndDeCode(PreferencesUtils.getDetails(), false, false));
                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                }
                break;
            case R.id.tv_my_interest:   //跳转（我的兴趣）
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("title", "My interest");
                    bundle.putString("hintTxt", "e.g., Like traveling to the North Pole.");
                    bundle.putString("content", Hmac.enAndDeCode(PreferencesUtils.getInterest(), false, false));
                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                }
                break;
            case R.id.tv_the_life:      //跳转（我想要的生活）
                if (BaseApplication.isSignIn(getActivity())) {
                    bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("title", "The life I am looking for");
                    bundle.putString("hintTxt", "e.g., Partner could keep up with me.");
                    bundle.putString("content", Hmac.enAndDeCode(PreferencesUtils.getLife(), false, false));
                    AppManager.getInstance().jumpActivity(getActivity(), AboutMe.class, bundle);
                }
                break;
        }
    }


    /**
     * 空间item点击
     *
     * @param position
     */
    @Override
    public void onZonePhotoItemClick(View view, int position) {
        // Opens the post detail for the tapped zone item. The position must still be valid in
        // mZonePhotos, which is refilled on every refresh.
        Bundle bundle = new Bundle();
        bundle.putInt("secret_id", mZonePhotos.get(position).getId());//id
        bundle.putInt("user_id", PreferencesUtils.getUserId());//user

        // An empty title is passed; what the details screen does with it is decided there.
        bundle.putString("title", "");

        AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);
    }

    /**
     * 查看
     *
     * @param position
     */
    @Override
    public void onViewItemClick(View view, int position) {
        // When the strip has more than seven items, its last cell acts as "see more" and opens the
        // full list. Example: with 10 items, position 9 opens UserViewAct; with 7 items, position
        // 6 opens that user's profile.
        if (position == mView.size() - 1 && mView.size() > 7) {     //浏览查看更多
            Bundle bundle = new Bundle();
            bundle.putString("title", "Viewed Me");
            bundle.putString("subTitle1", "Viewed Me");
            bundle.putString("subTitle2", "I View");
            bundle.putBoolean("is_me", true);
            bundle.putInt("user_id", PreferencesUtils.getUserId());

            AppManager.getInstance().jumpActivity(getActivity(), UserViewAct.class, bundle);
        } else {
            // Opening a viewer's profile requires getIsViewMeType to be true. Otherwise the VIP
            // dialog opens with arguments (1, 3).
            if (PreferencesUtils.getIsViewMeType()) {   //免费或已购买VIP
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mView.get(position).getId());

                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
            } else {
                BaseApplication.getInstance().openVIPDialog(getActivity(),1,3);
            }
        }
    }

    /**
     * 喜欢
     *
     * @param position
     */
    @Override
    public void onLikeItemClick(View view, int position) {
        // The same "see more" rule as the view strip: the last cell opens UserLikeAct only when
        // there are more than seven likes.
        if (position == mLike.size() - 1 && mLike.size() > 7) {     //喜欢查看更多
            Bundle bundle = new Bundle();
            bundle.putString("title", "Liked Me");
            bundle.putString("subTitle1", "Liked Me");
            bundle.putString("subTitle2", "I Liked");
            bundle.putBoolean("is_me", true);
            bundle.putInt("user_id", PreferencesUtils.getUserId());

            AppManager.getInstance().jumpActivity(getActivity(), UserLikeAct.class, bundle);
        } else {
            // A profile opens if liked-me access is granted overall or this particular user id has
            // been unlocked. Otherwise the VIP dialog opens with arguments (1, 2).
            if (PreferencesUtils.getIsLikeMeType() || PreferencesUtils.getUnlockUserId(mLike.get(position).getId())) {
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mLike.get(position).getId());

                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
            } else {
                BaseApplication.getInstance().openVIPDialog(getActivity(),1,2);
            }
        }
    }
}
