/*
 * Screen where a user sets search filters: the gender sought, an age range, a photos-only switch
 * and a country, state and city location. Saved values are read from PreferencesUtils into fields
 * when the activity is built, shown by initData, and changed in memory through dialogs opened from
 * onClick. The save button calls update, which posts the gender, ages and photos flag to the user
 * update API. Only when interfaceState accepts the reply are the fields written back to
 * preferences, result 1110 set and the screen closed. Non-VIP users get the VIP dialog instead of
 * the photos-only and location controls, and location also needs the coarse location permission.
 */
package com.dradefen.mature.cougar.ui.act;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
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
import com.dradefen.mature.cougar.utils.AppUtils;
import com.dradefen.mature.cougar.utils.PermissionPageUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import rx.Observer;

/*******************
 * 描述:搜索筛选
 ******************/
public class FilterAct extends BaseActivity {
    @BindView(R.id.tv_text1)
    TextView tv_text1;
    @BindView(R.id.tv_text2)
    TextView tv_text2;
    /**
     * tv_text3 is a CheckBox whose checked state is read directly by update for photos_only rather
     * than being copied into a field.
     */
    @BindView(R.id.tv_text3)
    CheckBox tv_text3;
    @BindView(R.id.tv_text4)
    TextView tv_text4;
    @BindView(R.id.tv_backBtn)
    ImageView tv_backBtn;
    @BindView(R.id.tv_verBtn)
    TextView tv_verBtn;
    //男女
    private List<ItemBean> lookingForList = new ArrayList<>();
    //18-99
    private List<ItemBean> ageSmallList = new ArrayList<>();
    //age_small-99
    private List<ItemBean> ageMaxList = new ArrayList<>();

    /**
     * The two age bounds are kept as strings because the dialogs hand back item titles. They are
     * parsed to int only when compared and when stored, and they always hold digits, since they
     * come from saved ints or from titles built with String.valueOf.
     */
    private String age_small = String.valueOf(PreferencesUtils.getAge_small()), age_max = String.valueOf(PreferencesUtils.getAge_max());
    private String lookingfor = PreferencesUtils.getLookingfor();//目标性别
    /**
     * The location fields start from the last saved search values. The location dialogs change
     * them in memory, and update persists them.
     */
    private String cityStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_city", "");//城市
    private String stateStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_state", "");//州
    private String countryStr = PreferencesUtils.get(BaseApplication.getInstance(), "search_country", "");//国家

    @Override
    protected void initViews() {
        // The gender options are built once. On Save in the gender dialog, the select ids of the
        // ticked items are joined into lookingfor.
        lookingForList.add(new ItemBean("Male", false, 1));
        lookingForList.add(new ItemBean("Female", false, 2));

        // Ages 18 to 99 inclusive, which is 82 items. The upper-bound list is instead rebuilt on
        // every pick, starting from the chosen lower bound.
        for (int i = 18; i < 100; i++) {
            ageSmallList.add(new ItemBean(String.valueOf(i), false, i));
        }
    }

    @Override
    protected void initData() {
        // Shows the saved filter straight from preferences. The label text comes from
        // getLookingSexStr for gender and from getLocationStr for the saved city, state and
        // country.
        tv_text1.setText(PreferencesUtils.getLookingSexStr(PreferencesUtils.getLookingfor()));
        tv_text2.setText(PreferencesUtils.getAge_small() + " to " + PreferencesUtils.getAge_max());
        // photos_only is stored as an int, where 1 means checked.
        tv_text3.setChecked(PreferencesUtils.getPhotos_only() == 1);
        tv_text4.setText(PreferencesUtils.getLocationStr(PreferencesUtils.get(this, "search_city", ""), PreferencesUtils.get(this, "search_state", ""), PreferencesUtils.get(this, "search_country", "")));
    }

    /**
     * 修改资料
     */
    public void update() {
        // With no network connection the method does nothing: no request is sent and no message is
        // shown.
        if (SystemUtil.isNetworkConnect(this)) {
            // Each form part is a RequestBody with a null media type that holds the value's text.
            // lookingfor may be a comma list such as "1,2".
            Map<String, RequestBody> map = new HashMap<>();
            map.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            map.put("lookingfor", RequestBody.create(null, String.valueOf(lookingfor)));
            map.put("age_small", RequestBody.create(null, String.valueOf(age_small)));
            map.put("age_max", RequestBody.create(null, String.valueOf(age_max)));
            // photos_only is sent as 1 or 0, straight from the current checkbox state.
            map.put("photos_only", RequestBody.create(null, String.valueOf(tv_text3.isChecked() ? 1 : 0)));
            // Errors are mapped by HttpResultFunc, the call runs on the default schedulers, and
            // bindToLifecycle ties the subscription to this activity's lifecycle. onError is left
            // empty, so a failed call leaves the screen open with the choices still in memory.
            RetrofitManager.createService(UserApiService.class)
                    .update(PreferencesUtils.getToken(), map)
                    .onErrorResumeNext(new HttpResultFunc())
                    .compose(TransformUtils.defaultSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt baseEnt) {
                            // interfaceState decides from the reply's code and message whether the
                            // call succeeded. Only then are the in-memory choices persisted, so a
                            // rejected save leaves the stored filter as it was.
                            if (BaseApplication.getInstance().interfaceState(FilterAct.this, baseEnt.getCode(), baseEnt.getMsg())) {
                                PreferencesUtils.put(FilterAct.this, "search_country", countryStr);
                                PreferencesUtils.put(FilterAct.this, "search_state", stateStr);
                                PreferencesUtils.put(FilterAct.this, "search_city", cityStr);
                                PreferencesUtils.put(FilterAct.this, "age_small", Integer.parseInt(age_small));
                                PreferencesUtils.put(FilterAct.this, "age_max", Integer.parseInt(age_max));
                                PreferencesUtils.put(FilterAct.this, "lookingfor", lookingfor);

                                // Result code 1110 with an empty intent is the only result this
                                // screen sets, and it is set only after a successful save. The
                                // screen is then closed through AppManager.
                                Intent intent = new Intent();
                                setResult(1110, intent);
                                AppManager.getInstance().finishActivity();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                        }
                    }, this, "", true));
        }
    }

    /**
     * 地区选择
     */
    public void getLocation() {
        // Opens the country dialog, preselected with countryStr, over the app's cached location
        // list. Tapping a country can open the state dialog, and tapping a state can open the city
        // dialog; each dialog is nested in the previous listener, so all three share the same
        // fields. Save at any level stores that choice, clears the levels below it, and closes all
        // location dialogs together.
        DialogUtils.getInstance().showCountrySelectDialog(this,
                "Cancel",
                "Save",
                "Please choose country",
                countryStr,
                BaseApplication.getInstance().getmLocationList(),
                new CountrySelectDialog.SelectDialogListener() {
                    @Override
                    public void onSavelClick(List<LocationEnt> list, String country) {
                        // Saving at country level clears state and city, so the label shows the
                        // country alone.
                        tv_text4.setText(PreferencesUtils.getLocationStr("", "", country));
                        countryStr = country;
                        stateStr = "";
                        cityStr = "";
                        //关闭dialog
                        DialogUtils.getInstance().dismissLocationDialogs();
                    }

                    @Override
                    public void onCancelClick(View v) {

                    }

                    @Override
                    public void onItemClick(View v, int countryPosition, List<LocationEnt> location, String country) {
                        // Tapping an item sets countryStr right away, even if the user never
                        // presses Save, so a different country drops the old state and city and
                        // the label shows it at once. The state dialog opens only when that
                        // country has at least one state.
                        if (!country.equals(countryStr)) {
                            stateStr = "";
                            cityStr = "";
                            tv_text4.setText(PreferencesUtils.getLocationStr("", "", country));
                        }
                        countryStr = country;
                        if (location.get(countryPosition).getState() != null && location.get(countryPosition).getState().size() > 0) {
                            // countryPosition indexes both the location list passed to the
                            // listener and getmLocationList(), so the two lists must be in the
                            // same order.
                            DialogUtils.getInstance().showStateSelectDialog(FilterAct.this,
                                    "Back",
                                    "Save",
                                    "Please choose state",
                                    stateStr,
                                    BaseApplication.getInstance().getmLocationList().get(countryPosition).getState(),
                                    new StateSelectDialog.SelectDialogListener() {
                                        @Override
                                        public void onSavelClick(List<LocationEnt.StateDTO> list, String state) {
                                            // Saving a state keeps the country but clears the
                                            // city.
                                            tv_text4.setText(PreferencesUtils.getLocationStr("", state, countryStr));
                                            stateStr = state;
                                            cityStr = "";
                                            //关闭dialog
                                            DialogUtils.getInstance().dismissLocationDialogs();
                                        }

                                        @Override
                                        public void onCancelClick(View v) {

                                        }

                                        @Override
                                        public void onItemClick(View v, int position, List<LocationEnt.StateDTO> object, String state) {
                                            // A different state drops the old city in the same way.
                                            if (!state.equals(stateStr)) {
                                                cityStr = "";
                                                tv_text4.setText(PreferencesUtils.getLocationStr("", state, countryStr));
                                            }
                                            stateStr = state;
                                            // The same check one level down: the city dialog opens
                                            // only when the tapped state has at least one city.
                                            // Otherwise the state tap alone sets stateStr.
                                            if (location.get(countryPosition).getState().get(position).getCity() != null && location.get(countryPosition).getState().get(position).getCity().size() > 0) {
                                                DialogUtils.getInstance().showCitySelectDialog(FilterAct.this,
                                                        "Back",
                                                        "Save",
                                                        "Please choose city",
                                                        cityStr,
                                                        BaseApplication.getInstance().getmLocationList().get(countryPosition).getState().get(position).getCity(),
                                                        new CitySelectDialog.SelectDialogListener() {
                                                            @Override
                                                            public void onSavelClick(List<LocationEnt.StateDTO.CityDTO> list, String city) {
                                                                // Saving a city fills all three parts of the label.
                                                                tv_text4.setText(PreferencesUtils.getLocationStr(city, stateStr, countryStr));
                                                                cityStr = city;
                                                                //关闭dialog
                                                                DialogUtils.getInstance().dismissLocationDialogs();
                                                            }

                                                            @Override
                                                            public void onCancelClick(View v) {

                                                            }

                                                            @Override
                                                            public void onItemClick(View v, int position, List<LocationEnt.StateDTO.CityDTO> object, String city) {
                                                                // A tapped city is taken at once, before Save is
                                                                // pressed, just as at the country and state levels.
                                                                cityStr = city;
                                                            }
                                                        });
                                            }
                                        }
                                    });
                        }
                    }
                });
    }

    @Override
    @OnClick({R.id.tv_text1, R.id.tv_text2, R.id.tv_text3, R.id.tv_text4, R.id.tv_backBtn, R.id.tv_verBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_text1://looking for
                // The gender dialog is seeded with the current lookingfor string and the fixed
                // option list.
                DialogUtils.getInstance().showCheckBoxSelectDialog(
                        this,
                        "Cancel",
                        "Save",
                        "Please select your looking for",
                        lookingfor,
                        lookingForList,
                        new CheckBoxSelectDialog.SelectDialogListener() {
                            @Override
                            public void onSavelClick(List<ItemBean> list) {
                                //目标性别 （拼接）
                                lookingfor = "";
                                // Example: ticked items with select ids 1 and 2 give "1,2,", and
                                // the trailing comma is then cut to leave "1,2".
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).isSlect()) {
                                        lookingfor += list.get(i).getSelectID() + ",";
                                    }
                                }

                                if (lookingfor.length() > 0) {
                                    lookingfor = lookingfor.substring(0, lookingfor.length() - 1);
                                } else {
                                    // With nothing ticked, the value falls back to "1,2,3" rather
                                    // than staying empty.
                                    lookingfor = "1,2,3";
                                }
                                // Only the in-memory value and the label change here; nothing is
                                // stored until update succeeds.
                                tv_text1.setText(PreferencesUtils.getLookingSexStr(lookingfor));
                            }

                            @Override
                            public void onCancelClick(View v) {

                            }
                        });
                break;
            case R.id.tv_text2://选择年龄开始
                // The age range is picked in two steps: tapping a lower bound opens a second
                // dialog for the upper bound.
                DialogUtils.getInstance().showRadioButtonSelectDialog(
                        this,
                        "Cancel",
                        "Save",
                        "Age range",
                        age_small,
                        ageSmallList,
                        new RadioButtonSelectDialog.SelectDialogListener() {
                            // Save does nothing in either age dialog, because the values are taken
                            // on item taps.
                            @Override
                            public void onSavelClick(List<ItemBean> list) {

                            }

                            @Override
                            public void onCancelClick(View v) {

                            }

                            @Override
                            public void onItemClick(View v, int position, List<ItemBean> object) {
                                // The lower bound is taken on the item tap, not on Save. An upper
                                // bound below it is raised to it, so the range never runs
                                // backwards, and the label shows the range at once.
                                age_small = object.get(position).getTitle();
                                // Example: with a range of 20 to 25, tapping 30 raises age_max to
                                // 30, and the label reads "30 to 30".
                                if (Integer.parseInt(age_small) > Integer.parseInt(age_max)) {
                                    age_max = age_small;
                                }
                                tv_text2.setText(age_small + " to " + age_max);

                                // The upper-bound list runs from the chosen lower bound to 99. For
                                // example, 30 gives 70 items from 30 to 99, so an upper bound
                                // below the lower one cannot be picked.
                                ageMaxList.clear();
                                //选择年龄结束
                                for (int i = Integer.parseInt(object.get(position).getTitle()); i < 100; i++) {
                                    ageMaxList.add(new ItemBean(String.valueOf(i), false, i));
                                }

                                // The second dialog is seeded with age_max, which may just have
                                // been raised to match age_small.
                                DialogUtils.getInstance().showRadioButtonSelectDialog(
                                        FilterAct.this,
                                        "Cancel",
                                        "Save",
                                        "to",
                                        age_max,
                                        ageMaxList,
                                        new RadioButtonSelectDialog.SelectDialogListener() {
                                            @Override
                                            public void onSavelClick(List<ItemBean> list) {

                                            }

                                            @Override
                                            public void onCancelClick(View v) {

                                            }

                                            @Override
                                            public void onItemClick(View v, int position, List<ItemBean> object) {
                                                // The tapped upper bound is never below age_small,
                                                // because ageMaxList starts at age_small.
                                                age_max = object.get(position).getTitle();
                                                tv_text2.setText(age_small + " to " + age_max);
                                            }
                                        });
                            }
                        });
                break;
            case R.id.tv_text3:
                // For anyone but a VIP the box is forced unchecked and the VIP dialog opens instead.
                if (PreferencesUtils.getIsVip()) {
                    // The tap's own toggle stands, so a VIP can turn the filter on and off.
                } else {
                    // Undoes the CheckBox's own toggle from the tap, so a non-VIP user sends
                    // photos_only 0.
                    tv_text3.setChecked(false);
                    BaseApplication.getInstance().openVIPDialog(this, 1, 1);
                }
                break;
            case R.id.tv_text4://NEAR SEARCH 位置搜索
                //判断是否是会员
                if (PreferencesUtils.getIsVip()) {
                    //定位授权
                    boolean isAllow = getPackageManager().checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, AppUtils.getPackageName(this)) == PackageManager.PERMISSION_GRANTED;
                    // Only coarse location is checked here. If it is granted, the location dialogs
                    // open directly without a request for fine location.
                    if (isAllow) {
                        getLocation();
                    } else {
                        // Otherwise an explanation dialog comes first, and only its Yes button
                        // starts the runtime permission request.
                        DialogUtils.getInstance().showToastDialog(this,
                                "Allow Location Access",
                                "Your location will be used for recommending more singles near you. We never share your exact location with anyone.",
                                "No",
                                "Yes",
                                true,
                                new DialogUtils.DialogTwoBtnClickListener() {

                                    @Override
                                    public void OnLeftBtnClick(List<String> list) {

                                    }

                                    @Override
                                    public void OnRightBtnClick(List<String> list) {
                                        // RxPermissions asks for both coarse and fine location and
                                        // emits a single Boolean, which is true only when every
                                        // requested permission is granted.
                                        new RxPermissions(FilterAct.this).request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Observer<Boolean>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @Override
                                            public void onNext(Boolean granted) {
                                                if (granted) {
                                                    getLocation();
                                                } else {
                                                    // On refusal, a second dialog appears, and its Yes
                                                    // button constructs PermissionPageUtils for this
                                                    // app's package.
                                                    DialogUtils.getInstance().showToastDialog(FilterAct.this,
                                                            "Allow Location Access",
                                                            getString(R.string.permissins_location_txt),
                                                            "Cancel",
                                                            "Yes",
                                                            true,
                                                            new DialogUtils.DialogTwoBtnClickListener() {

                                                                @Override
                                                                public void OnLeftBtnClick(List<String> list) {

                                                                }

                                                                @Override
                                                                public void OnRightBtnClick(List<String> list) {
                                                                    new PermissionPageUtils(FilterAct.this, AppUtils.getPackageName(FilterAct.this));

                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    }
                                });
                    }
                } else {
                    // Non-VIP users get the VIP dialog instead of any location prompt.
                    BaseApplication.getInstance().openVIPDialog(FilterAct.this, 1, 1);
                }
                break;
            case R.id.tv_backBtn://返回
                // Back does not call update, so choices made on this screen are not stored.
                onBackPressedAct(this);
                break;
            case R.id.tv_verBtn://save
                // Save posts the filter, and the screen closes only if the reply passes
                // interfaceState.
                update();
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initRootView() {
        // Layout whose ids the @BindView fields and the @OnClick handler refer to.
        return R.layout.activity_filter;
    }
}
