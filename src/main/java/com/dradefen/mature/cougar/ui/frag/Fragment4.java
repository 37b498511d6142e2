/*
 * Hosts three child fragments in fl_home, chosen with a three-button radio group, above a
 * horizontal, page-snapping strip of user entries from the cupid endpoint. initView fills the
 * static mHomeFragments with this instance's children. initListener then checks rb_1, which runs
 * onCheckedChanged, showFrag and switchFragment to add or show the chosen child and hide the
 * previous one. The strip is filled by getContentData and setAdapter, which share mList with
 * F4CupidAda. tv_num1 is an unread badge, refreshed whenever a tab is chosen and in onResume.
 */
package com.dradefen.mature.cougar.ui.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.dradefen.mature.cougar.ui.ada.F4CupidAda;
import com.dradefen.mature.cougar.ui.ent.CupidEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class Fragment4 extends BaseFragment implements RadioGroup.OnCheckedChangeListener, F4CupidAda.OnItemClickListener {

    @BindView(R.id.fl_home)
    FrameLayout flHome;
    @BindView(R.id.rg_home)
    RadioGroup rg_home;
    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.tv_view)
    TextView tv_view;
    @BindView(R.id.tv_num1)
    View tv_num1;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * This list is static, so it outlives any one Fragment4. initView refills it with this
     * instance's three children each time it runs, and getFragment reads indices 0 to 2.
     */
    public static List<BaseFragment> mHomeFragments = new ArrayList<>();
    /**
     * The child currently shown. It starts null, so the first switch hides nothing.
     */
    private Fragment mCurrentFragment;
    private LinearLayoutManager layoutManager;
    private List<CupidEnt.DataDTO.ListDTO> mList = new ArrayList<CupidEnt.DataDTO.ListDTO>();
    /**
     * The index of the last checked button, from 0 to 2; other ids leave it unchanged.
     */
    private int position = 0;
    private Frag4Fragment1 mFrag4Fragment1;
    private Frag4Fragment2 mFrag4Fragment2;
    private Frag4Fragment3 mFrag4Fragment3;
    private F4CupidAda mAdapter;
    private boolean hidden;

    /**
     * The children are created once per Fragment4 in the constructor, so switching tabs reuses the
     * same instances instead of creating new ones.
     */
    public Fragment4() {
        mFrag4Fragment1 = new Frag4Fragment1();
        mFrag4Fragment2 = new Frag4Fragment2();
        mFrag4Fragment3 = new Frag4Fragment3();
    }


    @Override
    protected int initRootView() {
        return R.layout.fragment_4;
    }

    @Override
    protected void initArguments(Bundle arguments) {

    }

    @Override
    protected void initView() {
        mHomeFragments.clear();
        mHomeFragments.add(mFrag4Fragment1);
        mHomeFragments.add(mFrag4Fragment2);
        mHomeFragments.add(mFrag4Fragment3);
        // Sets the badge as soon as the views exist, before any tab has been chosen.
        setIsNoRead();
    }

    @Override
    public void initData() {
        getContentData(true);
    }

    public void getContentData(boolean isClear) {
        if (SystemUtil.isNetworkConnect(getActivity())) {
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // Unlike isClear, the last ProgressSubscriber argument is always false here.
            RetrofitManager.createService(UserApiService.class).cupid(PreferencesUtils.getToken(),map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(Fragment4.this.<CupidEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<CupidEnt>() {
                                // The empty handler leaves the list and the strip as they were
                                // when the request fails.
                                @Override
                                public void onError(Throwable e) {

                                }

                                public void onNext(CupidEnt ent) {
                                    // The clear runs before the state check, so a rejected reply
                                    // with isClear true leaves the list empty.
                                    if (isClear)
                                        mList.clear();
                                    if (BaseApplication.getInstance().interfaceState(
                                            getActivity(), ent.getCode(), ent.getMsg())) {
                                        mList.addAll(ent.getData().getList());

                                    }
                                    setAdapter();
                                }

                            }, this.getActivity(),
                            "", false));
        }
    }

    /**
     * Acts only on a non-empty list. The first time it builds a horizontal layout manager, the
     * adapter and a PagerSnapHelper; later it only notifies the adapter, which shares mList.
     * Exceptions are caught and ignored.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    layoutManager = new LinearLayoutManager(getActivity());
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    recyclerView.setLayoutManager(layoutManager);
                    mAdapter = new F4CupidAda(getActivity(), mList);
                    mAdapter.setOnItemClickListener(this);
                    recyclerView.setAdapter(mAdapter);

                    // The snap helper makes each swipe settle on a single entry. It is attached
                    // only when the adapter is built, because attaching a second one would throw.
                    PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
                    pagerSnapHelper.attachToRecyclerView(recyclerView);

                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    protected void initListener() {
        // The listener is set before check, so checking rb_1 fires onCheckedChanged and shows the
        // first child at start-up.
        rg_home.setOnCheckedChangeListener(this);
        rg_home.check(R.id.rb_1);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_view})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_view:
                // opeMainActivityFrag(2) hands the request over to the main activity.
                AppManager.getInstance().getMainActivity().opeMainActivityFrag(2);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            // Here the stored id is reset even when the adapter is null, so the pending removal is
            // used up either way. For example, a stored 17 removes the entry with id 17, then the
            // stored value becomes 0.
            if (PreferencesUtils.getRemoveUserOrNew() > 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getId() == PreferencesUtils.getRemoveUserOrNew()) {
                        mList.remove(i);
                    }
                }
                if (mAdapter != null)
                    mAdapter.notifyDataSetChanged();
                PreferencesUtils.setRemoveUserOrNew(0);
            }
        }

        // These two run even while the fragment is hidden.
        setIsNoRead();
        setAdapter();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id) {
            case R.id.rb_1:
                position = 0;
                break;
            case R.id.rb_2:
                position = 1;
                break;
            case R.id.rb_3:
                position = 2;
                break;
        }
        showFrag(position);
    }

    public void showFrag(int position) {
        setIsNoRead();
        switchFragment(getFragment(position));

    }

    //首页是否有消息
    public void setIsNoRead() {
        if (PreferencesUtils.getUnreadChatNum() > 0) {
            // For example, 3 unread chats with rb_1 checked make the badge VISIBLE, and with rb_2
            // checked make it INVISIBLE; 0 unread always hides it.
            if (!rb_2.isChecked()) {
                tv_num1.setVisibility(View.VISIBLE);
            } else {
                tv_num1.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_num1.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Reads the shared static list. A position outside 0 to size-1 throws
     * IndexOutOfBoundsException, and an empty list returns null.
     */
    public static Fragment getFragment(int position) {
        if (mHomeFragments != null && mHomeFragments.size() > 0) {
            return mHomeFragments.get(position);
        }
        return null;
    }

    public void switchFragment(Fragment to) {
        switchFragment(mCurrentFragment, to);
    }

    public void switchFragment(Fragment from, Fragment to) {
        // Choosing the child that is already shown does nothing.
        if (mCurrentFragment != to) {
            mCurrentFragment = to;
            if (to != null) {
                FragmentTransaction fmt = this.getChildFragmentManager().beginTransaction();
                // A child is added to fl_home the first time it is shown and only shown after
                // that. The previous child is hidden, not removed, so its state survives.
                if (!to.isAdded()) {
                    // 先判断是否被add过
                    if (from != null) {
                        fmt.hide(from);
                    }
                    // commitAllowingStateLoss does not throw after the fragment's state has been
                    // saved, but the change may be lost if that saved state is later restored.
                    fmt.add(R.id.fl_home, to).commitAllowingStateLoss();
                } else {
                    if (from != null) {
                        fmt.hide(from);
                    }
                    fmt.show(to).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every child first, because they are added through the child
        // fragment manager, then calls super.
        for (int i = 0; i < mHomeFragments.size(); i++) {
            mHomeFragments.get(i).onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The view id tells which part of the row was tapped: the picture opens a profile and the
        // greeting button opens a message screen.
        switch (view.getId()) {
            case R.id.ic_img:
                if (PreferencesUtils.getCupid_user_id(mList.get(position).getId())) {
                    Bundle b = new Bundle();
                    b.putInt("user_id", mList.get(position).getId());
                    AppManager.getInstance().jumpActivity(getActivity(), UserInfoAct.class, b);
                }
                break;
            case R.id.iv_hiBtn:
                Bundle b = new Bundle();
                b.putString("head", mList.get(position).getHead());
                b.putInt("sex", mList.get(position).getSex());
                b.putInt("head_status", mList.get(position).getHead_status());
                b.putString("to_cloud_id", mList.get(position).getCloud_id());
                b.putInt("to_user_id", mList.get(position).getId());
                // For example, add_vip_time 1500 gives is_vip 1 and 0 gives 0.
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
