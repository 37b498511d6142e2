/*
 * Screen that lists users linked to the user_id in its launch extras, in two tabs that pick the
 * list type (1 or 2) and load it ten at a time. Checking rb_1 in initListener fires
 * onCheckedChanged, which resets paging through onRefresh and calls getContentsDatas(true). Each
 * response fills mList, which setAdapter hands once to a UserViewAda and afterwards only
 * refreshes. Scrolling to the end calls getContentsDatas(false) after 500 ms, but only while the
 * last response code is 200. Item clicks open SendMessageAct or UserInfoAct or send a like; on the
 * is_me screen with type 1 they open a VIP dialog unless PreferencesUtils.getIsViewMeType() is
 * true.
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
import com.dradefen.mature.cougar.ui.ada.UserViewAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ViewLikeEnt;
import com.dradefen.mature.cougar.ui.listener.EndlessRecyclerOnScrollListener;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class UserViewAct extends BaseActivity implements RadioGroup.OnCheckedChangeListener, SwipeRefreshLayout.OnRefreshListener, UserViewAda.OnItemClickListener {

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

    @BindView(R.id.ll_isMeView)
    LinearLayout ll_isMeView;
    @BindView(R.id.tv_profileBtn)
    LinearLayout tv_profileBtn;
    @BindView(R.id.tv_spaceBtn)
    LinearLayout tv_spaceBtn;
    @BindView(R.id.tv_upgradeBtn)
    TextView tv_upgradeBtn;

    private UserViewAda mAdapter;
    /**
     * The same list instance is handed to UserViewAda, so every clear or addAll here must be
     * followed by setAdapter so the adapter is notified.
     */
    private List<ViewLikeEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Last page number requested, a failed next page not counted. getPage() increments before
     * returning, so after a reset to 0 the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Code of the last list response, stored even when the response is rejected. It starts at 200
     * so the first scroll to the end may load; any other value makes onLoadMore show LOADING_END
     * instead of requesting.
     */
    private int code = 200;
    /**
     * List type sent as "type": 1 for rb_1, 2 for rb_2. Together with is_me it also decides
     * whether item clicks are gated by the VIP check in onItemClick.
     */
    private int dataType = 1;

    @Override
    protected int initRootView() {
        return R.layout.activity_user_view;
    }

    @Override
    protected void initTitle() {
        // Launch extras. Besides the three titles read here, requests and click handlers read
        // user_id and is_me from it, so this must be set before onCheckedChanged first runs.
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

    Bundle bundle;

    /**
     * With isClear true the response replaces the list, otherwise it is appended. A page number is
     * consumed only when a request is actually sent, and given back when a next page fails. With
     * no network nothing is sent and page stays unchanged.
     */
    public void getContentsDatas(final boolean isClear) {
        if (SystemUtil.isNetworkConnect(this)) {
            // Each value is sent as a multipart part with no media type, and limit fixes the page
            // size at 10.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            map.put("type", RequestBody.create(null, String.valueOf(dataType)));
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // getPage advances the counter before the request. After onRefresh page goes from 0 to
            // 1 and a load-more then asks for 2; if that fails, onError drops it back to 1, so the
            // next scroll asks for 2 again.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));

            // The call is bound to the activity lifecycle, so its callbacks stop arriving once the
            // matching lifecycle event has passed. Errors go through HttpResultFunc before they
            // reach the subscriber.
            RetrofitManager.createService(UserApiService.class).viewList(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<ViewLikeEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<ViewLikeEnt>() {
                        @Override
                        public void onNext(ViewLikeEnt ent) {
                            // The list is cleared before the code is checked, so a refresh whose
                            // response is rejected leaves the list empty and setAdapter shows
                            // tv_nullData.
                            if (isClear) {
                                mList.clear();
                            }
                            // Stored before the check, so onLoadMore stops paging after any
                            // non-200 response.
                            code = ent.getCode();
                            // Items are appended only when interfaceState accepts the code and
                            // message.
                            if (BaseApplication.getInstance().interfaceState(UserViewAct.this, ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a failed next page is rolled back. A failed refresh keeps its
                            // number because the next onRefresh resets the counter to 0 anyway.
                            if (!isClear) {
                                page--;
                            }
                        }
                    }, this, "", true));
        }
        // Runs as soon as the request is dispatched, or at once when offline, so the swipe
        // indicator does not wait for the response. setAdapter closes it again when data arrives.
        closeRefresh(swipeRefreshLayout);
    }

    /**
     * Shows tv_nullData when mList is empty and the list otherwise. Any exception from these view
     * calls is swallowed, and the refresh indicator is closed in every case.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_nullData.setVisibility(View.GONE);
                // The layout manager and adapter are created only on the first non-empty result.
                // The adapter keeps the mList reference and the is_me flag it is given here, and
                // later calls only notify it.
                if (mAdapter == null) {
                    final LinearLayoutManager manager = new LinearLayoutManager(this);
                    //设置方向
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    //创建适配器的方法和监听器
                    mAdapter = new UserViewAda(this, mList, bundle.getBoolean("is_me"));
                    mAdapter.setOnItemClickListener(this);
                    // runOnUiThread runs the action at once when already on the main thread and
                    // posts it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(mAdapter);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            } else {
                recyclerView.setVisibility(View.GONE);
                tv_nullData.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) { }
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        // The listener is registered before check(rb_1) so that the check fires onCheckedChanged,
        // which performs the first load.
        rgHome.setOnCheckedChangeListener(this);
        rgHome.check(R.id.rb_1);
        swipeRefreshLayout.setOnRefreshListener(this);
        //滑动监听
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The footer shows LOADING at once. With code 200 it is set to LOADING_COMPLETE
                // right after the next request is sent, not when that request answers.
                mAdapter.setLoadState(mAdapter.LOADING);
                if (code == 200) {
                    // load the next page after a short delay
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContentsDatas(false);
                                    mAdapter.setLoadState(mAdapter.LOADING_COMPLETE);
                                }
                            });
                        }
                    }, 500);
                } else {
                    //修改状态显示到底部了
                    mAdapter.setLoadState(mAdapter.LOADING_END);
                }
            }
        });
    }

    protected int getPage() {
        return ++page;
    }

    /**
     * Only resets the counter. The list itself is cleared when the next request made with isClear
     * true answers.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContentsDatas(true);
    }

    /**
     * Sends a like for the item at position on behalf of the signed-in user, with the item's id as
     * like_id along with its cloud fields. Errors are ignored, and nothing changes unless the
     * response is accepted.
     */
    public void like(int position) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("like_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
            map.put("cloud_id", RequestBody.create(null, String.valueOf(mList.get(position).getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(mList.get(position).getCloud_token())));
            map.put("type", RequestBody.create(null, String.valueOf(1)));

            RetrofitManager.createService(UserApiService.class).like(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.<BaseEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // Setting like_status to 1 makes onItemClick skip further likes for
                            // this item, since it calls like only when the status is 0.
                            if (BaseApplication.getInstance().interfaceState(UserViewAct.this, ent.getCode(), ent.getMsg())) {
                                mList.get(position).setLike_status(1);
                                mAdapter.notifyDataSetChanged();
                                // On a match the main activity is given the item's id and the
                                // stored is_match_user_num counter goes up by one.
                                // is_like_user_num goes up on every accepted like, for example
                                // from 4 to 5.
                                if (ent.getData().isMatches()) {
                                    AppManager.getInstance().getMainActivity().getMatchedUser(mList.get(position).getId());

                                    PreferencesUtils.put(BaseApplication.getInstance(), "is_match_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_match_user_num", 0) + 1);
                                }
                                PreferencesUtils.put(BaseApplication.getInstance(), "is_like_user_num", PreferencesUtils.getIntValue(BaseApplication.getInstance(), "is_like_user_num", 0) + 1);

                                if (PreferencesUtils.isShowScoreDialog(false)){
                                    DialogUtils.getInstance().showScoreDialog(UserViewAct.this);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) { }
                    }, this, "", false));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_1:
                dataType = 1;
                if (bundle.getBoolean("is_me")) {
                    if (PreferencesUtils.getIsViewMeType()) {
                        tv_spaceBtn.setAlpha(0.5f);
                        ll_isMeView.setVisibility(View.GONE);
                    } else {
                        ll_isMeView.setVisibility(View.VISIBLE);
                    }
                    PreferencesUtils.put(this, "user_view_like_me_type", dataType);
                }
                break;
            case R.id.rb_2:
                dataType = 2;
                if (bundle.getBoolean("is_me")) {
                    ll_isMeView.setVisibility(View.GONE);
                    PreferencesUtils.put(this, "user_view_like_me_type", dataType);
                }
                break;
            default:
                break;
        }
        // Every change, including the initial check, restarts from page 1 and replaces the list.
        onRefresh();
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_btnlOne:
            case R.id.iv_btnrOne:
                if (bundle.getBoolean("is_me")) {
                    if (dataType == 1) {
                        if (PreferencesUtils.getIsViewMeType()) {
                            // This local Bundle shadows the bundle field inside the block. is_vip
                            // and cupid are always sent as 0.
                            Bundle bundle = new Bundle();
                            bundle.putString("head", mList.get(position).getHead());
                            bundle.putInt("sex", mList.get(position).getSex());
                            bundle.putInt("head_status", mList.get(position).getHead_status());
                            bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                            bundle.putInt("to_user_id", mList.get(position).getId());
                            bundle.putInt("is_vip", 0);
                            bundle.putInt("cupid", 0);
                            bundle.putString("nickname", mList.get(position).getNickname());
                            AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
                        } else {
                            BaseApplication.getInstance().openVIPDialog(this, 1, 3);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("head", mList.get(position).getHead());
                        bundle.putInt("sex", mList.get(position).getSex());
                        bundle.putInt("head_status", mList.get(position).getHead_status());
                        bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                        bundle.putInt("to_user_id", mList.get(position).getId());
                        bundle.putInt("is_vip", 0);
                        bundle.putInt("cupid", 0);
                        bundle.putString("nickname", mList.get(position).getNickname());
                        AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("head", mList.get(position).getHead());
                    bundle.putInt("sex", mList.get(position).getSex());
                    bundle.putInt("head_status", mList.get(position).getHead_status());
                    bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                    bundle.putInt("to_user_id", mList.get(position).getId());
                    bundle.putInt("is_vip", 0);
                    bundle.putInt("cupid", 0);
                    bundle.putString("nickname", mList.get(position).getNickname());
                    AppManager.getInstance().jumpActivity(this, SendMessageAct.class, bundle);
                }
                break;
            case R.id.iv_btnlTwo:
            case R.id.iv_btnrTwo:
                if (bundle.getBoolean("is_me")) {
                    if (dataType == 1) {
                        if (PreferencesUtils.getIsViewMeType()) {
                            if (mList.get(position).getLike_status() == 0) {
                                like(position);
                            }
                        } else {
                            BaseApplication.getInstance().openVIPDialog(this, 1, 3);
                        }
                    } else {
                        if (mList.get(position).getLike_status() == 0) {
                            like(position);
                        }
                    }
                } else {
                    if (mList.get(position).getLike_status() == 0) {
                        like(position);
                    }
                }
                break;
            case R.id.riv_head:
                if (bundle.getBoolean("is_me")) {
                    if (dataType == 1) {
                        if (PreferencesUtils.getIsViewMeType()) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("user_id", mList.get(position).getId());
                            AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                        } else {
                            BaseApplication.getInstance().openVIPDialog(this, 1, 3);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", mList.get(position).getId());
                        AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("user_id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * tv_profileBtn is bound here but has no case, so its click falls to default and does nothing.
     * tv_spaceBtn acts only while getIsViewMeType() is false: it opens AddNewAct and finishes this
     * screen. The upgrade button opens the VIP dialog with arguments 1 and 1.
     */
    @OnClick({R.id.iv_back, R.id.tv_profileBtn, R.id.tv_spaceBtn, R.id.tv_upgradeBtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.tv_spaceBtn:
                if (!PreferencesUtils.getIsViewMeType()) {
                    AppManager.getInstance().jumpActivity(this, AddNewAct.class, null);
                    AppManager.getInstance().finishActivity(this);
                }
                break;
            case R.id.tv_upgradeBtn:
                BaseApplication.getInstance().openVIPDialog(this, 1,1);
                break;
            default:
                break;
        }
    }

}
