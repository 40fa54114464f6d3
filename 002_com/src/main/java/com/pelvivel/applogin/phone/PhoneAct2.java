/*
 * Drives a password-reset screen: the user enters a phone number and passes a block-puzzle check
 * to request a verification code, then enters the code and a new password twice and submits. setup
 * binds the views, attaches listeners, then creates the presenters, which report back through the
 * callback methods at the end of the class. The code-request callback stores a bean that the
 * submit handler needs before it will send the reset. The submit button is enabled only while all
 * four fields hold text, and the progress dialog shown on submit is dismissed by each of the three
 * result callbacks.
 */
package com.pelvivel.applogin.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.Fconfig1Presenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

public class PhoneAct2 extends SlbBase implements View.OnClickListener, Fconfig1View, GetPwdCaptchaView, FsCommonView {


    /**
     * The submit handler reads these fields in order: edt1 is the phone number, edt2 the
     * verification code, and edt3 and edt4 the new password and its confirmation.
     */
    private EditText edt1, edt2, edt3, edt4;
    /**
     * tv1 submits the reset and tv_hqyzm requests a code; im_look and im_look_1 toggle whether
     * edt3 and edt4 show their text.
     */
    private Button tv1, tv_hqyzm, im_look, im_look_1;

    private TextView tvLeft, tvCenter, tv_right;
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * Both flags start true, meaning the matching field is masked; each toggle listener flips only
     * its own flag.
     */
    private boolean isShwoAsPossword = true, isShwoAsPossword1 = true;
    private Fconfig1Presenter fconfig1Presenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    /**
     * Stays null until a code request succeeds; while it is null, submit stops with a toast, and
     * once set it supplies the verification code token.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wjmm1;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Views must be bound before onclick attaches listeners to them and before donetwork
        // writes the title into tvCenter.
        findview();
        onclick();
        donetwork();
    }


    private void donetwork() {
        tvCenter.setText(getApplication().getResources().getString(R.string.applogin21));
        fconfig1Presenter = new Fconfig1Presenter();
        fconfig1Presenter.onCreate(this);
        // Sends an empty first argument and "authorized"; a successful reply arrives in
        // Onconfig2Success.
        fconfig1Presenter.getconfig1("", "authorized");


        // These two presenters deliver their results to this activity through the
        // GetPwdCaptchaView and FsCommonView callbacks below.
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Filled with the identity value from the config reply in Onconfig2Success.
     */
    private String url;

    private void onclick() {
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // An empty trimmed phone number stops here with a toast, so no puzzle dialog is
                // shown.
                String trim = edt1.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                // A new dialog is built on each click. After the puzzle is solved, its listener
                // sends locationJson to the retrieve-password code endpoint under login_url. The
                // phone number is read again at that moment, so an edit made while the dialog is
                // open is the one used.
                blockPuzzleDialog = new BlockPuzzleDialog(PhoneAct2.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String locationJson) {
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode", edt1.getText().toString().trim(), locationJson, null, null, null);
                    }
                });

                blockPuzzleDialog.show();

            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order: phone, code request, code, password format, then
                // match. Example: a typed code without a prior successful request still stops at
                // the request toast.
                String trim = edt1.getText().toString().trim();
                String yzm = edt2.getText().toString().trim();
                String trim2 = edt3.getText().toString().trim();
                String trim3 = edt4.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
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

                // Both entries must pass validatePassword before they are compared, so a malformed
                // pair gets the format message instead of the mismatch message.
                if (XZUtil.validatePassword(trim2) && XZUtil.validatePassword(trim3)) {
                    if (!TextUtils.equals(trim2, trim3)) {
                        ToastUtils.showLong(getResources().getString(R.string.applogin28));

                        return;
                    }
                    // The dialog stays up until one of the OnCommon callbacks dismisses it.
                    MProgressDialog.showProgress(PhoneAct2.this, "请稍等...");
                    // The password is sent as typed and trimmed, with the token taken from the
                    // stored code response and an empty first argument.
                    forgetPwdPwdPresenter.forgetPwd("", trim, forgetPwdCaptchaBean.getVerificationCodeToken(), yzm, trim2);

                } else {
                    ToastUtils.showLong("密码格式不正确");
                }
            }
        });

        im_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShwoAsPossword) {
                    isShwoAsPossword = false;
                    // edt3 is unmasked by changing its input type, while edt4 below swaps its
                    // transformation method instead.
                    edt3.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    im_look.setSelected(true);
                    Editable etable = edt3.getText();
                    // Puts the cursor back at the end of the text after the display change.
                    Selection.setSelection(etable, etable.length());
                } else {
                    isShwoAsPossword = true;
                    edt3.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    im_look.setSelected(false);
                    Editable etable = edt3.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });

        im_look_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShwoAsPossword1) {
                    isShwoAsPossword1 = false;
                    // HideReturnsTransformationMethod shows the characters, and
                    // PasswordTransformationMethod masks them again.
                    edt4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look_1.setSelected(true);
                    Editable etable = edt4.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    isShwoAsPossword1 = true;
                    edt4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look_1.setSelected(false);
                    Editable etable = edt4.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });

        // One watcher is shared, so an edit to any field re-evaluates the submit button state.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
        edt3.addTextChangedListener(textWatcher);
        edt4.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All four fields are re-read, so it does not matter which one changed. s.length() > 0
            // also requires the edited field's untrimmed text to be non-empty. Example: three
            // fields filled and the confirmation holding only spaces gives an empty trim3, so the
            // button stays disabled.
            String trim = edt1.getText().toString().trim();
            String yzm = edt2.getText().toString().trim();
            String trim2 = edt3.getText().toString().trim();
            String trim3 = edt4.getText().toString().trim();
            if (!TextUtils.isEmpty(trim) && !TextUtils.isEmpty(yzm) && !TextUtils.isEmpty(trim2) && !TextUtils.isEmpty(trim3)
                    && s.length() > 0) {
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

    private void findview() {
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tv_right = (TextView) findViewById(R.id.tv_right);
        edt1 = (EditText) findViewById(R.id.edt1);
        edt2 = (EditText) findViewById(R.id.edt2);
        edt3 = (EditText) findViewById(R.id.edt3);
        edt4 = (EditText) findViewById(R.id.edt4);
        tv_hqyzm = (Button) findViewById(R.id.tv_hqyzm);
        tv1 = (Button) findViewById(R.id.tv1);
        // Starts disabled; only the text watcher enables it.
        tv1.setEnabled(false);
        tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
        im_look = (Button) findViewById(R.id.im_look);
        im_look_1 = (Button) findViewById(R.id.im_look1);


    }

    @Override
    protected void onDestroy() {
        // Stops the countdown that OnPwdCaptchaSuccess starts on tv_hqyzm, then detaches each
        // presenter before the base class tears down.
        CountdownUtil.timer_des();

        if (fconfig1Presenter != null) {
            fconfig1Presenter.onDestory();
        }
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }

        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void Onconfig2Success(String authorizedType, FconfigBean bean) {
        url = bean.getIdentity();

    }

    @Override
    public void Onconfig2Nodata(String bean) {

    }

    @Override
    public void Onconfig2Fail(String msg) {

    }


    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        // Starts a countdown of 60 * 1000 = 60,000 ms on the request button. It then keeps the
        // bean for submit and writes the returned code into edt2, which also triggers the text
        // watcher.
        CountdownUtil.startTime(60 * 1000, tv_hqyzm);
        forgetPwdCaptchaBean = bean;
        edt2.setText(bean.getCode());
    }

    @Override
    public void OnPwdCaptchaNodata(String bean) {
        // On no-data or failure, forgetPwdCaptchaBean keeps any earlier value and no countdown
        // starts.
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonSuccess(String bean) {
        // Success dismisses the progress dialog, shows the server message and closes the screen.
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
        finish();

    }

    @Override
    public void OnCommonNodata(String bean) {
        // On no-data or failure the screen stays open with its input, so the user can submit
        // again.
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
