/*
 * Password-reset screen. The user asks for an SMS code for a phone number, then submits the code
 * with the new password entered twice. A code request posts type "2001" to the message endpoint;
 * only on success does a 60-second countdown start, which keeps the button disabled while it runs.
 * A reset submission is checked locally, its fields are encoded with ParamEncoder, and it is
 * posted to the reset endpoint; the screen closes on success. A phone number passed in the
 * "phone_number" extra locks the phone field. The timer is cancelled in onDestroy, and the phone
 * text is saved and restored across recreation.
 */
package com.pelvolin.lighthouse.amodule.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.ParamEncoder;
import com.pelvolin.lighthouse.http.master.entity.ForgetPwdApply;
import com.pelvolin.lighthouse.http.master.entity.HttpCommonReply;
import com.pelvolin.lighthouse.http.master.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.http.master.entity.VerifyCodeReply;

import okhttp3.Response;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener
{
    private EditText   phoneEdit;
    private Button     getCodeButton;
    private EditText   verifyCodeEdit;
    private EditText   passwordEdit;
    private EditText   confirmPasswordEdit;
    /**
     * Counts down 60000 ms with a tick every 1000 ms. It is built with the field, but is started
     * only from the code-request success callback.
     */
    private CountDownTimer codeTimer = new ForgetPwdCodeTimer(60 * 1000, 1000);

    /**
     * Must run after setContentView, because findViewById searches the inflated layout.
     */
    private void bindViews()
    {
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        verifyCodeEdit = (EditText) findViewById(R.id.et_verifycode);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.et_password_confirm);
        getCodeButton = (Button) findViewById(R.id.btn_getverifycode);
        Button submitButton = (Button) findViewById(R.id.btn_submit);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    private void requestVerifyCode()
    {
        String phoneNumber = phoneEdit.getText().toString();
        // The empty check comes first, so an empty field shows the "cannot be empty" toast rather
        // than the format error.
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
            // Type code sent with the request; RegisterActivity sends "2000" to the same endpoint.
            apply.type = "2001";
            // The phone number is posted as entered here. The reset submission, by contrast,
            // passes it through ParamEncoder.
            HttpManager.post("https://app.portal.example/app/getmessage.jspx", apply, new HttpResponseCallback<VerifyCodeReply>(VerifyCodeReply.class, this.activity, "正在获取……")
            {
                @Override
                public void onSuccess(Response response, VerifyCodeReply result)
                {
                    // The countdown starts only in onSuccess. Unless a request succeeds, the
                    // button stays enabled.
                    ForgetPwdActivity.this.codeTimer.start();
                }
            });
        }
    }

    private void submitPasswordReset()
    {
        String phoneNumber = this.phoneEdit.getText().toString();
        String newPassword = this.passwordEdit.getText().toString();
        String confirmPassword = this.confirmPasswordEdit.getText().toString();
        String code = this.verifyCodeEdit.getText().toString();
        // Checks run in order: phone format, code present, password length, then the two passwords
        // matching. The first failure shows a toast and nothing is sent. For example, the password
        // "12345" fails the length check.
        if (!RegexUtil.isMobile(phoneNumber))
        {
            ToastUtil.toastShort("手机号格式错误!");
        } else if (code.length() == 0)
        {
            ToastUtil.toastShort("验证码不能为空!");
        } else if (newPassword.length() < 6)
        {
            ToastUtil.toastShort("密码长度至少6位!");
        } else if (!newPassword.equals(confirmPassword))
        {
            ToastUtil.toastShort("两次输入的密码不一致!");
        } else
        {
            ForgetPwdApply apply = new ForgetPwdApply();
            // All three request fields are encoded with ParamEncoder before posting.
            apply.newPassword = ParamEncoder.encode(newPassword);
            apply.username = ParamEncoder.encode(phoneNumber);
            apply.newVeriCode = ParamEncoder.encode(code);
            HttpManager.post("https://app.portal.example/app/forgetpwd.jspx", apply, new HttpResponseCallback<HttpCommonReply>(HttpCommonReply.class, this.activity, "正在提交……")
            {
                @Override
                public void onSuccess(Response response, HttpCommonReply result)
                {
                    ToastUtil.toastShort("密码修改成功!");
                    ForgetPwdActivity.this.activity.finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on view id. Ids other than the two buttons are ignored.
        switch (v.getId())
        {
            case R.id.btn_submit:
                submitPasswordReset();
                break;
            case R.id.btn_getverifycode:
                requestVerifyCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setTitleText("忘记密码");
        bindViews();
        //取出传入的手机号
        String restoredPhone = getIntent().getStringExtra("phone_number");
        // When the caller supplies a number, the field is disabled so the reset targets that
        // number, and input starts at the code field.
        if (restoredPhone != null)
        {
            phoneEdit.setEnabled(false);
            phoneEdit.setText(restoredPhone);
            verifyCodeEdit.requestFocus();
            //弹出软键盘
            ViewUtil.showKeyboard(this, verifyCodeEdit);
        } else
        {
            phoneEdit.requestFocus();
            //弹出软键盘
            ViewUtil.showKeyboard(this, phoneEdit);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops any further onTick or onFinish calls from touching the button after the
        // activity is destroyed.
        this.codeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
        {
            // onRestoreInstanceState runs after onCreate, so this saved text replaces whatever
            // onCreate placed in the field.
            phoneEdit.setText(savedInstanceState.getString("phone_number"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Uses the same key name as the launch extra, but stores it in the instance-state Bundle.
        outState.putString("phone_number", this.phoneEdit.getText().toString());
    }

    @SuppressLint("HandlerLeak")
    class ForgetPwdCodeTimer extends CountDownTimer
    {
        ForgetPwdCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish()
        {
            // After 60 s the button is enabled again and labelled for a retry.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            getCodeButton.setEnabled(false);
            // Integer division shows whole seconds left. For example, a millisUntilFinished of
            // 59400 shows "重新获取(59)".
            getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getCodeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }
}
