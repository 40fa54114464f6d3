/*
 * Creates an account from a phone number, password, SMS code, name and ID number. A picture
 * captcha is fetched on start and whenever it is tapped. An SMS code request needs a valid phone
 * and the captcha text, and a successful request starts a 60-second countdown that locks the
 * request button. Registering checks the privacy checkbox and the field rules, then encrypts each
 * field with RSACoder and Base64-encodes it before posting. It then decrypts name and phone in the
 * returned UserInfo, logs the user in through UserMgr and finishes with RESULT_OK. needAlarm is
 * cleared by deliberate navigation, set again in onResume and passed to AntiHijackingUtils in
 * onPause.
 */
package com.pelvolin.lighthouse.master.amodule.login;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.AntiHijackingUtils;
import com.pelvolin.lighthouse.common.util.CommonUtil;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvolin.lighthouse.common.util.RSACoder;
import com.pelvolin.lighthouse.master.biz.LoginMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse.master.http.entity.RegisterApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;

import okhttp3.Response;

import org.apache.commons.codec.binary.Base64;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private Button           btnGetVerifyCode;
    private EditText         etPhone;
    private EditText         etPassWord;
    private EditText         etVerifyCode;
    private EditText         etName, etId;
    private AppCompatCheckBox checkBox;
    private EditText etPicCode;
    private ImageView iv_refresh, ivCode;

    /**
     * Runs for 60,000 ms in 1,000 ms ticks. The same instance is restarted on each successful SMS
     * request and cancelled in onDestroy.
     */
    private CountDownTimer timer = new MyCountDownTimer(60 * 1000, 1 * 1000);

    private boolean needAlarm = true;//跳转到本应用其它页面时置为false，不触发防劫持提示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setToolbarTitle("注册");
        initRes();
    }


    @Override
    protected void onDestroy() {
        // Stops any pending ticks, which would otherwise keep updating btnGetVerifyCode after the
        // activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        needAlarm = false;
        super.onToolBarLeftBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) && event.getRepeatCount() == 0) {
            needAlarm = false;//主动离开页面，不触发防劫持提示
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        AntiHijackingUtils.getinstance().onPause(this, needAlarm);//页面进入后台时进行防劫持检测
        super.onPause();
    }

    @Override
    protected void onResume() {
        needAlarm = true;
        AntiHijackingUtils.getinstance().onResume();
        super.onResume();
    }

    //初始化UI
    private void initRes() {
        ivCode = (ImageView) findViewById(R.id.iv_yzm);
        etPicCode = (EditText) findViewById(R.id.edt_pic_code);
        iv_refresh = (ImageView) findViewById(R.id.iv_refresh);
        Button btnRegister = (Button) getView(R.id.btn_register);//注册按钮
        checkBox = (AppCompatCheckBox) getView(R.id.checkbox);
        btnGetVerifyCode = (Button) getView(R.id.btn_getverifycode);//获取验证码按钮
        etPhone = (EditText) getView(R.id.et_phone);//手机号
        etPassWord = (EditText) getView(R.id.et_password);//密码
        etVerifyCode = (EditText) getView(R.id.et_verifycode);//验证码
        etName = (EditText) getView(R.id.et_name);//姓名
        etId = (EditText) getView(R.id.et_id);//身份证号

        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
        btnRegister.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        getView(R.id.tv_agreement).setOnClickListener(this);
        iv_refresh.setOnClickListener(this);
        ivCode.setOnClickListener(this);

        // getCode is called last because its callbacks use ivCode and iv_refresh, which must
        // already be assigned.
        KeyBoardUtil.openKeybordWithDelay(this, etPhone);
        getCode();
    }

    //请求短信验证码http请求
    private void requestVerifyCode() {
        // The phone is trimmed but the captcha text is not, so spaces count as captcha input.
        final String strPhone = etPhone.getText().toString().trim();
        final String picCode = etPicCode.getText().toString();

        if (strPhone.length() == 0)
            ToastUtil.toastShort("手机号不能为空！");
        else if (!RegexUtil.isMobile(strPhone))
            ToastUtil.toastShort("手机号格式不正确！");
        else if (TextUtils.isEmpty(picCode))
            ToastUtil.toastShort("图形验证码不能为空！");
        else {
            VerifyCodeApply verifyCodeApply = new VerifyCodeApply();
            verifyCodeApply.telephone = strPhone;
            verifyCodeApply.type = "2000";
            verifyCodeApply.deviceId = DeviceUtil.getUUID();
            verifyCodeApply.validateCode = CommonUtil.toUpperCase(picCode, 0, picCode.length());

            ZHttp.postJson(HttpUrlMaster.VERIFYCODE, verifyCodeApply, new ZResponse<VerifyCodeReply>(VerifyCodeReply.class, mActivity, "正在获取……") {
                @Override
                public void onSuccess(Response response, VerifyCodeReply reply) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button enabled for a retry.
                    timer.start();//启动定时器，改变获取短信验证码按钮颜色值。
                }

                @Override
                public void onError(int code, String error) {
                    // Loads a new captcha before showing the error, so the next attempt uses a new
                    // image.
                    getCode();
                    super.onError(code, error);
                }
            });
        }
    }

    //获取图形验证码
    private void getCode() {
        LoginMgr.getCode(new ZResponse<LoginCode>(LoginCode.class) {
            @Override
            public void onSuccess(Response response, LoginCode resObj) {
                // On success the image is shown and the refresh icon hidden; onError does the
                // reverse. One of the two is therefore visible, and tapping either calls getCode
                // again.
                ivCode.setVisibility(View.VISIBLE);
                iv_refresh.setVisibility(View.GONE);
                Bitmap bitmap = ImageUtil.base64ToBitmap(resObj.validateCodeImge);
                ivCode.setImageBitmap(bitmap);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ivCode.setVisibility(View.GONE);
                iv_refresh.setVisibility(View.VISIBLE);
            }
        });
    }

    //注册输入检查
    private boolean checkRegister(String strPhone, String strUserPwd, String strVerifyCode, String strName, String strId) {
        // Only the first failing rule is toasted. Length is counted after trimming: "  abc12345  "
        // has 8 characters and passes, while 7 or 19 characters fail. Name and ID number are only
        // checked for being non-empty.
        boolean flag = false;
        if (strPhone.length() == 0)
            ToastUtil.toastShort("手机号不能为空！");
        else if (!RegexUtil.isMobile(strPhone))
            ToastUtil.toastShort("手机号格式不正确！");
        else if (strUserPwd.length() == 0)
            ToastUtil.toastShort("密码不能为空！");
        else if (strUserPwd.length() < 8 || strUserPwd.length() > 18)
            ToastUtil.toastShort("密码长度为8-18位！");
        else if (strVerifyCode.length() == 0)
            ToastUtil.toastShort("验证码不能为空！");
        else if (strName.length() == 0)
            ToastUtil.toastShort("姓名不能为空！");
        else if (strId.length() == 0)
            ToastUtil.toastShort("身份证号不能为空！");
        else flag = true;
        return flag;
    }

    /**
     * 注册提交
     */
    private void register(String deviceID) {
        // The checkbox is checked before the fields are read, so an unchecked box gives this toast
        // even when every field is empty.
        if (!checkBox.isChecked()) {
            ToastUtil.toastLong("请勾选用户隐私政策");
            return;
        }
        String strPhone = etPhone.getText().toString().trim();
        String strUserPwd = etPassWord.getText().toString().trim();
        String strVerifyCode = etVerifyCode.getText().toString().trim();
        String strName = etName.getText().toString().trim();
        String strId = etId.getText().toString().trim();

        if (checkRegister(strPhone, strUserPwd, strVerifyCode, strName, strId)) {
            try {
                // Each field is encrypted separately and Base64-encoded into a String. If any step
                // throws, the whole submit is abandoned with a toast. deviceID is sent
                // unencrypted.
                strUserPwd = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strUserPwd, null)));
                strPhone = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strPhone, null)));
                strVerifyCode = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strVerifyCode, null)));
                strName = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strName, null)));
                strId = new String(Base64.encodeBase64(RSACoder.encryptByPublicKey(strId, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }

            RegisterApply regInfo = new RegisterApply();
            regInfo.password = strUserPwd;
            regInfo.username = strPhone;
            regInfo.device_id = deviceID;
            regInfo.vericode = strVerifyCode;
            regInfo.name = strName;
            regInfo.idCard = strId;

            String url = HttpUrlMaster.REGISTER;
            ZHttp.post(url, regInfo, new ZResponse<UserInfo>(UserInfo.class, mActivity, "正在提交……") {
                @Override
                public void onSuccess(Response response, UserInfo resObj) {
                    // The returned name and phone are Base64-decoded and decrypted before
                    // UserMgr.login stores the user. If that throws, no login happens and the
                    // screen stays open.
                    resObj.isdomain = "0";
                    try {
                        resObj.name = new String(RSACoder.decryptByPublicKey((Base64.decodeBase64(resObj.name)), null));
                        resObj.phone = new String(RSACoder.decryptByPublicKey((Base64.decodeBase64(resObj.phone)), null));
                        UserMgr.login(resObj);//更新用户信息
                        // Cleared before finish so that closing after a successful registration is
                        // not reported as hijacking.
                        needAlarm = false;
                        mActivity.setResult(RESULT_OK);
                        mActivity.finish();
                    } catch (Exception e) {
                        ToastUtil.toastShort("数据解析异常，请重试");
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {//注册按钮事件
            register(DeviceUtil.getUUID());
        } else if (id == R.id.btn_getverifycode) {//获取短信验证码事件
            requestVerifyCode();
        } else if (id == R.id.tv_agreement) {//用户隐私政策
            needAlarm = false;
            Intent intent = new Intent(this, AppsCommonToolBarWebActivity.class);
            intent.putExtra("url", "https://app.portal.example/r/cms/qilu/qilu/html/yszc.html?4");
            intent.putExtra("title", "用户隐私政策");
            startActivity(intent);
        } else if (id == R.id.iv_refresh || id == R.id.iv_yzm) {
            getCode();
        }
    }


    /**
     * 获取短信验证码按钮的倒计时
     */
    class MyCountDownTimer extends CountDownTimer {
        MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Shows whole seconds left through integer division: 45,500 ms remaining displays "(45)".
         * The button stays disabled until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            btnGetVerifyCode.setEnabled(false);
            btnGetVerifyCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.gray_mid));
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores its text colour so the user can request a new
            // code.
            btnGetVerifyCode.setEnabled(true);
            btnGetVerifyCode.setText("重新获取");
            btnGetVerifyCode.setTextColor(getResources().getColor(R.color.white));
        }

    }
}
