/*
 * Builds and shows the app's dialogs, and returns each one to the caller. Most builders inflate a
 * layout into a new CustomDialog and wire its buttons so that a click first calls the caller's
 * listener and then cancels the dialog. They then add the content view, set the title and show it,
 * in that order. The other builders construct a dedicated dialog class with a theme, show it and
 * return it. Those builders call their listener without a null check, so a listener is required
 * whenever a wired button can be clicked.
 */
package com.dradefen.mature.cougar.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.location.CitySelectDialog;
import com.dradefen.mature.cougar.dialog.location.CountrySelectDialog;
import com.dradefen.mature.cougar.dialog.location.LocationEnt;
import com.dradefen.mature.cougar.dialog.location.StateSelectDialog;
import com.dradefen.mature.cougar.ui.ent.ItemBean;
import com.dradefen.mature.cougar.ui.ent.PricInfo;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.utils.LinearGradientLinearLayout;
import com.dradefen.mature.cougar.views.RoundImageView;

import java.util.List;

/**
 * Factory methods that build, show and return dialogs. The country, state and city dialogs are
 * also kept in fields so that dismissLocationDialogs can close them later.
 */
public class DialogUtils {

    /**
     * The shared instance. It also owns the three location-dialog fields below, so every location
     * dialog that must later be closed together has to be opened through getInstance.
     */
    private static DialogUtils instance;

    public static DialogUtils getInstance() {
        // The second null check inside the lock means that two threads which both saw null before
        // entering create only one instance.
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }

    /*
     *提示框
     */
    public CustomDialog showToastDialog(Context context, String title, String message,
                                        String leftName, String rightName, boolean showTitle, final DialogTwoBtnClickListener listener) {
        // The left button maps to OnLeftBtnClick and the right button to OnRightBtnClick, each
        // called with null. The callback runs before cancel, so the listener acts while the dialog
        // is still on screen.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_toast, null);
        TextView tips = view.findViewById(R.id.dialog_update_tips_text);
        TextView updateBtn = view.findViewById(R.id.dialog_update_right_btn);
        TextView btnCancel = view.findViewById(R.id.dialog_update_left_btn);
        tips.setText(message);
        btnCancel.setText(leftName);
        updateBtn.setText(rightName);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });

        // Content first, then the title, then show. Every CustomDialog builder in this class
        // follows this order.
        dialog.addDetailsView(view);
        dialog.setTitleText(title, showTitle);
        dialog.show();
        return dialog;
    }

    /**
     * Single-button notice whose flag works two ways. When flag is true, the close icon is hidden
     * but back press or an outside touch can cancel the dialog. When flag is false, the icon is
     * shown and both of those are blocked. The main button only calls OnOneClick and does not
     * cancel, so the dialog stays open until the icon is tapped or the caller closes the returned
     * instance.
     */
    public CustomDialog showUploadAPKDialog(Context context, String title, String msg,String btnText,final boolean flag, final DialogOneBtnClickListener listener) {
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_upload_apk_toast, null);
        TextView dialog_content = view.findViewById(R.id.tv_content);
        TextView mBtn = view.findViewById(R.id.tv_btn);
        ImageView iv_closeToast = view.findViewById(R.id.iv_closeToast);
        dialog_content.setText(msg);
        mBtn.setText(btnText);
        if (flag) {
            iv_closeToast.setVisibility(View.GONE);
        }else{
            iv_closeToast.setVisibility(View.VISIBLE);
        }
        iv_closeToast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mBtn.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnOneClick();
                    }
                });
        // The same flag feeds both cancel settings, so an outside touch and the back key behave
        // alike.
        dialog.setCanceledOnTouchOutside(flag);
        dialog.setCancelable(flag);
        dialog.addDetailsView(view);
        dialog.setTitleText(title, false);
        dialog.show();
        return dialog;
    }

    /**
     * Thin wrapper: MatchedDialog builds its own views from these values in onCreate, so nothing
     * here touches its layout.
     */
    public MatchedDialog showMatchedDialog(Activity mActivity,String head,int head_status,int sex,String username,MatchedDialog.DialogClickListener mlistener) {
        MatchedDialog dialog = new MatchedDialog(mActivity,R.style.DialogTheme, mlistener,head,head_status,sex,username);
        dialog.show();
        return dialog;
    }

    /*
     * 是否删除好友提示框
     *
     */
    public CustomDialog showDelUsersToastDialog(Context context, final DialogTwoBtnClickListener listener) {
        // Confirm dialog whose text comes entirely from its layout. An empty title is passed with
        // showTitle false.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_del_user, null);
        TextView leftBtn = view.findViewById(R.id.left_btn);
        TextView rightBtn = view.findViewById(R.id.right_btn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText("", false);
        dialog.show();
        return dialog;
    }

    /*
     *一个按钮的提示框
     */
    public CustomDialog showTipsToastDialog(Context context, String title, String message,
                                            String btnName, boolean showTitle, final DialogOneBtnClickListener listener) {
        // One-button version of the toast dialog. The click calls OnOneClick and then cancels.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tips_toast, null);
        TextView tips = view.findViewById(R.id.tv_content);
        TextView updateBtn = view.findViewById(R.id.tv_btn);
        tips.setText(message);
        updateBtn.setText(btnName);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText(title, showTitle);
        dialog.show();
        return dialog;
    }

    /**
     * time choice dialog
     */
    public StatisticsTimeChoiceDialog showStatisticsTimeChoiceDialog(Activity mActivity, String currentStr, StatisticsTimeChoiceDialog.StatisticsTimeChoiceListener mlistener) {
        // Like the radio-button, checkbox and VIP builders, this uses the transparent frame style
        // and shows the dialog at once. currentStr is handed to the dialog unchanged.
        StatisticsTimeChoiceDialog timeChoiceDialog = new StatisticsTimeChoiceDialog(mActivity, currentStr, R.style.transparentFrameWindowStyle, mlistener);
        timeChoiceDialog.show();
        return timeChoiceDialog;
    }


    /**
     * radiobutton dialog
     */
    public RadioButtonSelectDialog showRadioButtonSelectDialog(Activity mActivity, String leftText, String rightText, String title, String selectString, List<ItemBean> list, RadioButtonSelectDialog.SelectDialogListener mlistener) {
        RadioButtonSelectDialog selectDialog = new RadioButtonSelectDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, leftText, rightText, title, selectString, list);
        selectDialog.show();
        return selectDialog;
    }


    /**
     * country select dialog
     */
    private CountrySelectDialog mCountrySelectDialog = null;

    public CountrySelectDialog showCountrySelectDialog(Activity mActivity, String leftText, String rightText, String title, String selectString, List<LocationEnt> list, CountrySelectDialog.SelectDialogListener mlistener) {
        // Each call replaces the stored reference. If a second country dialog opens while the
        // first is still up, only the newer one can be closed by dismissLocationDialogs.
        mCountrySelectDialog = new CountrySelectDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, leftText, rightText, title, selectString, list);
        mCountrySelectDialog.show();
        return mCountrySelectDialog;
    }


    /**
     * state select dialog
     */
    private StateSelectDialog mStateSelectDialog = null;

    public StateSelectDialog showStateSelectDialog(Activity mActivity, String leftText, String rightText, String title, String selectString, List<LocationEnt.StateDTO> list, StateSelectDialog.SelectDialogListener mlistener) {
        // Overwritten on every call in the same way as the country field, so only the most recent
        // state dialog is tracked.
        mStateSelectDialog = new StateSelectDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, leftText, rightText, title, selectString, list);
        mStateSelectDialog.show();
        return mStateSelectDialog;
    }

    /**
     * city  select dialog
     */
    private CitySelectDialog mCitySelectDialog = null;

    public CitySelectDialog showCitySelectDialog(Activity mActivity, String leftText, String rightText, String title, String selectString, List<LocationEnt.StateDTO.CityDTO> list, CitySelectDialog.SelectDialogListener mlistener) {
        // Overwritten on every call in the same way, so only the most recent city dialog is
        // tracked.
        mCitySelectDialog = new CitySelectDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, leftText, rightText, title, selectString, list);
        mCitySelectDialog.show();
        return mCitySelectDialog;
    }

    /**
     * Closes each stored location dialog that is still showing, checked one at a time so that a
     * null or already hidden dialog is skipped. The fields are not cleared afterwards, so a later
     * call checks the same objects again.
     */
    public void dismissLocationDialogs() {
        // Exceptions raised while dismissing are caught and ignored.
        try {
            if (mCountrySelectDialog != null && mCountrySelectDialog.isShowing()) {
                mCountrySelectDialog.dismiss();
            }
            if (mStateSelectDialog != null && mStateSelectDialog.isShowing()) {
                mStateSelectDialog.dismiss();
            }
            if (mCitySelectDialog != null && mCitySelectDialog.isShowing()) {
                mCitySelectDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    /**
     * open vip dialog
     */
    public OpenVipDialog showOpenVIPDialog(Activity mActivity, List<PricInfo.DataDTO.ListDTO> list, OpenVipDialog.SelectDialogListener mlistener) {
        OpenVipDialog selectDialog = new OpenVipDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, list);
        selectDialog.show();
        return selectDialog;
    }

    /**
     * open view like vip dialog
     */
    public OpenViewLikeVipDialog showOpenViewLikeVIPDialog(Activity mActivity, List<PricInfo.DataDTO.ListDTO> list, int productId, OpenViewLikeVipDialog.SelectDialogListener mlistener) {
        // productId is passed to the dialog alongside the price list, with the listener placed
        // before both in the constructor's argument order.
        OpenViewLikeVipDialog selectDialog = new OpenViewLikeVipDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, list, productId);
        selectDialog.show();
        return selectDialog;
    }

    /*
     *用户审核认证,自定义dialog
     */
    public CustomDialog showUserApprovedDialog(Context context,String title, String message,
                                        String btnName, boolean showTitle, final DialogOneBtnClickListener listener) {
        // Same one-button wiring as showTipsToastDialog, with a different layout.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_approved_toast, null);
        TextView tips = view.findViewById(R.id.tv_content);
        TextView updateBtn = view.findViewById(R.id.tv_btn);
        tips.setText(message);
        updateBtn.setText(btnName);
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnOneClick();
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText(title, showTitle);
        dialog.show();
        return dialog;
    }

    /*
     *取消头像审核,自定义dialog
     */
    public CustomDialog showRemoveHeadDialog(Context context, String title, String message,
                                            String btnLName,String btnRName, boolean showTitle, final DialogTwoBtnClickListener listener) {
        // Two-button dialog that also shows the current user's own avatar above the message.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_head, null);
        TextView tips = view.findViewById(R.id.tv_content);
        TextView l_btn = view.findViewById(R.id.tv_lbtn);
        TextView r_btn = view.findViewById(R.id.tv_rbtn);
        RoundImageView mimgHead2 = view.findViewById(R.id.imgHead2);
        // The head string from preferences goes through Hmac.enAndDeCode with false and true, and
        // the result is what the loader gets as the image URL. MatchedDialog loads its left avatar
        // the same way.
        String head = PreferencesUtils.getHead();
        String img_url = Hmac.enAndDeCode(head, false, true);
        GlideRoundTransUtils.loadHeadImg(context, mimgHead2, img_url);
        tips.setText(message);
        l_btn.setText(btnLName);
        r_btn.setText(btnRName);
        l_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        r_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText(title, showTitle);
        dialog.show();
        return dialog;
    }


    /*
     *取消认证,自定义dialog
     */
    public CustomDialog showRemoveVerifiDialog(Context context, String title, String message,
                                             String btnLName,String btnRName, boolean showTitle, final DialogTwoBtnClickListener listener) {
        // Same wiring as showRemoveHeadDialog, without the avatar.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remove_verifi, null);
        TextView tips = view.findViewById(R.id.tv_content);
        TextView l_btn = view.findViewById(R.id.tv_lbtn);
        TextView r_btn = view.findViewById(R.id.tv_rbtn);
        tips.setText(message);
        l_btn.setText(btnLName);
        r_btn.setText(btnRName);
        l_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        r_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText(title, showTitle);
        dialog.show();
        return dialog;
    }

    /**
     * checkbox dialog
     */
    public CheckBoxSelectDialog showCheckBoxSelectDialog(Activity mActivity, String leftText, String rightText, String title, String selectString, List<ItemBean> list, CheckBoxSelectDialog.SelectDialogListener mlistener) {
        CheckBoxSelectDialog selectDialog = new CheckBoxSelectDialog(mActivity, R.style.transparentFrameWindowStyle, mlistener, leftText, rightText, title, selectString, list);
        selectDialog.show();
        return selectDialog;
    }

    /*
     *权限被拒提示框
     */
    public CustomDialog showPermissionDeniedDialog(Context context, final DialogTwoBtnClickListener listener) {
        // Three buttons: the first maps to OnLeftBtnClick, the second to OnRightBtnClick, and the
        // third only cancels without telling the listener.
        final CustomDialog dialog = new CustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_permission_denied_toast, null);
        TextView dialog_tv_first = view.findViewById(R.id.tv_btn1);
        TextView dialog_tv_second = view.findViewById(R.id.tv_btn2);
        TextView dialog_tv_third = view.findViewById(R.id.tv_btn3);
        // Only the second button's text gets the two-color gradient, which sets it apart from the
        // other two.
        LinearGradientLinearLayout.setTextViewGradient(dialog_tv_second, Color.parseColor("#E9425E"), Color.parseColor("#FDB257"));
        dialog_tv_first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnLeftBtnClick(null);
                dialog.cancel();
            }
        });
        dialog_tv_second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.OnRightBtnClick(null);
                dialog.cancel();
            }
        });
        dialog_tv_third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText("", false);
        dialog.show();
        return dialog;
    }

    /**
     * titleName, showMark and both operate labels reach BottomShowDialog unchanged. The style id
     * sits between them and the listener in the constructor's argument order.
     */
    public BottomShowDialog showFriendUserInfoDialog(Activity mActivity, String titleName,boolean showMark,String operateOne,String operateTwo, BottomShowDialog.DialogListener mlisener) {
        BottomShowDialog bottomShowDialog = new BottomShowDialog(mActivity, titleName, showMark,operateOne,operateTwo,R.style.transparentFrameWindowStyle, mlisener);
        bottomShowDialog.show();
        return bottomShowDialog;
    }


    /*
     * 评分
     */
    public NullCustomDialog showScoreDialog(Context context) {
        // Rating prompt with no listener. Each button acts directly, and all four end by
        // cancelling.
        final NullCustomDialog dialog = new NullCustomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_score, null);
        TextView first = view.findViewById(R.id.tv_Btn1);
        TextView second = view.findViewById(R.id.tv_Btn2);
        TextView third = view.findViewById(R.id.tv_Btn3);
        TextView fourth = view.findViewById(R.id.tv_Btn4);
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under is_no_show_score_dialog in the application's preferences. This
                // method never reads the flag back; only this button sets it.
                PreferencesUtils.put(BaseApplication.getInstance(), "is_no_show_score_dialog", true);
                dialog.cancel();
            }
        });
        second.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while building or starting the intent is caught, and the code
                // still reaches the cancel below.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Tries a store app first through a market URI. If resolveActivity returns
                    // null, no app handles it, so the same intent is pointed at the web store
                    // page. If that also resolves to nothing, no activity starts.
                    intent.setData(Uri.parse("market://details?id=" + AppUtils.getPackageName(context)));
                    //验证是否有应用商店
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    } else {
                        //如果没有应用市场，跳转到浏览器
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtils.getPackageName(context)));
                        if (intent.resolveActivity(context.getPackageManager()) != null) {
                            context.startActivity(intent);
                        }
                    }
                } catch (Exception e) {

                }
                // Runs after the try, so the prompt closes whether or not anything was opened.
                dialog.cancel();
            }
        });
        third.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Like the third button, this only closes the prompt and does not set the preference.
        fourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.addDetailsView(view);
        dialog.setTitleText("", false);
        // Outside touch and back press are both disabled, so one of the four buttons is the only
        // way to close the prompt from the UI.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }


    /**
     * Used by the one-button builders. The click carries no data.
     */
    public interface DialogOneBtnClickListener {
        void OnOneClick();
    }

    /**
     * Every call in this class passes null as the list, so implementations must not rely on it.
     */
    public interface DialogTwoBtnClickListener {
        void OnLeftBtnClick(List<String> list);

        void OnRightBtnClick(List<String> list);
    }



    public interface DialogThreeBtnClickListener {
        void OnTopClick();

        void OnCenterClick();

        void OnBottomClick();
    }
}
