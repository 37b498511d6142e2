/*
 * Lets the user review and change their stored profile, then sends it to the server. initViews
 * fills the ten labels from PreferencesUtils and builds the option lists. onClick opens a
 * selection dialog for each editable label, and the dialog callbacks write the picked value into
 * that label or into the String fields for location, gender and age range. update() reads those
 * labels and fields back, posts them as a multipart map through UserApiService.update, and closes
 * the screen when the server reply is accepted. Labels and fields are the only record of an edit
 * until update() runs; PreferencesUtils is only read here.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.CheckBoxSelectDialog;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.RadioButtonSelectDialog;
import com.dradefen.mature.cougar.dialog.location.CitySelectDialog;
import com.dradefen.mature.cougar.dialog.location.CountrySelectDialog;
import com.dradefen.mature.cougar.dialog.location.GPSLocation;
import com.dradefen.mature.cougar.dialog.location.LocationEnt;
import com.dradefen.mature.cougar.dialog.location.StateSelectDialog;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.ui.ent.ItemBean;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Edited values are held in two ways: height, weight, age, relationship, religion and intentions
 * as label text, and location, gender and age range in String fields. update() reads each from the
 * matching place, so a new dialog must write where update() reads.
 */
public class EditProfileAct extends BaseActivity {

    /**
     * Leads to onBackPressedAct, which leaves without calling update().
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * The save button; its click is the only path that calls update().
     */
    @BindView(R.id.tv_Btn)
    TextView tv_Btn;

    @BindView(R.id.tv_txt1)
    TextView tv_txt1;
    /**
     * Age label; update() sends its text unchanged as "age", so it must hold a bare number.
     */
    @BindView(R.id.tv_txt2)
    TextView tv_txt2;
    /**
     * Height label in the form "172 cm"; update() strips " cm" before sending, so the suffix here,
     * in heightList and in initViews must stay the same.
     */
    @BindView(R.id.tv_txt3)
    TextView tv_txt3;
    /**
     * Weight label in the form "60 kg"; update() strips " kg" in the same way.
     */
    @BindView(R.id.tv_txt4)
    TextView tv_txt4;
    /**
     * Relationship label; update() turns its text back into a code with getRelationship(false,
     * text).
     */
    @BindView(R.id.tv_txt5)
    TextView tv_txt5;
    /**
     * Religion label; converted back with getReligion(false, text) in update().
     */
    @BindView(R.id.tv_txt6)
    TextView tv_txt6;
    /**
     * Location label for display only; update() sends cityStr, stateStr and countryStr, not this
     * text.
     */
    @BindView(R.id.tv_txt7)
    TextView tv_txt7;
    /**
     * Gender label for display only; the value sent is the lookingfor field.
     */
    @BindView(R.id.tv_txt8)
    TextView tv_txt8;
    /**
     * Age range label "min to max" for display only; update() sends age_small and age_max.
     */
    @BindView(R.id.tv_txt9)
    TextView tv_txt9;
    /**
     * Intentions label; converted back with getIntentions(false, text) in update().
     */
    @BindView(R.id.tv_txt10)
    TextView tv_txt10;

    /**
     * Read from preferences when the activity object is built, then overwritten by the location
     * dialog callbacks. An empty string means the level was cleared after a higher level changed
     * and nothing new was picked.
     */
    private String cityStr = PreferencesUtils.getCity();
    private String stateStr = PreferencesUtils.getState();
    private String countryStr = PreferencesUtils.getCountry();

    /**
     * Kept as Strings because dialog titles are Strings; the age range callback parses both with
     * Integer.parseInt, so they must stay plain numbers.
     */
    private String age_small = String.valueOf(PreferencesUtils.getAge_small());
    private String age_max = String.valueOf(PreferencesUtils.getAge_max());
    /**
     * Comma-separated select IDs from lookingForList, e.g. "1,2"; passed to the gender dialog and
     * sent as is.
     */
    private String lookingfor = PreferencesUtils.getLookingfor();
    /**
     * Dialog options. The number in each ItemBean is the code or value the item stands for.
     * ageMaxList is rebuilt every time a minimum age is picked.
     */
    private List<ItemBean> ageList = new ArrayList<>();
    private List<ItemBean> heightList = new ArrayList<>();
    private List<ItemBean> weightList = new ArrayList<>();
    private List<ItemBean> relationshipList = new ArrayList<>();
    private List<ItemBean> religionList = new ArrayList<>();
    private List<ItemBean> list7 = new ArrayList<>();
    private List<ItemBean> lookingForList = new ArrayList<>();
    private List<ItemBean> ageSmallList = new ArrayList<>();
    private List<ItemBean> ageMaxList = new ArrayList<>();
    private List<ItemBean> intentionsList = new ArrayList<>();


    @Override
    protected int initRootView() {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initTitle() {
        tv_title.setText("Edit data");
    }

    @Override
    protected void initViews() {

        // Each label is filled from the stored profile. Coded values are passed to the
        // PreferencesUtils getters with true and the code as a String, and the resulting text is
        // shown.
        tv_txt1.setText(PreferencesUtils.getNikeName());
        // Adding "" turns the stored number into text; the same applies to the codes below.
        tv_txt2.setText(PreferencesUtils.getAge() + "");
        tv_txt3.setText(PreferencesUtils.getHeight() + " cm");
        tv_txt4.setText(PreferencesUtils.getWeight() + " kg");
        // E.g. a stored emotion of 2 is passed as "2" to getRelationship(true, ...).
        tv_txt5.setText(PreferencesUtils.getRelationship(true, PreferencesUtils.getEmotion() + ""));
        tv_txt6.setText(PreferencesUtils.getReligion(true, PreferencesUtils.getReligion() + ""));
        tv_txt7.setText(PreferencesUtils.getLocationStr(PreferencesUtils.getCity(), PreferencesUtils.getState(), PreferencesUtils.getCountry()));
        tv_txt8.setText(PreferencesUtils.getLookingSexStr(PreferencesUtils.getLookingfor()));
        // Same "min to max" form as the age range dialog writes, so both sources look alike.
        tv_txt9.setText(PreferencesUtils.getAge_small() + " to " + PreferencesUtils.getAge_max());
        tv_txt10.setText(PreferencesUtils.getIntentions(true, PreferencesUtils.getIntentions() + ""));

        // 18 to 99 inclusive gives 82 items; title and value are the same number.
        for (int i = 18; i <= 99; i++) {
            ageList.add(new ItemBean(String.valueOf(i), false, i));
        }

        // 150 to 220 gives 71 items titled like "150 cm", the format tv_txt3 uses, so a picked
        // title can go into the label unchanged.
        for (int i = 150; i <= 220; i++) {
            heightList.add(new ItemBean(String.valueOf(i) + " cm", false, i));
        }
        // 35 to 110 gives 76 items titled like "35 kg".
        for (int i = 35; i <= 110; i++) {
            weightList.add(new ItemBean(String.valueOf(i) + " kg", false, i));
        }


        // Codes run 1 to 5, hence i + 1; each title is the text getRelationship(true, code) gives,
        // the same text update() converts back.
        for (int i = 0; i < 5; i++) {
            relationshipList.add(new ItemBean(PreferencesUtils.getRelationship(true, String.valueOf(i + 1)), false, i + 1));
        }

        // Codes 1 to 6, built the same way as the relationship list.
        for (int i = 0; i < 6; i++) {
            religionList.add(new ItemBean(PreferencesUtils.getReligion(true, String.valueOf(i + 1)), false, i + 1));
        }

        // Select IDs 1 and 2 are what the gender dialog joins into lookingfor.
        lookingForList.add(new ItemBean("Male", false, 1));
        lookingForList.add(new ItemBean("Female", false, 2));

        // Same 18 to 99 range as ageList, but a separate list used only by the age range dialog.
        for (int i = 18; i <= 99; i++) {
            ageSmallList.add(new ItemBean(String.valueOf(i), false, i));
        }

        // Codes 1 to 4 for intentions, built the same way.
        for (int i = 0; i < 4; i++) {
            intentionsList.add(new ItemBean(PreferencesUtils.getIntentions(true, String.valueOf(i + 1)), false, i + 1));
        }
    }

    /**
     * Nothing to load; all values come from PreferencesUtils in initViews.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    /**
     * When SystemUtil.isNetworkConnect returns false the method returns without sending anything
     * and the screen stays open.
     */
    public void update() {
        if (SystemUtil.isNetworkConnect(this)) {

            // Each value is wrapped in a RequestBody with a null media type; the map keys are the
            // form field names the update call sends.
            Map<String, RequestBody> params = new HashMap<>();
            params.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            // Location comes from the fields, so after a country change with no state picked,
            // state and city go out as empty strings.
            params.put("country", RequestBody.create(null, countryStr));
            params.put("state", RequestBody.create(null, stateStr));
            params.put("city", RequestBody.create(null, cityStr));
            // The age label text is sent as it stands, e.g. "34".
            params.put("age", RequestBody.create(null, String.valueOf(tv_txt2.getText().toString())));
            // E.g. "172 cm" becomes "172". replaceAll takes a regex, and " cm" contains no special
            // characters, so it matches literally.
            params.put("height", RequestBody.create(null, String.valueOf(tv_txt3.getText().toString().replaceAll(" cm", ""))));
            params.put("weight", RequestBody.create(null, String.valueOf(tv_txt4.getText().toString().replaceAll(" kg", ""))));
            // The shown relationship title is passed with false to get the value that is sent; the
            // same pattern is used for religion and intentions.
            params.put("emotion", RequestBody.create(null, String.valueOf(PreferencesUtils.getRelationship(false, tv_txt5.getText().toString()))));
            params.put("religion", RequestBody.create(null, String.valueOf(PreferencesUtils.getReligion(false, tv_txt6.getText().toString()))));
            // lookingfor, age_small and age_max are sent from the fields the dialogs update, not
            // from their labels.
            params.put("lookingfor", RequestBody.create(null, String.valueOf(lookingfor)));
            params.put("age_small", RequestBody.create(null, String.valueOf(age_small)));
            params.put("age_max", RequestBody.create(null, String.valueOf(age_max)));
            params.put("intentions", RequestBody.create(null, PreferencesUtils.getIntentions(false, tv_txt10.getText().toString())));

            // Coordinates are added only when a location exists and at least one of them is not
            // zero. Otherwise the request goes out without log and lat.
            if (GPSLocation.getGPSLocation(this) != null && (GPSLocation.getGPSLocation(this).getLog() != 0
                    || GPSLocation.getGPSLocation(this).getLat() != 0)) {
                params.put("log", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLog())));
                params.put("lat", RequestBody.create(null, String.valueOf(GPSLocation.getGPSLocation(this).getLat())));
            }

            // The token goes as its own argument next to the field map. HttpResultFunc handles a
            // failed stream through onErrorResumeNext, the default schedulers are applied, and
            // bindToLifecycle ties the subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class).update(PreferencesUtils.getToken(), params)
                    .onErrorResumeNext(new HttpResultFunc<>())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            // Only when interfaceState accepts the reply code and message is the
                            // screen closed, through AppManager's finishActivity rather than
                            // finish().
                            if (BaseApplication.getInstance().interfaceState(EditProfileAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                AppManager.getInstance().finishActivity();

                            }
                        }
                    }, this, "", true));
        }
    }

    /**
     * One handler for eleven views. iv_back leaves, tv_Btn sends, and each of the other nine opens
     * a selection dialog.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.tv_txt2, R.id.tv_txt3, R.id.tv_txt4,
            R.id.tv_txt5, R.id.tv_txt6, R.id.tv_txt7, R.id.tv_txt8, R.id.tv_txt9, R.id.tv_txt10, R.id.tv_Btn})
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Leaves without calling update(), so edits made in dialogs are not sent.
                onBackPressedAct(this);
                break;
            case R.id.tv_txt2:
                // In these single-choice dialogs the label changes on each item click, not on
                // Save. Both onSavelClick and onCancelClick are empty, so Cancel keeps an item
                // already clicked.
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Age",
                        tv_txt2.getText().toString(), ageList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The title is the bare number, e.g. "34", which update() sends
                                // unchanged.
                                tv_txt2.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt3:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Height",
                        tv_txt3.getText().toString(), heightList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The title keeps the " cm" form, e.g. "172 cm", which update()
                                // strips.
                                tv_txt3.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt4:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Weight",
                        tv_txt4.getText().toString(), weightList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The title keeps the " kg" form, e.g. "60 kg", which update()
                                // strips.
                                tv_txt4.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt5:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Choose Emotional state",
                        tv_txt5.getText().toString(), relationshipList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The shown text is the relationship title that update() turns
                                // back into a code.
                                tv_txt5.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt6:
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Religions beliefs",
                        tv_txt6.getText().toString(), religionList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The shown text is the religion title that update() turns back
                                // into a code.
                                tv_txt6.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt7:
                // Location is chosen as a chain of dialogs: country, then state, then city. Each
                // opens only when the level above has entries, and a Save at any level dismisses
                // all of them.
                DialogUtils.getInstance().showCountrySelectDialog(this, "Cancel", "Save", "Please choose country", countryStr,
                        BaseApplication.getInstance().getmLocationList(), new CountrySelectDialog.SelectDialogListener() {
                            @Override
                            public void onSavelClick(List<LocationEnt> mCountryList, String district) {
                                // Saving at country level keeps only the country and clears state
                                // and city.
                                tv_txt7.setText(PreferencesUtils.getLocationStr("", "", district));
                                countryStr = district;
                                stateStr = "";
                                cityStr = "";
                                DialogUtils.getInstance().dismissLocationDialogs();
                            }

                            @Override
                            public void onItemClick(android.view.View view, int countryPosition, List<LocationEnt> mCountryList, String district) {
                                // The country is taken as soon as it is clicked, before Save. A
                                // different country drops the old state and city, and the label
                                // shows it at once.
                                if (!district.equals(countryStr)) {
                                    stateStr = "";
                                    cityStr = "";
                                    tv_txt7.setText(PreferencesUtils.getLocationStr("", "", district));
                                }
                                countryStr = district;
                                // The state dialog opens only when the clicked country has a
                                // non-empty state list; otherwise the country alone is kept.
                                if (mCountryList.get(countryPosition).getState() != null
                                        && mCountryList.get(countryPosition).getState().size() > 0) {
                                    // The check above reads mCountryList, while the list shown
                                    // here comes from getmLocationList, both at countryPosition;
                                    // the two must be in the same order for the states to match.
                                    DialogUtils.getInstance().showStateSelectDialog(EditProfileAct.this, "Back", "Save", "Please choose state", stateStr,
                                            BaseApplication.getInstance().getmLocationList().get(countryPosition).getState(), new StateSelectDialog.SelectDialogListener() {
                                                @Override
                                                public void onSavelClick(List<LocationEnt.StateDTO> mStateList, String district) {
                                                    // Saving at state level keeps country and state and
                                                    // clears the city.
                                                    tv_txt7.setText(PreferencesUtils.getLocationStr("", district, countryStr));
                                                    stateStr = district;
                                                    cityStr = "";
                                                    DialogUtils.getInstance().dismissLocationDialogs();
                                                }

                                                @Override
                                                public void onItemClick(android.view.View view, int position, List<LocationEnt.StateDTO> mStateList, String district) {
                                                    // A different state drops the old city in the
                                                    // same way.
                                                    if (!district.equals(stateStr)) {
                                                        cityStr = "";
                                                        tv_txt7.setText(PreferencesUtils.getLocationStr("", district, countryStr));
                                                    }
                                                    stateStr = district;
                                                    // The city dialog opens only when the clicked state
                                                    // has a non-empty city list.
                                                    if (mCountryList.get(countryPosition).getState().get(position).getCity() != null
                                                            && mCountryList.get(countryPosition).getState().get(position).getCity().size() > 0) {
                                                        DialogUtils.getInstance().showCitySelectDialog(EditProfileAct.this, "Back", "Save", "Please choose city", cityStr,
                                                                BaseApplication.getInstance().getmLocationList().get(countryPosition).getState().get(position).getCity()
                                                                , new CitySelectDialog.SelectDialogListener() {
                                                                    @Override
                                                                    public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> mCityList, String district) {
                                                                        // City Save is the only place all three location
                                                                        // parts are set together.
                                                                        tv_txt7.setText(PreferencesUtils.getLocationStr(district, stateStr, countryStr));
                                                                        cityStr = district;
                                                                        DialogUtils.getInstance().dismissLocationDialogs();
                                                                    }

                                                                    @Override
                                                                    public void onItemClick(android.view.View view, int position, List<LocationEnt.StateDTO.CityDTO> mCityList, String district) {
                                                                        // A city click sets cityStr but leaves the label as
                                                                        // it was; the label shows the city only after Save.
                                                                        cityStr = district;
                                                                    }

                                                                    @Override
                                                                    public void onCancelClick(android.view.View view) {
                                                                    }
                                                                });
                                                    }
                                                }

                                                @Override
                                                public void onCancelClick(android.view.View view) {
                                                }
                                            });
                                }
                            }

                            @Override
                            public void onCancelClick(android.view.View view) {

                            }
                        });
                break;
            case R.id.tv_txt8:
                // lookingfor is passed as the current selection, and the gender label is rebuilt
                // only on Save.
                DialogUtils.getInstance().showCheckBoxSelectDialog(this, "Cancel", "Save", "Gender",
                        lookingfor, lookingForList, new CheckBoxSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                                // E.g. both items checked gives "1,2," and the trailing comma is
                                // cut below to "1,2".
                                lookingfor = "";
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSlect()) {
                                        lookingfor += list.get(i).getSelectID() + ",";
                                    }
                                }
                                // With nothing checked the string is empty, and the value "1,2,3"
                                // is used instead.
                                if (lookingfor.length() > 0) {
                                    lookingfor = lookingfor.substring(0, lookingfor.length() - 1);
                                } else {
                                    lookingfor = "1,2,3";
                                }
                                // The label is derived from the joined IDs, so label and field
                                // stay in step.
                                tv_txt8.setText(PreferencesUtils.getLookingSexStr(lookingfor));
                            }
                        });
                break;
            case R.id.tv_txt9:
                // The first dialog picks the lower bound; the current age_small is passed as its
                // selection.
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Age range",
                        age_small, ageSmallList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // Picking the lower bound immediately opens the upper-bound
                                // dialog. age_max keeps its previous value until an item is picked
                                // there, unless it is below the new lower bound: then it is raised
                                // to it, so the range never runs backwards.
                                age_small = list.get(position).getTitle();
                                // E.g. age_small "40" with age_max "35" moves age_max up to "40".
                                if (Integer.parseInt(age_small) > Integer.parseInt(age_max)) {
                                    age_max = age_small;
                                }
                                tv_txt9.setText(age_small + " to " + age_max);
                                ageMaxList.clear();
                                // Upper-bound options run from the chosen lower bound to 99, e.g.
                                // 30 gives 70 options, 30 to 99. The titles in ageSmallList are
                                // plain numbers, so parseInt reads them directly.
                                for (int i = Integer.parseInt(age_small); i < 100; i++) {
                                    ageMaxList.add(new ItemBean(String.valueOf(i), false, i));
                                }

                                // Opened from inside the lower-bound click handler, so each click
                                // in the first dialog opens a new upper-bound dialog.
                                DialogUtils.getInstance().showRadioButtonSelectDialog(EditProfileAct.this, "Cancel", "Save", "to",
                                        age_max, ageMaxList, new RadioButtonSelectDialog.SelectDialogListener() {
                                            @Override
                                            public void onCancelClick(android.view.View view) {
                                            }

                                            @Override
                                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                                // Items come from ageMaxList, which starts at
                                                // age_small, so a pick here cannot be lower than the
                                                // lower bound.
                                                age_max = list.get(position).getTitle();
                                                tv_txt9.setText(age_small + " to " + age_max);
                                            }

                                            @Override
                                            public void onSavelClick(List<ItemBean> list) {
                                            }
                                        });
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_txt10:
                // Works like the other single-choice dialogs; the label changes on item click.
                DialogUtils.getInstance().showRadioButtonSelectDialog(this, "Cancel", "Save", "Intentions",
                        tv_txt10.getText().toString(), intentionsList, new RadioButtonSelectDialog.SelectDialogListener() {
                            @Override
                            public void onCancelClick(android.view.View view) {
                            }

                            @Override
                            public void onItemClick(android.view.View view, int position, List<ItemBean> list) {
                                // The shown intentions title is what update() converts back with
                                // getIntentions(false, ...).
                                tv_txt10.setText(list.get(position).getTitle());
                            }

                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                            }
                        });
                break;
            case R.id.tv_Btn:
                // Sends every label and field as they stand at the moment of the click.
                update();
                break;

            default:
                break;
        }
    }
}
