/*
 * Sets a new password after a phone verification step. setup reads phone, code and token from the
 * launching intent, finds the views, attaches listeners, then creates the presenter. The submit
 * button is enabled only while both password fields hold non-blank text. A click validates the
 * password, checks that both entries match, RSA-encrypts it and sends it through the presenter.
 * The presenter answers through the three FsCommonView callbacks; each closes the loading dialog
 * and shows a toast, and success also finishes the activities above the login screen.
 */
package com.pelvivel.applogin.phone;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.scan.sm4.encoder.RsaUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;

import loading.LoadingDialogUtil;

public class PhoneChangePwdAct extends SlbBaseActivity implements FsCommonView {
    private EditText et_user_pwd;
    private EditText et_user_pwd1;
    /**
     * Filled from intent extras in setup and passed unchanged to forgetPwd; a missing extra leaves
     * the field null.
     */
    private String phone, code, token;
    private Button btn_submit;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;

    /**
     * One watcher is shared by both fields and reads both of them, so editing either one
     * re-evaluates the button. For example, "abc" and "  " trim to a non-empty and an empty value,
     * which disables it.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String pwd = et_user_pwd.getText().toString().trim();
            String pwd1 = et_user_pwd1.getText().toString().trim();
            // s is the field just edited; its untrimmed length is checked alongside the trimmed
            // text of both fields.
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(pwd1) && s.length() > 0) {
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void donetwork() {
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }

    private void findview() {
        et_user_pwd = findViewById(R.id.et_user_pwd);
        et_user_pwd1 = findViewById(R.id.et_user_pwd1);
        btn_submit = findViewById(R.id.btn_submit);

    }

    private void onclick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String pwd = et_user_pwd.getText().toString().trim();
                String pwd1 = et_user_pwd1.getText().toString().trim();
                // The format is checked before the match, so a pair that is both malformed and
                // mismatched only reports the format error.
                if (!XZUtil.validatePwd(pwd)) {
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                if (!pwd.equals(pwd1)) {
                    ToastUtils.showLong("两次输入的密码不一致");
                    return;
                }
                // Only pwd is encrypted; pwd1 is equal to it at this point.
                String newpwd = RsaUtil.encrypt(pwd);

                // The dialog stays up until one of the three callbacks dismisses it.
                LoadingDialogUtil.showLoadingDialog(PhoneChangePwdAct.this, "请稍等...");
                forgetPwdPwdPresenter.forgetPwd(AppUrlUtils.login_url, phone, token, code, newpwd);

            }
        });
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_pwd1.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, so SpaceFilter becomes the only
        // one.
        et_user_pwd.setFilters(new InputFilter[]{new SpaceFilter()});
        et_user_pwd1.setFilters(new InputFilter[]{new SpaceFilter()});

    }

    @Override
    public void OnCommonNodata(String err_msg) {
        LoadingDialogUtil.dismissLoadingDialog();
        ToastUtils.showLong(err_msg);
    }

    @Override
    public void OnCommonSuccess(String msgs) {
        LoadingDialogUtil.dismissLoadingDialog();
        ToastUtils.showLong(msgs);
        try {
            // The login activity is looked up by name; if the class is not found, the stack trace
            // is printed and this screen stays open.
            ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.applogin.SlbLoginNewActivity"), false, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnlCommonFail(String err_msg) {
        LoadingDialogUtil.dismissLoadingDialog();
        ToastUtils.showLong(err_msg);

    }

    @Override
    protected void onDestroy() {
        // The null check covers destruction before setup has created the presenter.
        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change_pwd;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        BarUtils.setStatusBarLightMode(this, false);
        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        token = getIntent().getStringExtra("token");
        // findview must run before onclick, which attaches listeners to those views; the presenter
        // is ready before any click, since clicks arrive only after setup returns.
        findview();
        onclick();
        donetwork();
    }
}
