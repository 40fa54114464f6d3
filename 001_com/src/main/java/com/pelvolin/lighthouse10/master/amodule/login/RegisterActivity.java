/*
 * Creates an account from a phone number, password, SMS code, name and ID number, guarded by an
 * image captcha. On start it fetches a captcha image. The SMS request sends the phone and the
 * typed captcha; on failure it fetches a new captcha, and on success it starts a 60-second
 * countdown that locks the resend button. Submitting checks the agreement box and every field,
 * then RSA-encrypts and encodes each entered field and posts them with the device ID. It then
 * decrypts the name and phone in the reply, saves the user to UserSession and finishes with
 * RESULT_OK. checkHijack follows the same resume and pause rule as the login screen.
 */
package com.pelvolin.lighthouse10.master.amodule.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse10.master.http.entity.RegisterApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;

import app.launch.LoginHelper;
import app.launch.UserSession;
import api.ApiUrls;
import com.pelvolin.frame.http.response.ZResponse;
import codec.ByteCodec;
import app.http.RequestHelper;
import okhttp3.Response;
import tools.ForegroundMonitor;
import app.util.ImageSaver;
import app.util.RsaUtil2;
import app.util.ViewUtils2;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private                      AppCompatCheckBox                cbAgreement;
    private                      EditText                         etPhone;
    private                      EditText                         etPicCode;
    private                      EditText                         etPassword;
    private                      EditText                         etVerifyCode;
    private                      Button                           btnGetVerifyCode;
    private                      EditText                         etName;
    private                      EditText                         etIdCard;
    private                      ImageView                        ivPicCode;
    private                      ImageView                        ivRefresh;
    /**
     * A single timer for the activity, running 60 s in 1 s ticks. It is started on each accepted
     * SMS request and cancelled in onDestroy so its callbacks stop touching the button.
     */
    private                      CountDownTimer                   countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    /**
     * True from each onResume; it is cleared before this screen opens the policy page, goes back,
     * or finishes after registering, and onPause reports it to ForegroundMonitor.
     */
    private                      boolean                          checkHijack = true;

    private void initRes() {
        ivPicCode = findViewById(R.id.iv_yzm);
        etPicCode = findViewById(R.id.edt_pic_code);
        ivRefresh = findViewById(R.id.iv_refresh);
        Button   button   = getView(R.id.btn_register);
        cbAgreement = getView(R.id.checkbox);
        btnGetVerifyCode = getView(R.id.btn_getverifycode);
        etPhone = getView(R.id.et_phone);
        etPassword = getView(R.id.et_password);
        etVerifyCode = getView(R.id.et_verifycode);
        etName = getView(R.id.et_name);
        etIdCard = getView(R.id.et_id);
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        button.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        getView(R.id.tv_agreement).setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        ivPicCode.setOnClickListener(this);
        // The first captcha is fetched as soon as the views are bound, because the SMS request
        // cannot pass validation without captcha text.
        KeyBoardUtil.openKeybord(this, etPhone);//弹出键盘
        getCode();
    }

    /**
     * 获取登录验证码
     */

    private void getCode() {
        // On success the new image is shown and the refresh icon is hidden. On error the image is
        // hidden and the refresh icon is shown. Tapping either view calls this method again.
        LoginHelper.getLoginCode(
                new ZResponse<LoginCode>(LoginCode.class) {
                    @Override
                    public void onSuccess(Response call, LoginCode ent) {
                        ivPicCode.setVisibility(View.VISIBLE);
                        ivRefresh.setVisibility(View.GONE);
                        Bitmap bitmap = ImageSaver.decodeBase64Bitmap(ent.validateCodeImge);
                        ivPicCode.setImageBitmap(bitmap);


                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        super.onError(code, errMsg);
                        ivPicCode.setVisibility(View.GONE);
                        ivRefresh.setVisibility(View.VISIBLE);

                    }
                }
        );
    }

    /**
     * Checks in a fixed order and toasts only the first failure: empty phone, phone rejected by
     * RegexUtil.isMobile, empty password, password length outside 8 to 18 inclusive, then empty
     * code, name and ID. For example, a 7-character password fails, 8 and 18 pass, and 19 fails.
     * Name and ID are checked only for emptiness.
     */
    private boolean checkRegisterInput(String username, String password, String verifycode, String name, String id) {//检测注册框内容
        if (username.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(username)) {
            ToastUtil.toastShort("手机号格式不正确！");
        } else if (password.length() == 0) {
            ToastUtil.toastShort("密码不能为空！");
        } else if (password.length() < 8 || password.length() > 18) {
            ToastUtil.toastShort("密码长度为8-18位！");
        } else if (verifycode.length() == 0) {
            ToastUtil.toastShort("验证码不能为空！");
        } else if (name.length() == 0) {
            ToastUtil.toastShort("姓名不能为空！");
        } else if (id.length() == 0) {
            ToastUtil.toastShort("身份证号不能为空！");
        } else {
            return true;
        }
        return false;
    }

    private void submitRegister(String deviceId) {
        // The agreement box is checked before any field, so while it is unticked no field error
        // appears.
        if (!cbAgreement.isChecked()) {
            ToastUtil.toastLong("请勾选用户隐私政策");
            return;
        }

        String username   = etPhone.getText().toString().trim();
        // The password is trimmed before the length check, so "  abcdefg  " counts as 7 characters
        // and is rejected.
        String password   = etPassword.getText().toString().trim();
        String verifycode = etVerifyCode.getText().toString().trim();
        String name       = etName.getText().toString().trim();
        String id         = etIdCard.getText().toString().trim();

        if (!checkRegisterInput(username, password, verifycode, name, id)) {
            return;
        }
        String _password;
        String _username;
        String _verifycode;
        String _name;
        String _id;
        try {
            // Each field is RSA-encrypted with RsaUtil2 and the resulting bytes are turned into
            // text by ByteCodec. A failure on any of the five fields aborts the submit with a
            // toast, so a partly encrypted body is never posted.
            _password = new String(ByteCodec.encode(RsaUtil2.encrypt(password, null)));
            _username = new String(ByteCodec.encode(RsaUtil2.encrypt(username, null)));
            _verifycode = new String(ByteCodec.encode(RsaUtil2.encrypt(verifycode, null)));
            _name = new String(ByteCodec.encode(RsaUtil2.encrypt(name, null)));
            _id = new String(ByteCodec.encode(RsaUtil2.encrypt(id, null)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.toastShort("数据异常，请重试");
            return;
        }
        RegisterApply body = new RegisterApply();
        body.password = _password;
        body.username = _username;
        // The device ID is sent as given, without the encryption applied to the user-entered
        // fields.
        body.device_id = deviceId;
        body.vericode = _verifycode;
        body.name = _name;
        body.idCard = _id;
        RequestHelper.post(ApiUrls.REGISTER, body, new ZResponse<UserInfo>(UserInfo.class, mActivity, "正在提交……") {
            @Override
            public void onSuccess(Response call, UserInfo ent) {
                // The reply's name and phone come back encoded and encrypted. They are decoded and
                // then decrypted, the reverse of the request steps, before the user is saved.
                ent.isdomain = "0";
                try {
                    ent.name = new String(RsaUtil2.decrypt(ByteCodec.decode(ent.name), null));
                    ent.phone = new String(RsaUtil2.decrypt(ByteCodec.decode(ent.phone), null));
                    UserSession.saveUserInfo(ent);
                    checkHijack = false;
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                } catch (Exception e) {
                    ToastUtil.toastShort("数据解析异常，请重试");
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 请求验证码
     */
    private void requestVerifyCode() {
        final String phone = etPhone.getText().toString().trim();
        // The captcha text is used exactly as typed and is not trimmed, unlike the phone.
        String       picCode = etPicCode.getText().toString();
        if (phone.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(phone)) {
            ToastUtil.toastShort("手机号格式不正确！");
        } else if (TextUtils.isEmpty(picCode)) {
            ToastUtil.toastShort("图形验证码不能为空！");
        } else {
            VerifyCodeApply body = new VerifyCodeApply();
            body.telephone = phone;
            body.type = "2000";
            body.deviceId= DeviceUtil.getDeviceId();
            // The whole captcha string, from index 0 to its length, goes through ViewUtils2.encode
            // before sending.
            body.validateCode = ViewUtils2.encode(picCode, 0, picCode.length());
            RequestHelper.postJson(ApiUrls.GET_VERIFY_CODE, body, new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity, "正在获取……") {
                @Override
                public void onError(int code, String errMsg) {
                    // A failed request loads a fresh captcha, so the user must type the new
                    // image's text before retrying.
                    getCode();
                    super.onError(code, errMsg);
                }

                @Override
                public void onSuccess(Response call, VerifyCodeReply ent) {
                    // The countdown starts only after the server accepts the request, and its
                    // first tick fires right away, so the button locks immediately.
                    countDownTimer.start();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {
            submitRegister(DeviceUtil.getDeviceId());
        } else if (id == R.id.btn_getverifycode) {
            requestVerifyCode();
        } else if (id == R.id.tv_agreement) {
            checkHijack = false;
            String url = "https://app.portal.example/r/cms/site/site/html/yszc.html?4";
            Intent intent1=new Intent(this,AppsCommonToolBarWebActivity.class);
            intent1.putExtra("url",url);
            intent1.putExtra("title","用户隐私政策");
            startActivity(intent1);
        } else if (id == R.id.iv_refresh || id == R.id.iv_yzm) {
            getCode();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbarTitle("注册");
        initRes();
    }

    @Override
    protected void onDestroy() {
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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
        checkHijack = true;
        ForegroundMonitor.getInstance().onActivityResume();
        super.onResume();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        checkHijack = false;
        super.onToolBarLeftBtnClick();
    }

    /**
     * An inner class so it can reach btnGetVerifyCode. Each tick disables the button and shows the
     * seconds left, and onFinish enables it again with its retry label.
     */
    @SuppressLint("HandlerLeak")
    class CodeCountDownTimer extends CountDownTimer {
        CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetVerifyCode.setEnabled(false);
            // Integer division drops the fraction: 42,500 ms remaining shows (42), and the final
            // tick under 1,000 ms shows (0).
            btnGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }
}
