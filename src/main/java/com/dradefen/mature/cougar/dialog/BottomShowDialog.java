/*
 * Shows a bottom-anchored choice dialog with two option rows, a cancel row and an optional tips
 * row. The constructor only stores the texts and the listener. onCreate inflates the layout, sizes
 * and positions the window, and then fills the views, so the texts must be given before the dialog
 * is shown. Tapping option one or two calls onItemClick with 1 or 2 and then dismisses the dialog.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;

/**
 * 选择框
 */
public class BottomShowDialog extends Dialog {

    private Activity mActivity;
    private DialogListener mListener;
    private TextView dialog_cancel, dialog_Text1, dialog_Text2, dialog_tips_text;
    private LinearLayout dialog_tips_view;
    private String tips;
    private String text1;
    private String text2;
    private boolean isShowToast;

    /**
     * theme is the style resource passed on to Dialog, and tapping outside the dialog cancels it.
     */
    public BottomShowDialog(Activity activity, String tips, boolean isShowToast, String text1, String text2, int theme, DialogListener listener) {
        super(activity, theme);
        this.mActivity = activity;
        this.mListener = listener;
        this.tips = tips;//tips显示文字
        this.text1 = text1;
        this.text2 = text2;
        this.isShowToast = isShowToast;//是否显示提示框和提示文字
        setCanceledOnTouchOutside(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(getLayoutInflater().inflate(R.layout.dialog_frienduserinfo_toast, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window win = getWindow();
        // Leaves a 30-pixel margin to the left, right and below the content inside the window's
        // decor.
        win.getDecorView().setPadding(30, 0, 30, 30);
        win.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.x = 0; // 新位置X坐标
        // Shifts the window down by the display height, pushing it to the bottom edge, while the
        // matching width makes it span the screen.
        lp.y = mActivity.getWindowManager().getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度

        // Applies the edited attributes to the window before the views are looked up.
        onWindowAttributesChanged(lp);
        initViews();
    }

    /**
     * Runs after setContentView in onCreate, because before that findViewById would return null.
     */
    private void initViews() {
        dialog_tips_view = findViewById(R.id.dialog_tips_view);
        dialog_tips_text = findViewById(R.id.dialog_tips_text);
        dialog_Text1 = findViewById(R.id.dialog_Text1);
        dialog_Text2 = findViewById(R.id.dialog_Text2);

        dialog_cancel = findViewById(R.id.dialog_cancel);

        if (isShowToast) {
            dialog_tips_view.setVisibility(View.VISIBLE);
        } else {
            dialog_tips_view.setVisibility(View.GONE);
        }
        // The tips text is set even when its row is hidden, so changing the visibility alone is
        // enough to show it.
        dialog_tips_text.setText(tips);
        dialog_Text1.setText(text1);
        dialog_Text2.setText(text2);

        dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel reports nothing to the listener. It only closes the dialog, and only when
                // a listener was given.
                if (mListener != null) {
                    dismiss();
                }
            }
        });

        dialog_Text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Option numbers are fixed at 1 for the first row and 2 for the second, and
                    // the listener runs before dismiss.
                    mListener.onItemClick(1);
                    dismiss();
                }
            }
        });

        dialog_Text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(2);
                    dismiss();
                }
            }
        });

    }

    public interface DialogListener {
        void onItemClick(int ID);
    }
}
