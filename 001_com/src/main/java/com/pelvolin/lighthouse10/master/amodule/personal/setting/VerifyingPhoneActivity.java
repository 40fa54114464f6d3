/*
 * Lets a logged-in user replace the account phone number in steps. A picture code is loaded first;
 * the new phone plus the typed picture code then request an SMS code; finally the phone and SMS
 * code are encrypted and posted to make the change. The resend countdown starts only after a
 * successful SMS request and is cancelled in onDestroy. A successful change clears the session and
 * cookies and asks the user to log in again, leading either to the login screen or to the main
 * screen.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.setting;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse10.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse10.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse10.master.http.entity.LoginCode;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyCodeReply;
import com.pelvolin.lighthouse10.master.http.entity.VerifyingPhoneApply;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;

import app.launch.LoginHelper;
import app.launch.UserSession;

import api.ApiUrls;

import app.http.RequestHelper;
import app.util.ImageSaver;
import app.util.RsaUtil2;
import app.util.ViewUtils2;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.frame.util.ToastUtil;
import codec.ByteCodec;
import com.pelvolin.frame.http.response.ZResponse;
import config.AppConfig;

import okhttp3.Response;

/**
 * 验证新手机号
 */
public class VerifyingPhoneActivity extends BaseActivity implements View.OnClickListener {
    //获取验证码
    private Button getCodeButton;
    /**
     * The picture code image and the refresh icon are never shown together: getCode shows the
     * image on success and swaps it for the refresh icon on failure, and tapping either view
     * reloads the picture code.
     */
    private ImageView picCodeImage, refreshImage;
    private EditText picCodeEdit;

    private EditText phoneEdit;

    //验证码
    private EditText verifyCodeEdit;
    //验证
    private Button commitButton;

    /**
     * Runs for 60 seconds with one tick per second; it is created once per screen and reused by
     * each successful SMS request.
     */
    private CountDownTimer countDownTimer = new ResendCountDownTimer(60 * 1000, 1000);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_phone);
        setToolbarTitle("更换手机号");
        // initRes also fetches the first picture code, so the image is requested as soon as the
        // screen opens.
        initRes();
    }


    private void initRes() {
        phoneEdit = getView(R.id.et_phone);
        verifyCodeEdit = getView(R.id.et_verifycode);
        getCodeButton = getView(R.id.btn_getverifycode);
        commitButton = getView(R.id.btn_commit);

        picCodeImage = (ImageView) findViewById(R.id.iv_yzm);
        picCodeEdit = (EditText) findViewById(R.id.edt_pic_code);
        refreshImage = (ImageView) findViewById(R.id.iv_refresh);

        // The phone input type brings up a phone keypad, and the keyboard is opened on the phone
        // field right away.
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        getCodeButton.setOnClickListener(this);
        refreshImage.setOnClickListener(this);
        picCodeImage.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        KeyBoardUtil.openKeybord(this, phoneEdit);

        getCode();
    }

    /**
     * 验证输入框内容的格式
     *
     * @param newPhone 新手机号
     * @param code     验证码
     */
    private boolean validateInput(String newPhone, String code) {
        // Checks run in a fixed order and only the first failing one is toasted; for example, an
        // empty phone reports the empty-phone message even when the SMS code is also blank. The
        // picture code is not part of this check.
        if (newPhone.length() == 0) {
            ToastUtil.toastShort("新手机号不能为空！");
        } else if (!RegexUtil.isMobile(newPhone)) {
            ToastUtil.toastShort("手机号格式不正确！");
        } else if (code.length() == 0) {
            ToastUtil.toastShort("验证码不能为空！");
        } else {
            return true;
        }
        return false;
    }

    /**
     * Reads both fields and validates them, and only then encrypts and posts; the follow-up prompt
     * is shown only from onSuccess.
     */
    private void commitNewPhone() {
        String newPhone = phoneEdit.getText().toString();
        String code = verifyCodeEdit.getText().toString();
        if (validateInput(newPhone, code)) {
            try {
                // Each value goes through RsaUtil2.encrypt with a null second argument, then
                // ByteCodec.encode, and is turned back into a String; if either step throws, a
                // toast is shown and no request is sent.
                newPhone = new String(ByteCodec.encode(RsaUtil2.encrypt(newPhone, null)));
                code = new String(ByteCodec.encode(RsaUtil2.encrypt(code, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.toastShort("数据异常，请重试");
                return;
            }
            VerifyingPhoneApply apply = new VerifyingPhoneApply();
            // The user id comes from the current session and is sent unencoded alongside the two
            // encoded values.
            apply.userId = UserSession.getUserId();
            apply.newPhone = newPhone;
            apply.vericode = code;
            HttpHeaderUtil.post(ApiUrls.VERIFYING_PHONE, apply, new ZResponse<HttpCommonReply>(HttpCommonReply.class, mActivity, "正在提交……") {
                @Override
                public void onSuccess(Response call, HttpCommonReply response) {
                    ToastUtil.toastShort("更换手机号成功!");

                    // The prompt is set not cancelable, so the user must take one of the two
                    // callbacks below, and both of them clear the login state.
                    String message = "更换手机号后需重新登录";
                    new b_2(VerifyingPhoneActivity.this.mActivity)
                            .k("提示")
                            .i(message)
                            .setIsCancelAble(false)
                            .e(new c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    // Submit path: removes session cookies, clears the stored
                                    // login state and user info, asks ActivityUtil to close this
                                    // screen and the settings screen, opens the login screen, sets
                                    // AppConfig.loginChanged and finishes this activity.
                                    CookieManager.getInstance().removeSessionCookie(); // clean cookies
                                    UserSession.clearLoginState();
                                    UserSession.clearUserInfo();
                                    ActivityUtil.finishActivity(VerifyingPhoneActivity.class);
                                    ActivityUtil.finishActivity(SettingActivity.class);
                                    //跳转登录页面
                                    ActivityUtil.startActivity(VerifyingPhoneActivity.this.mActivity, LoginActivity.class);
                                    AppConfig.loginChanged = true;
                                    VerifyingPhoneActivity.this.mActivity.finish();
                                    return true;
                                }
                            })
                            .d(new c_2.a_2() {
                                @Override
                                public boolean cancel() {
                                    // Cancel path does the same session cleanup and sets the same
                                    // flag, but opens the main screen instead of the login screen
                                    // and does not call finish on this activity itself.
                                    CookieManager.getInstance().removeSessionCookie(); // clean cookies
                                    UserSession.clearLoginState();
                                    UserSession.clearUserInfo();
                                    ActivityUtil.finishActivity(VerifyingPhoneActivity.class);
                                    ActivityUtil.finishActivity(SettingActivity.class);
                                    //跳转主页面
                                    ActivityUtil.startActivity(VerifyingPhoneActivity.this.mActivity, MainActivity.class);
                                    AppConfig.loginChanged = true;
                                    return true;
                                }
                            })
                            .show();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either the refresh icon or the picture code image reloads the picture code.
        if (v.getId() == R.id.btn_getverifycode) {
            requestVerifyCode();
        } else if (v.getId() == R.id.iv_refresh || v.getId() == R.id.iv_yzm) {
            getCode();
        } else if (v.getId() == R.id.btn_commit) {
            commitNewPhone();
        }
    }

    private void requestVerifyCode() {
        String phone = phoneEdit.getText().toString();
        String code = picCodeEdit.getText().toString();
        // Validates the phone and then the picture code, stopping at the first empty or malformed
        // value with a toast, so no request is sent with incomplete input.
        if (phone.length() == 0) {
            ToastUtil.toastShort("手机号不能为空！");
            return;
        } else if (!RegexUtil.isMobile(phone)) {
            ToastUtil.toastShort("手机号格式不正确！");
            return;
        } else if (TextUtils.isEmpty(code)) {
            ToastUtil.toastShort("图形验证码不能为空！");
            return;
        }

        VerifyCodeApply apply = new VerifyCodeApply();
        apply.telephone = phone;
        // The request type is the fixed value "2003", and the device id is sent with the phone.
        apply.type = "2003";
        apply.deviceId = DeviceUtil.getDeviceId();
        // The picture code is passed through ViewUtils2.encode over its full length, from index 0
        // to code.length().
        apply.validateCode = ViewUtils2.encode(code, 0, code.length());

        RequestHelper.postObjectUrlEncoded(ApiUrls.VERIFY_CODE, apply, new ZResponse<VerifyCodeReply>
                (VerifyCodeReply.class, mActivity, "正在获取……") {
            @Override
            public void onSuccess(Response call, VerifyCodeReply response) {
                // Only a successful reply starts the countdown, which keeps the button disabled
                // while it ticks.
                countDownTimer.start();
            }

            @Override
            public void onError(int code, String msg) {
                // On any error a new picture code is fetched before the default error handling
                // runs, so the user sees a fresh image to retype.
                getCode();
                super.onError(code, msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from touching the button after the activity is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }


    /**
     * Fetches a picture code through LoginHelper without a progress message; the reply carries the
     * image as a Base64 string in validateCodeImge, which ImageSaver decodes into a Bitmap.
     */
    private void getCode() {
        LoginHelper.getLoginCode(new ZResponse<LoginCode>(LoginCode.class) {
            @Override
            public void onSuccess(Response call, LoginCode response) {
                picCodeImage.setVisibility(View.VISIBLE);
                refreshImage.setVisibility(View.GONE);
                Bitmap b = ImageSaver.decodeBase64Bitmap(response.validateCodeImge);
                picCodeImage.setImageBitmap(b);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // After the default error handling, the image is hidden and the refresh icon is
                // shown so the user can retry.
                picCodeImage.setVisibility(View.GONE);
                refreshImage.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Declared as an inner class so its callbacks can reach getCodeButton and the activity
     * resources directly.
     */
    @SuppressLint("HandlerLeak")
    class ResendCountDownTimer extends CountDownTimer {
        ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button is enabled again, relabelled and coloured white.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            // Remaining seconds are truncated by integer division: for example,
            // millisUntilFinished 45300 shows "重新获取(45)", and any value under 1000 shows 0.
            getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getCodeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }

    }
}
