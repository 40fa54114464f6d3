/*
 * Human-verification step of password recovery: the user enters a phone number, solves a
 * block-puzzle dialog, and the puzzle result is sent with the phone to request a verification code
 * of type "CaptchaVO". On success, the code-entry screen opens with the phone and the response
 * bean. The puzzle callback records verResult and requestedPhone before sending, and
 * OnPwdCaptchaSuccess reads requestedPhone. The failure callbacks of both view interfaces dismiss
 * the loading dialog and toast the message.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;

import loading.LoadingDialogUtil;

/**
 *
 * 人机验证页面
 */
public class PhoneVerAct extends SlbBaseActivity implements GetPwdCaptchaView,FsCommonView {

    /**
     * A new dialog is built on each accepted tap of btn_login.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    private EditText et_user_phone;
    private Button btn_login;
    private ImageView tv_left;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private String verResult;
    /**
     * Captured when the puzzle is solved, so edits to the field during the request don't change
     * the number forwarded.
     */
    private String requestedPhone;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_ver;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // Transparent status bar with light mode, so the status-bar icons are drawn dark over the
        // page.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        BarUtils.setStatusBarLightMode(this,true);

        findview();
        onclick();
        donetwork();

    }



    private void donetwork() {
        // Created once in setup; every request from this screen goes through it.
        getPwdCaptchaPresenter =new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
    }

    private void findview() {
        tv_left =  findViewById(R.id.tv_left);
        et_user_phone =  findViewById(R.id.et_user_phone);
        btn_login =  findViewById(R.id.btn_login);

    }


    private void onclick() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_login.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String phone = et_user_phone.getText().toString().trim();
                // Only a valid phone format opens the puzzle.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showLong("手机号格式不正确");
                }
                else {
                    blockPuzzleDialog = new BlockPuzzleDialog(PhoneVerAct.this);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String json) {
                            verResult = json;
                            requestedPhone = phone;
                            LoadingDialogUtil.show(PhoneVerAct.this, "请稍等...");
                            getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode", phone,verResult,null,null,"CaptchaVO");
                        }
                    });
                    blockPuzzleDialog.show();
                }
            }
        });
        et_user_phone.addTextChangedListener(textWatcher);
        et_user_phone.addTextChangedListener(textWatcher);


    }

    private TextWatcher textWatcher =new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone =et_user_phone.getText().toString().trim();

            // With a single watched field, s and phone hold the same text, so trimming makes
            // whitespace-only input keep the button disabled.
            if (!TextUtils.isEmpty(phone)&&s.length() > 0) {
                btn_login.setEnabled(true);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                btn_login.setEnabled(false);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        LoadingDialogUtil.dismiss();
        // The bean is passed whole as the "data" extra for the code-entry screen to read.
        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.PhoneVerCodeAct");
        intent.putExtra("phone",requestedPhone);
        intent.putExtra("data",bean);
        startActivity(intent);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);

    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    /**
     * Success needs no action here; only the failure paths close the loading dialog.
     */
    @Override
    public void OnCommonSuccess(String msg) {

    }

    @Override
    public void OnlCommonFail(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonNodata(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }


}
