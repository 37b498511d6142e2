/*
 * Shows a two-column grid of user entries fetched from the cupid endpoint; pulling down to refresh
 * fetches them again and replaces the list. initData and onRefresh both call getContentData(true).
 * Its response handler clears mList, appends the server list when interfaceState accepts the
 * reply, and calls setAdapter. setAdapter builds the adapter the first time there is data and
 * otherwise only notifies it. onResume removes a pending user id from the list while the fragment
 * is not hidden, and a tap on an item opens either a profile or a message screen for that entry.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.base.BaseFragment;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
import com.dradefen.mature.cougar.ui.ada.F3CupidAda;
import com.dradefen.mature.cougar.ui.ent.CupidEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class Fragment3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, F3CupidAda.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;

    private LinearLayoutManager layoutManager;
    /**
     * The same instance is handed to F3CupidAda, so reassigning it would leave the adapter showing
     * the old list; change its contents in place instead.
     */
    private List<CupidEnt.DataDTO.ListDTO> mList = new ArrayList<CupidEnt.DataDTO.ListDTO>();

    private F3CupidAda mAdapter;
    /**
     * Holds the last onHiddenChanged value and starts false, so onResume does its work until the
     * fragment is first hidden.
     */
    private boolean hidden;


    @Override
    protected int initRootView() {
        return R.layout.fragment_3;

    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    public void initData() {
        // The first load is a full replace, the same as a pull-to-refresh.
        onRefresh();
    }

    /**
     * With isClear true the old entries are dropped before the new ones are appended. With no
     * network nothing is requested and setAdapter is not called.
     */
    public void getContentData(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            // The user id is sent as a decimal string part with no media type; for example, id 42
            // is sent as "42".
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // bindToLifecycle ties the subscription to this fragment's lifecycle, so the callbacks
            // stop once the fragment is torn down.
            RetrofitManager.createService(UserApiService.class).cupid(PreferencesUtils.getToken(),map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(Fragment3.this.<CupidEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CupidEnt>() {
                                @Override
                                public void onError(Throwable e) {
                                    // Closes the refresh indicator.
                                    setAdapter();
                                }

                                public void onNext(CupidEnt ent) {
                                    // The clear runs before the state check, so a rejected reply
                                    // with isClear true leaves the list empty.
                                    if (isClear)
                                        mList.clear();
                                    // The server entries are appended only when interfaceState
                                    // returns true for the reply's code and message.
                                    if (BaseApplication.getInstance().interfaceState(
                                            getActivity(), ent.getCode(), ent.getMsg())) {
                                        mList.addAll(ent.getData().getList());

                                    }
                                    // Runs whether or not the reply was accepted, so the view
                                    // reflects the clear and the refresh indicator closes.
                                    setAdapter();
                                }

                            }, this.getActivity(),
                            "", isClear));
        }
    }

    /**
     * An empty list never creates the adapter. The adapter is built once and shares mList, so
     * later edits to mList, emptying it included, only need notifyDataSetChanged. The refresh
     * indicator is closed in every case.
     */
    public void setAdapter() {
        // Any exception from building or notifying the adapter is caught here, so closeRefresh
        // below still runs.
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    // A span count of 2 gives two columns that scroll vertically.
                    layoutManager = new GridLayoutManager(getActivity(), 2);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new F3CupidAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);

                    // attachToRecyclerView throws if the view already has a fling listener, so the
                    // snap helper is attached only in the branch that builds the adapter.
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(recyclerView);

                } else {
                    mAdapter.notifyDataSetChanged();
                }
            } else if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {

        }
        closeRefresh(swipeRefreshLayout);
    }


    @Override
    protected void initListener() {
        // Lets a swipe on the layout call onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        getContentData(true);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            // getRemoveUserOrNew holds a user id waiting to be removed, with 0 meaning none. For
            // example, a stored 17 with entry ids [5, 17, 9] leaves [5, 9].
            if (PreferencesUtils.getRemoveUserOrNew() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                        mList.remove(i);
                    }
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    // The stored id is reset only when the adapter exists, so if no list has been
                    // shown yet the id stays pending for a later onResume.
                    PreferencesUtils.setRemoveUserOrNew(0);
                }

            }
            // Also closes the refresh indicator, even when the list has not changed.
            setAdapter();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;

    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id tells which part of the row was tapped: the picture or the greeting button.
        switch (view.getId()) {
            case R.id.ic_img:
                // The profile opens only when getCupid_user_id returns true for the tapped entry's
                // id.
                if (PreferencesUtils.getCupid_user_id(mList.get(position).getId())) {
                    Bundle b = new Bundle();
                    b.putInt("user_id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, b);
                }
                break;
            case R.id.iv_hiBtn:
                // Packs the entry's details for SendMessageAct. is_vip is derived from
                // add_vip_time: for example, 1500 gives 1 and 0 gives 0. cupid is always 1 from
                // this screen.
                Bundle b = new Bundle();
                b.putString("head", mList.get(position).getHead());
                b.putInt("sex", mList.get(position).getSex());
                b.putInt("head_status", mList.get(position).getHead_status());

                b.putString("to_cloud_id", mList.get(position).getCloud_id());
                b.putInt("to_user_id", mList.get(position).getId());
                if (mList.get(position).getAdd_vip_time() > 0) {
                    b.putInt("is_vip", 1);

                } else {
                    b.putInt("is_vip", 0);
                }
                b.putString("nickname", mList.get(position).getNickname());
                b.putInt("cupid", 1);
                AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, b);
                break;

        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
