/*
 * Collects phone, password, verification code, name and ID number for sign-up, requests an SMS
 * verification code and submits the registration. Tapping the code button checks the phone number
 * and posts a code request. Tapping register reads all five fields and checks them in
 * validateInputs. It then encrypts each field with CryptoUtil, Base64-encodes it and posts the set
 * with the device id. Both requests go through RequestCanceller with callbacks that get this
 * activity. A 60-second VerifyCountDownTimer locks and relabels the code button while it runs, and
 * the resumed flag is reported to BackgroundMonitor on pause.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.core.util.BackgroundMonitor;
import com.pelvolin.lighthouse.core.util.CryptoUtil;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.entity.RegisterApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeReply;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while the page is in front. It is cleared by onLeavePage and by the first Back or Home
     * key press, set again in onResume, and passed to BackgroundMonitor.onPagePause.
     */
    boolean             resumed               = true;
    /**
     * Runs 60000 ms in total with a tick every 1000 ms. onDestroy cancels it so no tick or finish
     * callback touches the button after the activity is gone.
     */
    CountDownTimer      countDownTimer        = new VerifyCountDownTimer(60000, 1000);
    private Button      btnGetVerifyCode;
    private EditText    etPhone;
    private EditText    etPassword;
    private EditText    etVerifyCode;
    private EditText    etName;
    private EditText    etIdCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbarTitle("注册");

        initViews();
    }

    private void initViews() {
        Button btnRegister = getView(R.id.btn_register);
        btnGetVerifyCode = getView(R.id.btn_getverifycode);
        etPhone = getView(R.id.et_phone);
        etPassword = getView(R.id.et_password);
        etVerifyCode = getView(R.id.et_verifycode);
        etName = getView(R.id.et_name);
        etIdCard = getView(R.id.et_id);

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        btnRegister.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);

        // Opens the soft keyboard on the phone field so typing can start at once.
        ViewUtil.showSoftInput(AppContext.context, etPhone);
    }


    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        // Trimmed, so a field holding only spaces counts as empty and fails the first check.
        String phone = etPhone.getText().toString().trim();
        if (phone.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(phone)) {
            ToastUtil.toastShort("手机号格式不正确！");
        } else {
            final VerifyCodeApply tmp = new VerifyCodeApply();
            tmp.phone = phone;
            // Fixed type value sent with every code request from this page.
            tmp.type = "2000";
            // The callback gets this activity, the reply class VerifyCodeReply, the host activity
            // and a loading text.
            RequestCanceller.post("https://app.portal.example/app/getmessage.jspx", tmp, new VerifyCodeCallback(this, VerifyCodeReply.class, mActivity, "正在获取……"));
        }
    }

    /**
     * 提交注册
     */
    private void submitRegister(String deviceId) {
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();

        // validateInputs shows a toast for the first failing field; in that case nothing is
        // encrypted or sent.
        if (!validateInputs(phone, password, verifyCode, name, idCard)) {
            return;
        }

        String encryptPassword, encryptUserName, encryptVeri, encryptName, encryptIdCard;
        // Each field is encrypted with CryptoUtil (second argument null) and the bytes are
        // Base64-encoded into ASCII text. If any one throws, no request is sent and a retry toast
        // is shown.
        try {
            encryptPassword = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(password, null)));
            encryptUserName = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(phone, null)));
            encryptVeri = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(verifyCode, null)));
            encryptName = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(name, null)));
            encryptIdCard = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(idCard, null)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShort("数据异常，请重试");
            return;
        }

        final RegisterApply t = new RegisterApply();
        t.password = encryptPassword;
        t.username = encryptUserName;
        // The device id is sent as passed in, without encryption.
        t.device_id = deviceId;
        t.vericode = encryptVeri;
        t.name = encryptName;
        t.idCard = encryptIdCard;
        // The reply is parsed as UserInfo.
        RequestCanceller.post("https://app.portal.example/member/dtapp/registerDecrypt", t, new RegisterCallback(this, UserInfo.class, mActivity, "正在提交……"));
    }

    @Override
    protected void onLeavePage() {
        // Marks the page as left, so the next onPause reports false.
        resumed = false;
        super.onLeavePage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_getverifycode) {
            requestVerifyCode();
        } else if (id == R.id.btn_register) {
            // The device id is read at click time; validation happens inside submitRegister.
            submitRegister(DeviceUtil.getDeviceId());
        }
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Only the first key-down counts; held-key repeats (repeat count above 0) leave the
            // flag alone. The event always goes on to super.
            if (event.getRepeatCount() == 0) {
                resumed = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Reports the current resumed flag before the base class pauses.
        BackgroundMonitor.getInstance().onPagePause(this, resumed);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Set back to true, so a later pause without Back or Home reports the page as still
        // active.
        resumed = true;
        BackgroundMonitor.getInstance().onPageResume();
        super.onResume();
    }

    /**
     * 验证输入
     *
     * @return true if valid, false if any invalid input
     */
    private boolean validateInputs(String phone, String password, String verifyCode, String name, String idCard) {
        // Checks run in this order and stop at the first failure, so only one toast appears. The
        // password must be 8 to 18 characters inclusive: 7 or 19 fail, 8 and 18 pass. Code, name
        // and ID number only need to be non-empty.
        if (phone.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
            return false;
        } else if (!RegexUtil.isMobile(phone)) {
            ToastUtil.toastShort("手机号格式不正确！");
            return false;
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
            return false;
        } else if (password.length() < 8 || password.length() > 18) {
            ToastUtil.toastShort("密码长度为8-18位！");
            return false;
        } else if (verifyCode.length() == 0) {
            ToastUtil.toastShort("验证码不能为空！");
            return false;
        } else if (name.length() == 0) {
            ToastUtil.toastShort("姓名不能为空！");
            return false;
        } else if (idCard.length() == 0) {
            ToastUtil.toastShort("身份证号不能为空！");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Inner class, so it can reach the activity's btnGetVerifyCode and getResources.
     */
    @SuppressLint("HandlerLeak")
    class VerifyCountDownTimer extends CountDownTimer {

        VerifyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Turns the button back on with a retry label and white text.
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the button off on each tick and shows whole seconds left; for example, 42500
            // ms gives 42 by integer division.
            btnGetVerifyCode.setEnabled(false);
            btnGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }
}
