/*
 * Runs the sign-in screen. It prefills the last login name, checks the trimmed username, the
 * password and the privacy-policy checkbox, and then hands them to LoginMgr.loginManual. When
 * UserMgr reports a logged-in user, it saves the name and a city label, returns RESULT_OK and
 * finishes. The needAlarm flag links the navigation handlers to the lifecycle: every deliberate
 * exit clears it, onResume sets it again, and onPause passes it to AntiHijackingUtils, so only
 * unexplained backgrounding raises the warning. The activity registers itself with
 * LoginActivityUtil on create and calls finishAllActivity on destroy.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ReplacementTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.AppsConst;
import com.pelvolin.lighthouse.common.util.AntiHijackingUtils;
import com.pelvolin.lighthouse.master.amodule.login.util.LoginActivityUtil;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.ZEditTextWithPassword;

/**
 * 用户登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView         tvLogin;
    private TextView         tvOtherLogin;
    private TextView         tvRegister;
    private EditText         etUserName;
    private ZEditTextWithPassword etPassWord;
    private TextView         tvForgetPwd;
    private TextView         weinxindenglu;
    private AppCompatCheckBox checkBox;
    private ImageView weixin;


    /**
     * Reset to true in every onResume, so clearing it covers only the single pause caused by the
     * navigation that cleared it.
     */
    private boolean needAlarm = true;//跳转到本应用其它页面时置为false，不触发防劫持提示

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarTitle("登录");
        setToolbarRightBtnText("注册");
        // initRes must run before initData, because initData uses etUserName and etPassWord, which
        // initRes assigns.
        initRes();
        initData();
        LoginActivityUtil.addActivityToList(this);
    }



    @Override
    protected void onToolBarRightBtnClick() {
        // Opens registration with a plain start and no result callback, unlike the tvRegister
        // link, which also closes this screen when registration succeeds.
        needAlarm = false;
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);//进入注册界面
    }

    private void initRes() {
        tvLogin = (TextView) findViewById(R.id.actylogin_login);//登录
        tvOtherLogin = (TextView) findViewById(R.id.actylogin_otherlogin);//第三方登录
        tvRegister = (TextView) findViewById(R.id.actylogin_register);//注册

        etUserName = (EditText) findViewById(R.id.actylogin_username);//用户名
       weixin = (ImageView) findViewById(R.id.weixin);
        etPassWord = (ZEditTextWithPassword) findViewById(R.id.actylogin_password);//密码
        tvForgetPwd = (TextView) getView(R.id.actylogin_forgetpassword);//忘记密码
        weinxindenglu = (TextView) getView(R.id.weinxindenglu);//第三方登录
        tvLogin.setOnClickListener(this);
        weixin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        weinxindenglu.setOnClickListener(this);
        findViewById(R.id.tv_login_agreement).setOnClickListener(this);
        checkBox = (AppCompatCheckBox) getView(R.id.checkbox);
        // Html.fromHtml turns the inline colours and the underline into a styled Spanned for the
        // register link.
        tvRegister.setText(Html.fromHtml("<font color='#949494'>没有帐号?  </font>" + "<u>" + "<font color='#E60000'>" + "立即注册" + "</u>"));

        // Changes only what is drawn: getText still returns the typed character. For example,
        // typing "12345x" shows "12345X", but onClick reads and sends "12345x".
        etUserName.setTransformationMethod(new ReplacementTransformationMethod() {
            //输入内容中的小写x显示为大写X
            @Override
            protected char[] getOriginal() {
                char[] bb = {'x'};
                return bb;
            }

            @Override
            protected char[] getReplacement() {
                char[] bb = {'X'};
                return bb;
            }
        });
    }

    private void initData() {
        etUserName.setHint("请输入手机号或身份证号");
        etPassWord.setHint("请输入密码");
        String loginName = UserMgr.getLoginName();
        // The stored name comes from UserMgr.putLoginName, which runs after a successful login
        // below.
        if (loginName != null) { //上次登录名非空，则自动填充，密码框设置获得输入焦点
            etUserName.setText(loginName);
            etPassWord.requestFocus();
        } else { //上次登录用户名为空，设置用户名框获得输入焦点
            etUserName.requestFocus();
        }
    }

    //登录输入检查
    private boolean checkLogin(String strPhone, String strUserPwd) {
        // Rules are checked in order and only the first failing one is toasted. The inputs are
        // already trimmed, so a field holding only spaces counts as empty. Returns true only when
        // all three rules pass.
        boolean flag = false;
        if (strPhone.length() == 0)
            ToastUtil.toastShort("用户名不能为空！");
        else if (strUserPwd.length() == 0)
            ToastUtil.toastShort("密码不能为空！");
        else if (!checkBox.isChecked())
            ToastUtil.toastShort("请勾选用户隐私政策！");
        else
            flag = true;
        return flag;
    }

    /**
     * 登陆onclick
     */
    private void login(final String userName, String pwd, String deviceId) {
        if (!checkLogin(userName, pwd)) {
            return;
        }
        // Success is judged by UserMgr.isLogin() rather than by the isSuccess argument. When no
        // user is logged in, the callback does nothing and the screen stays open for another try.
        LoginMgr.loginManual(userName, pwd, null, this, new LoginMgr.OnFinishListener() {
            @Override
            public void onFinished(boolean isSuccess, boolean isTokenValid, String error) {
                if (UserMgr.isLogin() && mActivity != null) {
                    UserMgr.putLoginName(userName); //保存登录名
                    // The stored label depends only on whether the current user's org_code starts
                    // with this fixed prefix. Any other code gets the other-cities label.
                    if(UserMgr.getCurUserInfo().org_code.startsWith("000002000008000004")){
                    	UserMgr.putLoginCity("枣庄市");
                    }else{
                        UserMgr.putLoginCity("其他城市");
                    }

                    // Cleared before finish so that the pause caused by closing the screen does
                    // not trigger the anti-hijacking warning.
                    needAlarm = false;
                    mActivity.setResult(RESULT_OK);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {//按返回键，关闭当前页面
        // When the back key comes through onKeyDown, needAlarm is cleared there before this runs.
        finish();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        needAlarm = false;
        super.onToolBarLeftBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so a held key does not repeat the
        // work.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            needAlarm = false;//主动离开页面，不触发防劫持提示
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Runs before super.onPause so the check sees the flag value set for this particular
        // pause.
        AntiHijackingUtils.getinstance().onPause(this, needAlarm);//页面进入后台时进行防劫持检测
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Re-arms the check each time the screen returns to the foreground.
        needAlarm = true;
        AntiHijackingUtils.getinstance().onResume();
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actylogin_login) {//登录
            String strUserName = etUserName.getText().toString().trim();
            String strUserPwd = etPassWord.getText().toString().trim();
            login(strUserName, strUserPwd, DeviceUtil.getUUID());
            // Set as soon as login is requested, whether or not validation passes or the
            // asynchronous login later succeeds.
            AppsConst.FRESH_CHANGE = true;
        } else if (id == R.id.actylogin_register) {//注册
            needAlarm = false;
            Intent intent = new Intent(mActivity, RegisterActivity.class);
            // If registration returns RESULT_OK, this screen also returns RESULT_OK and finishes,
            // so the caller of login sees the newly registered user as logged in.
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        mActivity.setResult(RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        } else if (id == R.id.actylogin_forgetpassword) {//忘记密码
            needAlarm = false;
            ActivityUtil.startActivity(mActivity, ForgetPwdActivity.class);
        } else if (id == R.id.weinxindenglu || id == R.id.weixin) {//第三方登录
            needAlarm = false;
            Intent thirdLoginIntent = new Intent(this, ThirdLoginMethodListActivity.class);
            startActivity(thirdLoginIntent);
        } else if (id == R.id.tv_login_agreement) {//用户隐私政策
            needAlarm = false;
            Intent agreementIntent = new Intent(this, AppsCommonToolBarWebActivity.class);
            // The web activity reads the page address from the "url" extra and its heading from
            // the "title" extra.
            agreementIntent.putExtra("url", "https://app.portal.example/r/cms/qilu/qilu/html/yszc.html?4");
            agreementIntent.putExtra("title", "用户隐私政策");
            startActivity(agreementIntent);
        }
    }

    /**
     * 进入第三方登录界面
     */
    private void otherLogin() {
        // Does the same as the third-party branch in onClick: it clears needAlarm first so the
        // pause is not reported.
        needAlarm = false;
        Intent intent = new Intent(this, ThirdLoginMethodListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Finishes every activity registered through LoginActivityUtil, including this one, which
        // was added in onCreate.
        LoginActivityUtil.finishAllActivity();
        super.onDestroy();
    }
}
