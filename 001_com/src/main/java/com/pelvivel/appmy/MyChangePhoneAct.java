/*
 * Runs a screen that moves the account to a new phone number. setup binds the views and listeners,
 * then reads a cached config whose validate-code type picks a slider puzzle or a server image code
 * as the check before an SMS code is sent. The send button asks GetPwdCaptchaPresenter for the SMS
 * code; its success callback stores the token bean, starts a 60 second countdown and fills the
 * code field. The submit button sends the phone, that token and the typed code through
 * FUserHandlePwdPresenter. On success the stored login data is cleared and the app returns to the
 * index screen with a local broadcast, while send and change failures fetch a new image code.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;

import app.util.ImageSaver;

/**
 * Implements three presenter view interfaces, so the image-code, SMS-code and change-phone results
 * all arrive back in this activity.
 */
@SwipeBack(true)
//换绑手机
public class MyChangePhoneAct extends SlbBase implements GetPwdCaptchaView, FsCommonView, FGetImageCodeView {

    /**
     * Stays null when the cached config is missing; each click handler checks it before touching a
     * presenter.
     */
    private FinitBean fconfigBean;
    private EditText edt1, edt2, et_image_code;
    private Button tv1, tv_hqyzm;
    private LinearLayout ll_image_code;
    private TextView tv_image_code;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    /**
     * Set only by OnPwdCaptchaSuccess; submit refuses to run until it exists and then sends its
     * verification token.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Latest image-code response; its token goes out with the typed image code in image mode.
     */
    private FGetImageCodeBean imageCodeBean;

    /**
     * A new dialog is built on every send tap in slider mode.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    /**
     * If the config is missing this returns before any presenter is created, so the presenter
     * fields stay null for the screen's life.
     */
    private void donetwork() {

        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);

        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }

        // Only the exact value "CaptchaVO" hides the image-code row; any other value, null
        // included, shows it.
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            ll_image_code.setVisibility(View.GONE);
        } else {
            ll_image_code.setVisibility(View.VISIBLE);
        }

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);

        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // The first image code is fetched even in slider mode, where the row is hidden.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

    }

    private void findview() {

        edt1 = (EditText) findViewById(R.id.edt1);
        edt2 = (EditText) findViewById(R.id.edt2);
        tv_hqyzm = (Button) findViewById(R.id.tv_hqyzm);
        tv1 = (Button) findViewById(R.id.tv1);
        ll_image_code = (LinearLayout) findViewById(R.id.ll_image_code);
        tv_image_code = (TextView) findViewById(R.id.tv_image_code);
        et_image_code = (EditText) findViewById(R.id.et_image_code);

        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());//自定义转换器，实现输入自动大写

    }

    private void onclick() {

        // Tapping the image reloads it; the null check covers the early return in donetwork.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter != null) {
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });
        // Checks run in order: phone, config, then, outside slider mode, a fetched image and a
        // typed image code. The first failure shows a toast and stops.
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                final String phone = edt1.getText().toString().trim();
                String imageCode = et_image_code.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }

                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }

                if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                    if (imageCodeBean == null) {
                        ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                        return;
                    }
                    if (TextUtils.isEmpty(imageCode)) {
                        ToastUtils.showLong("请输入图形验证码");
                        return;
                    }
                }

                //CaptchaVO 模式弹出滑动验证
                if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                    // The puzzle's secretKey is sent in place of the image token and image code,
                    // which go out as null.
                    blockPuzzleDialog = new BlockPuzzleDialog(MyChangePhoneAct.this);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String secretKey) {
                            LoadingDialogUtil.showLoading(MyChangePhoneAct.this, "请稍等...");
                            getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendModifyPhoneVerificationCode",
                                    phone, secretKey, null, null, fconfigBean.getValidateCodeType());
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    LoadingDialogUtil.showLoading(MyChangePhoneAct.this, "请稍等...");
                    // imageCodeBean cannot be null here, because the image-mode check above
                    // returns when it is missing.
                    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendModifyPhoneVerificationCode",
                            phone, null, imageCodeBean.getVerificationCodeToken(), imageCode, fconfigBean.getValidateCodeType());
                }
            }
        });
        // The image code is only required outside slider mode and is not passed to changePhone;
        // the SMS code must come from an earlier successful send.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phone = edt1.getText().toString().trim();
                String yzm = edt2.getText().toString().trim();
                String imageCode = et_image_code.getText().toString().trim();


                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }

                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }

                if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType()) && TextUtils.isEmpty(imageCode)) {
                    ToastUtils.showLong("请输入图形验证码");
                    return;
                }

                if (forgetPwdCaptchaBean == null) {
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }

                if (TextUtils.isEmpty(yzm)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    return;
                }

                LoadingDialogUtil.showLoading(MyChangePhoneAct.this, "请稍等...");
                // Pairs the token from the send step with the SMS code the user typed.
                forgetPwdPwdPresenter.changePhone(AppUrlUtils.login_url, phone, forgetPwdCaptchaBean.getVerificationCodeToken(), yzm);

            }
        });

        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
        et_image_code.addTextChangedListener(textWatcher);

        edt1.setFilters(new InputFilter[]{new SpaceFilter()});
        edt2.setFilters(new InputFilter[]{new SpaceFilter()});
        et_image_code.setFilters(new InputFilter[]{new SpaceFilter()});

    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        // findview must run first, because onclick and donetwork read the view fields it sets.
        findview();
        onclick();
        donetwork();

    }

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        if (bean == null) {
            return;
        }
        imageCodeBean = bean;
        // The base64 image is decoded and set as the text view's background. A null bean leaves
        // the earlier token and image in place.
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageSaver.decodeBase64Bitmap(bean.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneFail(String errMsg) {

    }

    @Override
    public void OnGetPhoneNodata(String errMsg) {

    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        //验证码发送成功，开始倒计时
        LoadingDialogUtil.dismissLoading();
        // 60 * 1000 ms = 60 s countdown on the send button; onDestroy stops it through timer_des.
        CountdownUtil.startTime(60 * 1000, tv_hqyzm);
        this.forgetPwdCaptchaBean = bean;
        // Filling the code field fires textWatcher, which can enable submit with no typing.
        edt2.setText(bean.getCode());

    }

    @Override
    public void OnPwdCaptchaFail(String errMsg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(errMsg);
        // After a failed send, a new image is fetched so the user can try again with a new image
        // code.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnPwdCaptchaNodata(String errMsg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(errMsg);
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnCommonSuccess(String msg) {

        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong("更换成功, 请重新登录");
        // Blanks the stored user info and token, as the toast asks the user to log in again.
        MmkvUtils.getInstance().set_common_json2("userInfo", null);
        SPUtils.getInstance().put("token", "");
        //跳转到首页并刷新局部
        try {
            // IndexAct is loaded by name through reflection. If the class is missing, the error is
            // printed and the broadcast below is still sent.
            ActivityUtils.finishToActivity((Class) Class.forName("com.pelvivel.appindexdt.IndexAct"),false,true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent mIntent = new Intent();
        // Receivers registered for this action get the "id" extra.
        mIntent.setAction("ShouyeFragment");
        mIntent.putExtra("id", "42");
        LocalBroadcastManagers.getInstance(this).sendBroadcast(mIntent);

    }

    @Override
    public void OnCommonNodata(String msg) {
        // Unlike OnCommonSuccess, the toast here comes before the loading dialog closes.
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * One watcher is shared by all three fields, so any edit checks the submit state again.
     * Example: with config "CaptchaVO", phone "13800000000" and code "123456", needImageCode is
     * false and submit is enabled even though the image field is empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = edt1.getText().toString().trim();
            String yzm = edt2.getText().toString().trim();
            String imageCode = et_image_code.getText().toString().trim();
            // 滑动验证模式下不显示图形验证码输入框
            boolean needImageCode = fconfigBean == null || !"CaptchaVO".equals(fconfigBean.getValidateCodeType());

            // s is the field just edited, so clearing any of them fails the test even before the
            // trimmed checks. A missing config counts as image mode.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yzm) && (!needImageCode || !TextUtils.isEmpty(imageCode)) && s.length() > 0) {
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        // Stops the send-button countdown first, then releases only the presenters that were
        // created.
        CountdownUtil.timer_des();
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        super.onDestroy();
    }
}
