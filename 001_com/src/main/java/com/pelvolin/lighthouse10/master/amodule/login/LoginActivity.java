/*
 * Runs the login screen for a phone or ID number plus a password, prefilling the last saved
 * username. LoginHelper logs in only after both fields are non-empty and the privacy checkbox is
 * ticked. After a successful login it saves the username and a city picked from the user's org
 * code, then finishes with RESULT_OK. The register, forgot-password, WeChat and privacy-policy
 * entries open other screens, and a registration through the register link also ends this screen
 * with RESULT_OK. checkHijack is set true on every resume and cleared before each navigation or
 * exit the screen starts itself, and onPause hands it to ForegroundMonitor.
 */
package com.pelvolin.lighthouse10.master.amodule.login;

import android.app.Activity;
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
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithPassword;

import app.launch.LoginHelper;
import app.launch.UserSession;
import config.AppConfig;
import app.activity.ActivityStack;
import tools.ForegroundMonitor;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private                      EditText                  etUsername;
    private                      ZEditTextWithPassword     etPassword;
    private                      TextView                  tvLogin;
    private                      TextView                  tvOtherLogin;
    private                      TextView                  tvRegister;
    private                      TextView                  tvForgetPassword;
    private                      TextView                  tvWechatLogin;
    private                      ImageView                 ivWechat;
    private                      AppCompatCheckBox         cbAgreement;
    /**
     * Passed to ForegroundMonitor on each pause; it stays true unless this screen began the
     * pending navigation or exit since the last onResume.
     */
    private                      boolean                   checkHijack   = true;

    /**
     * When a last username was saved, focus goes to the password field so a returning user only
     * types the password; otherwise the username field gets focus.
     */
    private void initData() {
        etUsername.setHint("请输入手机号或身份证号");
        etPassword.setHint("请输入密码");
        String username = UserSession.getLastUsername();
        if (username != null) {
            etUsername.setText(username);
            etPassword.requestFocus();
        } else {
            etUsername.requestFocus();
        }
    }

    private void initRes() {
        tvLogin = findViewById(R.id.actylogin_login);
        tvOtherLogin = (TextView) findViewById(R.id.actylogin_otherlogin);
        tvRegister = findViewById(R.id.actylogin_register);
        etUsername = findViewById(R.id.actylogin_username);
        ivWechat = findViewById(R.id.weixin);
        etPassword = findViewById(R.id.actylogin_password);
        tvForgetPassword = getView(R.id.actylogin_forgetpassword);
        tvWechatLogin = getView(R.id.weinxindenglu);
        tvLogin.setOnClickListener(this);
        ivWechat.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvForgetPassword.setOnClickListener(this);
        tvWechatLogin.setOnClickListener(this);
        findViewById(R.id.tv_login_agreement).setOnClickListener(this);
        cbAgreement = getView(R.id.checkbox);
        // Shows a grey prompt followed by underlined red link text, built from inline HTML.
        tvRegister.setText(Html.fromHtml("<font color='#949494'>没有帐号?  </font><u><font color='#E60000'>立即注册</u>"));
        // Only the display changes: each lowercase 'x' is drawn as 'X' while getText() still
        // returns what was typed, so "37012319900101123x" shows with 'X' but is sent with 'x'.
        etUsername.setTransformationMethod(new ReplacementTransformationMethod() {
            @Override
            protected char[] getOriginal() {
                return new char[]{'x'};
            }

            @Override
            protected char[] getReplacement() {
                return new char[]{'X'};
            }
        });
    }

    /**
     * Checks username, then password, then the agreement box, and toasts only the first failure;
     * it returns true only when all three pass. The callers pass trimmed text, so input made only
     * of spaces counts as empty.
     */
    private boolean checkLoginInput(String username, String password) {
        if (username.length() == 0) {
            ToastUtil.toastShort("用户名不能为空！");
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
        } else {
            if (cbAgreement.isChecked()) {
                return true;
            }
            ToastUtil.toastShort("请勾选用户隐私政策！");
        }
        return false;
    }

    /**
     * Validation failure returns before any request is made. The callback decides success from
     * UserSession.isLogin() rather than from its own parameters.
     */
    private void doLogin(final String account, final String password, final String third) {
        if (!checkLoginInput(account, password)) {
            return;
        }
        LoginHelper.login(
                account,
                password,
                null,
                this,
                new LoginHelper.LoginCallback() {
                    @Override
                    public void onFinished(boolean is_third_login, boolean third_login_success, String msg) {
                        if (UserSession.isLogin()) {
                            if (mActivity != null) {
                                UserSession.saveLastUsername(account);
                                // Org codes starting with this fixed prefix save one specific city
                                // name, and every other org code saves the generic other-city
                                // value.
                                if (UserSession.getUserInfo().org_code.startsWith("000002000008000004")){
                                    UserSession.saveCity("枣庄市");
                                }else{
                                    UserSession.saveCity("其他城市");
                                }
                            // Cleared before finish() so that the pause caused by closing is
                            // reported to ForegroundMonitor with false.
                            checkHijack = false;
                                mActivity.setResult(Activity.RESULT_OK);
                                mActivity.finish();
                        }

                            }
                        }
                    }
                );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.actylogin_login) {
            // Both fields are trimmed before validation, and the device ID goes to doLogin's third
            // parameter.
            doLogin(etUsername.getText().toString().trim(), etPassword.getText().toString().trim(), DeviceUtil.getDeviceId());
            // Set after doLogin returns, so it becomes true even when validation stopped the
            // login.
            AppConfig.isLoginClicked = true;
        } else if (id == R.id.actylogin_register) {
            checkHijack = false;
            // A successful registration also finishes this screen with RESULT_OK, so the caller
            // gets the same result after either a login or a registration.
            startActivityWithCallback(new Intent(mActivity, RegisterActivity.class), new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
        else if (id == R.id.actylogin_forgetpassword) {
            checkHijack = false;
            ActivityUtil.startActivity(mActivity, ForgetPwdActivity.class);
        } else if (id == R.id.weinxindenglu || id == R.id.weixin){
            checkHijack = false;
            Intent intent = new Intent(this, ThirdLoginMethodListActivity.class);
            startActivity(intent);
        }
        else if (id == R.id.tv_login_agreement){
            checkHijack = false;
            String url = "https://app.portal.example/r/cms/site/site/html/yszc.html?4";
            Intent intent1=new Intent(this,AppsCommonToolBarWebActivity.class);
            intent1.putExtra("url",url);
            intent1.putExtra("title","用户隐私政策");
            startActivity(intent1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarTitle("登录");
        setToolbarRightBtnText("注册");
        initRes();
        initData();
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Calls ActivityStack.finishAll(), which works on the stack this screen and
        // ThirdLoginMethodListActivity add themselves to in onCreate.
        ActivityStack.finishAll();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a press clears the flag; the repeat events sent while a key
        // is held are skipped.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {//点击“home”“返回”
            checkHijack = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        ForegroundMonitor.getInstance().onActivityPause(this, checkHijack);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Reset on every resume, so a flag cleared before an earlier navigation does not carry
        // over to the next pause.
        checkHijack = true;
        ForegroundMonitor.getInstance().onActivityResume();
        super.onResume();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        checkHijack = false;
        super.onToolBarLeftBtnClick();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Unlike the register link, this starts RegisterActivity without a result callback, so a
        // successful registration started here does not finish this screen.
        checkHijack = false;
        ActivityUtil.startActivity(mActivity, RegisterActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives RESULT_CANCELED.
        finish();

    }

}
