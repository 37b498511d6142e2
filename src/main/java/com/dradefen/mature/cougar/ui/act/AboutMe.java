/*
 * Edits one profile text field. initTitle fills the title, hint and current text from the
 * launching intent's extras, and the submit button posts the text, the user id and the extras'
 * type value to the updateDesc endpoint. The request goes through error conversion, the default
 * schedulers and lifecycle binding, and a ProgressSubscriber shows a dialog while it runs. A
 * response that interfaceState accepts closes the screen.
 */
package com.dradefen.mature.cougar.ui.act;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.base.BaseApplication;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.http.RetrofitManager;
import com.dradefen.mature.cougar.http.SubscriberOnNextListener;
import com.dradefen.mature.cougar.http.api.UserApiService;
import com.dradefen.mature.cougar.http.subscriber.ProgressSubscriber;
import com.dradefen.mature.cougar.http.transformers.HttpResultFunc;
import com.dradefen.mature.cougar.http.transformers.TransformUtils;
import com.dradefen.mature.cougar.ui.ent.BaseEnt;
import com.dradefen.mature.cougar.utils.CustomToast;
import com.dradefen.mature.cougar.utils.StringUtils;
import com.dradefen.mature.cougar.utils.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class AboutMe extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_txt)
    EditText et_txt;
    @BindView(R.id.tv_btn)
    TextView tv_btn;
    /**
     * initTitle stores the extras here and reads from them directly, so the launching intent must
     * carry extras; updateDesc reads the type from them later.
     */
    Bundle bundle;
    @Override
    protected int initRootView() {
        return R.layout.activity_about_me;
    }

    @Override
    protected void initTitle() {
        bundle = getIntent().getExtras();
        tv_title.setText(bundle.getString("title"));
        et_txt.setHint(bundle.getString("hintTxt"));
        et_txt.setText(bundle.getString("content"));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
    }

    //修改资料
    public void updateDesc() {

        // With no network nothing is sent and no message is shown.
        if (SystemUtil.isNetworkConnect(AboutMe.this)) {
            try {
                Map<String, RequestBody> params = new HashMap<>();
                //以form的方式提交参数
                RequestBody body = null;
                // RequestBody.create is static, so calling it through the null variable uses only
                // its declared type; with a null media type each part is sent without a content
                // type.
                params.put("user_id", body.create(null, String.valueOf(PreferencesUtils.getUserId())));
                // The text goes through Hmac.enAndDeCode with the flags true and false before it
                // is sent, the same call AddNewAct uses for its content.
                params.put("desc", body.create(null, String.valueOf(Hmac.enAndDeCode(et_txt.getText().toString(), true, false))));
                // getInt returns 0 when the extras hold no type.
                params.put("type", body.create(null, String.valueOf(bundle.getInt("type"))));
                // onErrorResumeNext comes first, so a request error is converted before the
                // scheduler and lifecycle transformers and then reaches
                // ProgressSubscriber.onError.
                RetrofitManager.createService(UserApiService.class)
                        .updateDesc(PreferencesUtils.getToken(), params)
                        .onErrorResumeNext(new HttpResultFunc<BaseEnt>())
                        .compose(TransformUtils.defaultSchedulers())//线程调度
                        .compose(bindToLifecycle())//绑定生命周期
                        .subscribe(new ProgressSubscriber<BaseEnt>(new SubscriberOnNextListener<BaseEnt>() {

                            @Override
                            public void onNext(BaseEnt resultEnt) {
                                // interfaceState decides from the response code and message
                                // whether the update counts as successful; only then is the screen
                                // closed.
                                if (BaseApplication.getInstance().interfaceState(AboutMe.this, resultEnt.getCode(), resultEnt.getMsg())) {
                                    BaseActivity.onBackPressedAct(AboutMe.this);

                                }

                            }

                            // Nothing more is done here, because ProgressSubscriber has already
                            // dismissed the dialog before calling this.
                            @Override
                            public void onError(Throwable ex) {

                            }

                        }, this, "", true));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    @OnClick({R.id.iv_back, R.id.tv_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;
            case R.id.tv_btn:
                // Text that StringUtils.isNull rejects stops here with a toast, before any request
                // is made.
                if (StringUtils.isNull(et_txt.getText().toString())) {
                    CustomToast.INSTANCE.showToast(this, "Please enter a profile");
                    return;
                }
                updateDesc();
                break;
        }
    }
}
