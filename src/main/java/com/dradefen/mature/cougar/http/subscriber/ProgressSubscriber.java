/*
 * Connects an RxJava request to a caller-supplied listener while a progress dialog is shown and
 * hidden through ProgressDialogHandler messages. onStart shows the dialog only when the network is
 * connected; otherwise it goes straight to onCompleted. onCompleted and onError both dismiss the
 * dialog, and onError first passes an ApiException to an overridable hook and then passes any
 * error to the listener. The handler is dropped after the first dismissal, so later show or
 * dismiss calls do nothing. Cancelling the dialog unsubscribes, which stops further callbacks.
 */
package com.dradefen.mature.cougar.http.subscriber;

import android.content.Context;

import com.dradefen.mature.cougar.http.ProgressCancelListener;
import com.dradefen.mature.cougar.http.ProgressDialogHandler;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.exception.ApiException;
import com.dradefen.mature.cougar.utils.NetworkUtils;

import rx.Subscriber;

/**
 *  用于在Http请求开始时，自动显示一个ProgressDialog
 *  在Http请求结束是，关闭ProgressDialog
 *  调用者自己对请求数据进行处理
 */
public class ProgressSubscriber<T> extends Subscriber<T> implements ProgressCancelListener {
    private SubscriberOnNextListener<T> mListener;
    private Context mContext;
    private ProgressDialogHandler mHandler;
    private String toast;//进度条提示文字
    private boolean isShow;

    public ProgressSubscriber(SubscriberOnNextListener<T> mSubscriberOnNextListener, Context context, String toast, boolean isShow) {
        this.mListener = mSubscriberOnNextListener;
        this.mContext = context;
        this.toast = toast;
        this.isShow = isShow;

        // The handler gets this object as its cancel listener, which is how onCancelProgress is
        // reached; false, toast and isShow are passed through as given.
        mHandler = new ProgressDialogHandler(mContext, this, false,toast,isShow);
    }

    private void showProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.SHOW_PROGRESS_DIALOG).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (mHandler != null) {
            mHandler.obtainMessage(ProgressDialogHandler.DISMISS_PROGRESS_DIALOG).sendToTarget();
            // Nulling the handler makes dismissal run once. onError calls onCompleted, so without
            // this a second dismiss message could be sent.
            mHandler = null;
        }
    }

    /**
     * 订阅开始时调用
     * 有网络时显示ProgressDialog
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!NetworkUtils.isConnected(mContext)) {
            // With no connection no dialog is shown, but the subscription is not cancelled here,
            // so onNext or onError can still arrive.
            onCompleted();
        } else {
            showProgressDialog();
        }
    }

    /**
     * 完成，隐藏ProgressDialog
     */
    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    /**
     * 对错误进行统一处理
     * 隐藏ProgressDialog
     */
    @Override
    public void onError(Throwable e) {
        // Dismisses first, so the dialog is gone before either error callback runs.
        onCompleted();

        if (e instanceof ApiException) {
            onError((ApiException) e);
        }

        if (mListener != null) {
            mListener.onError(e);
        }
    }

    /**
     * Empty hook that subclasses override to react to an ApiException; it runs before the
     * listener's onError.
     */
    protected void onError(ApiException apiException) {
    }

    /**
     * 将onNext方法中的返回结果交给Activity或Fragment自己处理
     *
     * @param t 创建Subscriber时的泛型类型
     */
    @Override
    public void onNext(T t) {
        if (mListener != null) {
            mListener.onNext(t);
        }
    }

    /**
     * 取消ProgressDialog的时候，取消对observable的订阅，同时也取消了http请求
     */
    @Override
    public void onCancelProgress() {
        // The check skips unsubscribing again when the dialog is cancelled after the stream has
        // already ended.
        if (!this.isUnsubscribed()) {
            this.unsubscribe();
        }
    }
}
