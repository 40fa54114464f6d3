/*
 * Final step of a password change. It takes the phone number, code and token from the launching
 * intent, reads a new password twice, checks and RSA-encrypts it, and submits it through the
 * presenter. The submit button is enabled only while both fields hold text, and a filter keeps
 * spaces out of both fields. On success it returns to the login activity, found by class name;
 * other results show the message and leave the screen open.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

/**
 * 修改密码
 */
public class PhoneChangePwdAct extends SlbBaseActivity implements FsCommonView {


    private EditText et_user_pwd, et_user_pwd1;
    private Button btn_submit;
    /**
     * All three come from intent extras and are passed unchanged to forgetPwd; getStringExtra
     * gives null for an extra the caller did not put.
     */
    private String phone, code, token;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_change_pwd;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        //更改状态栏颜色
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        //更改为深色模式
        BarUtils.setStatusBarLightMode(this, false);

        phone = getIntent().getStringExtra("phone");
        code = getIntent().getStringExtra("code");
        token = getIntent().getStringExtra("token");
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }


    private void onclick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd1 = et_user_pwd.getText().toString().trim();
                String pwd2 = et_user_pwd1.getText().toString().trim();

                // Only pwd1 is format-checked; pwd2 only has to equal it.
                if (!XZUtil.validatePwd(pwd1)) {
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                if (!pwd1.equals(pwd2)) {
                    ToastUtils.showLong("两次输入的密码不一致");
                    return;
                }
                // Encryption runs after both checks, so the comparison is done on plain text and
                // only the encrypted form is sent.
                pwd1=RsaUtil.encrypt(pwd1);

                MProgressDialog.showProgress(PhoneChangePwdAct.this, "请稍等...");
                // Unlike the code-request flow, this call passes login_url as the first argument.
                forgetPwdPwdPresenter.forgetPwd(AppUrlUtils.login_url, phone, token, code, pwd1);
            }
        });
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_pwd1.addTextChangedListener(textWatcher);
        // setFilters replaces any filters already on the field, including a length limit set in
        // the layout.
        et_user_pwd.setFilters(new InputFilter[]{new SpaceFilter()});
        et_user_pwd1.setFilters(new InputFilter[]{new SpaceFilter()});
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are re-read on every change. s.length() > 0 also requires the edited
            // field's untrimmed text to be non-empty.
            String pwd = et_user_pwd.getText().toString().trim();
            String confirmPwd = et_user_pwd1.getText().toString().trim();
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(confirmPwd) && s.length() > 0) {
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

    private void findview() {
        et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
        et_user_pwd1 = (EditText) findViewById(R.id.et_user_pwd1);
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void onDestroy() {
        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnCommonSuccess(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
        try {
            // Finishes the activities above the named login activity, keeping that activity
            // (isIncludeSelf false) and loading the animation. If the class cannot be found, only
            // the stack trace is printed and this screen stays open.
            ActivityUtils.finishToActivity((Class<? extends Activity>) Class.forName("com.pelvivel.applogin.SlbLoginNewActivity"), false, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void OnCommonNodata(String bean) {
        // No-data and failure keep the screen open so the user can try again.
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
