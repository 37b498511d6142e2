package com.dradefen.mature.cougar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.WeakHandler;

import java.util.Timer;

/**
 * One loading dialog shared across the process, attached to whichever activity AppManager reports
 * as current when it is created.
 */
public class LoadingDialog extends Dialog {
    private static LoadingDialog dialog;
    /**
     * 10 * 1000 ms = 10 seconds.
     */
    public static Long MAX_SHOW_TIME = 10 * 1000L;
    private static Boolean isLoading = false;
    public static WeakHandler handler;
    private static Timer recordTimeTimer;
    public LoadingDialog(Context context) {
        this(context, null);
    }

    public LoadingDialog(Context context, View content) {
        super(context, R.style.LoadingDialogTheme);

        LayoutInflater inflater = LayoutInflater.from(context);
        setContentView(inflater.inflate(R.layout.dialog_loading, null));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;


        //dialog设置点击外部不消失
        setCanceledOnTouchOutside(false);
        window.setAttributes(lp);
    }

    /**
     * A dialog that fails to show (the activity it was built on is gone) is dropped, so the next
     * call builds one on the activity that is current then.
     */
    public static void showLoading() {
        try {
            createDialog();
            dialog.show();
        } catch (Exception e) {
            dialog = null;
        }
    }

    /**
     * delay is in milliseconds. A null delay fails on unboxing inside the try, so the dialog shows
     * with no automatic close.
     */
    public static void showLoading(Long delay) {
        try {
            if (handler == null) {
                handler = new WeakHandler();
            }
            showLoading();
            closeDialogByTime(delay);
        } catch (Exception ignored) {}
    }

    /**
     * The reference is cleared only when the dialog is showing; a created but hidden dialog is
     * kept and reused. A timed close still pending is dropped.
     */
    public static void closeDialog() {
        try {
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception ignored) {}
    }

    /*
     *根据时间关闭dialog
     */
    private static void closeDialogByTime(Long delay) {
        // This close targets whatever dialog is current when it fires; a closeDialog before then
        // drops it, so it cannot close a dialog shown after that close.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeDialog();
                closeTimer();
            }
        }, delay);
    }

    /*
     *关闭timer定时器
     */
    private static void closeTimer() {
        if ( recordTimeTimer!= null) {
            recordTimeTimer.cancel();
            recordTimeTimer = null;
        }
    }

    private static void createDialog() {
        if (dialog == null) {
            // Built only when no instance exists, so after closeDialog the next show binds to the
            // activity that is current then.
            dialog = new LoadingDialog(AppManager.getInstance().currentActivity());
        }
    }
}
