/*
 * Runs the screen for changing the account's phone number. It reads the cached "config" entry to
 * choose how the SMS request is guarded: a slider puzzle dialog when the validate type is
 * "CaptchaVO", otherwise a server-issued image code. The send button asks the server for a
 * verification code, and the token in that reply is needed by the submit button's change-phone
 * call. The three presenters call back into this activity through the view interface methods
 * below. On success the stored session is cleared, the app returns to the index activity and a
 * local broadcast is sent.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

@SwipeBack(true)
public class MyChangePhoneAct extends SlbBase implements GetPwdCaptchaView, FsCommonView, FGetImageCodeView {

    /**
     * edt1 holds the new phone number, edt2 the SMS code (filled automatically from the send
     * reply), and et_image_code the typed image code.
     */
    private EditText edt1, edt2,et_image_code;
    /**
     * Send-code button; it is also the view the 60-second countdown runs on after a code is sent.
     */
    private Button tv_hqyzm;
    /**
     * Submit button; the shared textWatcher enables and disables it.
     */
    private Button tv1;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    /**
     * Stays null until a send succeeds, and submit refuses to run while it is null, so a send must
     * come before a submit.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private BlockPuzzleDialog blockPuzzleDialog;
    private LinearLayout ll_image_code;
    private TextView tv_image_code;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Latest image code from the server, or null if none has arrived yet; its token goes with the
     * typed image text.
     */
    private FGetImageCodeBean imageCodeBean;
    /**
     * Loaded once in donetwork; when it is null the presenters are never created.
     */
    private FinitBean fconfigBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        // findview must run before onclick because the listeners attach to the views it looks up;
        // donetwork runs last because it changes the visibility of ll_image_code.
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        // A missing config returns early and leaves all presenters null, which is why the image
        // refresh and onDestroy check them for null.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        // In "CaptchaVO" mode the puzzle replaces the image code, so its input row is hidden.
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
        // The first image code is requested whatever the validate type is.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    private void onclick() {
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter != null) {
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }
                String phone = edt1.getText().toString().trim();
                String codeImage = et_image_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                } else {
                    // Outside "CaptchaVO" mode, sending needs both a fetched image code (for its
                    // token) and non-empty typed text.
                    if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                        if (imageCodeBean == null) {
                            ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                            return;
                        }
                        if (TextUtils.isEmpty(codeImage)) {
                            ToastUtils.showLong("请输入图形验证码");
                            return;
                        }
                    }


                    // The two modes fill opposite getCaptcha arguments: the puzzle passes its
                    // result string with null image token and text, and image mode passes null for
                    // the result.
                    if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                        blockPuzzleDialog = new BlockPuzzleDialog(MyChangePhoneAct.this);
                        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                            @Override
                            public void onResultsClick(String result) {
                                // The progress dialog opens only once the puzzle reports a result,
                                // not when the dialog is first shown.
                                MProgressDialog.showProgress(MyChangePhoneAct.this, "请稍等...");
                                getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendModifyPhoneVerificationCode", phone, result, null, null, fconfigBean.getValidateCodeType());
                            }
                        });
                        blockPuzzleDialog.show();
                    } else {
                        MProgressDialog.showProgress(MyChangePhoneAct.this, "请稍等...");
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendModifyPhoneVerificationCode", phone, null, imageCodeBean.getVerificationCodeToken(), codeImage, fconfigBean.getValidateCodeType());
                    }
                }
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = edt1.getText().toString().trim();
                String code = edt2.getText().toString().trim();
                String codeImage = et_image_code.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                } else {
                    // The image-code text is checked again here, although only the SMS token and
                    // code are sent by changePhone.
                    if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                        if (TextUtils.isEmpty(codeImage)) {
                            ToastUtils.showLong("请输入图形验证码");
                            return;
                        }
                    }
                    if (forgetPwdCaptchaBean == null) {
                        ToastUtils.showLong("请先获取验证码");
                    } else if (TextUtils.isEmpty(code)) {
                        ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    } else {
                        MProgressDialog.showProgress(MyChangePhoneAct.this, "请稍等...");
                        // The token used here comes from the SMS send reply, not from the image
                        // code.
                        forgetPwdPwdPresenter.changePhone(AppUrlUtils.login_url, phone, forgetPwdCaptchaBean.getVerificationCodeToken(), code);
                    }
                }
            }
        });
        // All three fields share one watcher, so the submit button's state is worked out again
        // after an edit to any of them.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
        et_image_code.addTextChangedListener(textWatcher);
        // setFilters replaces any filters the layout defined, so SpaceFilter is the only input
        // filter on each field.
        edt1.setFilters(new InputFilter[]{new SpaceFilter()});
        edt2.setFilters(new InputFilter[]{new SpaceFilter()});
        et_image_code.setFilters(new InputFilter[]{new SpaceFilter()});
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = edt1.getText().toString().trim();
            String code = edt2.getText().toString().trim();
            String codeImage = et_image_code.getText().toString().trim();
            // A missing config counts as image mode, so the image-code field is then required.
            boolean needImageCode = fconfigBean == null || !"CaptchaVO".equals(fconfigBean.getValidateCodeType());
            // Example: in "CaptchaVO" mode, with phone "138…" and code "1234" filled and the image
            // field empty, every test is false and the button turns on. The s.length() test looks
            // only at the field being edited.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || (needImageCode && TextUtils.isEmpty(codeImage)) || s.length() <= 0) {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void findview() {
        edt1 = (EditText) findViewById(R.id.edt1);
        edt2 = (EditText) findViewById(R.id.edt2);
        tv_hqyzm = (Button) findViewById(R.id.tv_hqyzm);
        tv1 = (Button) findViewById(R.id.tv1);
        ll_image_code = findViewById(R.id.ll_image_code);
        tv_image_code = findViewById(R.id.tv_image_code);
        et_image_code = findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown started by OnPwdCaptchaSuccess before the presenters are released.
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

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {
        MProgressDialog.dismissProgress();
        // 60 * 1000 = 60000 ms, a one-minute countdown on the send button.
        CountdownUtil.startTime(60 * 1000, tv_hqyzm);
        this.forgetPwdCaptchaBean = forgetPwdCaptchaBean;
        // The returned code is put straight into edt2. The setText call fires the watcher, which
        // can enable submit without the user typing.
        edt2.setText(forgetPwdCaptchaBean.getCode());
    }

    @Override
    public void OnPwdCaptchaNodata(String retmsg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(retmsg);
        // Each send failure asks for a new image code, so the next attempt uses a fresh image and
        // token.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnPwdCaptchaFail(String retmsg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(retmsg);
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnCommonSuccess(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong("更换成功, 请重新登录");
        // the session is cleared so the user logs in again with the new phone
        MmkvUtils.getInstance().set_common_json2("userInfo", null);
        SPUtils.getInstance().put("token", "");

        try {
            // The index activity is found by its class name. If the class can't be loaded, only a
            // stack trace is printed and the broadcast below is still sent.
            Class fragmentClass2 = Class.forName("com.pelvivel.appindexdt.IndexAct");
            ActivityUtils.finishToActivity(fragmentClass2, false, true);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        Intent msgIntent = new Intent();
        // Sent after the navigation step whether or not it worked; whatever handles the
        // "ShouyeFragment" action with id "42" receives it.
        msgIntent.setAction("ShouyeFragment");
        msgIntent.putExtra("id", "42");
        LocalBroadcastManagers.getInstance(this).sendBroadcast(msgIntent);
    }

    @Override
    public void OnCommonNodata(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
        // A rejected change also refreshes the image code, the same as a failed send.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        // A null result keeps the previous imageCodeBean and image in place.
        if (bean == null) {
            return;
        }
        imageCodeBean = bean;
        // The image arrives as base64; it is decoded and set as the background of tv_image_code,
        // which is also the view the user taps to refresh it.
        Drawable drawable = new BitmapDrawable(getResources(), ImageUtil.base64ToBitmap(bean.getValidateCodeImge()));
        tv_image_code.setBackground(drawable);
    }

    @Override
    public void OnGetPhoneNodata(String msg) {

    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }
}
