/*
 * Base for the app's fragments. It inflates and binds the subclass layout once and keeps that root
 * view. After the activity is created, it runs initView, initData, a lazy-load check and then
 * initListener. loadData runs once the view is created and the fragment is visible, whichever
 * comes last.
 */
package com.dradefen.mature.cougar.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradefen.mature.cougar.views.VerticalSwipeRefreshLayout;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements View.OnClickListener {

    private Unbinder bind;
    protected View mRootView;
    public FragmentActivity mActivity;

    protected abstract void initArguments(Bundle args);

    protected abstract int initRootView();

    protected abstract void initView();

    public abstract void initData();

    protected abstract void initListener();

    protected abstract void loadData();

    private boolean isUIVisible;
    private boolean isViewCreated;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initArguments(getArguments());
        // The root view is cached, so a later onCreateView returns the same view without
        // rebinding, though initArguments still runs each time.
        if (mRootView == null) {
            mRootView = inflater.inflate(initRootView(), container, false);
            bind = ButterKnife.bind(this, mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        isViewCreated = true;
        lazyLoad();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d("setUserVisibleHint" , ""+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isUIVisible = true;
            lazyLoad();
        } else {
            isUIVisible = false;
        }
    }

    /**
     * Example: a pager page not yet shown gets onActivityCreated with isUIVisible false, so
     * nothing loads; a later setUserVisibleHint(true) calls loadData. Both flags are then cleared,
     * so another load needs onActivityCreated to run again.
     */
    private void lazyLoad() {
        if (isViewCreated && isUIVisible) {
            loadData();
            isViewCreated = false;
            isUIVisible = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isViewCreated = false;
        isUIVisible = false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Stops the refresh spinner only when it is running; a null layout is ignored.
     */
    public void closeRefresh(VerticalSwipeRefreshLayout refreshLayout){
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }
}
