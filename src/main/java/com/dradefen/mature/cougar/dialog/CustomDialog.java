/*
 * Builds a centred, general-purpose dialog from a root layout that holds a title view and a
 * content container, which callers fill with their own views. The content can be passed at
 * construction or added later, and the container's width can be adjusted afterwards. Touch
 * dispatch is overridden so that a press outside the focused EditText hides the soft keyboard
 * before the touch is handled as usual.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseApplication;

/**
 * 通用Dialog
 */
public class CustomDialog extends Dialog {

    private LinearLayout contentView;
    private TextView titleTextView;

    public CustomDialog(Context context) {
        this(context, null);
    }

    /**
     * Here contentView names the parameter, not the field. The field already points to the
     * container when the check runs, and the given view is added inside it.
     */
    public CustomDialog(Context context, View contentView) {
        super(context, R.style.DialogTheme);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_root_layout, null);
        this.contentView = root.findViewById(R.id.dialog_content_layout);
        this.titleTextView = root.findViewById(R.id.dialog_title_textview);
        if (contentView != null) {
            this.contentView.addView(contentView);
        }
        setContentView(root);

        Window window = this.getWindow();
        // Clears the decor padding so the root layout fills the window, then centres the window
        // both ways.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    /**
     * The container was inflated into the root layout, so it already has layout params to edit.
     * The width is in pixels or a LayoutParams constant.
     */
    public void setContentViewWidth(int width) {
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = width;
        contentView.setLayoutParams(layoutParams);
    }

    public void setTitleText(String title, boolean isShow) {
        if (isShow) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        // The title text is stored even when hidden, so the text stays in place if it is shown
        // later.
        titleTextView.setText(title);
    }

    public void addDetailsView(View view) {
        if (contentView != null) {
            contentView.addView(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial press runs the keyboard check. The rest of the gesture skips it and
        // goes straight to the window below.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                InputMethodManager imm = (InputMethodManager) BaseApplication.getInstance()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        try {
            //必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
        } catch (Exception e) {

        }
        // Falls back to the dialog's own onTouchEvent when no view consumed the event or when
        // dispatch threw.
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside it.
     * Example: a field at window position (100, 200) sized 300 by 80 spans x from 100 to 400 and y
     * from 200 to 280. A press at (50, 220) is outside, so the keyboard is hidden. Edges count as
     * outside because the comparisons are strict.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0],
                    top = leftTop[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            boolean isInsideHorizontally = event.getX() > left && event.getX() < right;
            boolean isInsideVertically = event.getY() > top && event.getY() < bottom;
            return !(isInsideHorizontally && isInsideVertically);
        }
        return false;
    }
}
