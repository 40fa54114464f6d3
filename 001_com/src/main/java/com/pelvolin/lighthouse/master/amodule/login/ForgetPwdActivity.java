/*
 * Password reset screen. The user requests a verification code for a phone number, then submits
 * the phone, the code and a new password typed twice. requestVerifyCode checks the phone and posts
 * a VerifyCodeApply. submit checks all four fields, encrypts the phone, the code and the password
 * with CryptoUtil, Base64-encodes each result and posts a ForgetPwdApply. A 60-second countdown
 * timer, once started, controls the get-code button's label and enabled state, and onDestroy
 * cancels it. A phone number passed as the phone_number extra locks the phone field, and that
 * field is saved and restored across state changes.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.util.CryptoUtil;
import com.pelvolin.lighthouse.master.http.entity.ForgetPwdApply;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeReply;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {
    private EditText taelephoneEdit;
    private EditText verifyCodeEdit;
    private EditText passwordEdit;
    private EditText confirmEdit;
    private Button   getCodeButton;

    /**
     * Disables the button while counting and enables it again at the end. With 42,300 ms left the
     * label reads 重新获取(42), because integer division drops the remainder.
     */
    class VerifyCountDownTimer extends CountDownTimer {
        VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            getCodeButton.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")");
            getCodeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }

    /**
     * Built together with the activity, but it only ticks after start() is called. Cancelling it
     * in onDestroy stops ticks that would otherwise update a destroyed button.
     */
    CountDownTimer countDownTimer = new VerifyCountDownTimer(60000, 1000);

    private void submit() {
        // All four inputs are trimmed, so spaces around the password are removed before the length
        // check and before encryption.
        String username = taelephoneEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String confirmedPassword = confirmEdit.getText().toString().trim();
        String verifyCode = verifyCodeEdit.getText().toString().trim();

        // Stops at the first failure: phone format, empty code, password shorter than 6
        // characters, then mismatch with the confirmation. For example, "abc12" fails the length
        // check even when both password fields match.
        if (!RegexUtil.isMobile(username)) {
            ToastUtil.show("手机号格式错误!");
        } else if (verifyCode.length() == 0) {
            ToastUtil.show("验证码不能为空!");
        } else if (password.length() < 6) {
            ToastUtil.show("密码长度至少6位!");
        } else if (!password.equals(confirmedPassword)) {
            ToastUtil.show("两次输入的密码不一致!");
        } else {
            String encryptedPassword;
            String encryptedUserName;
            String encryptedVerifyCode;
            try {
                // Each value is encrypted with a null second argument, and the bytes are
                // Base64-encoded into ASCII text. If any step throws, a toast is shown and no
                // request is sent.
                encryptedPassword = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(password, null)));
                encryptedUserName = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(username, null)));
                encryptedVerifyCode = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(verifyCode, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("数据异常，请重试");
                return;
            }
            // The phone goes into username and the code into newVeriCode.
            ForgetPwdApply apply = new ForgetPwdApply();
            apply.newPassword = encryptedPassword;
            apply.username = encryptedUserName;
            apply.newVeriCode = encryptedVerifyCode;

            // SubmitCallback receives this activity and a progress message.
            RequestCanceller.post("https://app.service.example/app/forgetpwdDecrypt.jspx", apply,
                    new SubmitCallback(this, HttpCommonReply.class, activity, "正在提交……"));
        }
    }

    private void initViews() {
        taelephoneEdit = findViewById(R.id.et_phone);
        verifyCodeEdit = findViewById(R.id.et_verifycode);
        passwordEdit = findViewById(R.id.et_password);
        confirmEdit = findViewById(R.id.et_password_confirm);
        getCodeButton = findViewById(R.id.btn_getverifycode);
        Button button = findViewById(R.id.btn_submit);

        getCodeButton.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    private void requestVerifyCode() {
        String phone = taelephoneEdit.getText().toString().trim();

        // Unlike submit, an empty phone gets its own message before the format check.
        if (phone.length() == 0) {
            ToastUtil.show("手机号不能为空！");
        } else if (!RegexUtil.isMobile(phone)) {
            ToastUtil.show("手机号格式不正确！");
        } else {
            VerifyCodeApply apply = new VerifyCodeApply();
            apply.phone = phone;
            // A fixed type code sent with every code request from this screen.
            apply.type = "2001";

            RequestCanceller.post("https://app.service.example/app/getmessage.jspx", apply,
                    new VerifyCodeCallback(this, VerifyCodeReply.class, activity, "正在获取……"));
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons are routed here by view id; any other id is ignored.
        switch (v.getId()) {
            case R.id.btn_getverifycode:
                requestVerifyCode();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setToolbarTitle("忘记密码");

        initViews();

        Intent intent = getIntent();
        // A supplied number is shown read-only, and focus and the keyboard go to the code field.
        // Without one, the phone field takes focus instead.
        String phoneNumber = intent.getStringExtra("phone_number");
        if (phoneNumber != null) {
            taelephoneEdit.setEnabled(false);
            taelephoneEdit.setText(phoneNumber);
            verifyCodeEdit.requestFocus();
            ViewUtil.showKeyboard(this, verifyCodeEdit);
        } else {
            taelephoneEdit.requestFocus();
            ViewUtil.showKeyboard(this, taelephoneEdit);
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The platform calls this after onCreate, so a saved phone overwrites whatever the intent
        // extra put in the field.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            taelephoneEdit.setText(savedInstanceState.getString("phone_number"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed phone under the same key that onCreate reads from the intent.
        outState.putString("phone_number", taelephoneEdit.getText().toString().trim());
    }
}
