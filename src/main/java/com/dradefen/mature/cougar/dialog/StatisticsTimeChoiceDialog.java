package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Time choice dialog opened by DialogUtils.showStatisticsTimeChoiceDialog. Nothing in the app
 * opens it or implements its listener, so it carries only what that factory method passes in.
 */
public class StatisticsTimeChoiceDialog extends Dialog {
    private Activity mActivity;
    private String currentStr;
    private StatisticsTimeChoiceListener mListener;

    public StatisticsTimeChoiceDialog(Activity mActivity, String currentStr, int themeResId, StatisticsTimeChoiceListener mListener) {
        super(mActivity, themeResId);
        this.mActivity = mActivity;
        this.currentStr = currentStr;
        this.mListener = mListener;
    }

    /**
     * No caller implements this listener, so it declares no callbacks.
     */
    public interface StatisticsTimeChoiceListener {
    }
}
