/*
 * Shows a paged list of users from the like-list request for the user_id in the launch extras,
 * split into two tabs whose selection becomes the request's type value (1 or 2). initTitle keeps
 * the extras in bundle, and its is_me flag turns on unlock and upgrade gating on tab 1. Picking a
 * tab or pulling to refresh resets page and calls getContentsDatas(true), and scrolling to the end
 * calls getContentsDatas(false) after a short delay. Each answer is merged into mList, the same
 * list the adapter holds, and setAdapter redraws it. Row taps open a profile or chat, send a like,
 * or unlock a user.
 */
package com.dradefen.mature.cougar.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.UserLikeAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.listener.EndlessRecyclerOnScrollListener;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.DateUtilsl;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

/**
 * @hint : 喜欢(like)
 */

public class UserLikeAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, UserLikeAda.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rg_home)
    RadioGroup rgHome;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;
    /**
     * Panel shown only when is_me is set, tab 1 is selected and PreferencesUtils.getIsLikeMeType()
     * is false; onCheckedChanged controls it.
     */
    @BindView(R.id.ll_isMeView)
    LinearLayout ll_isMeView;
    @BindView(R.id.tv_upgradeBtn)
    TextView tv_upgradeBtn;

    /**
     * Shared by reference with UserLikeAda, so rows added or cleared here appear after
     * notifyDataSetChanged without passing a new list.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    private UserLikeAda mAdapter;
    /**
     * page is the last page requested and starts at 0, so the first request asks for page 1; code
     * holds the last response code and gates load-more; dataType is the selected tab, 1 or 2.
     */
    private int page = 0,code = 200,dataType = 1;
    /**
     * Launch extras, kept for later reads of user_id and is_me in the request and click handlers.
     */
    Bundle bundle;
    @Override
    protected int initRootView() {
        return R.layout.activity_user_like;
    }

    @Override
    protected void initTitle() {
        // getExtras returns null when the activity is started without extras, and every later
        // bundle read would then throw, so a caller must pass title, subTitle1, subTitle2, user_id
        // and is_me.
        bundle = getIntent().getExtras();
        tv_title.setText(bundle.getString("title"));
        rb_1.setText(bundle.getString("subTitle1"));
        rb_2.setText(bundle.getString("subTitle2"));
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
    }

    @Override
    protected void initData() {

    }

    // 获取列表数据
    public void getContentsDatas(boolean isClear){
        // Without a network no request is sent and page is not advanced, because getPage is only
        // called while the map is built; the refresh spinner is still stopped below.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // Bundle.getInt returns 0 when user_id is absent, so a missing extra queries user 0.
            map.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            map.put("type", RequestBody.create(null, String.valueOf(dataType)));
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // getPage advances page before it is sent: after a reset page 0 becomes 1, and the
            // next load-more sends 2.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            // HttpResultFunc handles errors in the stream, defaultSchedulers sets the threads, and
            // bindToLifecycle ends the subscription with the activity so a late answer is not
            // delivered to a closed screen.
            RetrofitManager.createService(UserApiService.class).meLikeList(PreferencesUtils.getToken(), map).onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<ViewLikeEnt>(new SubscriberOnNextListener<ViewLikeEnt>() {
                        @Override
                        public void onNext(ViewLikeEnt ent) {
                            // Clearing waits for the answer, so the old rows stay on screen while
                            // a refresh is loading.
                            if (isClear){
                                mList.clear();
                            }
                            // Stored before the status check, so any non-200 answer, even one that
                            // adds no rows, makes onLoadMore stop asking for more.
                            code = ent.getCode();
                            // 检查接口返回状态
                            if (BaseApplication.getInstance().interfaceState(UserLikeAct.this, ent.getCode(), ent.getMsg())) {
                                // 获取数据
                                mList.addAll(ent.getData().getList());
                            }
                            // Runs even when the status check fails, so a failed refresh of an
                            // emptied list shows the no-data text.
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a load-more rolls back: if page went from 2 to 3 for a request
                            // that failed, it returns to 2 and the next scroll asks for page 3
                            // again. A failed refresh keeps page at 1.
                            if (!isClear) {
                                page--;
                            }
                        }
                    }, this, "",true));
        }
        // Runs as soon as the request is subscribed, not when it answers; setAdapter calls it
        // again after the rows are merged.
        closeRefresh(swipeRefreshLayout);
    }

    // 设置适配器
    public void setAdapter(){
        try {
            // An empty list hides the RecyclerView and shows tv_nullData instead.
            if (mList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_nullData.setVisibility(View.GONE);
                // The adapter is built once, on the first non-empty result, with mList and the
                // is_me flag; later calls only notify it because it already reads the same list.
                if (mAdapter == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    mAdapter = new UserLikeAda(this,mList,bundle.getBoolean("is_me"));
                    mAdapter.setOnItemClickListener(this);
                    // Activity.runOnUiThread runs the task at once when already on the main thread
                    // and posts it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(mAdapter);
                        }
                    });
                }else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }else {
                recyclerView.setVisibility(View.GONE);
                tv_nullData.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){

        }

        closeRefresh(swipeRefreshLayout);
    }

    @Override
    @OnClick({R.id.iv_back,R.id.tv_upgradeBtn})
    public void onClick(View view) {
        // Back closes the screen through BaseActivity; the upgrade button opens the VIP dialog
        // with arguments 1,1, while locked row taps use 1,2.
        switch (view.getId()){
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_upgradeBtn:
                BaseApplication.getInstance().openVIPDialog(this,1,1);
                break;
        }
    }

    @Override
    protected void initListener() {
        // The listener is attached before rb_1 is checked, so that the selection reaches
        // onCheckedChanged, which sets dataType and loads the first page through onRefresh.
        rgHome.setOnCheckedChangeListener(this);
        rgHome.check(R.id.rb_1);
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // 加载状态：1 加载中，2 加载完成，3 没有更多
                mAdapter.setLoadState(mAdapter.LOADING);
                // code is the last response code, so after any non-200 answer scrolling shows
                // LOADING_END and requests nothing.
                if (code == 200) {
                    // A one-shot Timer: the task cancels its own timer so the thread ends, then
                    // makes the request on the UI thread 500 ms after the scroll.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContentsDatas(false);
                                    // Marked complete right after the request starts, not when its
                                    // answer arrives.
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                }else {
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    protected int getPage() {
        // Pre-increment, so the value returned is also what page now holds.
        return ++page;
    }

    public void initializationPage() {
        // Reset to 0 so the next getPage call yields page 1.
        page = 0;
    }

    // 刷新
    @Override
    public void onRefresh() {
        initializationPage();
        getContentsDatas(true);
    }

    @Override
    public void onItemClick(View view, int pos) {
        switch (view.getId()){
            case R.id.riv_head:
                // Gating applies only when is_me is set and tab 1 is shown: the row opens if
                // getIsLikeMeType is true or this row's id was unlocked, otherwise the VIP dialog
                // opens. Tab 2 and other users' lists open the profile directly.
                if (bundle.getBoolean("is_me")){
                    if (dataType == 1){
                        // 已开通查看权限或已解锁该用户
                        if (PreferencesUtils.getIsLikeMeType() || PreferencesUtils.getUnlockUserId(mList.get(pos).getId())) {
                            Bundle info = new Bundle();
                            info.putInt("user_id", mList.get(pos).getId());
                            AppManager.getInstance().jumpActivity(this, UserInfoAct.class, info);
                        }else {
                            BaseApplication.getInstance().openVIPDialog(this,1,2);
                        }
                    }else {
                        Bundle info = new Bundle();
                        info.putInt("user_id", mList.get(pos).getId());
                        AppManager.getInstance().jumpActivity(this, UserInfoAct.class, info);
                    }
                }else {
                    Bundle info = new Bundle();
                    info.putInt("user_id", mList.get(pos).getId());
                    AppManager.getInstance().jumpActivity(this, UserInfoAct.class, info);
                }
                break;
            // Left and right variants act alike; the chat extras come from the row, while is_vip
            // and cupid are always sent as 0.
            case R.id.iv_btnlOne:
            case R.id.iv_btnrOne:
                if (bundle.getBoolean("is_me")){
                    if (dataType == 1){
                        // 已开通查看权限或已解锁该用户
                        if (PreferencesUtils.getIsLikeMeType() || PreferencesUtils.getUnlockUserId(mList.get(pos).getId())) {
                            Bundle chat = new Bundle();
                            chat.putString("head", mList.get(pos).getHead());
                            chat.putInt("sex", mList.get(pos).getSex());
                            chat.putInt("head_status", mList.get(pos).getHead_status());
                            chat.putString("to_cloud_id", mList.get(pos).getCloud_id());
                            chat.putInt("to_user_id", mList.get(pos).getId());
                            chat.putInt("is_vip", 0);
                            chat.putString("nickname", mList.get(pos).getNickname());
                            chat.putInt("cupid", 0);
                            AppManager.getInstance().jumpActivity(this, SendMessageAct.class, chat);
                        }else {
                            BaseApplication.getInstance().openVIPDialog(this,1,2);
                        }
                    }else {
                        Bundle info = new Bundle();
                        info.putString("head", mList.get(pos).getHead());
                        info.putInt("sex", mList.get(pos).getSex());
                        info.putInt("head_status", mList.get(pos).getHead_status());
                        info.putString("to_cloud_id", mList.get(pos).getCloud_id());
                        info.putInt("to_user_id", mList.get(pos).getId());
                        info.putInt("is_vip",0);
                        info.putString("nickname", mList.get(pos).getNickname());
                        info.putInt("cupid", 0);
                        AppManager.getInstance().jumpActivity(this, SendMessageAct.class, info);
                    }
                }else {
                    Bundle chat = new Bundle();
                    chat.putString("head",mList.get(pos).getHead());
                    chat.putInt("sex",mList.get(pos).getSex());
                    chat.putInt("head_status",mList.get(pos).getHead_status());
                    chat.putString("to_cloud_id",mList.get(pos).getCloud_id());
                    chat.putInt("to_user_id",mList.get(pos).getId());
                    chat.putInt("is_vip",0);
                    chat.putInt("cupid",0);
                    chat.putString("nickname",mList.get(pos).getNickname());
                    AppManager.getInstance().jumpActivity(this, SendMessageAct.class,chat);
                }
                break;
            // like is only sent while like_status is 0, so taps on an already-liked row do
            // nothing.
            case R.id.iv_btnlTwo:
            case R.id.iv_btnrTwo:
                if (bundle.getBoolean("is_me")){
                    if (dataType == 1){
                        // 已开通查看权限或已解锁该用户
                        if (PreferencesUtils.getIsLikeMeType() || PreferencesUtils.getUnlockUserId(mList.get(pos).getId())) {
                            if (mList.get(pos).getLike_status() == 0) {
                                like(pos);
                            }
                        }else {
                            BaseApplication.getInstance().openVIPDialog(this,1,2);
                        }
                    }else {
                        if (mList.get(pos).getLike_status() == 0) {
                            like(pos);
                        }
                    }
                }else {
                    if (mList.get(pos).getLike_status() == 0) {
                        like(pos);
                    }
                }
                break;
            // The first unlock is stored without a check; later ones only when
            // calculateTimeDifferenceBySimpleDateFormat returns true, else a tip says one person
            // per day. Each unlock overwrites the stored time and records this row's id.
            case R.id.tv_unlockBtnl:
            case R.id.tv_unlockBtnr:
                // 解锁
                if (StringUtils.isNull(PreferencesUtils.getUnlock_user_time())){
                    PreferencesUtils.put(this,"unlock_user_time",DateUtilsl.getTime());
                    PreferencesUtils.putUnlockUserId(mList.get(pos).getId());
                    // Redraws every row so the adapter can show the unlocked state.
                    mAdapter.notifyDataSetChanged();
                }else {
                    if (DateUtilsl.calculateTimeDifferenceBySimpleDateFormat()){
                        PreferencesUtils.put(this,"unlock_user_time", DateUtilsl.getTime());
                        PreferencesUtils.putUnlockUserId(mList.get(pos).getId());
                        mAdapter.notifyDataSetChanged();
                    }else {
                        DialogUtils.getInstance().showTipsToastDialog(this,"Tips", "Only one person can be unlocked per day.", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                            @Override
                            public void OnOneClick() {

                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int pos) {

    }

    // 喜欢他人
    public void like(int pos){
        // Without a network nothing is sent and the row keeps like_status 0.
        if (SystemUtil.isNetworkConnect(this)) {
            // the row itself, as the list may be refreshed or switched before the answer comes
            final ViewLikeEnt.DataDTO.ListDTO user = mList.get(pos);
            // 请求参数
            Map<String, RequestBody> map = new HashMap<>();
            // Sender fields come from stored preferences, target fields from the row, and type is
            // fixed at 1.
            map.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("like_id", RequestBody.create(null, String.valueOf(mList.get(pos).getId())));
            map.put("cloud_id", RequestBody.create(null, String.valueOf(mList.get(pos).getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(mList.get(pos).getCloud_token())));
            map.put("type", RequestBody.create(null, String.valueOf(1)));

            RetrofitManager.createService(UserApiService.class).like(PreferencesUtils.getToken(), map).onErrorResumeNext(new HttpResultFunc<>()).compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(UserLikeAct.this, ent.getCode(), ent.getMsg())) {
                                // Marks the captured row liked so its like button stops sending.
                                user.setLike_status(1);
                                mAdapter.notifyDataSetChanged();
                                // 是否匹配
                                if (ent.getData().isMatches()){
                                    AppManager.getInstance().getMainActivity().getMatchedUser(user.getId());
                                    PreferencesUtils.put(BaseApplication.getInstance(),"is_match_user_num",PreferencesUtils.getIntValue(BaseApplication.getInstance(),"is_match_user_num",0)+1);
                                }
                                // Counts every successful like, whether or not it matched.
                                PreferencesUtils.put(BaseApplication.getInstance(),"is_like_user_num",PreferencesUtils.getIntValue(BaseApplication.getInstance(),"is_like_user_num",0)+1);
                                // 判断是否需要弹出评分框
                                if (PreferencesUtils.isShowScoreDialog(false)) {
                                    DialogUtils.getInstance().showScoreDialog(UserLikeAct.this);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, this, "",false));
        }
    }

    // 切换列表类型
    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        // Each tab change sets dataType and reloads from page 1 with a cleared list through
        // onRefresh.
        switch (id){
            case R.id.rb_1:
                dataType = 1;
                // On your own list, tab 1 shows ll_isMeView unless getIsLikeMeType is true, and
                // the chosen tab is saved under user_view_like_me_type.
                if (bundle.getBoolean("is_me")) {
                    if (PreferencesUtils.getIsLikeMeType()) {
                        ll_isMeView.setVisibility(View.GONE);
                    } else {
                        ll_isMeView.setVisibility(View.VISIBLE);
                    }
                    PreferencesUtils.put(this,"user_view_like_me_type",dataType);
                }
                break;
            case R.id.rb_2:
                dataType = 2;
                if (bundle.getBoolean("is_me")) {
                    // Tab 2 never shows the panel.
                    ll_isMeView.setVisibility(View.GONE);
                    PreferencesUtils.put(this,"user_view_like_me_type",dataType);
                }
                break;
        }
        onRefresh();
    }
}
