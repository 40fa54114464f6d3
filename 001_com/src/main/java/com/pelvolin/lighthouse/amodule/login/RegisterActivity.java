/*
 * Registration screen that collects a phone number, password, SMS code, name and ID number. A code
 * request posts type "2000" to the message endpoint and starts a 60-second countdown on success.
 * Registration checks the form in a fixed order and encodes every field, including the device id,
 * with ParamEncoder. It then posts to the register endpoint, saves the returned UserInfo through
 * UserManager, and finishes with result -1. LoginActivity's result callback treats that result as
 * success and closes itself. The countdown is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.amodule.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.manager.UserManager;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.app.App;
import com.pelvolin.lighthouse.common.ParamEncoder;
import com.pelvolin.lighthouse.entity.UserInfo;
import com.pelvolin.lighthouse.http.master.entity.RegisterApply;
import com.pelvolin.lighthouse.http.master.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.http.master.entity.VerifyCodeReply;

import okhttp3.Response;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener
{
    private EditText phoneEdit;
    private EditText passwordEdit;
    private EditText verifyCodeEdit;
    private Button   getCodeButton;
    private EditText   nameEdit;
    private EditText   idCardEdit;
    /**
     * Counts down 60000 ms in 1000 ms ticks, and is started only after a code request succeeds.
     */
    private CountDownTimer codeTimer = new RegisterCodeTimer(60 * 1000, 1000);

    /**
     * Returns false at the first failed check, after showing its toast. The order is: phone empty,
     * phone format, password empty, password shorter than 6, code, name, then ID number. For
     * example, a valid phone with password "abc" stops at the length check. Name and ID number are
     * checked only for emptiness.
     */
    private boolean validateForm(String username, String password, String code, String name, String idCardNo)
    {
        boolean formValid = false;
        if (username.length() == 0)
        {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(username))
        {
            ToastUtil.toastShort("手机号格式不正确！");
        } else if (password.length() == 0)
        {
            ToastUtil.toastShort("密码不能为空！");
        } else if (password.length() < 6)
        {
            ToastUtil.toastShort("密码长度至少6位！");
        } else if (code.length() == 0)
        {
            ToastUtil.toastShort("验证码不能为空！");
        } else if (name.length() == 0)
        {
            ToastUtil.toastShort("姓名不能为空！");
        } else if (idCardNo.length() == 0)
        {
            ToastUtil.toastShort("身份证号不能为空！");
        } else
        {
            formValid = true;
        }
        return formValid;
    }

    private void submitRegistration(String deviceId)
    {
        String username = phoneEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        String code = verifyCodeEdit.getText().toString();
        String name = nameEdit.getText().toString();
        String idCardNo = idCardEdit.getText().toString();
        // Despite its name, this holds the result of validating the whole form.
        boolean usernameValid = validateForm(username, password, code, name, idCardNo);
        if (usernameValid)
        {
            RegisterApply param = new RegisterApply();
            param.password = ParamEncoder.encode(password);
            param.username = ParamEncoder.encode(username);
            // The device id comes from DeviceUtil.getDeviceId, passed in by onClick at click time.
            param.device_id = ParamEncoder.encode(deviceId);
            param.vericode = ParamEncoder.encode(code);
            param.name = ParamEncoder.encode(name);
            param.idCard = ParamEncoder.encode(idCardNo);
            HttpManager.post("https://app.portal.example/app/register.jspx", param, new HttpResponseCallback<UserInfo>(UserInfo.class, this.activity, "正在提交……")
            {
                @Override
                public void onSuccess(Response response, UserInfo result)
                {
                    // Stores the user returned by the server before the screen closes.
                    UserManager.saveUser(result);
                    // -1 equals Activity.RESULT_OK, which is the value LoginActivity's result
                    // callback checks for.
                    RegisterActivity.this.activity.setResult(-1);
                    RegisterActivity.this.activity.finish();
                }
            });
        }
    }

    private void bindViews()
    {
        Button registerButton = (Button) findView(R.id.btn_register);
        getCodeButton = (Button) findView(R.id.btn_getverifycode);
        phoneEdit = (EditText) findView(R.id.et_phone);
        passwordEdit = (EditText) findView(R.id.et_password);
        verifyCodeEdit = (EditText) findView(R.id.et_verifycode);
        nameEdit = (EditText) findView(R.id.et_name);
        idCardEdit = (EditText) findView(R.id.et_id);

        //手机号使用电话号码键盘
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);

        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        //弹出软键盘
        ViewUtil.showKeyboard(App.instance,phoneEdit);
    }

    private void requestVerifyCode()
    {
        String phoneNumber = phoneEdit.getText().toString();
        if (phoneNumber.length() == 0)
        {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(phoneNumber))
        {
            ToastUtil.toastShort("手机号格式不正确！");
        } else
        {
            VerifyCodeApply apply = new VerifyCodeApply();
            apply.phone = phoneNumber;
            // Type code for registration; ForgetPwdActivity sends "2001" to the same endpoint.
            apply.type = "2000";
            HttpManager.post("https://app.portal.example/app/getmessage.jspx", apply, new HttpResponseCallback<VerifyCodeReply>(VerifyCodeReply.class, this.activity, "正在获取……")
            {
                @Override
                public void onSuccess(Response response, VerifyCodeReply result)
                {
                    // Starting the countdown only on success keeps the button enabled after any
                    // request that does not succeed.
                    RegisterActivity.this.codeTimer.start();
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        // There is no default branch, so clicks from any other id are ignored.
        switch (id)
        {
            case R.id.btn_getverifycode:
                requestVerifyCode();
                break;
            case R.id.btn_register:
                submitRegistration(DeviceUtil.getDeviceId());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitleText("注册");

        bindViews();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the countdown so no tick updates the button after the activity is destroyed.
        codeTimer.cancel();
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    class RegisterCodeTimer extends CountDownTimer
    {
        RegisterCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            RegisterActivity.this.getCodeButton.setEnabled(true);
            RegisterActivity.this.getCodeButton.setText("重新获取");
            RegisterActivity.this.getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            RegisterActivity.this.getCodeButton.setEnabled(false);
            // Shows whole seconds left. For example, 30999 ms remaining shows "重新获取(30)".
            RegisterActivity.this.getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            RegisterActivity.this.getCodeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }
}
