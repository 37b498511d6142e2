/*
 * Drives the shared LoadingDialog from Handler messages. A what of 1 calls showLoading and a what
 * of 2 calls closeDialog, but only when isShow was true at construction. Any other what value is
 * ignored. The handler is tied to the Looper of the thread that built it, so messages run there.
 */
package com.dradefen.mature.cougar.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.dradefen.mature.cougar.dialog.LoadingDialog;

public class ProgressDialogHandler extends Handler {

    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Context context;
    private boolean cancelable;
    private ProgressCancelListener mProgressCancelListener;
    private String title;
    private boolean isShow;
    /**
     * The implicit no-argument Handler constructor needs a Looper on the creating thread and
     * throws if there is none.
     */
    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener,
                                 boolean cancelable, String title, boolean isShow) {
        this.context =context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.title = title;
        this.isShow = isShow;
    }

    private void initProgressDialog() {
        if (isShow){
            LoadingDialog.showLoading();
        }
    }

    private void dismissProgressDialog(){
        if (isShow){
            LoadingDialog.closeDialog();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
