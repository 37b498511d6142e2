/*
 * Counts down on a TextView by writing the remaining whole seconds plus a suffix on each tick,
 * then reacting at the end according to a mode number from 0 to 3. The constructor passes the
 * duration and interval to CountDownTimer, which, once started, calls onTick repeatedly and then
 * onFinish once. Both callbacks read the same mode, view, suffix and activity fields. Every tick
 * recolours the first two characters of the view's text red, whatever the mode.
 */
package com.maning.imagebrowserlibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Drives a TextView countdown whose tick and finish behaviour depends on the mode; any
 * value other than 0 to 3 changes nothing.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;
    private Activity activity;
    private String suffix;
    //0.倒计时结束后会finish并且显示1 s,1.倒计时结束后控件隐藏,2.倒计时但可以点击,3.倒计时结束显示后缀文字.
    private int mode;

    public CountDownTimerUtils(Activity activity, String suffix, TextView textView, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.mTextView = textView;
        this.suffix = suffix;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                mTextView.setClickable(false);//设置不能点击
                // Integer division truncates, so 4500 ms left shows as "4s " followed by the
                // suffix, and the span below then colours "4s".
                mTextView.setText(millisUntilFinished / 1000 + "s "+suffix );
                break;
            case 1:

                // Mode 1 leaves the text unchanged, but the span below is still applied to
                // whatever text is already shown.
                break;
            case 2:
                mTextView.setText(millisUntilFinished / 1000 + "s "+suffix );
                break;
            case 3:
                // With no "s " here, the two-character span covers one digit and the suffix's
                // first character, e.g. 7000 ms with suffix "x" gives "7x", fully red.
                mTextView.setText(millisUntilFinished / 1000+ suffix);
                break;
        }
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        /**
         * setSpan(Object what, int start, int end, int flags)
         * 主要是start跟end，start是起始位置,无论中英文，都计算为1
         * end是结束位置，计算方式同上
         * 这里都是数字，并且只有2位数，所以为（0,2）
         * A text shorter than two characters is coloured up to its end.
         */
        spannableString.setSpan(span, 0, Math.min(2, spannableString.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);

    }


    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                mTextView.setText("1 s");
                mTextView.setClickable(true);//重新获得点击
                // Mode 0 ends by closing the activity passed to the constructor, after making the
                // view clickable again.
                activity.finish();
                break;
            case 1:
                mTextView.setVisibility(View.INVISIBLE);
                break;
            case 2:

                break;
            case 3:
                mTextView.setText(suffix);
                break;
        }
    }
}
