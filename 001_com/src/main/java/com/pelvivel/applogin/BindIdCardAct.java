/*
 * Screen where the user types a code to finish a phone bind or login, started with phone, SMS
 * code, token, wxCode and a type in its intent. Once the code field reports a full entry, the
 * login presenter sends all six values, and its reply comes back to the Onlogin2 callbacks. For
 * type "wx_bind" the reply only marks the cached user as bound and closes the bind screens.
 * Otherwise the tokens are saved and the info presenter fetches the profile, whose Ongrxx
 * callbacks either cache it and return to the home screen or drop the tokens.
 */
package com.pelvivel.applogin;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import org.greenrobot.eventbus.EventBus;

import loading.LoadingDialogUtil;

import com.pelvolin.frame.util.KeyBoardUtil;

public class BindIdCardAct extends SlbBaseActivity implements FloginView, FgrxxView {
    /**
     * Intent extras read once in findview; all but handleType are passed unchanged to the bind
     * request.
     */
    private String phone;
    private String smsCode;
    private String token;
    private String wxCode;
    /**
     * Chooses the branch in Onlogin2Success: "wx_bind" ends after marking the cached user, and any
     * other value goes on to token storage and the profile fetch.
     */
    private String handleType;
    private FSerialnumberLayout verification_code;
    private FWxLoginPresenter fWxLoginPresenter;
    private FgrxxPresenter fgrxxPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_idcard;
    }

    /**
     * Needs verification_code from findview; the presenters made here are the ones the input
     * listener and onDestroy use.
     */
    private void donetwork() {
        KeyBoardUtil.openKeybord(this, verification_code);

        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);

        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);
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
    public void Onlogin2Success(FloginBean zfgrxxBean) {
        // A non-null error in the reply counts as a failed login even though the request itself
        // reached this success callback.
        if (zfgrxxBean.getError() != null) {
            LoadingDialogUtil.dismiss(); //关闭提示动画
            ToastUtils.showLong("登陆失败请重试");
            return;
        }
        //如果是绑定流程，走这个方法直接返回就行
        if (handleType.equals("wx_bind")){
            LoadingDialogUtil.dismiss();
            ToastUtils.showLong("绑定成功");
            // Updates the cached userInfo so later reads see the account as bound without a new
            // profile fetch.
            FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean.class);
            fgrxxBean.getResult().setWxState(true);
            MmkvUtils.getInstance().set_common_json2("userInfo",fgrxxBean);

            // The bind-account screen is looked up by name at runtime; if the class is absent the
            // exception is only printed and this screen still finishes.
            try {
                ActivityUtils.finishActivity((Class<? extends Activity>) Class
                        .forName("com.pelvivel.appmy.MyBindAccountAct"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        // The access token is stored under both "token" and "access_token"; OngrxxNodata and
        // OngrxxFail remove all three keys.
        SPUtils.getInstance().put("token", zfgrxxBean.getAccess_token());
        SPUtils.getInstance().put("refresh_token", zfgrxxBean.getRefresh_token());
        SPUtils.getInstance().put("access_token", zfgrxxBean.getAccess_token());

        // The reply arrives in OngrxxSuccess, OngrxxNodata or OngrxxFail.
        fgrxxPresenter.getgrxx("");

    }

    @Override
    public void Onlogin2WxNodata(String s, String resultCode) {
        ToastUtils.showLong(s);
        LoadingDialogUtil.dismiss();
        // Only result code "412" also posts ChangeUserEvent and closes this screen; other codes
        // leave the user here to retry.
        if ("412".equals(resultCode)){
            EventBus.getDefault().post(new ChangeUserEvent());
            finish();
        }
    }

    @Override
    public void Onlogin2Fail(String s) {
        ToastUtils.showLong(s);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void Onlogin2Nodata(String s) {
        ToastUtils.showLong(s);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OngrxxSuccess(FgrxxBean zfgrxxBean) {
        LoadingDialogUtil.dismiss();
        if (zfgrxxBean == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return;
        }
        if (zfgrxxBean.getResult() == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return;
        }

        // A result code of 2000 is handled as a failed profile load, with the same message as a
        // missing result.
        if (zfgrxxBean.getResult().getCode() == 2000){
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return;
        }

        // The profile is cached under "userInfo" before AppModel.Companion.getUserinfo runs and
        // before this screen is left.
        MmkvUtils.getInstance().set_common_json2("userInfo",zfgrxxBean);
        AppModel.Companion.getUserinfo();
        onLoginSuccess();

    }

    @Override
    public void OngrxxNodata(String s) {
        LoadingDialogUtil.dismiss();
        // Drops the tokens so a failed info load does not leave a half-signed-in session.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");
    }

    /**
     * Same cleanup as OngrxxNodata: the dialog is closed and all three token keys are removed.
     */
    @Override
    public void OngrxxFail(String s) {
        LoadingDialogUtil.dismiss();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");
    }

    @Override
    protected void onDestroy() {
        // Presenters are still null if setup did not reach donetwork, hence the checks.
        if (fWxLoginPresenter != null) {
            fWxLoginPresenter.onDestory();
        }
        if (fgrxxPresenter != null) {
            fgrxxPresenter.onDestory();
        }
        super.onDestroy();

    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must run first because the other two use verification_code; the listener set in
        // onclick only calls fWxLoginPresenter after input, by which time donetwork has created
        // it.
        findview();
        onclick();
        donetwork();
    }

    private void onclick() {
        verification_code.setOnInputListener(new FSerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                LoadingDialogUtil.show(BindIdCardAct.this, "请稍等...");
                fWxLoginPresenter.getloginWxBind(AppUrlUtils.login_url, phone, smsCode, token, wxCode, code);
            }
        });

    }

    private void onLoginSuccess() {
        try {
            //登陆成功跳转到首页
            ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.appindexdt.IndexAct"), false, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
