/*
 * Shows the paged chat list from the push service, with pull-down refresh, delayed load-more,
 * swipe-to-delete and a refresh whenever the application reports a new message. onRefresh resets
 * the page counter and requests page 1 with isClear set. Reaching the end of the list requests the
 * next page after 500 ms, but only while the last reply's code was 200. Each accepted reply also
 * rewrites the unread_chat_num preference from the whole held list. setAdapter builds the adapter
 * and the delete menu once and closes the refresh indicator; a delete request removes its row only
 * when the server accepts it.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.dradefen.mature.cougar.ui.ada.ChatMessageAda;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ChatListEnt;
import com.dradefen.mature.cougar.ui.ent.ChatMessageInfo;
import com.dradefen.mature.cougar.ui.listener.EndlessRecyclerOnScrollListener;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.DensityUtil;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.RequestBody;

//消息聊天
public class Frag4Fragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ChatMessageAda.OnItemClickListener, BaseApplication.OnNewMsgListener {
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    VerticalSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_nullData)
    TextView tv_nullData;

    /**
     * Null until the first non-empty reply; the swipe menu and its click handler are attached in
     * the same step.
     */
    private ChatMessageAda mAdapter;
    /**
     * Handed to the adapter once, then only cleared, appended to or shortened by delChat, so this
     * list object must never be replaced.
     */
    private List<ChatListEnt.DataDTO.ListDTO> mList = new ArrayList<>();
    /**
     * Passed as the last ProgressSubscriber argument. It is true for requests sent before any
     * reply has arrived, and becomes false after the first onNext.
     */
    private boolean showProgress = true;
    /**
     * Last page requested. getPage pre-increments, so 0 means no request has been made yet.
     */
    private int page = 0;
    /**
     * Code of the latest reply. It starts at 200 so load-more is allowed; any other code stops
     * load-more until a refresh brings 200 again.
     */
    private int code = 200;

    @Override
    protected void initArguments(Bundle bundle) {

    }

    @Override
    protected int initRootView() {
        return R.layout.frag4_fragment_2;
    }

    @Override
    protected void initView() {
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume so that new-message events reach onNewMsg, which triggers a
        // full refresh.
        BaseApplication.getInstance().setOnNewMsgListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void initData() {
        // The first load is a refresh: page 1 is requested and the list is replaced when the reply
        // arrives.
        onRefresh();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // Same load-more gate as the match list: the delayed request runs only when the previous
        // reply's code was 200; otherwise the adapter gets load state 3 at once.
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                mAdapter.setLoadState(1);
                //判断是否还有下一页
                if (code == 200){
                    // The TimerTask runs on the Timer's own thread, so the request and the adapter
                    // update are posted to the UI thread after the 500 ms wait.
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
                                    // Appends the next page. State 2 is set as soon as the request
                                    // is sent, before the reply arrives.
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
     * Returns 1 after a reset, then 2, 3 and so on. The counter moves even if the request fails,
     * and onError steps it back for load-more.
     */
    protected int getPage() {
        return ++page;
    }

    public void initializationPage() {
        page = 0;
    }

    @Override
    public void onRefresh() {
        // The reset must come before the request, since getContentsDatas reads the next page
        // number while building its fields.
        initializationPage();
        getContentsDatas(true);
    }

    //获取内容数据
    public void getContentsDatas(boolean isClear){
        // Without a connection nothing is sent, the counter is not advanced and setAdapter is not
        // reached.
        if(SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            // All fields go as text RequestBody parts with a null media type. This list uses 50
            // rows per page and sends a fixed app_name value.
            map.put("user_id", RequestBody.create(null, PreferencesUtils.getUserId()+""));
            map.put("app_name", RequestBody.create(null, "Cougar+"));
            map.put("limit",RequestBody.create(null,String.valueOf(50)));
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            // Uses the push service and passes the stored token with the field map. Example: a
            // refresh followed by one load-more sends page 1 and then page 2, so up to 100 rows
            // are held.
            RetrofitManager.createPushService(UserApiService.class).chatList(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<ChatListEnt>() {
                        @Override
                        public void onNext(ChatListEnt ent) {
                            // The list is cleared only when the reply arrives, so old rows stay
                            // visible during a refresh. A rejected reply to a refresh still clears
                            // the list.
                            if (isClear){
                                mList.clear();
                            }
                            // Recorded before the accept check, so a non-200 reply also halts
                            // load-more.
                            code = ent.getCode();
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                // Reset to 0 first, then set to 1 at the first row with read_count
                                // above 0. The scan covers every held row, not just the new page:
                                // counts 0, 2, 0 give 1, and all zeros leave 0. A rejected reply
                                // leaves the stored value unchanged.
                                PreferencesUtils.put(BaseApplication.getInstance(), "unread_chat_num", 0);
                                mList.addAll(ent.getData().getList());
                                // Flag unread chats if any conversation has unread messages
                                for (int i = 0; i < mList.size(); i++) {
                                    if (mList.get(i).getRead_count() > 0) {
                                        PreferencesUtils.put(BaseApplication.getInstance(), "unread_chat_num", 1);
                                        break;
                                    }
                                }
                            }
                            setAdapter();
                            // Set after any reply, accepted or not. An error leaves it true, so
                            // the next request passes true again.
                            showProgress = false;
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
                    }, getActivity(), "", showProgress));
        }
    }

    //列表适配器
    public void setAdapter() {
        // Exceptions while touching the views are swallowed, so closeRefresh is still reached.
        try {
            if (mList.size() > 0) {
                // On the first non-empty data, the layout manager, adapter, click listener,
                // swipe-menu creator and menu click handler are all set once. Later calls only
                // notify the adapter of changes to mList.
                if (mAdapter == null) {
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    mAdapter = new ChatMessageAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setSwipeMenuCreator(new SwipeMenuCreator() {
                        @Override
                        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
                            // Each row gets one right-side Delete item. Its height is 63 dp
                            // converted to pixels for this screen's density, and its width is
                            // passed as the raw value 250.
                            SwipeMenuItem delItem = new SwipeMenuItem(getActivity())
                                    .setBackgroundColor(Color.parseColor("#E9425E"))
                                    .setText("Delete")
                                    .setTextColor(Color.WHITE)
                                    .setHeight(DensityUtil.dip2px(getActivity(), 63))
                                    .setWidth(250);
                            swipeRightMenu.addMenuItem(delItem);
                        }
                    });
                    recyclerView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
                        @Override
                        public void onItemClick(SwipeMenuBridge closeable, int adapterPosition) {
                            // The menu is closed before anything else, so a refused row still ends
                            // with the menu shut.
                            closeable.closeMenu();
                            // Rows whose to_user_id is 1 are never deleted; tapping Delete on them
                            // only closes the menu.
                            if (mList.get(adapterPosition).getTo_user_id() != 1) {
                                delChat(adapterPosition);
                            }
                        }
                    });
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                recyclerView.setVisibility(View.VISIBLE);
                tv_nullData.setVisibility(View.GONE);
            }else {
                // Shown whenever no rows are held, for example after a refresh reply with zero
                // rows or a rejected refresh reply.
                recyclerView.setVisibility(View.GONE);
                tv_nullData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        // Runs on every path, so the pull-down indicator closes after success, rejection or error.
        closeRefresh(swipeRefreshLayout);
    }

    //发送了新的消息
    @Override
    public void onNewMsg(ChatMessageInfo info) {
        // Any new-message event reloads from page 1, and the rows from later pages are dropped
        // once the reply arrives.
        onRefresh();
    }

    //删除聊天
    public void delChat(final int position) {
        // Without a connection the delete is not sent and the row stays.
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, PreferencesUtils.getUserId()+""));
            // list_id is the row's own id, not the other user's id.
            map.put("list_id", RequestBody.create(null, mList.get(position).getId()+""));
            RetrofitManager.createPushService(UserApiService.class).delChat(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            // The row at the index captured when Delete was tapped is removed only
                            // after the server accepts the delete; then the whole list is redrawn.
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, getActivity(), "", false));
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ll_subBtn:
                // Opening a chat clears this row's unread count locally and redraws the list
                // before navigating; the stored unread_chat_num value is not changed here.
                mList.get(position).setRead_count(0);
                mAdapter.notifyDataSetChanged();
                bundle = new Bundle();
                // All chat details come from the row, including its own is_vip and cupid values.
                // The match list instead derives is_vip from an expiry time and always sends cupid
                // 0.
                bundle.putString("head", mList.get(position).getHead());
                bundle.putInt("sex", mList.get(position).getSex());
                bundle.putInt("head_status", mList.get(position).getHead_status());
                bundle.putString("to_cloud_id", mList.get(position).getTo_cloud_id());
                bundle.putInt("to_user_id", mList.get(position).getTo_user_id());
                bundle.putInt("is_vip", mList.get(position).getIs_vip());
                bundle.putString("nickname", mList.get(position).getNickname());
                bundle.putInt("cupid", mList.get(position).getCupid());
                AppManager.getInstance().jumpActivity(getActivity(), SendMessageAct.class, bundle);
                break;
            case R.id.riv_head:
                // The avatar opens a profile only when to_user_id is not 1, the same id whose row
                // can't be deleted.
                if(mList.get(position).getTo_user_id() != 1) {
                    bundle = new Bundle();
                    bundle.putInt("user_id",mList.get(position).getTo_user_id());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, bundle);
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View item, int position) {

    }
}
