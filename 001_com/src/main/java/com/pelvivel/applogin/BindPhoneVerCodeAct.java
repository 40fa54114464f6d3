/*
 * Android screen that checks a six-digit SMS code for the phone number passed in by the launching
 * Intent, then either unbinds WeChat or forwards to an ID-card binding screen. Setup reads the
 * extras and views, wires the code-input and resend listeners, creates three presenters with this
 * activity as their view, and starts a 60-second resend countdown. A finished code goes to
 * checkCode along with the verification token from the current ForgetPwdCaptchaBean. A resend
 * first passes a block-puzzle dialog; on success it replaces that bean, so later calls use the new
 * token.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.appcommon.widget.codeview.FSerialnumberLayout;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.user.FUnBindWXPresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.FsUnBindView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;

import span.SpanTextBuilder;

import com.pelvolin.frame.util.KeyBoardUtil;

/**
 * Acts as the callback view for all three presenters; each success, no-data or fail callback first
 * dismisses the shared loading dialog.
 */
public class BindPhoneVerCodeAct extends SlbBaseActivity implements GetPwdCaptchaView, FsCommonView, FsUnBindView {
    private CountDownTimer timer;
    private FSerialnumberLayout verification_code;
    private TextView tv_code;
    private TextView tv_phoneinfo;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter checkCodePresenter;
    private FUnBindWXPresenter fUnBindWXPresenter;
    private String phone;
    /**
     * Carries the verification token sent with every check, unbind and forward; it comes from the
     * "data" extra and must be non-null by the time a code is entered, since it is read without a
     * check.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Read from the "type" extra; equals is called on it directly, so it must be present.
     * "wx_unbind" selects the unbind path and any other value is passed on to the next screen.
     */
    private String handleType;

    private BlockPuzzleDialog blockPuzzleDialog;
    private String verResult;
    /**
     * Last code the user entered, kept because the check-success callback needs it for the unbind
     * or forward step.
     */
    private String codeResult;
    /**
     * Only forwarded to the next screen; never used here otherwise.
     */
    private String wxCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_ver_code;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        // Brings up the soft keyboard on the code input so the user can type at once.
        KeyBoardUtil.openKeybord(this, verification_code);

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);

        checkCodePresenter = new FUserHandlePwdPresenter();
        checkCodePresenter.onCreate(this);

        fUnBindWXPresenter = new FUnBindWXPresenter();
        fUnBindWXPresenter.onCreate(this);

        // Countdown starts immediately, so the resend control stays disabled for the first 60
        // seconds.
        startTime();
    }


    private void findview() {
        phone = getIntent().getStringExtra("phone");
        // From API 33 the typed getSerializableExtra overload is used; older versions fall back to
        // the untyped call and a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            forgetPwdCaptchaBean = this.getIntent().getSerializableExtra("data", ForgetPwdCaptchaBean.class);
        } else {
            forgetPwdCaptchaBean = (ForgetPwdCaptchaBean) this.getIntent().getSerializableExtra("data");
        }
        wxCode = getIntent().getStringExtra("wxCode");
        handleType = getIntent().getStringExtra("type");
        verification_code = findViewById(R.id.verification_code);
        tv_code = findViewById(R.id.tv_code);
        tv_phoneinfo = findViewById(R.id.tv_phoneinfo);

        // Builds the hint text "we have sent a 6-digit verification to phone number …". The spans
        // have empty click handlers, so they only style the text: the phone number is shown in
        // defred and the second part in white, both without underline.
        tv_phoneinfo.setText(SpanTextBuilder.with(this)
                .append("我们已给手机号").append(getIntent().getStringExtra("phone"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                })
                .append("发送了一个6位数的验证")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.white));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                })
                .create()
        );
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching tv_code after the activity
        // is gone; each presenter is then released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (checkCodePresenter != null) {
            checkCodePresenter.onDestory();
        }
        if (fUnBindWXPresenter != null) {
            fUnBindWXPresenter.onDestory();
        }
        super.onDestroy();
    }

    private void onclick() {
        verification_code.setOnInputListener(new FSerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Stored before the request because OnCommonSuccess reuses it for the unbind or
                // forward.
                codeResult = code;
                LoadingDialogUtil.show(BindPhoneVerCodeAct.this, "请稍等...");
                checkCodePresenter.checkCode(AppUrlUtils.login_url, getIntent().getStringExtra("phone"), forgetPwdCaptchaBean.getVerificationCodeToken(), code);
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each click, and its listener sends the puzzle result as
                // the captcha proof for the SMS resend to the stored phone.
                blockPuzzleDialog = new BlockPuzzleDialog(BindPhoneVerCodeAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String data) {
                        LoadingDialogUtil.show(BindPhoneVerCodeAct.this, "请稍等...");
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", phone, data, null, null, null);
                    }
                });
                blockPuzzleDialog.show();
            }
        });
    }

    private void startTime() {
        // Any running timer is cancelled first so two countdowns never write to tv_code at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }


        // Total 60000 ms, ticking every 1000 ms; onTick gets the remaining milliseconds.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onFinish() {
                // Only the finish step re-enables the resend control, which onTick keeps disabled.
                tv_code.setEnabled(true);
                tv_code.setText(SpanTextBuilder.with(BindPhoneVerCodeAct.this)
                        .append("")
                        .append("重新发送")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                            }
                        })
                        .create()
                );
            }

            @Override
            public void onTick(long l) {
                // Integer division truncates, e.g. 59400 ms remaining shows as "59S".
                int time = (int) (l / 1000);
                tv_code.setEnabled(false);
                tv_code.setText(SpanTextBuilder.with(BindPhoneVerCodeAct.this)
                        .append("重新发送（").append(time + "S")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                            }
                        })
                        .append("）")
                        .create()
                );
            }
        };
        timer.start();
    }


    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean result) {
        LoadingDialogUtil.dismiss();
        // Restarting the countdown and swapping in the new bean means the next checkCode uses the
        // freshly issued token rather than the one from the Intent.
        startTime();
        this.forgetPwdCaptchaBean = result;
    }

    @Override
    public void OnPwdCaptchaNodata(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }

    @Override
    public void OnPwdCaptchaFail(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }


    @Override
    public void OnCommonSuccess(String data) {
        LoadingDialogUtil.dismiss();

        // Runs once the code has been accepted; the type chosen by the caller decides whether to
        // unbind here or hand off.
        if (handleType.equals("wx_unbind")) {
            // The cached "userInfo" JSON must hold a result, because the unbind request needs its
            // id-card hash; if either is missing, only a toast is shown.
            FgrxxBean cacheinfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
            if (cacheinfo != null) {
                if (cacheinfo.getResult() != null) {
                    // A second loading dialog is opened for the unbind call and is dismissed in
                    // the OnUnBind callbacks.
                    LoadingDialogUtil.show(this, "请稍等...");
                    fUnBindWXPresenter.wxUnbind(AppUrlUtils.login_url, getIntent().getStringExtra("phone"), forgetPwdCaptchaBean.getVerificationCodeToken(), codeResult, cacheinfo.getResult().getIdCardHash());
                } else {
                    ToastUtils.showLong("获取个人信息失败");
                }
            } else {
                ToastUtils.showLong("获取个人信息失败");
            }
        } else {
            // Implicit Intent whose action is the app package name plus a fixed suffix; it carries
            // the phone, entered code, wxCode, token and type to the next screen, and this screen
            // stays open.
            Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindIdCardAct");
            intent.putExtra("phone", getIntent().getStringExtra("phone"));
            intent.putExtra("code", codeResult);
            intent.putExtra("wxCode", wxCode);
            intent.putExtra("token", forgetPwdCaptchaBean.getVerificationCodeToken());
            intent.putExtra("type", handleType);
            startActivity(intent);
        }
    }

    @Override
    public void OnCommonNodata(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }

    @Override
    public void OnlCommonFail(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }

    @Override
    public void OnUnBindSuccess(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("解绑成功");

        // Marks WeChat as unbound in the cached userInfo and writes it back, then closes the
        // screen; this assumes the cache still holds a result, as checked before the request.
        FgrxxBean cacheinfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        cacheinfo.getResult().setWxState(false);
        MmkvUtils.getInstance().set_common_json2("userInfo", cacheinfo);
        finish();
    }

    @Override
    public void OnUnBindNodata(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }

    @Override
    public void OnUnBindFail(String data) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(data);
    }
}
