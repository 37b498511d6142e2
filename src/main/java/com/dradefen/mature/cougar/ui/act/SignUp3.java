/*
 * Third sign-up screen: it collects who the user is looking for, an age range and one intention,
 * each picked in a dialog opened by tapping the matching text view. The choices live partly in the
 * fields lookingfor, age_small and age_max and partly in the text views, whose text is also what
 * the submit check reads. Tapping tv_Btn copies the earlier screens' extras from the incoming
 * bundle, adds the chosen preferences to a new bundle and passes it to SignUp4.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.CheckBoxSelectDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.RadioButtonSelectDialog;
import com.dradefen.mature.cougar.ui.ent.ItemBean;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *注册第三页(选择下 TA偏好)
 */
public class SignUp3 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_Btn)
    ImageView tv_Btn;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;

    /**
     * Extras from the previous sign-up screen, stored in initTitle and read again only when tv_Btn
     * forwards them.
     */
    Bundle bundle;

    /**
     * Both bounds start at 18 and 99, so the fields always hold a value even before the user picks
     * one; age_small is also passed to the dialog as the current selection.
     */
    private String age_small = "18";
    private String age_max = "99";
    /**
     * Holds a comma-separated list of selected ids built in onSavelClick, for example "1,2", and
     * is forwarded unchanged.
     */
    private String lookingfor = "";//偏好 1-男  2-女  3-其他
    /**
     * The age-end list is not filled here: it is rebuilt on every tap of tv_text3 so that it
     * starts at the chosen start age.
     */
    private List<ItemBean> lookingForList = new ArrayList<>();
    private List<ItemBean> ageSmallList = new ArrayList<>();
    private List<ItemBean> ageMaxList = new ArrayList<>();
    private List<ItemBean> intentionsList = new ArrayList<>();

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 3);
        return R.layout.activity_sign_up3;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        // Only ids 1 and 2 are offered; id 3 can only appear through the fallback in onSavelClick
        // when nothing is ticked.
        lookingForList.add(new ItemBean("Male", false, 1));
        lookingForList.add(new ItemBean("Female", false, 2));
        // Covers ages 18 to 99 inclusive, which is 82 entries, with each item's id equal to its
        // age.
        for (int i = 18; i < 100; i++) {
            ageSmallList.add(new ItemBean(String.valueOf(i), false, i));
        }
        // Intention ids run from 1 to 4 and their titles come from getIntentions(true, id); on
        // submit, getIntentions(false, title) turns the shown title back into its id.
        for (int i = 0; i < 4; i++) {
            intentionsList.add(new ItemBean(PreferencesUtils.getIntentions(true, String.valueOf(i + 1)), false, i + 1));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_Btn, R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Btn:
                // The checks read the displayed text rather than the fields, because age_small and
                // age_max carry defaults and cannot show whether the user actually chose.
                if (StringUtils.isNull(tv_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp3.this, "Please select your looking for");
                    return;
                }
                if (StringUtils.isNull(tv_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp3.this, "Choose age");
                    return;
                }
                // tv_text3 can be emptied again when a later start age passes the end age, so this
                // check forces the user to pick the end age again.
                if (StringUtils.isNull(tv_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp3.this, "Choose age");
                    return;
                }
                if (StringUtils.isNull(tv_text4.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp3.this, "Please select your intentions");
                    return;
                }
                // Bundle.getString returns null and getDouble returns 0.0 for a key the earlier
                // screens did not set, so missing values pass through as those.
                Bundle bundles = new Bundle();
                bundles.putString("email", bundle.getString("email"));
                bundles.putString("password", bundle.getString("password"));
                bundles.putString("nickname", bundle.getString("nickname"));
                bundles.putString("sex", bundle.getString("sex"));
                bundles.putString("age", bundle.getString("age"));
                bundles.putString("height", bundle.getString("height"));
                bundles.putString("weight", bundle.getString("weight"));
                bundles.putString("emotion", bundle.getString("emotion"));
                bundles.putString("religion", bundle.getString("religion"));
                bundles.putString("city", bundle.getString("city"));
                bundles.putString("state", bundle.getString("state"));
                bundles.putString("country", bundle.getString("country"));
                bundles.putDouble("log", bundle.getDouble("log"));
                bundles.putDouble("lat", bundle.getDouble("lat"));
                bundles.putString("lookingfor", lookingfor);
                bundles.putString("age_small", age_small);
                bundles.putString("age_max", age_max);
                // Only the intention's display title is stored, so its id is looked up here.
                bundles.putString("intentions", PreferencesUtils.getIntentions(false, tv_text4.getText().toString()));
                AppManager.getInstance().jumpActivity(SignUp3.this, SignUp4.class, bundles);
                break;
            case R.id.iv_back:
                onBackPressedAct(this);
                break;
            case R.id.tv_text1:
                // The current lookingfor string is handed to the dialog as the existing selection.
                DialogUtils.getInstance().showCheckBoxSelectDialog(SignUp3.this, "Cancel", "Save", "Please select your looking for", lookingfor, lookingForList, new CheckBoxSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onSavelClick(List<ItemBean> result) {
                        // The list is rebuilt from scratch on every save, so ticks removed in the
                        // dialog are dropped. For example, with Male and Female ticked the loop
                        // gives "1,2," and the trailing comma is cut to give "1,2"; with nothing
                        // ticked the result becomes "1,2,3".
                        lookingfor = "";
                        for (int i = 0; i < result.size(); i++) {
                            if (result.get(i).isSlect()) {
                                lookingfor += (result.get(i).getSelectID() + ",");
                            }
                        }
                        if (lookingfor.length() > 0) {
                            lookingfor = lookingfor.substring(0, lookingfor.length() - 1);
                        } else {
                            lookingfor = "1,2,3";
                        }
                        tv_text1.setText(PreferencesUtils.getLookingSexStr(lookingfor));
                    }
                });
                break;
            case R.id.tv_text2:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp3.this, "Cancel", "Save", "Age range", age_small, ageSmallList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    // Saving does nothing here; the chosen age is applied as soon as an item is
                    // tapped in onItemClick.
                    @Override
                    public void onSavelClick(List<ItemBean> result) {

                    }

                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> result) {
                        age_small = result.get(position).getTitle();
                        tv_text2.setText(result.get(position).getTitle());
                        // The end age is cleared only when it is set and smaller than the new
                        // start. For example, with an end of 30 and a new start of 40, 40 > 30, so
                        // the end becomes "" and must be chosen again. Equal ages are kept.
                        if (!StringUtils.isNull(tv_text3.getText().toString()) && Integer.parseInt(tv_text2.getText().toString()) > Integer.parseInt(tv_text3.getText().toString())) {
                            age_max = "";
                            tv_text3.setText(age_max);
                        }
                    }
                });
                break;
            case R.id.tv_text3:
                // The end-age list starts from the start age, so it cannot be built until a start
                // age is shown.
                if (StringUtils.isNull(tv_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp3.this, "Please select start age");
                    return;
                }
                // Clearing first stops the entries from the last tap from piling up. A start of 25
                // gives ages 25 to 99, which is 75 entries.
                ageMaxList.clear();
                for (int i = Integer.parseInt(tv_text2.getText().toString()); i < 100; i++) {
                    ageMaxList.add(new ItemBean(String.valueOf(i), false, i));
                }
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp3.this, "Cancel", "Save", "to", age_max, ageMaxList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onSavelClick(List<ItemBean> result) {

                    }

                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> result) {
                        // The end can equal the start, because the list begins at the start age
                        // itself.
                        age_max = result.get(position).getTitle();
                        tv_text3.setText(result.get(position).getTitle());
                    }
                });
                break;
            case R.id.tv_text4:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp3.this, "Cancel", "Save", "Please select your intentions", tv_text4.getText().toString(), intentionsList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onSavelClick(List<ItemBean> result) {

                    }

                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> result) {
                        // Only the text is set; the intention id is worked out from it at submit.
                        tv_text4.setText(result.get(position).getTitle());

                    }
                });
                break;
        }
    }
}
