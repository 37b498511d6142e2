/*
 * Shows the signed-in user's blocked list as a paged RecyclerView with pull-to-refresh and endless
 * scrolling, and lets the user unblock an entry. initData calls onRefresh, which resets the page
 * counter and calls getContentsDatas(true); scrolling to the end calls getContentsDatas(false)
 * after a 500 ms timer. Each response is merged into mList, the one list shared with the adapter,
 * and setAdapter either builds the adapter on the first non-empty data or notifies it. The page
 * field, advanced before each request and rolled back on a failed append, and code, the last
 * response code, decide which page is asked for and whether more loading is tried.
 */
package com.dradefen.mature.cougar.ui.act;

import android.graphics.Color;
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
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.BlockedAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.IndexBlockedEnt;
import com.dradefen.mature.cougar.ui.listener.EndlessRecyclerOnScrollListener;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

public class BlockedActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BlockedAda.OnItemClickListener {

    /**
     * Bound fields are filled by BlockedActivity_ViewBinding and set back to null by its unbind.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;
    /**
     * Stays null until setAdapter first sees a non-empty mList; after that it is reused and only
     * notified.
     */
    private BlockedAda mAdapter;
    /**
     * Passed to the adapter by reference and changed in place (clear, addAll, remove), so
     * notifyDataSetChanged sees every change without handing over a new list.
     */
    private List<IndexBlockedEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    /**
     * Last page number requested; 0 means none yet, and getPage pre-increments, so the first
     * request after a reset asks for page 1.
     */
    private int page = 0;
    /**
     * Response code of the last list load; it starts at 200 so the first scroll-load is allowed,
     * and any other value makes onLoadMore mark the list as ended.
     */
    private int code = 200;

    @Override
    protected int initRootView() {
        return R.layout.activity_blocked;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Block list");
    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#de5c8d"));
    }

    @Override
    protected void initData() {
        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    /**
     * Loads the next page of blocked users; clears the list first when isClear is set.
     */
    public void getContentsDatas(final boolean isClear) {
        // When offline nothing is sent and setAdapter is not called, so the list and the refresh
        // indicator stay as they are.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            // Each form part is built with a null media type: user id, a fixed page size of 20,
            // and the page number.
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("limit", RequestBody.create(null, String.valueOf(20)));
            // getPage raises page before it is sent: after a refresh page is 0, so this sends 1;
            // the next load-more sends 2.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            RetrofitManager.createService(UserApiService.class).listBlocked(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<IndexBlockedEnt>() {
                        @Override
                        public void onNext(IndexBlockedEnt blockedEnt) {
                            // Clearing here, once the new page has arrived, keeps the old rows on
                            // screen while a refresh is in flight.
                            if (isClear) {
                                mList.clear();
                            }
                            // The code is stored before the interfaceState check, so a non-200
                            // response ends endless loading even though its rows are not added.
                            code = blockedEnt.getCode();
                            // Rows are appended only when interfaceState accepts the code and
                            // message; setAdapter still runs either way to update the empty view
                            // and stop the refresh spinner.
                            if (BaseApplication.getInstance().interfaceState(BlockedActivity.this, blockedEnt.getCode(), blockedEnt.getMsg())) {
                                mList.addAll(blockedEnt.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // A failed append rolls page back so the next scroll asks for the same
                            // page again, e.g. page 3 fails, page drops to 2, and the next getPage
                            // returns 3; a refresh needs no rollback because onRefresh resets page
                            // to 0.
                            if (!isClear) {
                                page--;
                            }
                            setAdapter();
                        }
                    }, this, "", true));
        }
    }

    /**
     * Matches the views to mList: rows show the RecyclerView and hide the empty text, no rows do
     * the reverse; any exception inside is swallowed and closeRefresh runs in every case.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                tv_nullData.setVisibility(View.GONE);
                // The layout manager and adapter are built once, on the first non-empty result;
                // later calls only notify the existing adapter.
                if (null == mAdapter) {
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    mAdapter = new BlockedAda(BlockedActivity.this, mList);
                    mAdapter.setOnItemClickListener(this);
                    // runOnUiThread runs the Runnable at once when already on the UI thread,
                    // otherwise it posts it to the main thread.
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.setAdapter(mAdapter);
                        }
                    });
                } else {
                    this.runOnUiThread(new Runnable() {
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
        } catch (Exception e) {
        }
        // Kept outside the try so the refresh spinner stops even when the view update throws.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // load states: 1 loading, 2 complete, 3 end
                mAdapter.setLoadState(1);
                // More pages are fetched only while the last list response returned 200; any other
                // code sets state 3 at once.
                if (code == 200) {
                    // A one-shot Timer delays the fetch by 500 ms; cancelling it inside its own
                    // task lets the timer thread end after this single run.
                    final Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            timer.cancel();
                            // The timer task runs on the Timer's background thread, so the fetch
                            // and the adapter state change are moved back to the UI thread.
                            BlockedActivity.this.runOnUiThread(new Runnable() {
                                public void run() {

                                    getContentsDatas(false);
                                    // State 2 is set right after the request is issued, not when
                                    // its response arrives.
                                    mAdapter.setLoadState(2);

                                }
                            });
                        }
                    };
                    timer.schedule(task, 500);
                } else {
                    mAdapter.setLoadState(3);
                }
            }
        });
    }

    /**
     * Pre-increments, so every call both advances and returns the new page number.
     */
    protected int getPage() {
        ++page;
        return page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * pos is the list index removed locally after the server accepts; listId is the block record
     * id sent to the server.
     */
    public void delBlocked(final int pos, int listId) {
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("list_id", RequestBody.create(null, String.valueOf(listId)));
            RetrofitManager.createService(UserApiService.class).delBlocked(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            if (BaseApplication.getInstance().interfaceState(BlockedActivity.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                // Removes by index (the int overload) and refreshes the views;
                                // onError is empty, so on failure the list is left unchanged.
                                mList.remove(pos);
                                setAdapter();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }
                    }, this, "", true));
        }
    }

    @Override
    public void onRefresh() {
        // Page must be reset before fetching so that getPage yields page 1 for the refresh.
        initializationPage();
        getContentsDatas(true);
    }

    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            // Both ids fall through to the same unblock confirmation.
            case R.id.iv_sendBtn:
            case R.id.ll_subBtn:
                // position is final so the dialog callbacks, which run later, still refer to the
                // row that was clicked.
                DialogUtils.getInstance().showToastDialog(this, "Tips", "Do you want to unblock " + mList.get(position).getUser().getNickname() + "?",
                        "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                            @Override
                            public void OnRightBtnClick(List<String> list) {
                                // The right button ("Yes") sends the unblock for the clicked row's
                                // record id.
                                delBlocked(position, mList.get(position).getId());
                            }

                            @Override
                            public void OnLeftBtnClick(List<String> list) {

                            }
                        });
                break;
        }
    }


    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Only the back arrow is bound here; it leaves through BaseActivity.onBackPressedAct.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
        }
    }
}
