/*
 * Shows a paged feed of posts, lets the user switch between all posts and their own, and handles
 * per-post actions: open details, like, delete one's own post, report or block another user, and
 * open a profile. Pull-to-refresh, the radio group, the checkbox and a returning add screen all go
 * through onRefresh. onRefresh resets the page counter and asks getContentsDatas to replace the
 * list. Scrolling to the bottom asks for the next page and appends to it. mList holds the loaded
 * posts, page counts the pages requested, and code holds the status of the last list reply. Each
 * action's request carries a post's index in mList, and the list is changed locally only after the
 * server accepts.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.base.BaseFragment;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.BottomShowDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.AddNewAct;
import com.dradefen.mature.cougar.ui.act.NewDetails;
import com.dradefen.mature.cougar.ui.act.RepoetAct;
import com.dradefen.mature.cougar.ui.act.UserInfoAct;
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

/**
 * Acts as its own refresh listener, radio group listener and adapter item click listener, so the
 * view events of the list all arrive at methods of this class.
 */
public class Fragment2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RadioGroup.OnCheckedChangeListener, F2CircleAda.OnItemClickListener {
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
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_showImg)
    ImageView iv_showImg;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    /**
     * Stays null until the first reply that leaves mList non-empty. setAdapter then creates it,
     * and afterwards only notifies it.
     */
    private F2CircleAda mAdapter;

    /**
     * Posts in display order. A refresh empties it when its reply arrives, and each further page
     * is appended at the end.
     */
    private List<SecretEnt.DataDTO.ListDTO> mList = new ArrayList<>();

    /**
     * Number of the last page requested; 0 means none has been requested since the last reset.
     */
    private int page = 0;

    /**
     * Starts at 200, so the first load-more is allowed. Any other status stored by a list reply
     * stops further load-more until a later reply brings 200.
     */
    private int code = 200;

    /**
     * Sent as the request's type field. The radio group sets it to 1 or 2.
     */
    private int dataType = 1;

    /**
     * Any result with code 2110 reloads the feed, whatever the request code. iv_1 opens the add
     * screen with request code 2100.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2110) {
            onRefresh();
        }
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected int initRootView() {

        return R.layout.fragment_2;
    }

    @Override
    protected void initView() {
        // Sets the colour of the pull-to-refresh spinner.
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#FDB257"));
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        // The first load starts at page 1 with the list cleared.
        onRefresh();

    }

    /**
     * 获取内容
     */
    public void getContentsDatas(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // getPage increments page before returning it. Right after onRefresh, page goes from 0
            // to 1 and page 1 is requested.
            map.put("page", RequestBody.create(null, String.valueOf(getPage())));
            // Ten posts are requested per page.
            map.put("limit", RequestBody.create(null, String.valueOf(10)));
            map.put("type", RequestBody.create(null, String.valueOf(dataType)));//1- All 2- Mine
            // The checkbox selects value 2 when checked and 1 otherwise, so toggling it (see
            // onClick) changes the filter and reloads.
            map.put("lookingfor", RequestBody.create(null, String.valueOf(checkBox.isChecked() ? 2 : 1)));
            // HttpResultFunc converts errors into the stream. defaultSchedulers sets the threads
            // the call runs and delivers on, and bindToLifecycle ends the subscription with the
            // fragment's lifecycle. The callbacks below then run on the thread that can touch
            // views.
            RetrofitManager.createService(UserApiService.class)
                    .publicSecret(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<SecretEnt>() {
                        @Override
                        public void onNext(SecretEnt ent) {
                            if (isClear) {
                                mList.clear();
                            }
                            // The status is stored even when interfaceState rejects the reply, so
                            // a rejected page also blocks further load-more.
                            code = ent.getCode();
                            // Items are added only when interfaceState accepts the status. A
                            // refresh with a rejected reply therefore leaves an empty list and
                            // shows the empty-data text.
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

    /**
     * Shows either the list or the empty-data text, depending on whether mList has items. It
     * creates the layout manager and adapter on first use. Any exception during these view updates
     * is swallowed.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    mAdapter = new F2CircleAda(getActivity(), mList);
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
        // Placed outside the try, so the refresh indicator stops even when updating the views
        // fails.
        closeRefresh(swipeRefreshLayout);
    }

    @Override
    protected void initListener() {
        swipeRefreshLayout.setOnRefreshListener(this);
        rgHome.setOnCheckedChangeListener(this);
        // RadioGroup.check fires onCheckedChanged whenever the selection changes, which triggers a
        // refresh of its own.
        rgHome.check(R.id.rb_1);
        //RecyclerView滑动到底部加载更多
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore() {
                // The adapter's load state is set to 1 at once. It becomes 2 after the next page
                // is requested, and 3 when the last status was not 200.
                mAdapter.setLoadState(1);
                if (code == 200) {
                    // The fetch waits 500 ms on a Timer thread. Views and the adapter may only be
                    // touched on the UI thread, so the work is posted back through runOnUiThread.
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
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids other than rb_1 and rb_2 leave dataType unchanged, but the feed is still refreshed.
        switch (checkedId) {
            case R.id.rb_1:
                dataType = 1;//All
                break;

            case R.id.rb_2:
                dataType = 2;//Mine
                break;
        }
        onRefresh();
    }

    /**
     * Pre-increments page. Example: after a refresh, page is 1; a load-more asks for 2. If that
     * load fails, onError moves page back to 1, so the next load-more asks for 2 again.
     */
    protected int getPage() {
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

    /**
     * Follows onHiddenChanged and starts as false. A fragment that was never hidden therefore
     * counts as visible in onResume.
     */
    private boolean hidden;//当fragment隐藏或展示时
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips this step and leaves the stored value in place for a later
        // resume.
        if (!hidden) {
            //当前页面是否需要刷新
            if (PreferencesUtils.getRemoveUserOrNew() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()||mList.get(i).getUser().getId() == PreferencesUtils.getRemoveUserOrNew()) {
                        mList.remove(i);
                        // Stepping back after a removal rechecks the index the next item has moved
                        // into. Example: with matches at indices 1 and 2, removing index 1 moves
                        // the second match to index 1, and the decrement makes the loop test it.
                        i--;
                    }
                }
                if(mAdapter != null){
                    mAdapter.notifyDataSetChanged();
                }
                // Resetting the value to 0 makes the removal happen only once.
                PreferencesUtils.setRemoveUserOrNew(0);
            }
        }
    }

    /**
     * 删除一条信息
     */
    public void delSecret(final int position) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("list_id", RequestBody.create(null, String.valueOf(mList.get(position).getId())));
            RetrofitManager.createService(UserApiService.class)
                    .delSecret(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                mList.remove(position);
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", true));
        }
    }

    /**
     * 点赞
     */
    public void like(final int position) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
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
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt ent) {
                            if (BaseApplication.getInstance().interfaceState(getActivity(), ent.getCode(), ent.getMsg())) {
                                if (mList.get(position).getLike_status() == 1) {//取消点赞
                                    mList.get(position).setLike_status(0);
                                    mList.get(position).setLike_number(mList.get(position).getLike_number() - 1);
                                } else {//点赞
                                    StateBarTranslucentUtils.animatorflirtSetsuofang(iv_showImg);
                                    mList.get(position).setLike_status(1);
                                    mList.get(position).setLike_number(mList.get(position).getLike_number() + 1);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    }, getActivity(), "", false));
        }
    }

    /**
     * 创建拉黑
     */
    public void createBlocked(final int position) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("blocked_id", RequestBody.create(null, String.valueOf(mList.get(position).getUser().getId())));
            RetrofitManager.createService(UserApiService.class)
                    .createBlocked(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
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
     * Dispatches on the id of the child view tapped inside a row, with position indexing mList.
     */
    @Override
    public void onItemClick(View view, final int position) {
        switch (view.getId()) {
            case R.id.ll_subBtn:
            case R.id.tv_comment:
                // Opens the details screen with the post id, the author id and an empty title.
                Bundle bundle = new Bundle();
                bundle.putInt("secret_id", mList.get(position).getId());
                bundle.putInt("user_id", mList.get(position).getUser().getId());
                bundle.putString("title", "");
                AppManager.getInstance().jumpActivity(getActivity(), NewDetails.class, bundle);
                break;
            case R.id.tv_more:
                // For the user's own post, a confirm dialog whose right button deletes it. For any
                // other post, a bottom menu where choice 1 opens the report screen and choice 2
                // asks to confirm a block.
                if (mList.get(position).getUser().getId() == PreferencesUtils.getUserId()) {
                    DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Delete Secret?", "Cancel", "Delete", true, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnLeftBtnClick(List<String> list) {

                        }

                        @Override
                        public void OnRightBtnClick(List<String> list) {
                            delSecret(position);
                        }
                    });
                } else {
                    DialogUtils.getInstance().showFriendUserInfoDialog(getActivity(), "What would you like to do?", true, "Report this zone", "Block this person", new BottomShowDialog.DialogListener() {
                        @Override
                        public void onItemClick(int which) {
                            switch (which) {
                                case 1:
                                    Bundle reportBundle = new Bundle();
                                    // The report screen receives type 1 and the post id as dataID.
                                    reportBundle.putInt("type", 1);
                                    reportBundle.putInt("dataID", mList.get(position).getId());
                                    AppManager.getInstance().jumpActivity(getActivity(), RepoetAct.class, reportBundle);
                                    break;
                                case 2:
                                    DialogUtils.getInstance().showToastDialog(getActivity(), "Tips", "Black "+mList.get(position).getUser().getNickname()+"?", "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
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
                }
                break;
            case R.id.tv_like:
                //点赞
                like(position);
                break;
            //跳转用户主页
            case R.id.ic_img:
                // Tapping one's own avatar switches the main activity to tab index 4 instead of
                // opening the profile screen.
                if (mList.get(position).getUser().getId() == PreferencesUtils.getUserId()) {
                    AppManager.getInstance().getMainActivity().opeMainActivityFrag(4);
                } else {
                    Bundle userBundle = new Bundle();
                    userBundle.putInt("user_id", mList.get(position).getUser().getId());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, userBundle);
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Registered through Butterknife for iv_1 and the checkbox. A checkbox tap reloads the feed
     * with the new lookingfor value.
     */
    @Override
    @OnClick({R.id.iv_1, R.id.checkBox})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_1:
                Intent intent = new Intent();
                intent.setClass(getActivity(), AddNewAct.class);
                // The add screen is started for a result. Only result code 2110 triggers a reload,
                // in onActivityResult.
                startActivityForResult(intent, 2100);
                break;
            case R.id.checkBox:
                onRefresh();
                break;
        }
    }
}
