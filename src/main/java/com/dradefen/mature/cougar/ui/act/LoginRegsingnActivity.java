/*
 * Entry screen offering sign-up or log-in. It shows the saved head image, and its buttons open
 * SignUp1, open LognAct, or go back.
 */
package com.dradefen.mature.cougar.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradefen.mature.cougar.R;
import com.dradefen.mature.cougar.base.BaseActivity;
import com.dradefen.mature.cougar.data.Hmac;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.utils.AppManager;
import com.dradefen.mature.cougar.utils.GlideRoundTransUtils;
import com.dradefen.mature.cougar.views.RoundImageView;

public class LoginRegsingnActivity extends BaseActivity {



    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.tv_btn1)
    TextView tv_btn1;

    @BindView(R.id.tv_btn2)
    TextView tv_btn2;

    @BindView(R.id.searchHeadImg)
    RoundImageView searchHeadImg;

    @Override
    protected int initRootView() {
        return R.layout.activity_login_regsingn;
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData() {

        // The saved head value goes through Hmac.enAndDeCode with flags false and true before
        // Glide loads it into the round image view.
        GlideRoundTransUtils.loadHeadImg(LoginRegsingnActivity.this, searchHeadImg, Hmac.enAndDeCode(PreferencesUtils.getHead(), false, true));

    }

    @Override
    protected void initTitle() {

    }

    @OnClick({R.id.iv_back,
            R.id.tv_btn1,
            R.id.tv_btn2
    })
    @Override
    public void onClick(View v) {
        // All three buttons share this handler and are told apart by view id. Null bundles are
        // passed, so neither target screen gets extras from here.
        switch (v.getId()) {

            case R.id.iv_back:
                BaseActivity.onBackPressedAct(this);
                break;

            case R.id.tv_btn1:
                AppManager.getInstance().jumpActivity(LoginRegsingnActivity.this, SignUp1.class, null);
                break;

            case R.id.tv_btn2:
                AppManager.getInstance().jumpActivity(LoginRegsingnActivity.this, LognAct.class, null);
                break;
        }
    }


    @Override
    protected void initListener() {

    }


}
