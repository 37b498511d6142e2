/*
 * Shows the user's system notices as a paged pull-to-refresh list and reacts to taps on them.
 * onRefresh resets the page counter and fetches page 1, replacing the list. Scrolling to the end
 * waits 500 ms and then appends the next page, but only while the last notice response returned
 * code 200. Every response lands in the shared mList, which setAdapter renders. Tapping an unread
 * notice marks it read on the server before gotoFrom opens the user's profile or a details screen,
 * chosen by the notice type.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.base.BaseFragment;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.ada.NotificationAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.NoticeNoticeEnt;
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

/**
 * 系统消息
 */
public class Frag4Fragment3 extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, NotificationAda.OnItemClickListener {


    /**
     * These three view fields are filled by Frag4Fragment3_ViewBinding and set back to null on
     * unbind.
     */
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;
    private NotificationAda mAdapter;
    /**
     * The adapter is given this same list instance, so network callbacks only clear or add items
     * and then notify.
     */
    private List<NoticeNoticeEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Holds the last page requested. It is 0 before a refresh, and getPage pre-increments it, so a
     * refresh sends page 1 and the next load-more sends page 2.
     */
    private int page = 0;

    /**
     * Code from the last notice response, checked before each load-more. It starts at 200 so the
     * first scroll can load.
     */
    private int code = 200;


    @Override
    protected int initRootView() {
        return R.layout.frag4_fragment_3;
    }

    @Override
    protected void initArguments(Bundle b) {
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // Load state 1 is set first. It becomes 2 right after the delayed fetch is issued,
                // which is before that fetch completes, or 3 when the last code was not 200.
                mAdapter.setLoadState(1);
                if (code == 200) {
                    // TimerTask runs on a background thread, so the fetch is posted to the UI
                    // thread because it touches views and mList.
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // One task per timer: cancelling ends the timer's thread after it.
                            timer.cancel();
                            Activity activity = getActivity();
                            // the fragment may have been detached while waiting
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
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

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {

        // The first load goes through onRefresh, so it resets the page and clears the list.
        onRefresh();

    }


    /**
     * With no network this returns without a request and leaves the page, the list and the refresh
     * indicator unchanged. isClear true replaces the list; false appends to it.
     */
    public void getContentsDatas(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            // Each field is sent as a RequestBody with no media type.
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // Page size is 10 notices.
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            // The page counter advances when the request is built; a failed next page steps it
            // back.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));

            RetrofitManager.createService(UserApiService.class)
                    .notice(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<NoticeNoticeEnt>() {
                        @Override
                        public void onNext(NoticeNoticeEnt ent) {
                            // Clearing waits for the response, so old items stay visible until new
                            // ones arrive.
                            if (isClear) {
                                mList.clear();
                            }
                            // The code is stored even when interfaceState rejects the response, so
                            // a non-200 reply stops further load-more until the next refresh.
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
                            // Called even when nothing was added, so the empty-data view updates
                            // and the refresh indicator is closed.
                            setAdapter();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed next page is asked for again; a failed refresh stays on
                            // page 1. The refresh indicator is closed either way.
                            if (!isClear) {
                                page--;
                            }
                            setAdapter();
                        }
                    }, getActivity(), "", true));
        }
    }


    /**
     * With items, the layout manager and adapter are created only on the first non-empty result,
     * and later calls only notify. An empty list shows tv_nullData and hides the RecyclerView.
     * Exceptions from this view work are caught, so closeRefresh still runs.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    mAdapter = new NotificationAda(getActivity(), mList);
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
        // Reached on both branches and after a caught exception.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    public void onClick(View view) {

    }

    protected int getPage() {
        // Pre-increment: the value returned is also the stored page, so page always equals the
        // page last requested.
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // Must come before the fetch so that getPage returns 1.
        initializationPage();
        getContentsDatas(true);
    }

        /**
         *  status 0未读  1已读
         */
        public void read(NoticeNoticeEnt.DataDTO.ListDTO info,int position,boolean  isGoto) {
            // On server success, the tapped item is set to status 1 locally. When isGoto is
            // set, the notice's target is also opened, except when its user_id is 1.
            if (SystemUtil.isNetworkConnect(getActivity())) {
                // The server call identifies the notice by its id and the current user.
                Map<String, RequestBody> map = new HashMap<>();
                map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
                map.put("msg_id", RequestBody.create(null, String.valueOf(info.getId())));

                RetrofitManager.createService(UserApiService.class)
                        .read(PreferencesUtils.getToken(), map)
                        .onErrorResumeNext(new HttpResultFunc())
                        .compose(TransformUtils.defaultSchedulers())
                        .compose(bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                            @Override
                            public void onNext(BaseEnt ent) {
                                // Only code 200 changes local state. Other codes, and errors,
                                // which onError ignores, leave the item unread.
                                if (ent.getCode() == 200) {
                                    info.setStatus(1);
                                    mAdapter.notifyDataSetChanged();
                                    if (isGoto){
                                        if (info.getUser_id()!=1){
                                            gotoFrom(info);
                                        }
                                    }

                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, getActivity(), "", false));

            }
        }


    public void gotoFrom(NoticeNoticeEnt.DataDTO.ListDTO dto){
        // Types 1, 6, 7, 8 and 9 open the profile of the notice's user_id. Types 2, 3 and 4 open
        // NewDetails with secret_id, the sender's send_uid as user_id, and an empty title. Any
        // other type does nothing.
        switch (dto.getType()) {
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
                Bundle bundle = new Bundle();
                bundle.putInt("user_id", dto.getUser_id());
                AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                break;
            case 2:
            case 3:
            case 4:
                Bundle detailsBundle = new Bundle();
                detailsBundle.putInt("secret_id", dto.getSecret_id());
                detailsBundle.putInt("user_id", dto.getSend_uid());
                detailsBundle.putString("title", "");
                AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, detailsBundle);
                break;
        }

    }

    @Override
    public void onItemClick(View view, int position) {
        // An account status of 0, 1 or 7 on the notice's user allows normal handling. Any other
        // status shows a removed-account dialog, and its button only marks the notice read, with
        // isGoto false, so nothing is opened.
        if (mList.get(position).getUser().getStatus() == 1 || mList.get(position).getUser().getStatus() ==0 || mList.get(position).getUser().getStatus() ==7){
            switch (view.getId()) {
                case R.id.ll_subBtn:
                    // An unread notice opens only after the server confirms the read. A read
                    // notice opens at once, and user_id 1 is never opened.
                    if (mList.get(position).getStatus() == 0) {
                        read(mList.get(position), position, true);
                    } else {
                        if (mList.get(position).getUser_id()!=1){
                            gotoFrom(mList.get(position));
                        }
                    }
                    break;

                case R.id.riv_head:
                    // The avatar opens the profile directly, without marking the notice read.
                    if (mList.get(position).getUser_id()!=1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", mList.get(position).getUser_id());
                        AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                    }

                    break;
            }
        }else {
            DialogUtils.getInstance().showTipsToastDialog(getActivity(),
                    "",
                    "This account has been removed",
                    "OK", true,
                    new DialogUtils.DialogOneBtnClickListener() {
                        @Override
                        public void OnOneClick() {
                            // The item is looked up again when the button is pressed, using the
                            // position captured at tap time.
                            read(mList.get(position), position, false);
                        }
                    });
        }

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
