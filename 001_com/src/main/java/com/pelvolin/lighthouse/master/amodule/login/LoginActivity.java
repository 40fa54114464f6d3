/*
 * Login screen that prefills the last username, checks that both fields are filled, and passes the
 * credentials to AccountManager.login with a LoginCallback. The foreground flag records whether
 * the activity is leaving through its own navigation: the toolbar, register, forgot password, the
 * third-party login text, or the back and home keys. onPause passes the flag to ScreenSecurity,
 * and onResume sets it back to true and resumes ScreenSecurity. LoginObserver is attached in
 * onCreate and detached in onDestroy. Tapping login also sets SessionFlags.needRefresh, which
 * DYSJMainActivity reads in onResume.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.state.SessionFlags;
import com.pelvolin.lighthouse.core.util.ScreenSecurity;
import com.pelvolin.lighthouse.master.amodule.login.observer.LoginObserver;
import com.pelvolin.lighthouse.service.account.AccountManager;
import com.pelvolin.lighthouse.service.account.UserSession;
import com.zcolin.gui.ZEditTextWithPassword;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TextView  loginButton;
    private TextView  otherLoginText;
    private TextView  registerText;
    private EditText  usernameEdit;
    private ImageView wechatIcon;
    private TextView  forgetPwdText;
    private TextView  wechatLoginText;
    private ZEditTextWithPassword passwordEdit;

    /**
     * Cleared before each navigation this screen starts and by a first back or home key press;
     * onResume sets it back to true.
     */
    boolean foreground = true;

    private void initData() {
        passwordEdit.setHint("请输入密码");
        // With a stored username, focus goes to the password field; without one, it goes to the
        // username field.
        String username = UserSession.getLastUsername();
        if (username != null) {
            usernameEdit.setText(username);
            passwordEdit.requestFocus();
        } else {
            usernameEdit.requestFocus();
        }
    }

    private void initViews() {
        loginButton = findViewById(R.id.actylogin_login);
        otherLoginText = findViewById(R.id.actylogin_otherlogin);
        registerText = findViewById(R.id.actylogin_register);

        usernameEdit = findViewById(R.id.actylogin_username);
        wechatIcon = findViewById(R.id.weixin);
        passwordEdit = findViewById(R.id.actylogin_password);
        forgetPwdText = getView(R.id.actylogin_forgetpassword);
        wechatLoginText = getView(R.id.weinxindenglu);

        loginButton.setOnClickListener(this);
        wechatIcon.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        wechatLoginText.setOnClickListener(this);

        // The Html markup gives the two parts of the label different colours and underlines the
        // second.
        registerText.setText(Html.fromHtml("<font color='#949494'>没有帐号?  </font><u><font color='#E60000'>立即注册</u>"));
    }

    @Override
    protected void onToolbarLeftClick() {
        foreground = false;
        super.onToolbarLeftClick();
    }

    @Override
    protected void onToolbarRightClick() {
        foreground = false;
        ActivityUtil.startActivity(activity, RegisterActivity.class);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actylogin_login:
                // needRefresh is set on every tap, even when checkInput rejects the fields, so
                // DYSJMainActivity rebuilds its tabs on its next resume.
                login(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                        DeviceUtil.getDeviceId());
                SessionFlags.needRefresh = true;
                break;
            case R.id.actylogin_register:// 注册
                foreground = false;
                // RegisterResultCallback, bound to this activity, receives the result from the
                // register screen.
                startActivityWithCallback(new Intent(activity, RegisterActivity.class), new RegisterResultCallback(this));
                break;
            case R.id.actylogin_forgetpassword:
                foreground = false;
                ActivityUtil.startActivity(activity, ForgetPwdActivity.class);
                break;
            case R.id.weinxindenglu:
                foreground = false;
                startActivity(new Intent(this, ThirdLoginMethodListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setToolbarTitle("登录");
        setToolbarRightText("注册");

        initViews();
        initData();
        LoginObserver.attach(this);
    }

    @Override
    protected void onDestroy() {
        LoginObserver.detach();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held key counts; repeats, where getRepeatCount is above 0,
        // leave the flag alone.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            foreground = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The flag is read before super.onPause runs.
        ScreenSecurity.getInstance().pause(this, foreground);
        super.onPause();
    }

    @Override
    protected void onResume() {
        foreground = true;
        ScreenSecurity.getInstance().resume();
        super.onResume();
    }

    /**
     * Reports only the first problem, checking the username before the password. Returns true only
     * when both are non-empty.
     */
    private boolean checkInput(String userName, String password) {
        if (userName.length() == 0) {
            ToastUtil.show("用户名不能为空！");
        } else if (password.length() == 0) {
            ToastUtil.show("密码不能为空！");
        } else {
            return true;
        }
        return false;
    }

    private void login(final String userName, final String password, final String deviceId) {
        if (!checkInput(userName, password)) {
            return;
        }
        // Passes null as the third argument; LoginCallback receives this activity and the
        // username.
        AccountManager.login(userName, password, null, this, new LoginCallback(this, userName));
    }
}
