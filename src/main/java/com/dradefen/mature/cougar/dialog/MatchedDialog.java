/*
 * Shows a centered match dialog that pairs the current user's avatar with another user's, animates
 * its parts into place and offers two actions. The constructor only stores the values. onCreate
 * then sets the layout and window, and initViews loads both images, fills the text and wires the
 * buttons. Each button notifies the listener, if there is one, and then dismisses the dialog.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

public class MatchedDialog extends Dialog {
    private Activity mActivity;
    private DialogClickListener mListener;
    private String head;
    private int head_status;
    private int sex;
    private String username;

    public MatchedDialog(Activity activity, int themeId, DialogClickListener listener,String head,int head_status,int sex,String username) {
        super(activity, themeId);
        mActivity = activity;
        mListener = listener;
        this.head = head;
        this.head_status = head_status;
        this.sex = sex;
        this.username = username;
        // Outside touches cannot close the dialog, so it closes through its buttons or the back
        // key.
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutInflater().inflate(R.layout.dialog_matched_toast, null));
        Window window = getWindow();
        // Clearing the decor padding lets the layout reach the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        initViews();
    }

    private void initViews() {
         FrameLayout rView = findViewById(R.id.fl_rView);
         RoundImageView rimg = findViewById(R.id.ic_rimg);
         FrameLayout lView = findViewById(R.id.fl_lView);
        RoundImageView limg = findViewById(R.id.ic_limg);
        TextView tv_text1 = findViewById(R.id.tv_text1);
        TextView tv_text2 = findViewById(R.id.tv_text2);
        TextView tv_text3 = findViewById(R.id.tv_text3);
        TextView tv_text4 = findViewById(R.id.tv_text4);
        // The left avatar is always the current user's stored head, passed through
        // Hmac.enAndDeCode with false and true, as in DialogUtils.
        String l_mHead = PreferencesUtils.getHead();
        String l_mImgUrl = Hmac.enAndDeCode(l_mHead, false, true);
        GlideRoundTransUtils.loadHeadImg(mActivity, limg, l_mImgUrl);
        // Only head_status 1 loads the given head. Any other value, for example 0, ignores head
        // and shows the default image that defaultHead picks for sex.
        if (head_status == 1) {
            String r_mImgUrl = Hmac.enAndDeCode(head, false, true);
            GlideRoundTransUtils.loadHeadImg(mActivity, rimg, r_mImgUrl);
        }else{
            rimg.setImageResource(GlideRoundTransUtils.defaultHead(sex));
        }
        // username is concatenated as given, so a null shows up as the text null.
        tv_text2.setText("Congratulations! You and "+username+" like \neach other. Send Message Now");
        // Each left and right pair gets mirrored offsets, -600 and 600 or -300 and 300, and the
        // first argument rises from 300 to 400 to 500 from the avatars down to the buttons.
        StateBarTranslucentUtils.animatorMatched(lView, 300, -600, 0);
        StateBarTranslucentUtils.animatorMatched(rView, 300, 600, 0);
        StateBarTranslucentUtils.animatorMatched(tv_text1, 400, -600, 0);
        StateBarTranslucentUtils.animatorMatched(tv_text2, 400, 600, 0);
        StateBarTranslucentUtils.animatorMatched(tv_text3, 500, -300, 0);
        StateBarTranslucentUtils.animatorMatched(tv_text4, 500, 300, 0);
        tv_text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be null, and dismiss runs either way.
                if (mListener != null) {
                    mListener.onSendMessagelClick();
                }
                dismiss();
            }
        });
        tv_text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onKeepSwipingClick();
                }
                dismiss();
            }
        });
    }

    public interface DialogClickListener {
        void onSendMessagelClick();

        void onKeepSwipingClick();
    }
}
