/*
 * Second sign-up screen: it collects gender, age, height, weight, relationship, religion and a
 * location, then passes them to SignUp3 along with the email, password and nickname it received.
 * Each profile field is a TextView whose text is both what the user sees and the value sent on.
 * Tapping it opens a single-choice dialog over one of the lists built in initViews. Location is
 * held in cityStr, stateStr and countryStr. These are filled by a GPS lookup when coarse location
 * permission is granted, or by chained country, state and city dialogs. Tapping tv_Btn checks
 * every field in screen order, converts the display texts, packs a fresh Bundle and opens SignUp3.
 */
package com.dradefen.mature.cougar.ui.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.dialog.RadioButtonSelectDialog;
import com.dradefen.mature.cougar.dialog.location.CitySelectDialog;
import com.dradefen.mature.cougar.dialog.location.CountrySelectDialog;
import com.dradefen.mature.cougar.dialog.location.GPSLocation;
import com.dradefen.mature.cougar.dialog.location.LocationEnt;
import com.dradefen.mature.cougar.dialog.location.StateSelectDialog;
import com.dradefen.mature.cougar.ui.ent.ItemBean;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.AsyncTaskExecutor;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.PermissionPageUtils;
import com.dradefen.mature.cougar.utils.StateBarTranslucentUtils;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;

/**
 * Screen whose views are bound and whose clicks are routed to onClick by SignUp2_ViewBinding.
 */
public class SignUp2 extends BaseActivity {
    /**
     * Bound views; each of the nine is also a click source handled by onClick.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    @BindView(R.id.tv_text3)
    TextView tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_text5)
    TextView tv_text5;
    @BindView(R.id.tv_text6)
    TextView tv_text6;
    @BindView(R.id.tv_text7)
    TextView tv_text7;
    @BindView(R.id.tv_Btn)
    ImageView tv_Btn;

    /**
     * Option lists filled once in initViews; each ItemBean carries a title, a false flag and a
     * numeric id.
     */
    private List<ItemBean> genderList = new ArrayList<>(); // 性别
    private List<ItemBean> ageList = new ArrayList<>(); // 年龄
    private List<ItemBean> heightList = new ArrayList<>(); // 身高
    private List<ItemBean> weightList = new ArrayList<>(); // 体重
    private List<ItemBean> relationshipList = new ArrayList<>(); // 关系
    private List<ItemBean> religionList = new ArrayList<>(); // 宗教
    /**
     * Starts as "1", the id of the Male entry; the gender dialog overwrites it with the picked
     * item's id, e.g. "2" for Female.
     */
    private String sex = "1"; // 性别

    /**
     * Current location parts, empty when unset; state and city are cleared whenever a higher level
     * changes, and all three are sent as they stand, even when empty.
     */
    private String cityStr  = "", stateStr = "", countryStr = "";
    /**
     * Extras of the launching intent, read in initTitle; tv_Btn copies email, password and
     * nickname from it, so those extras must be present by then.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(SignUp2.this, 3);
        return R.layout.activity_sign_up2;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
    }

    @Override
    protected void initViews() {
        // Ids 1 and 2 are what becomes sex when an entry is picked.
        genderList.add(new ItemBean("Male",false,1));
        genderList.add(new ItemBean("Female",false,2));

        // Ages 18 to 99 inclusive, 82 entries, each id equal to the age; titles have no suffix, so
        // the title is sent as is.
        for (int i = 18; i <= 99 ; i++)
            ageList.add(new ItemBean(String.valueOf(i),false,i));
        // Heights 150 to 219, because the upper bound is exclusive (70 entries); titles read e.g.
        // "175 cm".
        for (int i = 150; i < 220; i++)
            heightList.add(new ItemBean(String.valueOf(i) + " cm",false,i));
        // Weights 35 to 110 inclusive, 76 entries, with titles like "72 kg".
        for (int i = 35; i <= 110; i++)
            weightList.add(new ItemBean(String.valueOf(i) + " kg",false,i));
        // Titles come from getRelationship with true and the ids "1" to "5"; tv_Btn passes the
        // chosen title back through getRelationship with false to get the value sent as emotion.
        for (int i = 0; i < 5; i++)
            relationshipList.add(new ItemBean(PreferencesUtils.getRelationship(true, String.valueOf(i+1)),false,i+1));
        // Six religion entries with ids 1 to 6, built and mapped back on submit the same way as
        // relationships.
        for (int i = 0; i < 6; i++)
            religionList.add(new ItemBean(PreferencesUtils.getReligion(true, String.valueOf(i+1)),false,i+1));
    }

    @Override
    protected void initData() {
        // The lookup runs at start only if coarse location is already granted; otherwise the
        // location stays empty until the user taps tv_text7.
        if (((getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,AppUtils.getPackageName(SignUp2.this)) == PackageManager.PERMISSION_GRANTED) ? true : false))
            setLocationInfo();
    }

    /**
     * Opens the country dialog seeded with the current countryStr and the application's location
     * list. Save at any level writes tv_text7 and closes every location dialog. An item tap opens
     * the next level only when that item has children.
     */
    public void getLocation() {
        DialogUtils.getInstance().showCountrySelectDialog(SignUp2.this, "Cancel", "Save", "Please choose country", countryStr, BaseApplication.getInstance().getmLocationList(), new CountrySelectDialog.SelectDialogListener() { // 国家
            @Override
            public void onSavelClick(List<LocationEnt> mCountryList, String countryStr) {
                // Saving at country level shows only the country and clears any state and city.
                tv_text7.setText(PreferencesUtils.getLocationStr("", "", countryStr));
                SignUp2.this.countryStr = countryStr;
                stateStr = ""; cityStr = "";
                DialogUtils.getInstance().dismissLocationDialogs();
            }

            @Override
            public void onItemClick(View v, final int countryPosition, final List<LocationEnt> mCountryList, String countryStr) {
                // Tapping an item records it at once, before the next level opens. Backing out of
                // a deeper dialog leaves this choice stored, so a different country drops the
                // old state and city and tv_text7 shows it at once.
                if (!countryStr.equals(SignUp2.this.countryStr)) {
                    stateStr = "";
                    cityStr = "";
                    tv_text7.setText(PreferencesUtils.getLocationStr("", "", countryStr));
                }
                SignUp2.this.countryStr = countryStr;
                // A country with no states opens nothing more; the tap is still kept in countryStr
                // and is sent on submit.
                if (mCountryList.get(countryPosition).getState() != null && mCountryList.get(countryPosition).getState().size() > 0) {
                    // countryPosition indexes both mCountryList and the application's location
                    // list, so the two must share the same order.
                    DialogUtils.getInstance().showStateSelectDialog(SignUp2.this, "Back", "Save", "Please choose state", stateStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState(), new StateSelectDialog.SelectDialogListener() { // 省
                        @Override
                        public void onSavelClick(List<LocationEnt.StateDTO> mStateList, String stateStr) {
                            // Save at state level keeps the stored country, shows country and
                            // state, and clears the city.
                            tv_text7.setText(PreferencesUtils.getLocationStr("", stateStr, SignUp2.this.countryStr));
                            SignUp2.this.stateStr = stateStr;
                            cityStr = "";
                            DialogUtils.getInstance().dismissLocationDialogs();
                        }

                        @Override
                        public void onItemClick(View v, int stateIndex, List<LocationEnt.StateDTO> mStateList, String stateStr) {
                            // A different state drops the old city in the same way.
                            if (!stateStr.equals(SignUp2.this.stateStr)) {
                                cityStr = "";
                                tv_text7.setText(PreferencesUtils.getLocationStr("", stateStr, SignUp2.this.countryStr));
                            }
                            SignUp2.this.stateStr = stateStr;
                            // The city dialog opens only when the tapped state has a non-empty
                            // city list.
                            if (mCountryList.get(countryPosition).getState().get(stateIndex).getCity() != null && mCountryList.get(countryPosition).getState().get(stateIndex).getCity().size() > 0) {
                                DialogUtils.getInstance().showCitySelectDialog(SignUp2.this, "Back", "Save", "Please choose city", SignUp2.this.cityStr, BaseApplication.getInstance().getmLocationList().get(countryPosition).getState().get(stateIndex).getCity(), new CitySelectDialog.SelectDialogListener() { // 城市
                                    @Override
                                    public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> mCityList, String cityStr) {
                                        // Shows all three parts, with state and country taken from
                                        // the fields set by the earlier taps.
                                        tv_text7.setText(PreferencesUtils.getLocationStr(cityStr, SignUp2.this.stateStr, SignUp2.this.countryStr));
                                        SignUp2.this.cityStr = cityStr;
                                        DialogUtils.getInstance().dismissLocationDialogs();
                                    }

                                    @Override
                                    public void onItemClick(View v, int cityIndex, List<LocationEnt.StateDTO.CityDTO> mCityList, String cityStr) {
                                        // A city tap only stores cityStr; tv_text7 changes only on
                                        // Save, but the tapped city is still sent on submit.
                                        SignUp2.this.cityStr = cityStr;
                                    }

                                    @Override
                                    public void onCancelClick(View v) {}
                                });
                            }
                        }

                        @Override
                        public void onCancelClick(View v) {}
                    });
                }
            }

            @Override
            public void onCancelClick(View v) {}
        });
    }

    /**
     * Runs the GPS lookup on the background executor, then reads it again on the UI thread. It
     * copies city, state and country into the fields and tv_text7, replacing any choice made in
     * the dialogs. A null result leaves everything unchanged.
     */
    public void setLocationInfo() {
        AsyncTaskExecutor.getInstance().executeNow(new Runnable() {
            @Override
            public void run() {
                // The return value is dropped here; the UI-thread block below calls the lookup
                // again for the values it uses.
                GPSLocation.getGPSLocation(SignUp2.this);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (GPSLocation.getGPSLocation(SignUp2.this) != null) {
                            cityStr = GPSLocation.getGPSLocation(SignUp2.this).getCity();
                            stateStr = GPSLocation.getGPSLocation(SignUp2.this).getState();
                            countryStr = GPSLocation.getGPSLocation(SignUp2.this).getCountry();
                            tv_text7.setText(PreferencesUtils.getLocationStr(cityStr, stateStr, countryStr));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initListener() {}

    @Override
    @OnClick({R.id.iv_back, R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_text5,
            R.id.tv_text6, R.id.tv_text7, R.id.tv_Btn})
    public void onClick(View v) {
        // Dispatches on the id of the tapped view, covering all nine views listed in @OnClick.
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(SignUp2.this);
                break;
            case R.id.tv_text1:
                // Each radio dialog is seeded with the TextView's current text as the selection.
                // onItemClick writes the title at once, so a tap counts without Save, and Cancel
                // does not undo it.
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your gender", tv_text1.getText().toString(), genderList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text1.setText(mList.get(position).getTitle());
                        // The sex value comes from the item's id, not its title, e.g. Female gives
                        // "2".
                        sex = String.valueOf(mList.get(position).getSelectID());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text2:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your age", tv_text2.getText().toString(), ageList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text2.setText(mList.get(position).getTitle());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text3:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your height", tv_text3.getText().toString(), heightList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text3.setText(mList.get(position).getTitle());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text4:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your weight", tv_text4.getText().toString(), weightList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text4.setText(mList.get(position).getTitle());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text5:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your relationship", tv_text5.getText().toString(), relationshipList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text5.setText(mList.get(position).getTitle());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text6:
                DialogUtils.getInstance().showRadioButtonSelectDialog(SignUp2.this, "Cancel", "Save", "Please select your religion", tv_text6.getText().toString(), religionList, new RadioButtonSelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(View v, int position, List<ItemBean> mList) {
                        tv_text6.setText(mList.get(position).getTitle());
                    }

                    @Override
                    public void onCancelClick(View v) {}

                    @Override
                    public void onSavelClick(List<ItemBean> mList) {}
                });
                break;
            case R.id.tv_text7:
                // With permission granted the chained dialogs open; otherwise an explanation
                // dialog comes first, and only its Yes button asks for permission.
                if (((getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION,AppUtils.getPackageName(SignUp2.this)) == PackageManager.PERMISSION_GRANTED) ? true : false)) {
                    getLocation();
                } else {
                    DialogUtils.getInstance().showToastDialog(SignUp2.this, "Allow Location Access", "Your location will be used for recommending more singles near you. We never share your exact location with anyone.", "No", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                        @Override
                        public void OnRightBtnClick(List<String> mList) {
                            // Requests coarse and fine location together; RxPermissions emits true
                            // only when every requested permission is granted.
                            new RxPermissions(SignUp2.this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onCompleted() {}

                                        @Override
                                        public void onError(Throwable e) {}

                                        @Override
                                        public void onNext(Boolean granted) {
                                            if (granted) {// 权限授权成功了
                                                // Granting fills the location from GPS rather than
                                                // opening the dialogs; a later tap on tv_text7 opens
                                                // them.
                                                setLocationInfo();
                                            } else {
                                                // On refusal a second prompt appears; Yes constructs
                                                // PermissionPageUtils with this activity and the
                                                // package name, and the instance is not kept.
                                                DialogUtils.getInstance().showToastDialog(SignUp2.this, "Allow Location Access", getString(R.string.permissins_location_txt), "Cancel", "Yes", true, new DialogUtils.DialogTwoBtnClickListener() {
                                                    @Override
                                                    public void OnRightBtnClick(List<String> mList) {
                                                        new PermissionPageUtils(SignUp2.this, AppUtils.getPackageName(SignUp2.this));
                                                    }

                                                    @Override
                                                    public void OnLeftBtnClick(List<String> mList) {}
                                                });
                                            }
                                        }
                                    });
                        }

                        @Override
                        public void OnLeftBtnClick(List<String> mList) {}
                    });
                }
                break;
            case R.id.tv_Btn:
                // Checks run in screen order and return at the first field that StringUtils.isNull
                // treats as empty, so one tap shows at most one message.
                if (StringUtils.isNull(tv_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your gender");
                    return;
                }
                if (StringUtils.isNull(tv_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your age");
                    return;
                }
                if (StringUtils.isNull(tv_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your height");
                    return;
                }
                if (StringUtils.isNull(tv_text4.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your weight");
                    return;
                }
                if (StringUtils.isNull(tv_text5.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your relationship");
                    return;
                }
                if (StringUtils.isNull(tv_text6.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please select your religion");
                    return;
                }
                // Only tv_text7's text is checked; city and state may still be empty and are sent
                // that way.
                if (StringUtils.isNull(tv_text7.getText().toString())) {
                    CustomToast.INSTANCE.showToast(SignUp2.this, "Please choose country");
                    return;
                }

                // A fresh Bundle is built, so only the keys put below reach SignUp3.
                Bundle newBundle = new Bundle();
                newBundle.putString("email", bundle.getString("email"));
                newBundle.putString("password", bundle.getString("password"));
                newBundle.putString("nickname", bundle.getString("nickname"));
                newBundle.putString("sex", sex);
                // Age is sent as its title, e.g. "34", because age titles carry no unit.
                newBundle.putString("age", tv_text2.getText().toString());
                // Heights are shown as "<n> cm" (see heightList), so stripping " cm" sends only the
                // number, e.g. "175 cm" becomes "175". If the suffix in heightList changes, this
                // must change with it, or the unit text is sent along.
                newBundle.putString("height", tv_text3.getText().toString().replaceAll(" cm", ""));
                // Same rule for weights built in weightList: "72 kg" becomes "72".
                newBundle.putString("weight", tv_text4.getText().toString().replaceAll(" kg", ""));
                // The shown relationship and religion titles are mapped back through
                // PreferencesUtils with false before sending.
                newBundle.putString("emotion", PreferencesUtils.getRelationship(false, tv_text5.getText().toString()));
                newBundle.putString("religion", PreferencesUtils.getReligion(false, tv_text6.getText().toString()));
                // Location parts come from the last GPS fill or dialog choice, whichever happened
                // last.
                newBundle.putString("city", cityStr);
                newBundle.putString("state", stateStr);
                newBundle.putString("country", countryStr);

                // Coordinates are added only when a fix exists and at least one of longitude or
                // latitude is not 0.0. A result where both are 0.0 sends neither key, and the next
                // screen gets only city, state and country.
                if (GPSLocation.getGPSLocation(SignUp2.this) != null && (GPSLocation.getGPSLocation(SignUp2.this).getLog() != 0.0 || GPSLocation.getGPSLocation(SignUp2.this).getLat() != 0.0)) {
                    newBundle.putDouble("log", GPSLocation.getGPSLocation(SignUp2.this).getLog()); // 经度
                    newBundle.putDouble("lat", GPSLocation.getGPSLocation(SignUp2.this).getLat()); // 纬度
                }

                // Opens SignUp3 with the packed bundle; this screen does not finish itself here.
                AppManager.getInstance().jumpActivity(SignUp2.this, SignUp3.class, newBundle);
                break;
            default:
                break;
        }
    }

}
