/*
 * Collects a phone number and an image captcha to request a password-recovery verification code,
 * then opens the change-password screen with the result. setup binds the views, attaches listeners
 * and creates both presenters, and the first image captcha is fetched at once. OnGetPhoneSuccess
 * stores imageCodeBean, and its token goes with the code request in getCode. OnPwdCaptchaSuccess
 * stores forgetPwdCaptchaBean, and submit refuses to continue until it is set. Both presenters are
 * released in onDestroy.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;

import app.util.ImageSaver;

import loading.LoadingDialogUtil;

/**
 * 忘记密码：手机号与图形验证码页面
 */
public class PhoneForgetPwdAct extends SlbBaseActivity implements FGetImageCodeView, GetPwdCaptchaView {

    /**
     * et_user_pwd holds the verification code the user received, not a password: submit forwards
     * its text as the "code" extra.
     */
    private EditText et_user_phone, et_image_code, et_user_pwd;
    private FGetImageCodePresenter getImageCodePresenter;
    private Button btn_code, btn_submit;
    /**
     * Stays null until OnPwdCaptchaSuccess; its token, not the image token, is what the
     * change-password screen receives.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private TextView tv_image_code;
    /**
     * Token for the captcha image currently shown; each refresh overwrites it, so a code request
     * always pairs the typed text with the latest image.
     */
    private FGetImageCodeBean imageCodeBean;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_forget_pwd;
    }


    @Override
    protected void onDestroy() {
        // Null checks cover a destroy before donetwork ran; presenters are released before the
        // base class tears down.
        if(getImageCodePresenter!=null){
            getImageCodePresenter.onDestory();
        }
        if(getPwdCaptchaPresenter!=null){
            getPwdCaptchaPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Views must be bound before listeners attach; presenters are created in the same setup
        // call, so they exist before any click can be handled.
        findview();
        onclick();
        donetwork();

    }



    private void donetwork() {
        getImageCodePresenter=new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);//获取图形验证码
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
    }

    private void findview() {
        et_user_phone = findViewById(R.id.et_user_phone);
        et_image_code = findViewById(R.id.et_image_code);
        // A TransformationMethod changes only how the text is displayed; getText still returns
        // what was typed.
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
        et_user_pwd = findViewById(R.id.et_user_pwd);
        tv_image_code = findViewById(R.id.tv_image_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_code = findViewById(R.id.btn_code);

    }

    /**
     * Checks only that the phone is non-empty and an image captcha was loaded; the format check
     * happens at submit. The loading dialog opened here is dismissed by whichever captcha callback
     * fires.
     */
    private void getCode() {
        String phone = et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号");
        } else {
            if (null==imageCodeBean) {
                ToastUtils.showLong("图形验证码获取失败，请点击刷新");
            }else {
                LoadingDialogUtil.show(this, "请稍等...");
                getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode", phone, null,imageCodeBean.getVerificationCodeToken(),et_image_code.getText().toString().trim(),"Image");
            }

        }
    }


    private void onclick() {
        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = et_user_pwd.getText().toString().trim();
                String phone = et_user_phone.getText().toString().trim();
                String imgcode=et_image_code.getText().toString().trim();

                // Checks run in order (phone format, image code, received code, requested code),
                // and only the first failure is toasted.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showLong("手机号格式不正确");
                } else {
                    if (TextUtils.isEmpty(imgcode)) {
                        ToastUtils.showLong("请输入图形验证码");
                    }
                    else if (TextUtils.isEmpty(pwd)) {
                        ToastUtils.showLong("请输入验证码");
                    } else if (forgetPwdCaptchaBean == null) {
                        ToastUtils.showLong("请先获取验证码");
                    } else {
                        // Implicit action built from the package name, so it resolves only to an
                        // activity declaring that action.
                        Intent intent =new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.PhoneChangePwdAct");
                        intent.putExtra("phone",phone);
                        intent.putExtra("code",pwd);
                        intent.putExtra("codeType","Image");
                        intent.putExtra("token",forgetPwdCaptchaBean.getVerificationCodeToken());
                        startActivity(intent);
                    }
                }
            }
        });
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful refresh replaces both the picture and imageCodeBean.
                if(getImageCodePresenter!=null) {
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });
        // One watcher on all three fields, so the button state is re-evaluated whenever any of
        // them changes.
        et_image_code.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_phone.addTextChangedListener(textWatcher);
        // setFilters replaces any filters set earlier on each field.
        et_user_pwd.setFilters(new InputFilter[]{new SpaceFilter()});
        et_user_phone.setFilters(new InputFilter[]{new SpaceFilter()});
        et_image_code.setFilters(new InputFilter[]{new SpaceFilter()});


    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String pwd = et_user_pwd.getText().toString().trim();
            String code = et_image_code.getText().toString().trim();

            String phone = et_user_phone.getText().toString().trim();

            // s is the untrimmed text of the field that just changed. With phone "13800000000",
            // image code "ab" and code empty, the button stays disabled.
            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone) && s.length() > 0) {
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


    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        // A null result keeps the previous image and token.
        if (bean==null){
            return;
        }
        imageCodeBean = bean;
        // The image arrives as Base64 text and is drawn as the view's background.
        Bitmap bitmap=ImageSaver.decodeBase64Bitmap(bean.getValidateCodeImge());
        tv_image_code.setBackground(new BitmapDrawable(getResources(),bitmap));

    }

    /**
     * Left empty, so a failed first load keeps imageCodeBean null and getCode asks the user to tap
     * refresh.
     */
    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void OnGetPhoneNodata(String msg) {

    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        LoadingDialogUtil.dismiss();
        // Locks btn_code for 60 * 1000 = 60000 ms before another request.
        CountdownUtil.startTime(60 * 1000L, btn_code);
        forgetPwdCaptchaBean = bean;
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
        // Fetches a new image captcha so the user can retry with a fresh token.
        if (null !=getImageCodePresenter){
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);//获取图形验证码

        }
    }

}
