/*
 * Hosts five tab fragments in R.id.fl_main and reacts to server events. The fragments are created
 * once and then hidden or shown, never replaced, so each tab keeps its state while another is
 * visible. Tab changes come from the RadioGroup, either from a tap or through opeMainActivityFrag,
 * and always end in switchFragment. The activity registers with the application as the notice
 * listener while it is alive and turns each pushed notice type into a dialog. Results of requests
 * the activity itself started are passed on to every tab that has been added.
 */
package com.dradefen.mature.cougar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.MatchedDialog;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.act.SendMessageAct;
import com.dradefen.mature.cougar.ui.act.SettingAct;
import com.dradefen.mature.cougar.ui.act.VerificationAct;
import com.dradefen.mature.cougar.ui.ent.UserInfoEnt;
import com.dradefen.mature.cougar.ui.frag.Fragment1;
import com.dradefen.mature.cougar.ui.frag.Fragment2;
import com.dradefen.mature.cougar.ui.frag.Fragment3;
import com.dradefen.mature.cougar.ui.frag.Fragment4;
import com.dradefen.mature.cougar.ui.frag.Fragment5;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Tab host: tab i shows Fragment i+1 (For You, Secrets, Cupid, Chats, Me), switched with
 * add/hide/show. Shows the match dialog and the notices the socket pushes.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, BaseApplication.OnNoticeListener {

    /**
     * Position i here pairs with position i in mFragments, so reordering one array without the
     * other sends a tab to the wrong fragment.
     */
    private static final int[] TAB_IDS = {R.id.rb_main1, R.id.rb_main2, R.id.rb_main3, R.id.rb_main4, R.id.rb_main5};

    private RadioGroup rg_main;
    /**
     * Holds the only instances; switchFragment compares by identity, so new instances must never
     * replace these.
     */
    private Fragment[] mFragments;
    /**
     * Stays null until the first switch; after that it is the fragment that gets hidden on the
     * next switch.
     */
    private Fragment mCurrentFragment;

    @Override
    protected int initRootView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {
        rg_main = findViewById(R.id.rg_main);
        mFragments = new Fragment[]{new Fragment1(), new Fragment2(), new Fragment3(), new Fragment4(), new Fragment5()};
        // Shows Fragment1 directly, without going through onCheckedChanged, so the first tab has
        // content before any tap.
        switchFragment(mFragments[0]);
    }

    @Override
    protected void initData() {
        // Must be undone in onDestroy, or the application object keeps pointing at a finished
        // activity.
        BaseApplication.getInstance().setOnNoticeListener(this);
    }

    @Override
    protected void initListener() {
        rg_main.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Linear search over the five ids; an id that is not in TAB_IDS switches nothing.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                switchFragment(mFragments[i]);
                break;
            }
        }
    }

    /**
     * Shows tab index (0..4).
     */
    public void opeMainActivityFrag(int index) {
        // An index outside 0..4 throws ArrayIndexOutOfBoundsException. Checking a different button
        // fires onCheckedChanged, which does the switch; checking the button that is already
        // checked fires no callback.
        rg_main.check(TAB_IDS[index]);
    }

    private void switchFragment(Fragment to) {
        // Tapping the current tab again is a no-op and commits no empty transaction.
        if (mCurrentFragment == to) {
            return;
        }
        FragmentTransaction fmt = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            fmt.hide(mCurrentFragment);
        }
        // On the first visit the fragment is added to the container. Later visits only show it,
        // because it is still attached, just hidden.
        if (!to.isAdded()) {
            fmt.add(R.id.fl_main, to);
        } else {
            fmt.show(to);
        }
        // Lets a switch happen even after the state has been saved, at the cost that this switch
        // may be missing when the state is restored.
        fmt.commitAllowingStateLoss();
        // Set right away, even though the commit runs later, so that a quick second call compares
        // against the new tab.
        mCurrentFragment = to;
    }

    /**
     * Fetches the user just matched and shows the match dialog; "Send Message" opens the chat.
     */
    public void getMatchedUser(int userId) {
        // Without a network nothing happens at all: no request, no dialog and no message.
        if (SystemUtil.isNetworkConnect(this)) {
            Map<String, RequestBody> mBody = new HashMap<>();
            // Each field is sent as a plain multipart part with no media type.
            mBody.put("user_id", RequestBody.create(null, String.valueOf(userId)));
            // is_me carries the logged-in user's own id next to the matched user's id.
            mBody.put("is_me", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            RetrofitManager.createService(UserApiService.class)
                    .userInfo(PreferencesUtils.getToken(), mBody)
                    .onErrorResumeNext(new HttpResultFunc<UserInfoEnt>())
                    .compose(TransformUtils.<UserInfoEnt>defaultSchedulers())
                    .compose(this.<UserInfoEnt>bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<UserInfoEnt>() {
                        @Override
                        public void onNext(UserInfoEnt result) {
                            // The dialog appears only when interfaceState accepts the response
                            // code and message and the profile payload is present.
                            if (BaseApplication.getInstance().interfaceState(MainActivity.this, result.getCode(), result.getMsg())
                                    && result.getData().getList() != null) {
                                showMatchedDialog(result);
                            }
                        }

                        // Errors are dropped here, so a failed lookup shows no match dialog.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", false));
        }
    }

    private void showMatchedDialog(final UserInfoEnt result) {
        DialogUtils.getInstance().showMatchedDialog(this, result.getData().getList().getHead(),
                result.getData().getList().getHead_status(), result.getData().getList().getSex(),
                result.getData().getList().getNickname(), new MatchedDialog.DialogClickListener() {
                    @Override
                    public void onSendMessagelClick() {
                        // Hands the matched user's profile fields to the chat screen; cupid is
                        // always 0 when the chat is opened from here.
                        Bundle bundle = new Bundle();
                        bundle.putString("head", result.getData().getList().getHead());
                        bundle.putInt("sex", result.getData().getList().getSex());
                        bundle.putInt("head_status", result.getData().getList().getHead_status());
                        bundle.putString("to_cloud_id", result.getData().getList().getCloud_id());
                        bundle.putInt("to_user_id", result.getData().getList().getId());
                        bundle.putInt("is_vip", result.getData().getList().getIs_vip());
                        bundle.putString("nickname", result.getData().getList().getNickname());
                        bundle.putInt("cupid", 0);
                        AppManager.getInstance().jumpActivity(MainActivity.this, SendMessageAct.class, bundle);
                    }

                    @Override
                    public void onKeepSwipingClick() {
                    }
                });
    }

    /**
     * Notices pushed over the socket (chat_type 7): 9 avatar removed, 12 verification removed,
     * 14 approved, 10 and 13 other photos removed.
     */
    @Override
    public void onNoticeTypeShow(int type, String title, String msg) {
        // Notices can arrive while the activity is closing, and a dialog must not be shown on a
        // window that is going away.
        if (isFinishing()) {
            return;
        }
        // Type 14 uses fixed text and ignores the pushed title and msg. Every type other than 9,
        // 12 and 14 falls through to a one-button tip that shows the pushed title and message.
        switch (type) {
            case 9:
                DialogUtils.getInstance().showRemoveHeadDialog(this, title, msg, "Later", "Upload", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> list) {
                    }

                    @Override
                    public void OnRightBtnClick(List<String> list) {
                        // Only the right button leads anywhere, and it opens settings. The left
                        // button's callback does nothing here.
                        AppManager.getInstance().jumpActivity(MainActivity.this, SettingAct.class, null);
                    }
                });
                break;
            case 12:
                DialogUtils.getInstance().showRemoveVerifiDialog(this, title, msg, "Later", "Verify", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnLeftBtnClick(List<String> list) {
                    }

                    @Override
                    public void OnRightBtnClick(List<String> list) {
                        // The right button opens the verification screen.
                        AppManager.getInstance().jumpActivity(MainActivity.this, VerificationAct.class, null);
                    }
                });
                break;
            case 14:
                DialogUtils.getInstance().showUserApprovedDialog(this, "Approved", "Your profile has been approved.", "OK", false, new DialogUtils.DialogOneBtnClickListener() {
                    @Override
                    public void OnOneClick() {
                    }
                });
                break;
            default:
                DialogUtils.getInstance().showTipsToastDialog(this, title, msg, "OK", true, new DialogUtils.DialogOneBtnClickListener() {
                    @Override
                    public void OnOneClick() {
                    }
                });
                break;
        }
    }

    /**
     * Results of requests started on this activity (Fragment5 opens the gallery here, request 1880)
     * go to every tab. Requests a fragment started itself come back to it through super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Called first, so that requests a fragment started are routed back to that fragment by
        // the fragment machinery.
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment machinery puts a nonzero marker in the upper 16 bits of requests that
        // fragments start. Zero upper bits means the activity started the request. For example,
        // 1880 is 0x0758, so it is sent to every tab.
        if ((requestCode & 0xffff0000) == 0) {
            for (Fragment fragment : mFragments) {
                // Only tabs that have been visited at least once are added, so only they get the
                // result.
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so no notice is delivered to this activity while it is
        // being torn down.
        BaseApplication.getInstance().setOnNoticeListener(null);
        super.onDestroy();
    }
}
