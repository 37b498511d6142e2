/*
 * Shows a centered dialog built from a fixed root layout that holds a title TextView and a
 * LinearLayout container. Callers fill the container through the constructor or addDetailsView,
 * and later change the width and title on those same two views. Touch dispatch hides the soft
 * keyboard when a press lands outside the focused EditText, and otherwise passes events on as
 * usual.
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
 * 1. 设置自定义的对话框宽度: {@link NullCustomDialog#setContentViewWidth(int)}
 * 2. 设置自定义的对话框标题: {@link NullCustomDialog#setTitleText(String, boolean)}
 * 3. 添加自定义的对话框详情内容: {@link NullCustomDialog#addDetailsView(View)}
 * 4. 设置是否可以点击外部退出: {@link NullCustomDialog#setCanceledOnTouchOutside(boolean)}
 */
public class NullCustomDialog extends Dialog {

    private LinearLayout   contentView;
    private TextView       titleTextView;

    public NullCustomDialog(Context context) {
        this(context, null);
    }

    public NullCustomDialog(Context context, View view) {
        super(context, R.style.DialogTheme);
        // Inflated with no parent, so layout attributes on the root itself are ignored; both child
        // views are taken from this tree before it becomes the content view.
        View rootLayout = LayoutInflater.from(context)
            .inflate(R.layout.dialog_root_layout2, null);
        contentView = rootLayout.findViewById(R.id.dialog_content_layout);
        titleTextView = rootLayout.findViewById(R.id.dialog_title_textview);
        if (view != null) {
            contentView.addView(view);
        }
        setContentView(rootLayout);
        Window dialogWindow = getWindow();
        // Zero decor padding lets the inflated layout reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        // 居中显示
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }


    public LinearLayout getContentView() {
        return contentView;
    }

    public void setContentViewWidth(int width) {
        // Edits the container's existing params, which it has because it sits inside the inflated
        // root; width is in pixels or a constant such as MATCH_PARENT.
        ViewGroup.LayoutParams rootLayoutParams = contentView.getLayoutParams();
        rootLayoutParams.width = width;
        contentView.setLayoutParams(rootLayoutParams);
    }

    public void setTitleText(String title, boolean isShow) {
        if (isShow) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }
        // The text is set even when the title is hidden, so showing it later displays the latest
        // text.
        titleTextView.setText(title);
    }

    public void addDetailsView(View detailsView) {
        if (contentView != null) {
            contentView.addView(detailsView);
        }
    }

    /**
     * Only ACTION_DOWN runs the keyboard check before normal dispatch; other events go to the
     * window first and fall back to onTouchEvent when the window does not consume them or throws.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager)BaseApplication.getInstance().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // v is non-null here because isShouldHideInput returns true only for a
                    // non-null EditText.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }


            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        try {
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (Exception e) {
        }

        return onTouchEvent(ev);
    }


    /**
     * Returns true only for an EditText when the press falls outside its window rectangle; edges
     * count as outside because the checks are strict. Example: at (40, 100) with size 200 by 50 it
     * spans x 40 to 240 and y 100 to 150, so (100, 120) gives false and (100, 160) gives true.
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
