/*
 * Shows one user's profile screen, selected by the "user_id" extra. The screen covers the header,
 * three text sections, zone photos, who viewed and who liked the user, and three photo albums.
 * onRefresh starts five independent requests. Each success handler refills its own list field in
 * place, then calls a set… method that builds that section's RecyclerView adapter on first use and
 * only notifies it afterwards. mUserInfoEnt stays null until the profile request succeeds, and
 * every click that needs the profile's id, nickname or cloud fields checks it first. The bundle
 * field must be filled in initTitle before initViews or initData read "user_id" from it.
 */
package com.dradefen.mature.cougar.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.BottomShowDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.UserPhotoAda;
import com.dradefen.mature.cougar.ui.ada.ViewLikeAda;
import com.dradefen.mature.cougar.ui.ada.ZonePhotoAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.Photo;
import com.dradefen.mature.cougar.ui.ent.PhotosEnt;
import com.dradefen.mature.cougar.ui.ent.UserInfoEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.ent.ZonePhotosEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class UserInfoAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, ZonePhotoAda.OnItemClickListener, ViewLikeAda.OnItemClickListener {

    @BindView(R.id.iv_btn1)
    ImageView iv_btn1;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.customScrollView)
    CustomScrollView customScrollView;

    //个人信息
    @BindView(R.id.ll_descView1)
    LinearLayout ll_descView1;
    @BindView(R.id.ll_descView2)
    LinearLayout ll_descView2;
    @BindView(R.id.ll_descView3)
    LinearLayout ll_descView3;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_headType)
    TextView tv_headType;
    @BindView(R.id.tv_isvip)
    ImageView tv_isvip;
    @BindView(R.id.tv_sex)
    ImageView tv_sex;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_more_details)
    TextView tv_more_details;
    @BindView(R.id.tv_my_interest)
    TextView tv_my_interest;
    @BindView(R.id.tv_the_life)
    TextView tv_the_life;

    @BindView(R.id.ll_zoneView)
    LinearLayout ll_zoneView;
    @BindView(R.id.recyclerViewSpace)
    RecyclerView recyclerViewSpace;


    @BindView(R.id.ll_btnView)
    LinearLayout ll_btnView;
    @BindView(R.id.iv_moreBtn)
    ImageView iv_moreBtn;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;

    @BindView(R.id.ll_viewBtn)
    LinearLayout ll_viewBtn;
    @BindView(R.id.recyclerViewViewed)
    RecyclerView recyclerViewViewed;
    @BindView(R.id.ll_nullView)
    LinearLayout ll_nullView;

    @BindView(R.id.iv_btnOne)
    ImageView iv_btnOne;
    @BindView(R.id.ll_likeBtn)
    LinearLayout ll_likeBtn;
    @BindView(R.id.iv_btnTwo)
    ImageView iv_btnTwo;
    @BindView(R.id.recyclerViewLiked)
    RecyclerView recyclerViewLiked;
    @BindView(R.id.ll_nullLike)
    LinearLayout ll_nullLike;

    @BindView(R.id.ll_photoView1)
    LinearLayout ll_photoView1;
    @BindView(R.id.recyclerViewPublicPhoto)
    RecyclerView recyclerViewPublicPhoto;
    @BindView(R.id.ll_nullPublic)
    LinearLayout ll_nullPublic;
    @BindView(R.id.ll_photoView2)
    LinearLayout ll_photoView2;
    @BindView(R.id.recyclerViewPrivate)
    RecyclerView recyclerViewPrivate;
    @BindView(R.id.ll_nullPrivate)
    LinearLayout ll_nullPrivate;
    @BindView(R.id.ll_photoView3)
    LinearLayout ll_photoView3;
    @BindView(R.id.recyclerViewBurnAfter)
    RecyclerView recyclerViewBurnAfter;
    @BindView(R.id.ll_nullBurnAfter)
    LinearLayout ll_nullBurnAfter;


    /**
     * Extras of the launching intent, read in initTitle. Every request uses its "user_id" as the
     * viewed user, so the activity must be started with extras; otherwise the first bundle.getInt
     * call throws.
     */
    Bundle bundle;
    private ZonePhotoAda mZonePhotoAda;
    private ViewLikeAda mViewAda;
    private ViewLikeAda mLikeAda;
    private UserPhotoAda mPublicAda;
    private UserPhotoAda mPrivateAda;
    private UserPhotoAda mBurnAda;
    /**
     * Holds only the profile object copied from the last successful getUserInfo response. It is
     * null until then, so the click handlers and like/createBlocked use it as the "profile loaded"
     * flag.
     */
    private UserInfoEnt.DataDTO mUserInfoEnt;
    /**
     * Scratch list of full image URLs handed to lookPullImg. It is shared by the head tap and all
     * three album taps, and each of them clears and rebuilds it before opening the viewer.
     */
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Backing lists for the adapters. They are cleared and refilled in place and never reassigned,
     * so the list object passed when an adapter is created is the one that later changes.
     */
    private List<ZonePhotosEnt.DataDTO.ListDTO> mZonePhotos = new ArrayList<>();
    private List<ViewLikeEnt.DataDTO.ListDTO> mViewList = new ArrayList<>();
    private List<ViewLikeEnt.DataDTO.ListDTO> mLikeList = new ArrayList<>();
    private List<Photo> mPublicList = new ArrayList<>();
    private List<Photo> mPrivateList = new ArrayList<>();
    private List<Photo> mBurnList = new ArrayList<>();

    @Override
    protected int initRootView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
        swipeRefreshLayout.setScrollUpChild(customScrollView);
        // Runs only when viewing someone else. In that case it shows the message/like button bar
        // and the more-options button, and records a view once per screen creation. On the user's
        // own profile these stay hidden, and no view record is sent.
        if (bundle.getInt("user_id") != PreferencesUtils.getUserId()) {
            ll_btnView.setVisibility(View.VISIBLE);
            iv_btn2.setVisibility(View.VISIBLE);
            getView();
        }
    }

    @Override
    protected void initData() {
        // The first load reuses the pull-to-refresh path, so opening the screen and swiping down
        // fetch exactly the same data.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The five requests are fired together and their responses can arrive in any order. Each
        // handler writes only its own list and views, so no ordering between them is needed; only
        // mUserInfoEnt gates later clicks.
        getUserInfo();
        getZonePhotos();
        getViewList();
        getLikeList();
        getUserPhotos();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * ButterKnife routes taps on all listed ids to this one method, which dispatches on the view
     * id.
     */
    @OnClick({R.id.iv_btn1, R.id.iv_btn2, R.id.iv_moreBtn, R.id.ll_viewBtn, R.id.ll_likeBtn, R.id.iv_btnOne, R.id.iv_btnTwo, R.id.iv_head})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn1:
                onBackPressedAct(this);
                break;
            case R.id.iv_btn2:
                // The action sheet is offered only after the profile has loaded, because both
                // actions need the user's id or nickname.
                if (mUserInfoEnt != null) {
                    DialogUtils.getInstance().showFriendUserInfoDialog(UserInfoAct.this, "What would you like to do?", true, "Report this User", "Block this person", new BottomShowDialog.DialogListener() {
                        @Override
                        public void onItemClick(int pos) {
                            // Position 1 opens the report screen and position 2 asks to block; any
                            // other position does nothing.
                            switch (pos) {
                                case 1://举报
                                    // This local bundle shadows the activity's bundle field inside
                                    // this block only.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", 2);
                                    bundle.putInt("dataID", mUserInfoEnt.getList().getId());
                                    AppManager.getInstance().jumpActivity(UserInfoAct.this, RepoetAct.class, bundle);
                                    break;
                                case 2://屏蔽
                                    // Confirmation dialog naming the user. The left button just
                                    // dismisses it, and only the right button sends the block
                                    // request.
                                    DialogUtils.getInstance().showToastDialog(UserInfoAct.this, "Tips", "Black " + mUserInfoEnt.getList().getNickname() + "?", "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {

                                        @Override
                                        public void OnLeftBtnClick(List<String> list) {

                                        }

                                        @Override
                                        public void OnRightBtnClick(List<String> list) {
                                            createBlocked();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.iv_btnOne:
                if (mUserInfoEnt != null) {
                    // Copies the loaded profile's head, sex, head status, cloud id, id, VIP flag
                    // and nickname into the message screen's extras, so that screen needs no
                    // profile fetch of its own; "cupid" is always 0 from here.
                    Bundle newBundle = new Bundle();
                    newBundle.putString("head", mUserInfoEnt.getList().getHead());
                    newBundle.putInt("sex", mUserInfoEnt.getList().getSex());
                    newBundle.putInt("head_status", mUserInfoEnt.getList().getHead_status());
                    newBundle.putString("to_cloud_id", mUserInfoEnt.getList().getCloud_id());
                    newBundle.putInt("to_user_id", mUserInfoEnt.getList().getId());
                    newBundle.putInt("is_vip", mUserInfoEnt.getList().getIs_vip());
                    newBundle.putString("nickname", mUserInfoEnt.getList().getNickname());
                    newBundle.putInt("cupid", 0);
                    AppManager.getInstance().jumpActivity(this, SendMessageAct.class, newBundle);
                }
                break;
            case R.id.iv_btnTwo:
                if (mUserInfoEnt != null) {
                    // getUserInfo also makes this button unclickable when like_status is 1, so a
                    // second like is normally unreachable.
                    like();
                }
                break;
            case R.id.iv_moreBtn:
                if (mUserInfoEnt != null) {
                    Bundle newBundle = new Bundle();
                    newBundle.putString("title", mUserInfoEnt.getList().getNickname());
                    newBundle.putInt("user_id", mUserInfoEnt.getList().getId());
                    // Opens the full zone list for this user, titled with the nickname.
                    AppManager.getInstance().jumpActivity(this, ZoneAct.class, newBundle);
                }
                break;
            case R.id.ll_viewBtn:
                if (mUserInfoEnt != null) {
                    // Opens the full viewer list for this user with is_me false. The same extras
                    // are built in onViewItemClick for its "see more" case.
                    Bundle newBundle = new Bundle();
                    newBundle.putString("title", "Viewed Her");
                    newBundle.putString("subTitle1", "Viewed Her");
                    newBundle.putString("subTitle2", "She View");
                    newBundle.putBoolean("is_me", false);
                    newBundle.putInt("user_id", mUserInfoEnt.getList().getId());
                    AppManager.getInstance().jumpActivity(this, UserViewAct.class, newBundle);
                }
                break;
            case R.id.ll_likeBtn:
                if (mUserInfoEnt != null) {
                    Bundle newBundle = new Bundle();
                    newBundle.putString("title", "Liked Her");
                    newBundle.putString("subTitle1", "Liked Her");
                    newBundle.putString("subTitle2", "She Liked");
                    newBundle.putBoolean("is_me", false);
                    newBundle.putInt("user_id", mUserInfoEnt.getList().getId());
                    AppManager.getInstance().jumpActivity(this, UserLikeAct.class, newBundle);
                }
                break;
            case R.id.iv_head:
                // The avatar opens full-size only when head_status is 1. For any other status,
                // taps are ignored, which matches the blurred avatar shown in that case by
                // getUserInfo.
                if (mUserInfoEnt != null && mUserInfoEnt.getList().getHead_status() == 1) {
                    imageList.clear();
                    // Decodes the stored head value and removes every "-blur-" substring,
                    // producing a one-element list. The size check that follows therefore always
                    // passes, and the viewer opens at index 0.
                    imageList.add(Hmac.enAndDeCode(mUserInfoEnt.getList().getHead(), false, true).replaceAll("-blur-", ""));
                    if (imageList.size() > 0)
                        lookPullImg(v, imageList, 0);
                }
                break;
        }
    }


    /**
     * 记录浏览该用户
     */
    public void getView() {
        // When offline nothing is sent and no error is shown. The response is ignored either way,
        // because the view record needs no feedback.
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            // The viewer is the logged-in user and view_id is the profile shown; type is always 1
            // here.
            mBody.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            mBody.put("view_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            mBody.put("type", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .view(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt result) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", false));
        }
        // This runs as soon as the request is queued, not when it finishes, and also when offline.
        // Each of the refresh requests repeats it, so the spinner stops right after the requests
        // start.
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            // user_id is the profile being viewed, while the "is_me" key carries the logged-in
            // user's own id.
            mBody.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            mBody.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            RetrofitManager.createService(UserApiService.class)
                    .userInfo(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<UserInfoEnt>())
                    .compose(TransformUtils.<UserInfoEnt>defaultSchedulers())//线程处理
                    .compose(this.<UserInfoEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfoEnt>() {
                        @Override
                        public void onNext(UserInfoEnt result) {
                            // The profile is applied only when interfaceState accepts the response
                            // code; otherwise the previous profile and views stay as they were.
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                // A successful response with a null profile object is treated as a
                                // removed account. The OK button closes this screen.
                                if (result.getData().getList() == null) {
                                    DialogUtils.getInstance().showTipsToastDialog(UserInfoAct.this, "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                                        @Override
                                        public void OnOneClick() {
                                            onBackPressedAct(UserInfoAct.this);
                                        }
                                    });
                                } else {
                                    // Replaces any earlier profile with a fresh wrapper around the
                                    // new list object, so a refresh updates what the click
                                    // handlers read.
                                    mUserInfoEnt = null;
                                    mUserInfoEnt = new UserInfoEnt.DataDTO();
                                    mUserInfoEnt.setList(result.getData().getList());
                                    // For another user whose head_status is not 1, the avatar is
                                    // loaded through the Gaussian loader, and a label from
                                    // getImgType is shown for that status. The viewer's own avatar
                                    // always loads normally, whatever its status.
                                    if (result.getData().getList().getHead_status() != 1 && result.getData().getList().getId() != PreferencesUtils.getUserId()) {
                                        tv_headType.setVisibility(View.VISIBLE);
                                        tv_headType.setText(PreferencesUtils.getImgType(result.getData().getList().getHead_status()));
                                        GlideRoundTransUtils.loadGaussianHeadImg(mContext, 100, iv_head, Hmac.enAndDeCode(result.getData().getList().getHead(), false, true));
                                    } else {
                                        tv_headType.setVisibility(View.GONE);
                                        GlideRoundTransUtils.loadHeadImg(UserInfoAct.this, iv_head, Hmac.enAndDeCode(result.getData().getList().getHead(), false, true));
                                    }
                                    // The VIP badge is visible only when is_vip is exactly 1.
                                    if (result.getData().getList().getIs_vip() == 1) {
                                        tv_isvip.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_isvip.setVisibility(View.GONE);
                                    }
                                    tv_title.setText(result.getData().getList().getNickname());
                                    // Sex 1 picks the male icon and 2 the female icon. Any other
                                    // value, including 0, falls back to the male icon.
                                    if (result.getData().getList().getSex() == 1) {
                                        tv_sex.setImageResource(R.mipmap.man_sex_pic);
                                    } else if (result.getData().getList().getSex() == 2) {
                                        tv_sex.setImageResource(R.mipmap.woman_sex_pic);
                                    } else {
                                        tv_sex.setImageResource(R.mipmap.man_sex_pic);
                                    }
                                    // Appending "" turns the int age into text. Passing the int
                                    // directly to setText would be read as a string resource id.
                                    tv_age.setText(result.getData().getList().getAge() + "");
                                    // City, state and country are combined into one display string
                                    // by the preferences helper.
                                    tv_location.setText(PreferencesUtils.getLocationStr(result.getData().getList().getCity(),
                                            result.getData().getList().getState(), result.getData().getList().getCountry()));

                                    // Each of the three text sections is shown only when its field
                                    // is non-empty per StringUtils.isNull. The text is decoded
                                    // with flags false/false, unlike the avatar, which uses
                                    // false/true.
                                    if (!StringUtils.isNull(result.getData().getList().getDetails())) {
                                        tv_more_details.setText(Hmac.enAndDeCode(result.getData().getList().getDetails(), false, false));
                                        ll_descView1.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_descView1.setVisibility(View.GONE);
                                    }

                                    if (!StringUtils.isNull(result.getData().getList().getInterest())) {
                                        tv_my_interest.setText(Hmac.enAndDeCode(result.getData().getList().getInterest(), false, false));
                                        ll_descView2.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_descView2.setVisibility(View.GONE);
                                    }

                                    if (!StringUtils.isNull(result.getData().getList().getLife())) {
                                        tv_the_life.setText(Hmac.enAndDeCode(result.getData().getList().getLife(), false, false));
                                        ll_descView3.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_descView3.setVisibility(View.GONE);
                                    }
                                    // like_status 1 shows the liked icon and locks the button. Any
                                    // other value restores the unliked icon and makes it clickable
                                    // again, so a refresh can unlock it.
                                    if (result.getData().getList().getLike_status() == 1) {
                                        iv_btnTwo.setImageResource(R.mipmap.xihuanle_pic);
                                        iv_btnTwo.setClickable(false);
                                    } else {
                                        iv_btnTwo.setImageResource(R.mipmap.xihuan_pic);
                                        iv_btnTwo.setClickable(true);
                                    }

                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * 获取用户空间照片
     */
    public void getZonePhotos() {
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            mBody.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // Only the first page of 10 zone items is fetched; the rest are reached through the
            // ZoneAct screen opened by the more button.
            mBody.put("limit", RequestBody.create(null, String.valueOf(10)));
            mBody.put("page", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .zonePhotos(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<ZonePhotosEnt>())
                    .compose(TransformUtils.<ZonePhotosEnt>defaultSchedulers())//线程处理
                    .compose(this.<ZonePhotosEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ZonePhotosEnt>() {
                        @Override
                        public void onNext(ZonePhotosEnt result) {
                            // The list is cleared before the status check. A rejected response
                            // therefore empties it, and setZonePhotosAdapter then hides the whole
                            // zone section.
                            mZonePhotos.clear();
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                mZonePhotos.addAll(result.getData().getList());
                            }
                            setZonePhotosAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * 查看私密照片
     */
    public void viewProfile(int photo_id) {
        // Unlike the other requests, this one sends a plain Object map, containing the viewer's
        // own id and nickname and the given id as cover_id. It does not touch the refresh spinner.
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, Object> mBody = new HashMap<>();
            mBody.put("user_id", PreferencesUtils.getUserId());
            mBody.put("nickname", PreferencesUtils.getNikeName());
            mBody.put("cover_id", photo_id);
            RetrofitManager.createService(UserApiService.class)
                    .privatePhotos(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt result) {
                            // The return value is ignored; the response is only passed to
                            // interfaceState with its code and message.
                            BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
    }


    /**
     * 获取用户view列表
     */
    public void getViewList() {
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            // type 1 and the first page of 10 entries. The list's last item can open the full
            // list, see onViewItemClick.
            mBody.put("type", RequestBody.create(null, String.valueOf(1)));
            mBody.put("limit", RequestBody.create(null, String.valueOf(10)));
            mBody.put("page", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .viewList(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<ViewLikeEnt>())
                    .compose(TransformUtils.<ViewLikeEnt>defaultSchedulers())//线程处理
                    .compose(this.<ViewLikeEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ViewLikeEnt>() {
                        @Override
                        public void onNext(ViewLikeEnt result) {
                            // Cleared before the status check, as in getZonePhotos. A rejected
                            // response thus shows the empty placeholder instead of stale entries.
                            mViewList.clear();
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                mViewList.addAll(result.getData().getList());
                            }
                            setViewAda();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * 获取用户Like列表
     */
    public void getLikeList() {
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            // Same paging as getViewList, but sent to the meLikeList endpoint and stored in
            // mLikeList.
            mBody.put("type", RequestBody.create(null, String.valueOf(1)));
            mBody.put("limit", RequestBody.create(null, String.valueOf(10)));
            mBody.put("page", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .meLikeList(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<ViewLikeEnt>())
                    .compose(TransformUtils.<ViewLikeEnt>defaultSchedulers())//线程处理
                    .compose(this.<ViewLikeEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ViewLikeEnt>() {
                        @Override
                        public void onNext(ViewLikeEnt result) {
                            // Cleared before the status check, so a rejected response leaves the
                            // liked list empty and its placeholder shown.
                            mLikeList.clear();
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                mLikeList.addAll(result.getData().getList());

                            }
                            setLikeAda();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * 获取用户相册
     */
    public void getUserPhotos() {
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            mBody.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // All three albums share one request, with up to 20 photos on the first page.
            mBody.put("limit", RequestBody.create(null, String.valueOf(20)));
            mBody.put("page", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .getPhotos(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<PhotosEnt>())
                    .compose(TransformUtils.<PhotosEnt>defaultSchedulers())//线程处理
                    .compose(this.<PhotosEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<PhotosEnt>() {
                        @Override
                        public void onNext(PhotosEnt result) {
                            // Here the lists are cleared only on success. A rejected response
                            // keeps the previous photos and leaves all three albums untouched.
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                mPublicList.clear();
                                mPrivateList.clear();
                                mBurnList.clear();

                                // Each public photo is copied field by field into a new Photo. The
                                // private and burn loops below repeat this for their own lists.
                                // The loops call size() directly, so the response must carry all
                                // three lists.
                                for (int i = 0; i < result.getData().getList().getPublic_photos().size(); i++) {
                                    Photo mPhoto = new Photo();
                                    mPhoto.setId(result.getData().getList().getPublic_photos().get(i).getId());
                                    mPhoto.setUser_id(result.getData().getList().getPublic_photos().get(i).getUser_id());
                                    mPhoto.setImg(result.getData().getList().getPublic_photos().get(i).getImg());
                                    mPhoto.setType(result.getData().getList().getPublic_photos().get(i).getType());
                                    mPhoto.setStatus(result.getData().getList().getPublic_photos().get(i).getStatus());
                                    mPhoto.setAdd_time(result.getData().getList().getPublic_photos().get(i).getAdd_time());
                                    mPhoto.setWidth(result.getData().getList().getPublic_photos().get(i).getWidth());
                                    mPhoto.setHeight(result.getData().getList().getPublic_photos().get(i).getHeight());
                                    mPublicList.add(mPhoto);
                                }

                                for (int i = 0; i < result.getData().getList().getPrivate_photos().size(); i++) {
                                    Photo mPhoto = new Photo();
                                    mPhoto.setId(result.getData().getList().getPrivate_photos().get(i).getId());
                                    mPhoto.setUser_id(result.getData().getList().getPrivate_photos().get(i).getUser_id());
                                    mPhoto.setImg(result.getData().getList().getPrivate_photos().get(i).getImg());
                                    mPhoto.setType(result.getData().getList().getPrivate_photos().get(i).getType());
                                    mPhoto.setStatus(result.getData().getList().getPrivate_photos().get(i).getStatus());
                                    mPhoto.setAdd_time(result.getData().getList().getPrivate_photos().get(i).getAdd_time());
                                    mPhoto.setWidth(result.getData().getList().getPrivate_photos().get(i).getWidth());
                                    mPhoto.setHeight(result.getData().getList().getPrivate_photos().get(i).getHeight());
                                    mPrivateList.add(mPhoto);
                                }

                                for (int i = 0; i < result.getData().getList().getBurn_photos().size(); i++) {
                                    Photo mPhoto = new Photo();
                                    mPhoto.setId(result.getData().getList().getBurn_photos().get(i).getId());
                                    mPhoto.setUser_id(result.getData().getList().getBurn_photos().get(i).getUser_id());
                                    mPhoto.setImg(result.getData().getList().getBurn_photos().get(i).getImg());
                                    mPhoto.setType(result.getData().getList().getBurn_photos().get(i).getType());
                                    mPhoto.setStatus(result.getData().getList().getBurn_photos().get(i).getStatus());
                                    mPhoto.setAdd_time(result.getData().getList().getBurn_photos().get(i).getAdd_time());
                                    mPhoto.setWidth(result.getData().getList().getBurn_photos().get(i).getWidth());
                                    mPhoto.setHeight(result.getData().getList().getBurn_photos().get(i).getHeight());
                                    mBurnList.add(mPhoto);
                                }
                                // All three albums are rebuilt in one call, after all three lists
                                // are filled.
                                setPhotosAdapter();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, UserInfoAct.this, "", true));
        }
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * Shared pattern of the set… methods: the first non-empty result creates a horizontal layout
     * manager and the adapter bound to the list field, and later results only call
     * notifyDataSetChanged.
     */
    public void setZonePhotosAdapter() {
        // Any exception while binding is swallowed, leaving the section as it was instead of
        // closing the screen.
        try {
            if (mZonePhotos.size() > 0) {

                ll_zoneView.setVisibility(View.VISIBLE);
                if (mZonePhotoAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewSpace.setLayoutManager(layoutManager);
                    mZonePhotoAda = new ZonePhotoAda(UserInfoAct.this, mZonePhotos);
                    mZonePhotoAda.setOnItemClickListener(UserInfoAct.this);
                    recyclerViewSpace.setHasFixedSize(true);
                    // Turns off nested scrolling for this horizontal list, as is done for every
                    // list here.
                    recyclerViewSpace.setNestedScrollingEnabled(false);
                    recyclerViewSpace.setAdapter(mZonePhotoAda);
                } else {
                    mZonePhotoAda.notifyDataSetChanged();
                }
            } else {
                // An empty zone result hides the whole section, since it has no placeholder view.
                ll_zoneView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    public void setViewAda() {
        try {
            // Unlike the zone section, an empty viewer list keeps its area and swaps the
            // RecyclerView for the ll_nullView placeholder.
            if (mViewList.size() > 0) {
                if (mViewAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewViewed.setLayoutManager(layoutManager);
                    mViewAda = new ViewLikeAda(UserInfoAct.this, mViewList, "View", false);
                    mViewAda.setOnItemClickListener(UserInfoAct.this);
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

    public void setLikeAda() {
        try {
            // Same show/placeholder logic as setViewAda, applied to the liked list and
            // ll_nullLike.
            if (mLikeList.size() > 0) {
                if (mLikeAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewLiked.setLayoutManager(layoutManager);
                    mLikeAda = new ViewLikeAda(UserInfoAct.this, mLikeList, "Like", false);
                    mLikeAda.setOnItemClickListener(UserInfoAct.this);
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
     * The three albums are bound in separate try blocks, so an exception in one album does not
     * stop the other two from being updated.
     */
    public void setPhotosAdapter() {
        try {
            if (mPublicList.size() > 0) {
                if (mPublicAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewPublicPhoto.setLayoutManager(layoutManager);
                    mPublicAda = new UserPhotoAda(UserInfoAct.this, mPublicList, false, 1);
                    mPublicAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:
                                    // A tap rebuilds imageList from the whole public album and
                                    // removes "-thumbnail-" and "-blur-" from each decoded URL.
                                    // The viewer opens at the tapped position, so position 2 of 5
                                    // starts on the third image and can page through all five.
                                    imageList.clear();
                                    for (int i = 0; i < mPublicList.size(); i++) {
                                        imageList.add(Hmac.enAndDeCode(mPublicList.get(i).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                    }
                                    lookPullImg(view, imageList, position);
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
                // The album container and its RecyclerView are shown together, while the empty
                // branch shows the placeholder and hides the container.
                ll_photoView1.setVisibility(View.VISIBLE);
            } else {
                recyclerViewPublicPhoto.setVisibility(View.GONE);
                ll_nullPublic.setVisibility(View.VISIBLE);
                ll_photoView1.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            if (mPrivateList.size() > 0) {
                if (mPrivateAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewPrivate.setLayoutManager(layoutManager);
                    mPrivateAda = new UserPhotoAda(UserInfoAct.this, mPrivateList, false, 2);
                    mPrivateAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:
                                    // Private photos open in the viewer only when the logged-in
                                    // user is VIP; otherwise a permission dialog is shown instead.
                                    if (PreferencesUtils.getIsVip()) {
                                        imageList.clear();
                                        for (int i = 0; i < mPrivateList.size(); i++) {
                                            imageList.add(Hmac.enAndDeCode(mPrivateList.get(i).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                        }
                                        lookPullImg(view, imageList, position);
                                    } else {
                                        DialogUtils.getInstance().showPermissionDeniedDialog(UserInfoAct.this, new DialogUtils.DialogTwoBtnClickListener() {
                                            @Override
                                            public void OnLeftBtnClick(List<String> list) {
                                                // The dialog's left button calls viewProfile with
                                                // the viewed user's id; the right button opens the
                                                // VIP dialog with arguments 1, 1.
                                                viewProfile(bundle.getInt("user_id"));
                                            }

                                            @Override
                                            public void OnRightBtnClick(List<String> list) {
                                                BaseApplication.getInstance().openVIPDialog(UserInfoAct.this, 1, 1);
                                            }
                                        });
                                    }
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
                ll_photoView2.setVisibility(View.VISIBLE);
            } else {
                recyclerViewPrivate.setVisibility(View.GONE);
                ll_nullPrivate.setVisibility(View.VISIBLE);
                ll_photoView2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        try {
            if (mBurnList.size() > 0) {
                if (mBurnAda == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(UserInfoAct.this);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerViewBurnAfter.setLayoutManager(layoutManager);
                    mBurnAda = new UserPhotoAda(UserInfoAct.this, mBurnList, false, 3);
                    mBurnAda.setOnItemClickListener(new UserPhotoAda.OnItemClickListener() {
                        @Override
                        public void onUserPhotoItemClick(View view, int position) {
                            switch (view.getId()) {
                                case R.id.riv_userPhoto:
                                    // Burn album taps behave like public ones, with no VIP check,
                                    // building the full URL list for the viewer from mBurnList.
                                    imageList.clear();
                                    for (int i = 0; i < mBurnList.size(); i++) {
                                        imageList.add(Hmac.enAndDeCode(mBurnList.get(i).getImg(), false, true).replaceAll("-thumbnail-", "").replaceAll("-blur-", ""));
                                    }
                                    lookPullImg(view, imageList, position);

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
                ll_photoView3.setVisibility(View.VISIBLE);
            } else {
                recyclerViewBurnAfter.setVisibility(View.GONE);
                ll_nullBurnAfter.setVisibility(View.VISIBLE);
                ll_photoView3.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 喜欢
     */
    public void like() {
        // Requires a loaded profile, because it reads the target's id, cloud_id and cloud_token
        // from mUserInfoEnt. onClick checks this before calling.
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            mBody.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            mBody.put("like_id", RequestBody.create(null, String.valueOf(mUserInfoEnt.getList().getId())));
            mBody.put("cloud_id", RequestBody.create(null, String.valueOf(mUserInfoEnt.getList().getCloud_id())));
            mBody.put("cloud_token", RequestBody.create(null, String.valueOf(mUserInfoEnt.getList().getCloud_token())));
            // The body carries the viewer's nickname and id, the liked user's id and cloud fields,
            // and type 1.
            mBody.put("type", RequestBody.create(null, String.valueOf(1)));
            RetrofitManager.createService(UserApiService.class)
                    .like(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt result) {
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                // On success the heart animation plays on iv_showImg, and the
                                // button switches to the liked icon and is locked, matching what
                                // getUserInfo shows for like_status 1.
                                StateBarTranslucentUtils.animatorflirtSetsuofang(iv_showImg);
                                iv_btnTwo.setClickable(false);
                                iv_btnTwo.setImageResource(R.mipmap.xihuanle_pic);
                                // When the server reports a match, the main activity is given the
                                // matched user's id, and the stored "is_match_user_num" counter
                                // goes up by one, starting from 0 when unset.
                                if (result.getData().isMatches()) {
                                    AppManager.getInstance().getMainActivity().getMatchedUser(mUserInfoEnt.getList().getId());
                                    PreferencesUtils.put(BaseApplication.getInstance(), "is_match_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_match_user_num", 0) + 1);
                                }
                                // Every accepted like increments "is_like_user_num", for example
                                // from 4 to 5. The score dialog may then be shown, depending on
                                // isShowScoreDialog.
                                PreferencesUtils.put(BaseApplication.getInstance(), "is_like_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_like_user_num", 0) + 1);
                                if (PreferencesUtils.isShowScoreDialog(false)) {
                                    DialogUtils.getInstance().showScoreDialog(UserInfoAct.this);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, UserInfoAct.this, "", false));
        }
    }


    /**
     * 屏蔽
     */
    public void createBlocked() {
        // Reached only from the confirmation dialog, which itself needs a loaded profile, so
        // mUserInfoEnt is non-null here.
        if (SystemUtil.isNetworkConnect(UserInfoAct.this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            mBody.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            mBody.put("blocked_id", RequestBody.create(null, String.valueOf(mUserInfoEnt.getList().getId())));
            RetrofitManager.createService(UserApiService.class)
                    .createBlocked(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())//线程处理
                    .compose(this.<BaseEnt>bindToLifecycle())//生命周期管理
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt result) {
                            // Only after the server accepts the block, the user's id is passed to
                            // setRemoveUserOrNew and the screen closes. A rejected request leaves
                            // the screen open.
                            if (BaseApplication.getInstance().interfaceState(UserInfoAct.this, result.getCode(), result.getMsg())) {
                                PreferencesUtils.setRemoveUserOrNew(mUserInfoEnt.getList().getId());
                                onBackPressedAct(UserInfoAct.this);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, UserInfoAct.this, "", true));
        }
    }

    @Override
    public void onZonePhotoItemClick(View view, int position) {
        // This local bundle shadows the field, which is why the viewed user's id below is read
        // through this.bundle.
        Bundle bundle = new Bundle();
        // The tapped zone item's id becomes secret_id, and the title is left empty for the detail
        // screen.
        bundle.putInt("secret_id", mZonePhotos.get(position).getId());
        bundle.putInt("user_id", this.bundle.getInt("user_id"));
        bundle.putString("title", "");
        AppManager.getInstance().jumpActivity(UserInfoAct.this, NewDetails.class, bundle);
    }

    @Override
    public void onViewItemClick(View view, int position) {
        // When the list holds more than 7 entries, its last item opens the full viewer list. With
        // 10 entries, position 9 opens UserViewAct, while position 4, or any position in a list of
        // 7 or fewer, opens that viewer's profile.
        if (position == mViewList.size() - 1 && mViewList.size() > 7) {
            Bundle newBundle = new Bundle();
            newBundle.putString("title", "Viewed Her");
            newBundle.putString("subTitle1", "Viewed Her");
            newBundle.putString("subTitle2", "She View");
            newBundle.putBoolean("is_me", false);
            newBundle.putInt("user_id", bundle.getInt("user_id"));
            AppManager.getInstance().jumpActivity(UserInfoAct.this, UserViewAct.class, newBundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", mViewList.get(position).getId());
            // Opens another instance of this same screen for the tapped viewer, so profiles can
            // stack while browsing.
            AppManager.getInstance().jumpActivity(UserInfoAct.this, UserInfoAct.class, bundle);
        }
    }

    @Override
    public void onLikeItemClick(View view, int position) {
        // Same rule as onViewItemClick: with more than 7 likers, the last item opens UserLikeAct,
        // and any other tap opens that liker's profile in a new instance of this screen.
        if (position == mLikeList.size() - 1 && mLikeList.size() > 7) {
            Bundle newBundle = new Bundle();
            newBundle.putString("title", "Liked Her");
            newBundle.putString("subTitle1", "Liked Her");
            newBundle.putString("subTitle2", "She Liked");
            newBundle.putBoolean("is_me", false);
            newBundle.putInt("user_id", bundle.getInt("user_id"));
            AppManager.getInstance().jumpActivity(UserInfoAct.this, UserLikeAct.class, newBundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", mLikeList.get(position).getId());
            AppManager.getInstance().jumpActivity(UserInfoAct.this, UserInfoAct.class, bundle);
        }
    }
}
