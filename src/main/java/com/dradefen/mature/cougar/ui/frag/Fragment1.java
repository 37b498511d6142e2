/*
 * Shows a vertical stack of user cards fetched page by page from the getForYou endpoint and lets
 * the user act on the top card. A radio group picks one of four feed types. The filter screen sets
 * location, sex and age bounds, which are kept in PreferencesUtils. Either change calls onRefresh,
 * which empties mList, resets page and fetches again with isClear true. The like and recommend
 * buttons act on mList.get(0), drop it through removeItem and fetch the next page when five or
 * fewer cards remain. Every list change ends in setAdapter, which switches between the card list
 * and the empty view and closes the refresh indicator.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.base.BaseFragment;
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
import com.dradefen.mature.cougar.ui.act.FilterAct;
import com.dradefen.mature.cougar.ui.act.RepoetAct;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.ada.NewPublicPhotosAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.NewPublicPhotosEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.CustomScrollView;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Receives its own radio, swipe-refresh and adapter item callbacks, so the listeners registered in
 * initListener and setAdapter all point back to this instance.
 */
public class Fragment1 extends BaseFragment implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, NewPublicPhotosAda.OnItemClickListener {
    @BindView(R.id.iv_btn1)
    ImageView iv_btn1;
    @BindView(R.id.iv_btn2)
    ImageView iv_btn2;
    @BindView(R.id.iv_btn3)
    ImageView iv_btn3;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;
    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.csv_view)
    CustomScrollView csv_view;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_filterBtn)
    TextView tv_filterBtn;
    @BindView(R.id.ll_filterView)
    FrameLayout ll_filterView;
    @BindView(R.id.tv_nullDataView)
    TextView tv_nullDataView;
    @BindView(R.id.ll_btnView)
    LinearLayout ll_btnView;
    @BindView(R.id.tv_ageNum)
    TextView tv_ageNum;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;

    /**
     * Created lazily in setAdapter on the first non-empty result and null until then, which is why
     * each notifyDataSetChanged call checks it first.
     */
    private NewPublicPhotosAda mAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Feed type sent as "type"; values 1 to 4 match rb_1 to rb_4, and only type 1 shows the filter
     * controls.
     */
    private int dataType = 1;
    /**
     * Last page requested. getPage pre-increments it, so after initializationPage the first
     * request sends page 1 and the next sends 2; a failed request steps it back by one.
     */
    private int page = 0;
    private int code = 200;

    /**
     * Scratch list reused by onItemClick to hand decoded image URLs to the viewer; cleared before
     * each use.
     */
    private ArrayList<String> imagelList = new ArrayList<>();
    /**
     * Cards on screen, with the top card at index 0. Each change to it is followed by
     * notifyDataSetChanged or setAdapter so the adapter redraws.
     */
    private List<NewPublicPhotosEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    @Override
    protected void initArguments(Bundle arguments) {
    }

    @Override
    protected int initRootView() {
        return R.layout.fragment_1;
    }

    /**
     * FilterAct is started with request code 1100, and only resultCode 1110 is acted on. The
     * filter values are then read back from preferences, the sex icon and age range label are
     * updated, and the feed reloads from page 1. A lookingfor value other than "1", "2" or "1,2"
     * leaves the icon as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1110) {
            if (PreferencesUtils.getLookingfor().equals("1")) {
                iv_sex.setImageResource(R.mipmap.man_sex_pic);
            } else if (PreferencesUtils.getLookingfor().equals("2")) {
                iv_sex.setImageResource(R.mipmap.woman_sex_pic);
            } else if (PreferencesUtils.getLookingfor().equals("1,2")) {
                iv_sex.setImageResource(R.mipmap.man_woman_sex_pic);
            }
            tv_ageNum.setText(PreferencesUtils.getAge_small() + " ~ " + PreferencesUtils.getAge_max());
            onRefresh();
        }
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
        swipeRefreshLayout.setScrollUpChild(csv_view);

        // Same lookingfor-to-icon and age label mapping as onActivityResult, applied when the view
        // is built.
        if (PreferencesUtils.getLookingfor().equals("1")) {
            iv_sex.setImageResource(R.mipmap.man_sex_pic);
        } else if (PreferencesUtils.getLookingfor().equals("2")) {
            iv_sex.setImageResource(R.mipmap.woman_sex_pic);
        } else if (PreferencesUtils.getLookingfor().equals("1,2")) {
            iv_sex.setImageResource(R.mipmap.man_woman_sex_pic);
        }
        tv_ageNum.setText(PreferencesUtils.getAge_small() + " ~ " + PreferencesUtils.getAge_max());
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        rgHome.setOnCheckedChangeListener(this);
        // Selects the first feed type at start; onCheckedChanged then saves the type and reloads
        // when the selection changes.
        rgHome.check(R.id.rb_1);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Pre-increment returns the page to request and records it in one step. For example, page 0
     * yields 1 and leaves the field at 1.
     */
    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Empties and redraws the list at once so the old feed is not shown while the reload runs,
     * then restarts paging. getNewData(true) clears the list again when the response arrives,
     * dropping any cards a load-more appended in between.
     */
    @Override
    public void onRefresh() {
        mList.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        initializationPage();
        getNewData(true);
    }


    /**
     * Last value passed to onHiddenChanged; onResume prunes the list only while this is false.
     */
    private boolean hidden;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * getRemoveUserOrNew holds a user id to drop from the feed, with 0 meaning none. Matching
     * cards are removed, and the marker is reset to 0 so the removal runs once. The next page is
     * appended when five or fewer cards remain.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (hidden == false && PreferencesUtils.getRemoveUserOrNew() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                    mList.remove(i);
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            PreferencesUtils.setRemoveUserOrNew(0);
            if (mList.size() <= 5) {
                getNewData(false);
            }
        }
    }


    /**
     * Only rb_1 shows the filter area and button. The chosen type is saved under "new_data_type"
     * before the reload. An id outside the four cases leaves dataType unchanged but still saves it
     * and reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                ll_filterView.setVisibility(View.VISIBLE);
                tv_filterBtn.setVisibility(View.VISIBLE);
                dataType = 1;
                break;
            case R.id.rb_2:
                ll_filterView.setVisibility(View.GONE);
                tv_filterBtn.setVisibility(View.GONE);
                dataType = 2;
                break;
            case R.id.rb_3:
                ll_filterView.setVisibility(View.GONE);
                tv_filterBtn.setVisibility(View.GONE);
                dataType = 3;
                break;
            case R.id.rb_4:
                ll_filterView.setVisibility(View.GONE);
                tv_filterBtn.setVisibility(View.GONE);
                dataType = 4;
                break;
        }
        PreferencesUtils.put(getActivity(), "new_data_type", dataType);
        onRefresh();
    }

    /**
     * Does nothing when offline, leaving page untouched. Otherwise it posts a multipart form
     * asking for 20 items of the next page. The form carries the location filters read from
     * preferences (empty string when unset), the feed type, and the sex and age filters. isClear
     * is also passed on to ProgressSubscriber.
     */
    public void getNewData(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("limit", RequestBody.create(null, String.valueOf(20)));
            // getPage is called here, so page advances as soon as the request is built; the
            // onError handler takes that step back.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            map.put("country", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_country", "")));
            map.put("state", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_state", "")));
            map.put("city", RequestBody.create(null, PreferencesUtils.get(getActivity(), "search_city", "")));
            map.put("type", RequestBody.create(null, String.valueOf(dataType)));
            map.put("sex", RequestBody.create(null, String.valueOf(PreferencesUtils.getLookingfor())));
            map.put("age_small", RequestBody.create(null, String.valueOf(PreferencesUtils.getAge_small())));
            map.put("age_max", RequestBody.create(null, String.valueOf(PreferencesUtils.getAge_max())));
            // HttpResultFunc handles stream errors before the scheduler transform, and
            // bindToLifecycle ties the subscription to this fragment's lifecycle.
            RetrofitManager.createService(UserApiService.class).getForYou(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<NewPublicPhotosEnt>defaultSchedulers())
                    .compose(this.<NewPublicPhotosEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<NewPublicPhotosEnt>() {
                        @Override
                        public void onNext(NewPublicPhotosEnt ent) {
                            // With isClear the list is emptied here as well as in onRefresh, so a
                            // reload replaces the cards rather than appending to whatever arrived
                            // meanwhile.
                            if (isClear) {
                                mList.clear();
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                            // interfaceState judges the response code and message, and the cards
                            // are appended only when it returns true. setAdapter runs either way,
                            // so the refresh indicator closes and the empty view shows if nothing
                            // is left.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Steps back to the failed page, closes the refresh indicator and
                            // shows the empty view when no card is left.
                            page--;
                            setAdapter();
                        }
                    }, getActivity(), "", isClear));
        }
    }


    public void setAdapter() {
        try {
            // A non-empty list shows the cards and the action buttons.
            if (mList.size() > 0) {
                ll_btnView.setVisibility(View.VISIBLE);
                tv_nullDataView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // The first fill builds the layout manager and adapter once; later calls only
                // notify. The layout manager refuses vertical scrolling and nested scrolling is
                // off, so csv_view does all the scrolling.
                if (mAdapter == null) {
                    layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    };
                    layoutManager.setOrientation(OrientationHelper.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new NewPublicPhotosAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.scrollToPosition(0);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                    // Returns to the first card after each change, since index 0 is the card the
                    // buttons act on.
                    recyclerView.scrollToPosition(0);
                }
            } else {
                tv_nullDataView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ll_btnView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Runs after both branches and after any swallowed exception, so every call scrolls the
        // page to the top and closes the refresh indicator.
        csv_view.fullScroll(ScrollView.FOCUS_UP);
        closeRefresh(swipeRefreshLayout);
    }


    /**
     * Posts user_id, nickname and cover_id as a plain object map. The permission dialog passes the
     * card's user id as coverId. The response only goes through interfaceState for its code and
     * message.
     */
    public void viewProfile(int coverId) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", PreferencesUtils.getUserId());
            map.put("nickname", PreferencesUtils.getNikeName());
            map.put("cover_id", coverId);
            RetrofitManager.createService(UserApiService.class).privatePhotos(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", true));
        }
    }


    /**
     * Sends the id of the user at position, read when the request is built. On success the card at
     * that position is removed and the list is redrawn.
     */
    public void createBlocked(int position) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("blocked_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
            RetrofitManager.createService(UserApiService.class).createBlocked(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.remove(position);
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", true));
        }
    }

    /**
     * The view ids are the clicked child views inside the card at position.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            // Avatar tap: shows the decoded head image alone in the viewer.
            case R.id.riv_img:
                imagelList.clear();
                imagelList.add(Hmac.enAndDeCode(mList.get(position).getHead(), false, true));
                BaseActivity.lookPullImg(view, imagelList, 0);
                break;
            case R.id.riv_privateImg:
                // VIP users see the album photos of type 2, each decoded with "-blur-" stripped
                // from its URL; the viewer opens only if at least one exists. Other users get a
                // dialog. Its left button calls viewProfile with the card's id, and its right
                // button opens the VIP dialog.
                if (PreferencesUtils.getIsVip()) {
                    imagelList.clear();
                    for (int j = 0; j < mList.get(position).getAlbum_photos().size(); j++) {
                        Log.e("TAG", "getAlbum_photos==：" + new Gson().toJson(mList.get(position).getAlbum_photos()));
                        if (mList.get(position).getAlbum_photos().get(j).getType() == 2) {
                            imagelList.add(Hmac.enAndDeCode(mList.get(position).getAlbum_photos().get(j).getImg(), false, true).replaceAll("-blur-", ""));
                        }
                    }
                    if (imagelList.size() > 0) {
                        BaseActivity.lookPullImg(view, imagelList, 0);
                    }
                } else {
                    DialogUtils.getInstance().showPermissionDeniedDialog(getActivity(), new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> list) {
                            viewProfile(mList.get(position).getId());
                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {
                            BaseApplication.getInstance().openVIPDialog(getActivity(), 1, 1);
                        }
                    });
                }
                break;
            // Public photos are album entries of type 1; nothing opens when there are none.
            case R.id.riv_publicphotoImg:
                imagelList.clear();
                for (int j = 0; j < mList.get(position).getAlbum_photos().size(); j++) {
                    if (mList.get(position).getAlbum_photos().get(j).getType() == 1) {
                        imagelList.add(Hmac.enAndDeCode(mList.get(position).getAlbum_photos().get(j).getImg(), false, true));
                    }
                }
                if (imagelList.size() > 0) {
                    BaseActivity.lookPullImg(view, imagelList, 0);
                }
                break;

            // Choice 1 opens RepoetAct with type 2 and the card's id as dataID. Choice 2 asks for
            // confirmation by nickname and then blocks the user through createBlocked.
            case R.id.tv_moreBtn:
                DialogUtils.getInstance().showFriendUserInfoDialog(getActivity(), "What would you like to do?", true, "Report this User", "Block this person", new BottomShowDialog.DialogListener() {
                    @Override
                    public void onItemClick(int which) {
                        switch (which) {
                            case 1:
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 2);
                                bundle.putInt("dataID", mList.get(position).getId());
                                AppManager.getInstance().jumpActivity(getActivity(), RepoetAct.class, bundle);
                                break;
                            case 2:
                                DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Black " + mList.get(position).getNickname() + "?", "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                                    @Override
                                    public void OnLeftBtnClick(List<String> list) {

                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> list) {
                                        createBlocked(position);
                                    }
                                });
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }


    /**
     * Posts a like of type 1 carrying the card's id, cloud id and cloud token. On success a match
     * tells the main activity the card's id and adds one to "is_match_user_num". Every success
     * adds one to "is_like_user_num" (for example 3 becomes 4) and may show the score dialog when
     * isShowScoreDialog(false) returns true.
     */
    public void like(NewPublicPhotosEnt.DataDTO.ListDTO info) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("like_id", RequestBody.create(null, String.valueOf(info.getId())));
            map.put("cloud_id", RequestBody.create(null, String.valueOf(info.getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(info.getCloud_token())));
            map.put("type", RequestBody.create(null, String.valueOf(1)));

            RetrofitManager.createService(UserApiService.class).like(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                if (ent.getData().isMatches()) {
                                    AppManager.getInstance().getMainActivity().getMatchedUser(info.getId());
                                    PreferencesUtils.put(BaseApplication.getInstance(), "is_match_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_match_user_num", 0) + 1);
                                }
                                PreferencesUtils.put(BaseApplication.getInstance(), "is_like_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_like_user_num", 0) + 1);
                                if (PreferencesUtils.isShowScoreDialog(false)) {
                                    DialogUtils.getInstance().showScoreDialog(getActivity());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, getActivity(), "", false));
        }
    }


    /**
     * Posts the card's id as recommend_id; the result only goes through interfaceState.
     */
    public void recommend(NewPublicPhotosEnt.DataDTO.ListDTO dto) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("recommend_id", RequestBody.create(null, String.valueOf(dto.getId())));
            RetrofitManager.createService(UserApiService.class).recommend(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.<BaseEnt>defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg());
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, getActivity(), "", false));
        }
    }


    /**
     * When the list is not empty, animates iv_showImg, drops the card and redraws. Separately,
     * five or fewer remaining cards trigger a fetch of the next page with isClear false, so new
     * cards are appended. Example: six cards minus one leaves five, which requests page + 1.
     */
    public void removeItem(int position) {
        if (mList.size() > 0) {
            StateBarTranslucentUtils.animatorflirtSetsuofang(iv_showImg);
            mList.remove(position);
            setAdapter();
        }
        if (mList.size() <= 5) {
            getNewData(false);
        }
    }


    /**
     * Handles the two filter entry points and the three action buttons under the top card.
     */
    @OnClick({R.id.ll_filterView, R.id.tv_filterBtn, R.id.iv_btn1, R.id.iv_btn2, R.id.iv_btn3})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_filterView:
            case R.id.tv_filterBtn:
                // Request code 1100; onActivityResult reacts only to result code 1110.
                Intent intent = new Intent();
                intent.setClass(getActivity(), FilterAct.class);
                startActivityForResult(intent, 1100);
                break;
            case R.id.iv_btn1:
                // Opens a chat with the top card's user, passing its profile fields and cupid 0.
                if (mList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("head", mList.get(0).getHead());
                    bundle.putInt("sex", mList.get(0).getSex());
                    bundle.putInt("head_status", mList.get(0).getHead_status());
                    bundle.putString("to_cloud_id", mList.get(0).getCloud_id());
                    bundle.putInt("to_user_id", mList.get(0).getId());
                    bundle.putInt("is_vip", mList.get(0).getIs_vip());
                    bundle.putString("nickname", mList.get(0).getNickname());
                    bundle.putInt("cupid", 0);
                    AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                }
                break;
            case R.id.iv_btn2:
                if (mList.size() > 0) {
                    // Sets the like overlay image, then sends the like with the card object read
                    // before removeItem(0) drops it from the list.
                    iv_showImg.setImageResource(R.mipmap.xihuanle_pic);
                    like(mList.get(0));
                    removeItem(0);
                }
                break;
            case R.id.iv_btn3:
                if (mList.size() > 0) {
                    // Same order as the like button, with the recommend overlay and request.
                    iv_showImg.setImageResource(R.mipmap.sancu_pic);
                    recommend(mList.get(0));
                    removeItem(0);
                }
                break;
        }
    }
}
