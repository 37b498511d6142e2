/*
 * Shows one user's entries in a swipe-to-refresh list, loading 10 at a time from the server, and
 * lets the viewer open, like, delete, report or block an entry. initData goes through onRefresh,
 * which resets page to 0 and asks for page 1 with isClear set. Scrolling to the end calls
 * onLoadMore, which waits 500 ms and then asks for the next page, as long as the last response
 * code was 200. Accepted responses fill mList, the list handed to the adapter, and setAdapter
 * either builds the adapter once or notifies it. Delete, like and block change mList only after
 * interfaceState accepts the server's reply.
 */
package com.dradefen.mature.cougar.ui.act;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.dradefen.mature.cougar.dialog.BottomShowDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.F2CircleAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.SecretEnt;
import com.dradefen.mature.cougar.ui.listener.EndlessRecyclerOnScrollListener;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class ZoneAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, F2CircleAda.OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until setAdapter first sees a non-empty mList; onResume checks for null before
     * notifying it.
     */
    private F2CircleAda mAdapter;
    /**
     * The same list object is given to F2CircleAda. Code here changes it in place and then calls
     * notifyDataSetChanged or setAdapter.
     */
    private List<SecretEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Intent extras read in initTitle. They supply "title" for the header and "user_id" for every
     * page request.
     */
    Bundle bundle;
    /**
     * Last page number sent, a failed next page not counted; 0 means nothing requested yet,
     * because getPage pre-increments and the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Response code of the last page. It starts at 200 so the first load-more is allowed; any
     * other stored code makes onLoadMore show load state 3 instead of requesting.
     */
    private int code = 200;

    @Override
    protected int initRootView() {
        return R.layout.activity_zone;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        // The extras must be present, since getExtras is used without a null check. For example, a
        // title of "Cats" shows as "Cats Zone".
        tv_title.setText(bundle.getString("title") + " Zone");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    public void initData() {
        // The first load uses the refresh path, so page is reset and the list is cleared when the
        // response arrives.
        onRefresh();
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load state 1 is set before the code check, so the footer changes at once. It
                // becomes 3 when no request follows, or 2 once the request has been sent.
                mAdapter.setLoadState(1);
                if (code == 200) {
                    // The task runs on the Timer's own thread. It cancels the timer after its
                    // single run and moves back to the UI thread before touching the adapter or
                    // starting the request.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(() -> {
                                getContentsDatas(false);
                                // State 2 is set as soon as the request is sent, not when its
                                // response arrives.
                                mAdapter.setLoadState(2);
                            });
                        }
                    }, 500);
                } else {//没有更多数据
                    mAdapter.setLoadState(3);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
        }
    }

    /**
     * Fetches the next page, 10 items per request. With isClear the old items are dropped only
     * when the response arrives, so they stay visible until then. Without a network nothing is
     * sent and the refresh indicator is closed; a failed next page gives its page number back.
     */
    public void getContentsDatas(boolean isClear) {
        // Without a network, getPage is never reached, so page is not advanced and nothing needs
        // to be rolled back.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("user_id"))));
            // getPage increments before returning. After a refresh, page goes from 0 to 1; the
            // next load-more sends 2.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // "user_id" is the zone owner taken from the extras, while "is_me" carries the
            // logged-in user's id.
            map.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            RetrofitManager.createService(UserApiService.class)
                    .userSecret(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<SecretEnt>() {
                        @Override
                        public void onNext(SecretEnt ent) {
                            // The clear happens before the code check. A refresh whose code
                            // interfaceState rejects therefore leaves mList empty, and setAdapter
                            // shows the no-data text.
                            if (isClear)
                                mList.clear();
                            // The code is stored even when it is rejected, so a non-200 reply
                            // stops further load-more requests.
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(ZoneAct.this, ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only a failed next page gives its number back. For example, if page
                            // 3 fails, page returns to 2 and the next load asks for 3 again. A
                            // failed refresh keeps page at 1.
                            if (!isClear) {
                                page--;
                            }
                            // setAdapter also closes the refresh indicator, so it runs on failure
                            // too.
                            setAdapter();
                        }
                    }, this, "", true));
        } else {
            closeRefresh(swipeRefreshLayout);
        }
    }

    /**
     * On the first non-empty list, it sets a vertical LinearLayoutManager and attaches a new
     * adapter; later calls only notify that adapter. An empty list hides the RecyclerView and
     * shows tv_nullData. Any exception is swallowed, and the refresh indicator is closed in every
     * case.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new F2CircleAda(this, mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                tv_nullData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tv_nullData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        closeRefresh(swipeRefreshLayout);
    }

    protected int getPage() {
        // Pre-increment, so the value sent is always one past the previous request.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        initializationPage();
        getContentsDatas(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A positive stored id means an entry or user was removed elsewhere. Entries whose own id
        // or whose author's id matches it are dropped, and the value is reset to 0 so this happens
        // once.
        if (PreferencesUtils.getRemoveUserOrNew() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew() || mList.get(i).getUser().getId() == PreferencesUtils.getRemoveUserOrNew()) {
                    mList.remove(i);
                    // Removing shifts the next element into index i. Stepping back makes the loop
                    // check it; for example, removing index 2 of four items moves the old index 3
                    // to 2.
                    i--;
                }
            }
            // The adapter is null when nothing has loaded yet; mList is still trimmed in that
            // case.
            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();
            PreferencesUtils.setRemoveUserOrNew(0);
        }
    }

    public void delSecret(int position) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // The entry's id at the given position is sent as "list_id"; the same position is
            // removed once the reply is accepted.
            map.put("list_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
            RetrofitManager.createService(UserApiService.class)
                    .delSecret(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ZoneAct.this, ent.getCode(), ent.getMsg())) {
                                mList.remove(position);
                                // setAdapter shows the no-data text if this was the last entry.
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * Toggles the like on the entry at position. The local status and count change
     * only after the server accepts the request.
     */
    public void like(int position) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("like_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
            map.put("cloud_id", RequestBody.create(null, String.valueOf(mList.get(position).getUser().getCloud_id())));
            map.put("cloud_token", RequestBody.create(null, String.valueOf(mList.get(position).getUser().getCloud_token())));
            map.put("secret_user_id", RequestBody.create(null, String.valueOf(mList.get(position).getUser().getId())));
            map.put("type", RequestBody.create(null, String.valueOf(2)));
            RetrofitManager.createService(UserApiService.class)
                    .like(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ZoneAct.this, ent.getCode(), ent.getMsg())) {
                                // Status 1 counts as liked, so the like is undone: status becomes
                                // 0 and the count drops by one. Otherwise the image animates and,
                                // for example, count 5 with status 0 becomes 6 with status 1.
                                if (mList.get(position).getLike_status() == 1) {
                                    mList.get(position).setLike_status(0);
                                    mList.get(position).setLike_number(mList.get(position).getLike_number() - 1);
                                } else {
                                    StateBarTranslucentUtils.animatorflirtSetsuofang(iv_showImg);
                                    mList.get(position).setLike_status(1);
                                    mList.get(position).setLike_number(mList.get(position).getLike_number() + 1);
                                }
                                // Only notifies the adapter, because mAdapter must already exist
                                // for an item to have been clicked.
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", false));
        }
    }

    /**
     * Sends the entry author's id as "blocked_id". On success only the entry at position is
     * removed from the list.
     */
    public void createBlocked(int position) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("blocked_id", RequestBody.create(null, String.valueOf(mList.get(position).getUser().getId())));
            RetrofitManager.createService(UserApiService.class)
                    .createBlocked(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(ZoneAct.this, ent.getCode(), ent.getMsg())) {
                                mList.remove(position);
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * Dispatches on the id of the view clicked inside an item; positions index mList.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
            case R.id.tv_comment: {
                // Both the body button and the comment text open NewDetails with the entry id, the
                // author id and an empty title.
                Bundle bundle = new Bundle();
                bundle.putInt("secret_id", mList.get(position).getId());
                bundle.putInt("user_id", mList.get(position).getUser().getId());
                bundle.putString("title", "");
                AppManager.getInstance().jumpActivity(this, NewDetails.class, bundle);
            }
            break;
            case R.id.ic_img: { //頭像content
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", mList.get(position).getUser().getId());
                AppManager.getInstance().jumpActivity(this, UserInfoAct.class, bundle);
            }
            break;
            case R.id.tv_more: { //right more
                // For the viewer's own entry, a delete confirmation is shown. For anyone else's, a
                // bottom dialog offers report (index 1) or block (index 2).
                if (mList.get(position).getUser().getId() == PreferencesUtils.getUserId())
                    DialogUtils.getInstance().showToastDialog(this, "Tips",
                            "Delete Secret?",
                            "Cancel",
                            "Delete", true,
                            new DialogUtils.DialogTwoBtnClickListener() {
                                @Override
                                public void OnRightBtnClick(List<String> mList) {
                                    delSecret(position);
                                }

                                @Override
                                public void OnLeftBtnClick(List<String> mList) {
                                }
                            });
                else
                    DialogUtils.getInstance().showFriendUserInfoDialog(this, "What would you like to do?", true, "Report this zone", "Block this person", new BottomShowDialog.DialogListener() {
                        @Override
                        public void onItemClick(int index) {
                            switch (index) {
                                case 1: {
                                    Bundle bundle = new Bundle();
                                    // RepoetAct receives type 1 and the entry id as "dataID".
                                    bundle.putInt("type", 1);
                                    bundle.putInt("dataID", mList.get(position).getId());
                                    AppManager.getInstance().jumpActivity(ZoneAct.this, RepoetAct.class, bundle);
                                }
                                break;
                                case 2: {
                                    // Blocking asks for a second confirmation showing the author's
                                    // nickname before createBlocked runs.
                                    DialogUtils.getInstance().showToastDialog(ZoneAct.this, "Tips",
                                            "Black " + mList.get(position).getUser().getNickname() + "?",
                                            "Cancel",
                                            "Yes", true,
                                            new DialogUtils.DialogTwoBtnClickListener() {
                                                @Override
                                                public void OnRightBtnClick(List<String> mList) {
                                                    createBlocked(position);
                                                }

                                                @Override
                                                public void OnLeftBtnClick(List<String> mList) {
                                                }
                                            });
                                }
                                break;
                            }
                        }
                    });
            }
            break;
            case R.id.tv_like: { //like
                like(position);
            }
            break;
        }
    }

    /**
     * Long presses on items are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
