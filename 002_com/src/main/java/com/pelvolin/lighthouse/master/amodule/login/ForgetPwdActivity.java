/*
 * Password-reset screen that works in two steps. On creation it loads an image captcha. With a
 * phone number and that captcha the user requests an SMS code; success starts a 60-second
 * countdown that disables the request button, and failure reloads the captcha. Submitting
 * validates the form, RSA-encrypts and Base64-encodes the phone, SMS code and new password, and
 * posts them, closing the screen on success. The phone number can come from the launch intent and
 * is kept across state save and restore.
 */
package com.pelvolin.lighthouse.master.amodule.login;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.master.amodule.login.entity.VerCodeTimes;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.ForgetPwdApply;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;

import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

/**
 * 重设密码
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivCode;
    private ImageView iv_refresh;
    private EditText etPicCode;
    private CountDownTimer timer;
    private Button btnGetVerifyCode;
    private TextView tvTimes;
    private EditText etPhoneNum;
    private EditText etVerifyCode;
    private EditText etPassWord;
    private EditText etPassWordConfirm;


    public ForgetPwdActivity() {
        // Created in the constructor so the timer exists before any click: 60000 ms in total with
        // a tick every 1000 ms, which gives a countdown of about 60 seconds. It is cancelled in
        // onDestroy.
        timer = new MyCountDownTimer(60000, 1000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        setToolbarTitle("忘记密码");
        initRes();

        // When the caller passes phone_number, the field is locked to that value and focus moves
        // on to the SMS code field.
        String str = getIntent().getStringExtra("phone_number");
        if (str != null)
        {
            etPhoneNum.setEnabled(false);
            etPhoneNum.setText(str);
            etVerifyCode.requestFocus();   //获取光标
            KeyBoardUtil.openKeybordWithDelay(this, etVerifyCode);
        }else
        {
            etPhoneNum.requestFocus();   //获取光标
            KeyBoardUtil.openKeybordWithDelay(this, etPhoneNum);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops pending ticks from updating the button after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    private void initRes() {
        ivCode = (ImageView) findViewById(R.id.iv_yzm);
        etPicCode = (EditText) findViewById(R.id.edt_pic_code);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);

        tvTimes = (TextView) findViewById(R.id.tv_times);
        etPhoneNum = (EditText) findViewById(R.id.et_phone);
        etVerifyCode = (EditText) findViewById(R.id.et_verifycode);
        etPassWord = (EditText) findViewById(R.id.et_password);
        etPassWordConfirm = (EditText) findViewById(R.id.et_password_confirm);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_getverifycode);
        Button btnSubmit = (Button) findViewById(R.id.btn_submit);

        btnGetVerifyCode.setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        ivCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        // The captcha is requested only after every view is bound, because its callbacks touch
        // ivCode and iv_refresh.
        getCode();
    }

    //获取验证码
    private void requestVerifyCode() {
        final String strPhone = etPhoneNum.getText().toString().trim();
        String picCode = etPicCode.getText().toString();
        // Checks run in order (phone empty, phone format, captcha empty), and only the first
        // failure is shown.
        if (strPhone.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
        } else if (!RegexUtil.isMobile(strPhone)) {
            ToastUtil.toastShort("手机号格式不正确！");
        }else if (TextUtils.isEmpty(picCode)){
            ToastUtil.toastShort("图形验证码不能为空！");
        }else {
            VerifyCodeApply verifyCodeApply = new VerifyCodeApply();
            verifyCodeApply.telephone = strPhone;
            verifyCodeApply.type = "2001";
            verifyCodeApply.deviceId = DeviceUtil.getUUID();
            // The whole typed captcha, from index 0 to its length, is passed through
            // CommonUtil.toUpperCase before it is sent.
            verifyCodeApply.validateCode = CommonUtil.toUpperCase(picCode, 0, picCode.length());
            ZHttp.postJson(HttpUrlMaster.VERIFYCODE, verifyCodeApply, new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity,
                    "正在获取……") {

                @Override
                public void onSuccess(Response response, VerifyCodeReply reply) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button enabled.
                    timer.start();
                }

                @Override
                public void onError(int errCode, String msg) {
                    // Any failure loads a fresh captcha so the next attempt is made against a new
                    // image.
                    ForgetPwdActivity.this.getCode();
                    super.onError(errCode, msg);
                }
            });
        }
    }
    //获取用户短信验证码当日剩余次数
    private void getTimes(String phone) {
        VerifyCodeApply apply = new VerifyCodeApply();
        apply.telephone = phone;
        ZHttp.postJson(HttpUrlMaster.SEND_COUNT, apply, new ZResponse<VerCodeTimes>(VerCodeTimes.class) {
            @Override
            public void onSuccess(Response response, VerCodeTimes resObj) {

                try {
                    tvTimes.setText(resObj.message);
                } catch (Exception e) {

                }
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });

    }

    //获取图形验证码
    private void getCode() {
        // On success the decoded image is shown and the refresh icon is hidden; on error they
        // swap. Tapping either view calls this method again.
        LoginMgr.getCode(new ZResponse<LoginCode>(LoginCode.class) {
            @Override
            public void onSuccess(Response response, LoginCode resObj) {
                ivCode.setVisibility(View.VISIBLE);
                iv_refresh.setVisibility(View.GONE);
                // The captcha image arrives as a Base64 string and is decoded into a Bitmap.
                Bitmap bitmap = ImageUtil.base64ToBitmap(resObj.validateCodeImge);
                ivCode.setImageBitmap(bitmap);
            }

            @Override
            public void onError(int errCode, String msg) {
                super.onError(errCode, msg);
                ivCode.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.VISIBLE);
            }

        });
    }
    //这是修改密码的验证码，不是登陆的验证码
    private void alterPassWord(){
        // The password and its confirmation are both trimmed before they are compared. The
        // 6-character minimum applies after trimming.
        String phoneNum=etPhoneNum.getText().toString().trim();
        String password=etPassWord.getText().toString().trim();
        String passwordConfirm=etPassWordConfirm.getText().toString().trim();
        String verifycode=etVerifyCode.getText().toString().trim();
        // Validation order is phone format, then SMS code present, then length, then match, and
        // only the first failure is reported.
        if (!RegexUtil.isMobile(phoneNum)){
            ToastUtil.toastShort("手机号格式错误!");
        }else if(verifycode.length()==0){
            ToastUtil.toastShort("验证码不能为空!");
        }else if(password.length()<6){
            ToastUtil.toastShort("密码长度至少6位!");
        }else if(!password.equals(passwordConfirm)){
            ToastUtil.toastShort("两次输入的密码不一致!");
        }else{
            // Each value is encrypted with the public key and then Base64-encoded as text. If any
            // of the three steps throws, the user sees a toast and no request is sent.
            try {
                password = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(
                        password, null)));
                phoneNum = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(
                        phoneNum, null)));
                verifycode = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(
                        verifycode, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }

            // The server's username field carries the encrypted phone number.
            ForgetPwdApply apply=new ForgetPwdApply();
            apply.newPassword=password;
            apply.username=phoneNum;
            apply.newVeriCode=verifycode;
            ZHttp.post(HttpUrlMaster.FORGETPWD, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class,mActivity,"正在提交……") {
                @Override
                public void onSuccess(Response response, HttpCommonReply resObj) {
                    ToastUtil.toastShort("密码修改成功!");
                    // The screen closes only on success; failures are left to the ZResponse base
                    // handling.
                    ForgetPwdActivity.this.mActivity.finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Both captcha views reload the image, so the user can tap the picture itself or the
        // refresh icon shown after a load error.
        int id = v.getId();
        if (id==R.id.btn_getverifycode){
            requestVerifyCode();
        }else if(id==R.id.btn_submit){
            alterPassWord();
        }else if(id==R.id.iv_refresh||id==R.id.iv_yzm){
            getCode();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the trimmed phone number so that it survives recreation of the activity.
        outState.putString("phone_number",etPhoneNum.getText().toString().trim());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            // This runs after onCreate, so a restored value replaces any number set from the
            // intent.
            etPhoneNum.setText(savedInstanceState.getString("phone_number"));
        }
    }


    /**
     * Inner, non-static class so it can reach btnGetVerifyCode and the activity's resources.
     */
    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetVerifyCode.setEnabled(false);
            // Whole seconds come from integer division, so 59000 ms shows (59) and 58999 ms shows
            // (58).
            btnGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_mid));
        }

        @Override
        public void onFinish() {
            // Re-enables the button with its plain resend label once the countdown ends.
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
        }
    }

}
