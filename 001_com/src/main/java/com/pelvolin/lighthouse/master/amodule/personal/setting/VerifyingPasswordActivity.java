/*
 * Changes the account password. On commit, the three trimmed inputs go through validateInput,
 * which stops at the first failed check with a toast. Valid passwords are each encrypted by
 * CryptoUtil.encrypt and Base64-encoded with Commons Codec. They are then posted with the session
 * user id through a ChangePasswordCallback that is given a progress text.
 */
package com.pelvolin.lighthouse.master.amodule.personal.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.manager.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.util.CryptoUtil;
import com.pelvolin.lighthouse.master.http.entity.HttpCommonReply;
import com.pelvolin.lighthouse.master.http.entity.VerifyingPasswordApply;

import java.util.regex.Pattern;

/**
 * 修改密码页面
 */
public class VerifyingPasswordActivity extends BaseActivity implements View.OnClickListener {


    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;
    private Button commitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifying_password);
        setToolbarTitle("修改密码");
        initViews();
    }

    private void initViews() {
        oldPasswordEdit = (EditText) findView(R.id.et_old_password);
        newPasswordEdit = (EditText) findView(R.id.et_new_password);
        confirmPasswordEdit = (EditText) findView(R.id.et_new_password_again);
        commitButton = (Button) findView(R.id.btn_commit);
        commitButton.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_commit) {
            submitPasswordChange();
        }
    }

    /**
     * Checks run in a fixed order (old password present, new password format, confirmation
     * present, then equality), so the user sees one message at a time.
     */
    private boolean validateInput(String oldPassword, String password, String confirmPassword) {

        // 验证输入信息
        if (oldPassword.length() == 0) {
            ToastUtil.toastShort("请输入原密码！");
            return false;
        }
        // The new password must be 8 to 18 characters of ASCII letters and digits only, with at
        // least one of each. For example, abc12345 passes, while 12345678, abcdefgh and the
        // 7-character abc1234 fail.
        if (!Pattern.matches("^(?=.*[a-zA-Z])(?=.*\\d)[a-zA-Z\\d]{8,18}$", password)) {
            ToastUtil.toastShort("请输入新密码，字母与数字的组合，且密码长度在8~18之间！");
            return false;
        }
        // An empty new password already fails the pattern above, so this check only triggers for a
        // valid new password with an empty confirmation.
        if (confirmPassword.length() == 0) {
            ToastUtil.toastShort("请确认新密码");
            return false;
        }
        if (!password.equals(confirmPassword)) {
            ToastUtil.toastShort("两次输入的新密码不一致！");
            return false;
        }
        return true;
    }

    /**
     * 修改密码
     */
    private void submitPasswordChange() {
        // 获取输入的密码
        String oldPassword = oldPasswordEdit.getText().toString().trim();
        // Trimming drops leading and trailing spaces before validation and encryption, so they
        // never reach the server.
        String password = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();

        if (!validateInput(oldPassword, password, confirmPassword)) {
            return;
        }
        String userId = UserSession.getUserId();
        // 密码加密
        String oldPasswordCode;
        String newPasswordCode;
        try {
            // The encrypted bytes are Base64-encoded so they travel as plain ASCII text in the
            // request.
            oldPasswordCode = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(oldPassword, null)));
            newPasswordCode = new String(org.apache.commons.codec.binary.Base64.encodeBase64(CryptoUtil.encrypt(password, null)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while encrypting stops here with a toast, and no request is sent.
            ToastUtil.toastShort("数据异常，请重试");
            return;
        }
        VerifyingPasswordApply bean = new VerifyingPasswordApply();
        bean.userId = userId;
        bean.oldPassword = oldPasswordCode;
        bean.newPassword = newPasswordCode;
        HttpHeaderUtil.post("https://app.service.example/app/modifypwdDecrypt.jspx", bean, new ChangePasswordCallback(this, HttpCommonReply.class, this.activity, "正在提交……"));
    }
}
