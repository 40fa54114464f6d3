/*
 * Login screen with username and password fields plus links to registration and password reset.
 * Login first checks that both fields are non-empty, then hands off to LoginHelper.login. Its
 * callback closes the screen with RESULT_OK only if UserManager reports a logged-in user.
 * Registration is started for a result, and a RESULT_OK from it also closes this screen with
 * RESULT_OK, so the caller sees a single success either way. The title-bar right action opens
 * registration without waiting for a result.
 */
package com.pelvolin.lighthouse.amodule.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolin.frame.base.ActivityResultHelper;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.manager.LoginHelper;
import com.pelvolin.lighthouse.manager.UserManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.zcolin.gui.ZEditTextWithPassword;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener
{
    private EditText                usernameEdit;
    private ZEditTextWithPassword    passwordEdit;
    private TextView                loginButton;
    private TextView                registerView;
    private TextView                forgetPasswordView;

    private void startLogin(String username, String password, String deviceId)
    {
        boolean inputValid = validateInput(username, password);
        if (inputValid)
        {

            LoginHelper.login(username, password, this, new LoginHelper.LoginCallback()
            {
                @Override
                public void onLoginResult(boolean handlerContinued, boolean isSuccess, String msg)
                {
                    // Success is judged by UserManager.isLoggedIn rather than the isSuccess
                    // argument. If no user is logged in, the screen stays open.
                    if (UserManager.isLoggedIn())
                    {
                        LoginActivity.this.activity.setResult(Activity.RESULT_OK);
                        LoginActivity.this.activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when both strings are non-empty; otherwise the first empty field gets a
     * toast. For example, username "a" with an empty password shows the password toast and returns
     * false.
     */
    private boolean validateInput(String username, String password)
    {
        boolean inputValid = false;
        if (username.length() == 0)
        {
            ToastUtil.toastShort("用户名不能为空！");
        } else if (password.length() == 0)
        {
            ToastUtil.toastShort("密码不能为空！");
        } else
        {
            inputValid = true;
        }
        return inputValid;
    }

    private void bindViews()
    {
        loginButton = (TextView) findViewById(R.id.actylogin_login);
        registerView = (TextView) findViewById(R.id.actylogin_register);
        usernameEdit = (EditText) findViewById(R.id.actylogin_username);
        passwordEdit = (ZEditTextWithPassword) findViewById(R.id.actylogin_password);
        forgetPasswordView = (TextView) findView(R.id.actylogin_forgetpassword);

        loginButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        // Shows a gray prompt followed by an underlined, darker "register now" link.
        registerView.setText(Html.fromHtml("<font color='#949494'>没有帐号?  </font><u><font color='#6b6b6b'>立即注册</u>"));
    }

    private void setupInputs()
    {
        passwordEdit.setHint("请输入密码");
        usernameEdit.requestFocus();
    }

    @Override
    protected void onRightClick()
    {
        ActivityUtil.startActivity(activity, RegisterActivity.class);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.actylogin_register:
            {
                Intent i = new Intent(activity, RegisterActivity.class);
                // The result arrives through the ActivityResultHelper callback rather than
                // onActivityResult. RegisterActivity returns -1 (RESULT_OK) after a successful
                // registration, which closes this screen too.
                this.startActivityForResult(i, new ActivityResultHelper.ResultCallback()
                {
                    @Override
                    public void onResult(int resultCode, Intent data)
                    {
                        if (resultCode == RESULT_OK)
                        {
                            LoginActivity.this.activity.setResult(Activity.RESULT_OK);
                            LoginActivity.this.activity.finish();
                        }
                    }
                });
            }
            break;
            case R.id.actylogin_login:
            {
                // Field text is read at click time, and the device id is fetched for each attempt.
                String username = usernameEdit.getText().toString();
                String password = passwordEdit.getText().toString();
                startLogin(username, password, DeviceUtil.getDeviceId());
            }
            break;
            case R.id.actylogin_forgetpassword:
                // Started without a phone extra, so ForgetPwdActivity opens with an editable phone
                // field.
                ActivityUtil.startActivity(activity, ForgetPwdActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleText("登录");
        setRightTitle("注册");
        bindViews();
        setupInputs();
    }
}
