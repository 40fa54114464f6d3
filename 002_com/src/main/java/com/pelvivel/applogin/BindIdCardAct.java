/*
 * Completes a WeChat login or binding step by sending the code typed into a serial input, together
 * with the phone, SMS code, token and WeChat code received as intent extras. The login presenter's
 * callbacks decide what happens next. In the "wx_bind" flow, success marks the cached user record
 * as WeChat-bound and closes both this screen and the account-binding screen. Otherwise, success
 * saves the returned tokens and asks the user-info presenter for the profile. A valid profile is
 * cached and the task unwinds to the index screen, while a failed fetch removes the three saved
 * token keys.
 */
package com.pelvivel.applogin;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvivel.appcommon.event.ChangeUserEvent;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.codeview.FSerialnumberLayout;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.presenter.user.FWxLoginPresenter;
import com.pelvivel.biz2.presenter.user.FgrxxPresenter;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

import org.greenrobot.eventbus.EventBus;

//微信登陆绑定身份证号码
public class BindIdCardAct extends SlbBaseActivity implements FloginView, FgrxxView {
    private String phone;//手机号码
    private String smsCode;//短信验证码
    private String token;
    private String wxCode;//WxCode
    /**
     * "wx_bind" selects the binding branch in Onlogin2Success; any other value takes the login
     * branch.
     */
    private String handleType;
    private FSerialnumberLayout verification_code;
    private FWxLoginPresenter fWxLoginPresenter;
    private FgrxxPresenter fgrxxPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_idcard;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        KeyBoardUtil.openKeybord(BindIdCardAct.this, verification_code);
        // Attaching each presenter to this activity with onCreate(this) routes its results back
        // through the FloginView and FgrxxView callbacks below.
        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);

        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);
    }

    private void onclick() {
        verification_code.setOnInputListener(new FSerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String content) {
                // In the login branch this progress dialog stays up across both the login request
                // and the profile fetch, and only the grxx callbacks dismiss it.
                MProgressDialog.showProgress(BindIdCardAct.this, "请稍等...");
                fWxLoginPresenter.getloginWxBind(AppUrlUtils.login_url, phone, smsCode, token, wxCode, content);
            }
        });

    }

    private void findview() {
        phone = getIntent().getStringExtra("phone");
        smsCode = getIntent().getStringExtra("code");
        token = getIntent().getStringExtra("token");
        wxCode = getIntent().getStringExtra("wxCode");
        handleType = getIntent().getStringExtra("type");
        verification_code = findViewById(R.id.verification_code);
    }


    @Override
    public void Onlogin2Success(FloginBean bean) {
        // A non-null error field counts as a failure even though the login callback fired.
        if (bean.getError() != null) {
            MProgressDialog.dismissProgress();
            ToastUtils.showLong("登陆失败请重试");
        } else {
            if (handleType.equals("wx_bind")) {//处于绑定流程
                MProgressDialog.dismissProgress();
                ToastUtils.showLong("绑定成功");
                // Reads the cached user record, changes only its WeChat state and writes it back,
                // so the other cached fields are kept.
                FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                fgrxxBean.getResult().setWxState(true);//绑定完成修改微信绑定状态
                MmkvUtils.getInstance().set_common_json2("userInfo", fgrxxBean);


                try {
                    // The binding screen is looked up by class name, so no compile-time reference
                    // to it is needed. If the class is absent, the exception is only printed and
                    // this screen still finishes.
                    Class<? extends Activity> aClass = (Class<? extends Activity>) Class.forName("com.pelvivel.appmy.MyBindAccountAct");
                    ActivityUtils.finishActivity(aClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

                finish();
            } else {
                // The access token is stored under both "token" and "access_token". These keys,
                // plus "refresh_token", are removed again if the profile fetch that follows fails.
                SPUtils.getInstance().put("token", bean.getAccess_token());
                SPUtils.getInstance().put("refresh_token", bean.getRefresh_token());
                SPUtils.getInstance().put("access_token", bean.getAccess_token());
                fgrxxPresenter.getgrxx("");
            }
        }
    }

    @Override
    public void Onlogin2Nodata(String bean) {
        //登录失败
        ToastUtils.showLong(bean);
        MProgressDialog.dismissProgress();

    }

    @Override
    public void Onlogin2WxNodata(String bean, String code) {
        //登录失败
        ToastUtils.showLong(bean);
        MProgressDialog.dismissProgress();
        // Only code "412" also posts a ChangeUserEvent and closes this screen; any other code
        // leaves the user here to retry.
        if ("412".equals(code)) {
            EventBus.getDefault().post(new ChangeUserEvent());
            finish();
        }
    }

    @Override
    public void Onlogin2Fail(String msg) {
        //登录错误
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();

    }


    @Override
    public void OngrxxSuccess(FgrxxBean bean) {
        MProgressDialog.dismissProgress();
        if (bean == null) {
            //登录失败
            ToastUtils.showLong("获取用户信息失败,请重试!");
        } else {
            if (bean.getResult() == null) {
                //登录失败
                ToastUtils.showLong("获取用户信息失败,请重试!");
            } else {
                // A result code of 2000 is treated as a failure; any other code with a non-null
                // result is cached and accepted.
                if (bean.getResult().getCode() == 2000) {
                    ToastUtils.showLong("获取用户信息失败,请重试!");
                } else {
                    MmkvUtils.getInstance().set_common_json2("userInfo", bean);
                    AppModel.Companion.getUserinfo();
                    onLoginSuccess();
                }
            }
        }
    }

    @Override
    public void OngrxxNodata(String bean) {
        //登录失败
        MProgressDialog.dismissProgress();
        // Undoes the token writes from Onlogin2Success, so a failed profile fetch does not leave
        // tokens stored. No message is shown on this path.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");


    }

    @Override
    public void OngrxxFail(String msg) {
        //登录错误
        MProgressDialog.dismissProgress();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");

    }

    private void onLoginSuccess() {
        try {
            Class<? extends Activity> aClass = (Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct");
            // With isIncludeSelf set to false, every activity above the index screen is finished
            // while the index screen itself stays. The third argument enables the transition
            // animation.
            ActivityUtils.finishToActivity(aClass, false, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before setup has created the presenters.
        if (fWxLoginPresenter != null){
            fWxLoginPresenter.onDestory();
        }
        if (fgrxxPresenter != null){
            fgrxxPresenter.onDestory();
        }
        super.onDestroy();
    }
}
