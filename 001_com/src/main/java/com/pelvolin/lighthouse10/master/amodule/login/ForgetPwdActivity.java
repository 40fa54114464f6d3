/*
 * Password-reset screen in three steps. A captcha image is fetched on open and again on tapping it
 * or the refresh icon. An SMS code is requested with the phone number and the typed captcha;
 * success starts a one-minute countdown on the code button, and failure fetches a new captcha.
 * Submit validates the fields, encrypts the phone, code and new password, and posts them, closing
 * the screen on success. A "phone_number" extra locks the phone field, and the field is also saved
 * and restored with instance state.
 */
package com.pelvolin.lighthouse10.master.amodule.login;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.http.entity.ForgetPwdApply;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;

import app.launch.LoginHelper;

import api.ApiUrls;

import app.util.ImageSaver;
import app.util.RsaUtil2;
import app.util.ViewUtils2;

import app.http.RequestHelper;

import okhttp3.Response;

import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;

import codec.ByteCodec;

import com.pelvolin.frame.http.response.ZResponse;

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {


    private EditText phoneInput;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private Button codeButton;
    /**
     * Runs for 60000 ms and ticks every 1000 ms; it is started only after a successful SMS request
     * and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer = new CodeCountDownTimer(60000, 1000);
    private ImageView picCodeImage;
    private EditText picCodeInput;
    private ImageView refreshImage;
    private TextView timesText;


    /**
     * Must run after setContentView, since it looks up views; it also fetches the first captcha.
     */
    private void initRes() {
        picCodeImage = (ImageView) findViewById(R.id.iv_yzm);
        picCodeInput = (EditText) findViewById(R.id.edt_pic_code);
        refreshImage = (ImageView) findViewById(R.id.iv_refresh);
        timesText = (TextView) findViewById(R.id.tv_times);
        phoneInput = (EditText) findViewById(R.id.et_phone);
        codeInput = (EditText) findViewById(R.id.et_verifycode);
        passwordInput = (EditText) findViewById(R.id.et_password);
        confirmInput = (EditText) findViewById(R.id.et_password_confirm);
        codeButton = (Button) findViewById(R.id.btn_getverifycode);
        Button submitButton = (Button) findViewById(R.id.btn_submit);
        codeButton.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        picCodeImage.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCode();
    }

    private void submitPasswordReset() {
        final String phoneNumber = phoneInput.getText().toString().trim();
        final String password = passwordInput.getText().toString().trim();
        // The password and the confirmation are both trimmed before they are compared.
        final String passwordRepeat = confirmInput.getText().toString().trim();
        final String code = codeInput.getText().toString().trim();
        // Checks run in order: phone format, code non-empty, password length, then match. For
        // example, "abc12" fails with the length toast before the match is checked.
        if (!RegexUtil.isMobile(phoneNumber)) {
            ToastUtil.toastShort("手机号格式错误!");
            return;
        }
        if (code.length() == 0) {
            ToastUtil.toastShort("验证码不能为空!");
            return;
        }
        if (password.length() < 6) {
            ToastUtil.toastShort("密码长度至少6位!");
            return;
        }
        if (!password.equals(passwordRepeat)) {
            ToastUtil.toastShort("两次输入的密码不一致!");
            return;
        }
        String newPasswordEncryptStr = null;
        String phoneNumberEncryptStr = null;
        String verifyCodeEncryptStr = null;
        try {
            // Each value is RSA-encrypted with the public key, and the bytes are encoded into a
            // String. If any step throws, the user gets a retry toast and nothing is posted.
            newPasswordEncryptStr = new String(ByteCodec.encodeBytes(RsaUtil2.encryptWithPublicKey(password, null)));
            phoneNumberEncryptStr = new String(ByteCodec.encodeBytes(RsaUtil2.encryptWithPublicKey(phoneNumber, null)));
            verifyCodeEncryptStr = new String(ByteCodec.encodeBytes(RsaUtil2.encryptWithPublicKey(code, null)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShort("数据异常，请重试");
            return;
        }

        ForgetPwdApply apply = new ForgetPwdApply();
        apply.newPassword = newPasswordEncryptStr;
        // The encrypted phone number is sent as the username.
        apply.username = phoneNumberEncryptStr;
        apply.newVeriCode = verifyCodeEncryptStr;
        //noinspection unchecked
        RequestHelper.postObjectMap(ApiUrls.resetPassword, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response response, HttpCommonReply object) {
                ToastUtil.toastShort("密码修改成功!");
                ForgetPwdActivity.this.mActivity.finish();
            }
        });
    }

    /**
     * 请求短信验证码
     */
    private void requestVerifyCode() {
        final String phoneNumber = phoneInput.getText().toString().trim();
        // The captcha text is not trimmed, unlike the phone number.
        String validateCode = picCodeInput.getText().toString();

        if (phoneNumber.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
            return;
        }
        if (!RegexUtil.isMobile(phoneNumber)) {
            ToastUtil.toastShort("手机号格式不正确！");
            return;
        }
        if (TextUtils.isEmpty(validateCode)) {
            ToastUtil.toastShort("图形验证码不能为空！");
            return;
        }

        VerifyCodeApply apply = new VerifyCodeApply();
        apply.telephone = phoneNumber;
        apply.type = "2001";
        apply.deviceId = DeviceUtil.getDeviceId();
        // The captcha is passed through capitalizeRange over its full length, 0 to
        // validateCode.length(), before sending.
        apply.validateCode = ViewUtils2.capitalizeRange(validateCode, 0, validateCode.length());

        RequestHelper.postObjectUrlEncoded(ApiUrls.verifyCode, apply, new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity, "正在获取……") {
            @Override
            public void onError(int errorCode, String error) {
                // A fresh captcha is loaded before the base error handling, so the user has a new
                // image to retry with.
                ForgetPwdActivity.this.getCode();
                super.onError(errorCode, error);
            }

            @Override
            public void onSuccess(Response response, VerifyCodeReply reply) {
                // The countdown, and so the disabled button, starts only after the server accepts
                // the request.
                countDownTimer.start();
            }
        });
    }

    @SuppressLint("HandlerLeak")
    class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end of the minute, the button is re-enabled and shows the retry label in
            // white.
            codeButton.setEnabled(true);
            codeButton.setText("重新获取");
            codeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            codeButton.setEnabled(false);
            // Remaining milliseconds are shown as whole seconds by integer division; for example,
            // 42500 ms shows "(42)".
            codeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            codeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Tapping the captcha image and tapping the refresh icon both reload the captcha.
        if (id == R.id.btn_getverifycode) {
            requestVerifyCode();

        } else if (id == R.id.btn_submit) {
            submitPasswordReset();

        } else if (id == R.id.iv_refresh || id == R.id.iv_yzm) {
            getCode();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setToolbarTitle("忘记密码");
        initRes();
        String phoneNumber = getIntent().getStringExtra("phone_number");
        // A phone number passed in locks the field and moves focus to the code input; otherwise
        // the phone input gets focus.
        if (phoneNumber != null) {
            phoneInput.setEnabled(false);
            phoneInput.setText(phoneNumber);
            codeInput.requestFocus();
            KeyBoardUtil.openKeybord(this, codeInput);
        } else {
            phoneInput.requestFocus();
            KeyBoardUtil.openKeybord(this, phoneInput);
        }
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating the button after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so a saved number replaces the text set from the intent extra.
        if (savedInstanceState != null) {
            phoneInput.setText(savedInstanceState.getString("phone_number"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The trimmed phone number is stored under the same key as the intent extra.
        outState.putString("phone_number", phoneInput.getText().toString().trim());
    }

    /**
     * 获取图形验证码
     */
    private void getCode() {

        // On success, the captcha image is decoded from Base64 and shown, and the refresh icon is
        // hidden. On error, the image is hidden and the refresh icon is shown as the retry target.
        LoginHelper.getLoginCode(new ZResponse<LoginCode>(LoginCode.class) {
            @Override
            public void onSuccess(Response response, LoginCode code) {
                picCodeImage.setVisibility(View.VISIBLE);
                refreshImage.setVisibility(View.GONE);
                Bitmap bitmap = ImageSaver.decodeBase64Bitmap(code.validateCodeImge);
                picCodeImage.setImageBitmap(bitmap);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                picCodeImage.setVisibility(View.GONE);
                refreshImage.setVisibility(View.VISIBLE);
            }
        });
    }
}
