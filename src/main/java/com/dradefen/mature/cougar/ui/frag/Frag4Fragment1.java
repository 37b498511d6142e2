/*
 * Shows a paged list of users fetched with the match request, refreshed by pull-down and extended
 * on scroll. Both initData and each pull-down go through onRefresh, which resets the page counter
 * and asks for page 1 with isClear set, so the reply replaces the list. Reaching the end of the
 * list asks for the next page after a 500 ms delay, but only while the last reply's code was 200.
 * Every reply or error ends in setAdapter, which builds the adapter once, toggles the empty-data
 * text and closes the refresh indicator. Tapping a row opens either the user's profile or the
 * message screen.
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
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.ada.MatchedAda;
import com.dradefen.mature.cougar.ui.ent.MatchedEnt;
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

//消息匹配
public class Frag4Fragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MatchedAda.OnItemClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;

    /**
     * Null until setAdapter first sees a non-empty mList; it is created there once.
     */
    private MatchedAda mAdapter;
    /**
     * Handed to the adapter when it is built, so it is only cleared and appended to, never
     * reassigned. Rows from later pages pile up here until a refresh clears them.
     */
    private List<MatchedEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Number of the last page requested. It is 0 when no request has been made yet, because
     * getPage pre-increments before each request.
     */
    private int page = 0;
    /**
     * Code from the most recent reply. It starts at 200 so the first load-more is allowed; any
     * other value makes onLoadMore stop asking for pages until a reply with 200 arrives.
     */
    private int code = 200;

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int initRootView() {
        return R.layout.frag4_fragment_1;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // The first load goes through the same path as a pull-down, so page 1 is requested and the
        // list is cleared when the reply comes in.
        onRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Load-more gate: the delayed page request runs only when the previous reply had code 200;
        // otherwise the adapter gets load state 3 at once.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // State 1 is set first on every call, then overwritten with 2 after the delayed
                // request is sent, or with 3 when code is not 200.
                mAdapter.setLoadState(1);
                //判断是否还有下一页
                if (code == 200){
                    // A new Timer is made for each scroll-end. Its task runs on the timer's own
                    // thread, so it has to hop to the UI thread before touching views or the
                    // adapter.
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
                                    // isClear is false, so the reply appends to mList. State 2 is
                                    // set as soon as the request is sent, not when the reply
                                    // returns.
                                    getContentsDatas(false);
                                    mAdapter.setLoadState(2);
                                }
                            });
                        }
                    }, 500);
                }else {
                    mAdapter.setLoadState(3);
                }
            }
        });
    }

    /**
     * Pre-increments, so after a reset it returns 1, then 2, 3 and so on. The counter moves even
     * if the request later fails; onError steps it back for load-more.
     */
    protected int getPage() {
        return ++page;
    }

    /**
     * Only resets the counter; the next getPage call then yields 1.
     */
    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // The reset must come first, since getContentsDatas reads getPage while building its
        // fields, so a refresh always asks for page 1.
        initializationPage();
        getContentsDatas(true);
    }

    //获取内容数据
    public void getContentsDatas(boolean isClear){
        // Without a connection the method returns without sending anything, without advancing the
        // page counter and without calling setAdapter.
        if(SystemUtil.isNetworkConnect(getActivity())) {
            // Every value is sent as a RequestBody built from its text form with a null media
            // type.
            Map<String, RequestBody> map = new HashMap<>();
            //用户ID
            map.put("user_id", RequestBody.create(null, PreferencesUtils.getUserId()+""));
            //每页数据
            map.put("limit", RequestBody.create(null, String.valueOf(20)));
            // 页码
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            // The stored token is passed alongside the field map. Example: a refresh followed by
            // two load-mores sends pages 1, 2 and 3 with limit 20, so up to 60 rows are held.
            RetrofitManager.createService(UserApiService.class).match(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<MatchedEnt>() {
                        @Override
                        public void onNext(MatchedEnt ent) {
                            // The list is cleared only when the reply arrives, so old rows stay
                            // visible during a refresh. A refresh reply that interfaceState
                            // rejects still clears the list and leaves it empty.
                            if (isClear){
                                mList.clear();
                            }
                            // Stored before the accept check, so a non-200 reply also blocks
                            // further load-more even when it carries no rows.
                            code = ent.getCode();
                            // Rows are appended only when interfaceState accepts the code and
                            // message; setAdapter runs either way.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.addAll(ent.getData().getList());
                            }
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

    //列表适配器
    public void setAdapter() {
        // Any exception while updating views is swallowed, so closeRefresh below is still reached.
        try {
            if (mList.size() > 0) {
                // Built once: the layout manager, adapter and click listener are set on the first
                // non-empty list. Later calls only notify the adapter, which depends on mList
                // staying the same list object.
                if (mAdapter == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    mAdapter = new MatchedAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                tv_nullData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }else {
                // An empty list, whether from a first load with no rows or from a rejected
                // refresh, shows the empty-data text instead of the list.
                tv_nullData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
        // Reached on every path through this method, so the pull-down indicator closes after
        // success, a rejected reply or an error.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    public void onItemClick(View view, int position) {
        // A row whose status is anything other than 0, 1 or 7 only shows the removed-account tip.
        // For example, status 3 opens the dialog and no screen.
        if (mList.get(position).getStatus() != 1 && mList.get(position).getStatus() != 0 && mList.get(position).getStatus() != 7) {
            DialogUtils.getInstance().showTipsToastDialog(getActivity(), "", "This account has been removed", "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {

                }
            });
        } else {
            Bundle bundle;
            // The avatar and the row button open the profile with the row's id, and iv_btn opens
            // the message screen; any other view id does nothing.
            switch (view.getId()) {
                case R.id.riv_head:
                case R.id.ll_subBtn:
                    bundle = new Bundle();
                    bundle.putInt("user_id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                    break;
                case R.id.iv_btn:
                    bundle = new Bundle();
                    bundle.putString("head", mList.get(position).getHead());
                    bundle.putInt("sex", mList.get(position).getSex());
                    bundle.putInt("head_status", mList.get(position).getHead_status());
                    bundle.putString("to_cloud_id", mList.get(position).getCloud_id());
                    bundle.putInt("to_user_id", mList.get(position).getId());
                    // is_vip is derived from the expiry time: any positive value gives 1, while 0
                    // or a negative value gives 0. For example, an expiry of 0 sends is_vip 0.
                    if (mList.get(position).getVip_expire_time() > 0) {
                        bundle.putInt("is_vip", 1);
                    } else {
                        bundle.putInt("is_vip", 0);
                    }
                    // This screen always sends cupid 0, unlike the chat list, which passes each
                    // row's own value.
                    bundle.putInt("cupid", 0);
                    bundle.putString("nickname", mList.get(position).getNickname());
                    AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                    break;
            }
        }
    }

    @Override
    public void onItemLongClick(View item, int position) {
    }

}
