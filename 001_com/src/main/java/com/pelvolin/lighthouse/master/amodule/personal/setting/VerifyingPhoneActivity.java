/*
 * Lets the signed-in user bind a new phone number. The get-code button validates the typed number
 * and posts a code request. The commit button validates the number and the code, encrypts both,
 * base64-encodes them and posts them with the session user id. Replies go to VerifyCodeCallback
 * and BindPhoneCallback, which are built with this activity. ResendTimer's ticks disable the
 * get-code button and show the seconds left on it, its finish re-enables the button, and onDestroy
 * cancels it.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.app.AppContext;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.util.ViewUtil;
import com.pelvolin.frame.util.RegexUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.security.CryptoUtil;
import com.pelvolin.lighthouse.module.user.UserSession;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeApply;
import com.pelvolin.lighthouse.master.http.entity.VerifyCodeReply;
import com.pelvolin.lighthouse.master.http.entity.VerifyingPhoneApply;

import static org.apache.commons.codec.binary.Base64.encodeBase64;

/**
 * 更换手机号
 */
public class VerifyingPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A 60000 ms countdown that ticks every 1000 ms. It is kept as a field so that onDestroy can
     * cancel a countdown that is still running.
     */
    CountDownTimer countDownTimer = new ResendTimer(60 * 1000, 1000);
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button   getCodeButton;
    private Button   commitButton;

    /**
     * Reads both fields and stops at the first failed check, since validateInput has already shown
     * the toast. Each value is encrypted by CryptoUtil.encrypt with a null second argument, and
     * the resulting bytes become a base64 string.
     */
    private void submitPhoneChange() {
        String phoneText = phoneEdit.getText().toString();
        String codeText = codeEdit.getText().toString();
        if (validateInput(phoneText, codeText)) {
            String phone;
            String verifyCode;
            // If either encryption throws, a toast is shown and nothing is posted, so a request
            // never carries only one encrypted value.
            try {
                phone = new String(encodeBase64(CryptoUtil.encrypt(phoneText, null)));
                verifyCode = new String(encodeBase64(CryptoUtil.encrypt(codeText, null)));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.show("数据异常，请重试");
                return;
            }

            VerifyingPhoneApply entity = new VerifyingPhoneApply();
            entity.userId = UserSession.getUserId();
            entity.newPhone = phone;
            entity.vericode = verifyCode;
            // Sends the session user id unchanged next to the two encoded strings. This request
            // goes through HttpHeaderUtil, while the code request goes through RequestCanceller.
            HttpHeaderUtil.post("https://app.portal.example/member/dtapp/bindNewphoneDecrypt", entity, new BindPhoneCallback(this, HttpCommonReply.class, context, "正在提交……"));
        }
    }

    private void initViews() {
        phoneEdit = (EditText) findView(R.id.et_phone);
        codeEdit = (EditText) findView(R.id.et_verifycode);
        getCodeButton = (Button) findView(R.id.btn_getverifycode);
        commitButton = (Button) findView(R.id.btn_commit);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        getCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);

        // The keyboard opens on the phone field as soon as the views are set up.
        ViewUtil.showSoftInput(AppContext.context, phoneEdit);
    }

    /**
     * Checks only the phone number, first for emptiness and then with RegexUtil.isMobile. The
     * number is sent in plain text, not encrypted like the bind request, together with the fixed
     * type string.
     */
    private void requestVerifyCode() {
        String phone = phoneEdit.getText().toString();

        if (phone.length() == 0) {
            ToastUtil.show("手机号不能为空！");
            return;
        }
        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.show("手机号格式不正确！");
            return;
        }
        VerifyCodeApply entity = new VerifyCodeApply();
        entity.phone = phone;
        entity.type = "2003";
        RequestCanceller.post("https://app.portal.example/app/getmessage.jspx", entity, new VerifyCodeCallback(this, VerifyCodeReply.class, context, "正在获取……"));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, so any other id does nothing.
        switch (v.getId()) {
            case R.id.btn_getverifycode:
                requestVerifyCode();
                break;
            case R.id.btn_commit:
                submitPhoneChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_phone);
        setTitle("更换手机号");
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy, so no later tick or finish touches the
        // button of a destroyed activity.
        countDownTimer.cancel();//销毁
        super.onDestroy();
    }

    /**
     * Runs the checks in order and shows one toast for the first failure. The code is only checked
     * for being empty, while the phone must also pass RegexUtil.isMobile.
     */
    private boolean validateInput(String inputPhone, String inputCode) {
        if (inputPhone.length() == 0) {
            ToastUtil.show("新手机号不能为空！");
            return false;
        }
        if (!RegexUtil.isMobile(inputPhone)) {
            ToastUtil.show("手机号格式不正确！");
            return false;
        }
        if (inputCode.length() == 0) {
            ToastUtil.show("验证码不能为空！");
            return false;
        }

        return true;
    }

    /**
     * An inner, non-static class, so its callbacks can reach getCodeButton and getResources of the
     * enclosing activity.
     */
    @SuppressLint("HandlerLeak")
    class ResendTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长，毫秒为单位
         * @param countDownInterval 间隔时长，毫秒为单位
         */
        ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At the end of the countdown the button becomes clickable again and its text turns
            // white.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setTextColor(getResources().getColor(R.color.white));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setEnabled(false);
            // Integer division drops the fraction: with millisUntilFinished 42500, 42500 / 1000 =
            // 42, so the label reads "重新获取(42)".
            getCodeButton.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getCodeButton.setTextColor(getResources().getColor(R.color.gray_mid));
        }
    }
}
