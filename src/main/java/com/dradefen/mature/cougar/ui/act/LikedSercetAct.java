/*
 * Shows a paged, pull-to-refresh list of liked entries for the user whose id comes in the
 * launching intent's extras, and opens a profile when an entry is tapped. onRefresh resets the
 * page counter and reloads with clearing. The scroll listener's onLoadMore appends the next page
 * after a short delay. Both paths go through getContentsDatas, which sends a map of RequestBody
 * parts and hands each result or failure to setAdapter. The shared state is mList, which the
 * adapter reads directly, the page counter, and code, the last response code, which gates further
 * paging.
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
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ada.LikedViewFlirtedAda;
import com.dradefen.mature.cougar.ui.ent.LikeViewMatchesEnt;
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

public class LikedSercetAct extends BaseActivity implements LikedViewFlirtedAda.OnItemClickListener,SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    private LikedViewFlirtedAda mAdapter;

    @BindView(R.id.tv_nullData)
    TextView tv_nullData;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and refreshed
     * with notifyDataSetChanged rather than replaced.
     */
    private List<LikeViewMatchesEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    /**
     * Last page number requested. 0 means none yet, because getPage increments before returning,
     * so the first request asks for page 1.
     */
    private int page = 0;
    /**
     * Intent extras, assigned in initTitle. getContentsDatas reads view_id from it, so requests
     * depend on initTitle having run first.
     */
    Bundle bundle;
    /**
     * Code of the most recent response, starting at 200 so the first load-more is allowed. Any
     * other value stops onLoadMore from fetching.
     */
    private int code=200;

    @Override
    protected int initRootView() {
        return R.layout.activity_liked_sercet;
    }


    @Override
    protected void initTitle() {

        bundle=getIntent().getExtras();

        tv_title.setText(bundle.getString("title"));

    }

    @Override
    protected void initViews() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    protected void initData() {
        onRefresh();
    }

    /**
     * Fetches one page of 20 and, when isClear is true, replaces the list instead of appending.
     * With no network nothing is requested, the page counter is left untouched, and only the
     * refresh spinner is stopped.
     */
    public void getContentsDatas(boolean isClear) {

        if (SystemUtil.isNetworkConnect(LikedSercetAct.this)) {

            Map<String, RequestBody> dataMap = new HashMap<>();

            dataMap.put("like_type", RequestBody.create(null, String.valueOf(1)));
            dataMap.put("type", RequestBody.create(null, String.valueOf(2)));
            dataMap.put("limit", RequestBody.create(null, String.valueOf(20)));
            // getPage advances the counter here, before the call succeeds. onError undoes it for
            // load-more requests.
            dataMap.put("page", RequestBody.create(null, String.valueOf(getPage())));
            dataMap.put("user_id", RequestBody.create(null, String.valueOf(bundle.getInt("view_id"))));

            RetrofitManager.createService(UserApiService.class)
                    .likeList(PreferencesUtils.getToken(), dataMap)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<LikeViewMatchesEnt>() {
                        @Override
                        public void onNext(LikeViewMatchesEnt ent) {
                            // Clearing happens only after a response arrives, so a failed refresh
                            // leaves the old rows on screen.
                            if (isClear)
                                mList.clear();
                            code=ent.getCode();
                            // Rows are appended only when interfaceState accepts the code and
                            // message. setAdapter still runs either way, so the spinner closes.
                            if (BaseApplication.getInstance().interfaceState(LikedSercetAct.this, ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Rolls the counter back so the next load-more asks for the same page.
                            // After a refresh page is 1; load-more makes it 2; a failure returns
                            // it to 1; the retry requests 2 again. A failed refresh is not rolled
                            // back, since onRefresh resets to 0 anyway.
                            if (!isClear) {
                                page--;
                            }
                            setAdapter();
                        }

                    }, LikedSercetAct.this, "", true));
        } else {
            closeRefresh(swipeRefreshLayout);
        }
    }

    /**
     * Builds the adapter and a vertical layout manager on the first non-empty list, and afterwards
     * only notifies it. An empty list hides the RecyclerView and shows the empty-data text. Any
     * exception here is dropped, and the refresh indicator is closed in every case.
     */
    public void setAdapter() {

        try {

            if (mList.size() > 0) {

                recyclerView.setVisibility(View.VISIBLE);
                tv_nullData.setVisibility(View.GONE);

                if (mAdapter == null) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
                    mLayoutManager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(mLayoutManager);
                    mAdapter = new LikedViewFlirtedAda(this, mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);

                } else {
                    mAdapter.notifyDataSetChanged();
                }

            } else {
                recyclerView.setVisibility(View.GONE);
                tv_nullData.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
        }
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Loads more only while the last response code is 200. Otherwise it sets the adapter to
        // load state 3 and requests nothing.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(1);
                if (code == 200) {

                    // fetch the next page after a short delay
                    final Timer timer = new Timer();
                    // The TimerTask runs on the timer's background thread, so the fetch and the
                    // adapter update are posted to the UI thread. Cancelling inside run ends the
                    // timer after its single 500 ms shot.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    getContentsDatas(false);
                                    mAdapter.setLoadState(2);
                                }
                            });
                        }
                    }, 500);

                } else {
                    mAdapter.setLoadState(3);
                }

            }
        });
    }

    /**
     * Pre-increments, so each call both advances the counter and returns the new page number.
     */
    protected int getPage() {
        ++page;
        return page;
    }

    public void initializationPage() {
        page = 0;
    }

    /**
     * Used by both the swipe gesture and initData. It resets to page 0 so the clearing fetch
     * requests page 1.
     */
    @Override
    public void onRefresh() {
        initializationPage();
        getContentsDatas(true);
    }


    @Override
    public void onItemClick(View view, int position) {
        // Tapping your own entry does nothing. Any other id is passed as user_id to UserInfoAct.
        if (mList.get(position).getId() != PreferencesUtils.getUserId()) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", mList.get(position).getId());
            AppManager.getInstance().jumpActivity(LikedSercetAct.this, UserInfoAct.class, bundle);
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {}

    @OnClick({R.id.iv_back
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;

        }


    }


}
