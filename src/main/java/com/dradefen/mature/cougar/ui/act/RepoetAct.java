/*
 * Lets the user report content: at least one of four reason checkboxes must be ticked, and the
 * free-text field is required when the fourth is ticked. A confirmation dialog comes first, and
 * only its right button calls report. report joins the ticked checkbox labels and any typed text
 * with commas and sends them with ids from preferences and the intent extras. When the server
 * reply passes interfaceState, the reported item's id is stored for removal and the profile,
 * detail and report screens are closed.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.DialogUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 举报
 */
public class RepoetAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;                //返回
    @BindView(R.id.tv_title)
    TextView tv_title;                //标题
    @BindView(R.id.rb_1)
    CheckBox rb_1;                //举报原因1
    @BindView(R.id.rb_2)
    CheckBox rb_2;                //举报原因2
    @BindView(R.id.rb_3)
    CheckBox rb_3;                //举报原因3
    @BindView(R.id.rb_4)
    CheckBox rb_4;                //举报原因4
    @BindView(R.id.et_txt)
    EditText et_txt;                //具体什么原因
    @BindView(R.id.tv_btn)
    TextView tv_btn;                //提交

    /**
     * Extras of the launching intent; report reads the int keys "type" and "dataID" from it, and
     * Bundle.getInt gives 0 for a missing key.
     */
    Bundle bundle;

    @Override
    protected int initRootView() {
        return R.layout.activity_repoet;
    }

    @Override
    protected void initTitle() {
        // The extras are captured here so that report and its success callback can use them later.
        bundle = getIntent().getExtras();
        tv_title.setText("Report");
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The annotation ties both ids to this method; the binding sends every click through it, so
     * each id needs its own case.
     */
    @OnClick({R.id.iv_back, R.id.tv_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:        //返回
                onBackPressedAct(this);
                break;
            case R.id.tv_btn:        //提交
                // Blocks submission when no reason is ticked: a toast is shown and no dialog
                // opens.
                if (rb_1.isChecked() == false && rb_2.isChecked() == false && rb_3.isChecked() == false && rb_4.isChecked() == false){
                    CustomToast.INSTANCE.showToast(this, "Have to least one reason");
                    return;
                }
                // Only the fourth reason needs typed details; with any of the first three, the
                // text may be empty.
                if (rb_4.isChecked() == true && StringUtils.isNull(et_txt.getText().toString())){
                    CustomToast.INSTANCE.showToast(this, "Please enter some details");
                    return;
                }
                // The request goes out only from the right-hand "Report" button; the left-hand
                // "Cancel" callback does nothing.
                DialogUtils.getInstance().showToastDialog(this, "Tips", "Thank you. We will investigate your report within 24 hours.", "Cancel", "Report", true, new DialogUtils.DialogTwoBtnClickListener() {
                    @Override
                    public void OnRightBtnClick(List<String> list) {
                        report();
                    }

                    @Override
                    public void OnLeftBtnClick(List<String> list) {

                    }
                });
                break;
        }
    }

    /**
     * 举报
     */
    public void report(){
        // When isNetworkConnect reports no connection, the method returns without sending
        // anything.
        if (SystemUtil.isNetworkConnect(this)) {
            // Builds a comma-separated text: with labels A and C ticked and "spam" typed, it
            // becomes "A,C,spam," before the trailing comma is removed.
            String content="";
            if (rb_1.isChecked() == true){
                content += rb_1.getText().toString() + ",";
            }
            if (rb_2.isChecked() == true){
                content += rb_2.getText().toString() + ",";
            }
            if (rb_3.isChecked() == true){
                content += rb_3.getText().toString() + ",";
            }
            if (rb_4.isChecked() == true){
                content += rb_4.getText().toString() + ",";
            }
            // Typed text is appended even when the fourth box is not ticked, as long as the field
            // is not empty.
            if (StringUtils.isNull(et_txt.getText().toString()) == false){
                content += et_txt.getText().toString() + ",";
            }
            // The length check keeps substring from getting an end index of -1 when nothing was
            // appended.
            if (content.length() > 0){
                content = content.substring(0, content.length()-1);
            }

            Map<String, RequestBody> options = new HashMap<>();
            // Each value is sent as a request body with no media type; the map keys are the field
            // names passed to the report call.
            options.put("user_id", RequestBody.create(null, String.valueOf(PreferencesUtils.getUserId())));
            options.put("content", RequestBody.create(null, String.valueOf(content)));
            options.put("type", RequestBody.create(null, String.valueOf(bundle.getInt("type"))));
            // The reported item's id goes out under the key "mark", and the same value is later
            // passed to setRemoveUserOrNew.
            options.put("mark", RequestBody.create(null, String.valueOf(bundle.getInt("dataID"))));
            options.put("nickname", RequestBody.create(null, String.valueOf(PreferencesUtils.getNikeName())));
            // Errors are mapped by HttpResultFunc into the stream, the default schedulers are
            // applied, and bindToLifecycle ties the subscription to this activity's lifecycle.
            RetrofitManager.createService(UserApiService.class)
                    .report(PreferencesUtils.getToken(), options)
                    .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                    .compose(TransformUtils.defaultSchedulers())
                    .<BaseEnt>compose(bindToLifecycle())
                    .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {
                        @Override
                        public void onNext(BaseEnt data) {
                            // interfaceState judges the reply by its code and message; the screens
                            // close only when it returns true.
                            if(BaseApplication.getInstance().interfaceState(RepoetAct.this, data.getCode(), data.getMsg())){
                                // Stores the reported id in preferences so it can be treated as
                                // removed.
                                PreferencesUtils.setRemoveUserOrNew(bundle.getInt("dataID"));   //移除该用户
                                // Closes the profile and news-detail screens that may sit below
                                // this one, then leaves this screen.
                                AppManager.getInstance().finishActivity(UserInfoAct.class);
                                AppManager.getInstance().finishActivity(NewDetails.class);
                                onBackPressedAct(RepoetAct.this);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {

                        }
                    }, this, "", true));
        }
    }
}
