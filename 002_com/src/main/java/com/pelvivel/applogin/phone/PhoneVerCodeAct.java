/*
 * Runs the screen where the user types the verification code sent to a phone number during
 * password retrieval. setup reads the phone number and a ForgetPwdCaptchaBean from the intent,
 * binds views, attaches listeners, creates two presenters and starts a 60-second resend countdown.
 * A complete code is sent with the bean's token to checkCode, and success opens the next screen
 * with phone, code and token. Once the countdown ends, tapping tv_code opens a puzzle dialog whose
 * result requests a new code. On success that request restarts the countdown and replaces the
 * bean, so later checks use the new token.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.frame.util.KeyBoardUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.appcommon.widget.codeview.FSerialnumberLayout;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;

public class PhoneVerCodeAct extends SlbBaseActivity implements GetPwdCaptchaView, FsCommonView {

    /**
     * Only one countdown exists at a time: startTime cancels any previous timer before creating a
     * new one, so two timers never write to tv_code together.
     */
    private CountDownTimer timer;
    private ImageView tv_left;
    private TextView tv_code;
    private FSerialnumberLayout verification_code;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter checkCodePresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    private String phone;
    /**
     * Holds the verification token that checkCode and OnCommonSuccess read. It starts as the
     * intent's "data" extra and is replaced on each successful resend.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Set in onSucess so OnCommonSuccess can forward the code that was just verified.
     */
    private String codeResult;
    private TextView tv_phoneinfo;
    private String verResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_ver_code;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // Order matters: findview must run before onclick, which attaches listeners to the views
        // it finds, and donetwork comes last because it opens the keyboard on verification_code
        // and its countdown writes to tv_code.
        super.setup(savedInstanceState);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,R.color.transparent));
        BarUtils.setStatusBarLightMode(this,true);
        findview();
        onclick();
        donetwork();
    }
    /**
     * Both presenters get this activity through onCreate(this) before any input can reach them,
     * and their results come back through the GetPwdCaptchaView and FsCommonView callbacks below.
     */
    private void donetwork() {
        //弹出软件盘
        KeyBoardUtil.openKeybord(this,verification_code);
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        checkCodePresenter = new FUserHandlePwdPresenter();
        checkCodePresenter.onCreate(this);
        // The countdown starts at once, so tv_code stays disabled for the first 60 seconds on this
        // screen.
        startTime();
    }

    private void onclick() {
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        verification_code.setOnInputListener(new FSerialnumberLayout.OnInputListener() {

            @Override
            public void onSucess(String code) {
                codeResult = code;
                MProgressDialog.showProgress(PhoneVerCodeAct.this, "请稍等...");
                checkCodePresenter.checkCode(AppUrlUtils.login_url,getIntent().getStringExtra("phone")
                        ,forgetPwdCaptchaBean.getVerificationCodeToken(),code);
            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on every tap. Its result string is passed into getCaptcha
                // together with the phone number and the "CaptchaVO" type, and the reply arrives
                // in the OnPwdCaptcha* callbacks.
                blockPuzzleDialog=new BlockPuzzleDialog(PhoneVerCodeAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String result) {
                        MProgressDialog.showProgress(PhoneVerCodeAct.this, "请稍等...");
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url+"/sso/api/v2/user/sendRetrievePwdVerificationCode", phone, result, null,null, "CaptchaVO");
                    }
                });
                blockPuzzleDialog.show();
            }
        });
    }

    private void findview() {
        phone = getIntent().getStringExtra("phone");
        // API 33 added the typed getSerializableExtra overload, so older versions fall back to the
        // untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            forgetPwdCaptchaBean = getIntent().getSerializableExtra("data", ForgetPwdCaptchaBean.class);
        } else {
            forgetPwdCaptchaBean = (ForgetPwdCaptchaBean) getIntent().getSerializableExtra("data");
        }
        tv_left = findViewById(R.id.tv_left);
        verification_code = findViewById(R.id.verification_code);
        tv_code =findViewById(R.id.tv_code);
        tv_phoneinfo = findViewById(R.id.tv_phoneinfo);
        // The phone number is drawn in defred and the rest of the message in color333333. The
        // click spans are used only for colour: onClick does nothing and underlines are turned
        // off.
        SpannableStringBuilder builder = SpannableStringUtils.getInstance(this).getBuilder("我们已给手机号")
                .append(getIntent().getStringExtra("phone"))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                        ds.setUnderlineText(false);
                    }
                })
                .append("发送了一个6位数的验证")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                    }
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.color333333));
                        ds.setUnderlineText(false);
                    }
                }).create();
        tv_phoneinfo.setText(builder);
    }
    private void startTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Counts 60 seconds in 1-second ticks. Integer division truncates, so 59999 ms left shows
        // as 59. Each tick disables tv_code, and a disabled view does not fire its click listener,
        // so resend cannot start mid-countdown.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                tv_code.setEnabled(false);
                SpannableStringBuilder builder = SpannableStringUtils.getInstance(PhoneVerCodeAct.this)
                        .getBuilder("重新发送（")
                        .append(time+"S")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                            }
                        })
                        .append("）")
                        .create();
                tv_code.setText(builder);
            }

            @Override
            public void onFinish() {
                // Re-enabling tv_code here is the only thing that makes the resend tap live again.
                // The label switches to the plain resend text with no seconds.
                tv_code.setEnabled(true);
                SpannableStringBuilder builder = SpannableStringUtils.getInstance(PhoneVerCodeAct.this)
                        .getBuilder("")
                        .append("重新发送")
                        .setClickSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {

                            }
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                            }
                        })
                        .create();
                tv_code.setText(builder);
            }

        }.start();
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick or finish callback touches views after destruction.
        // The presenters are then released through onDestory.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (getPwdCaptchaPresenter != null) getPwdCaptchaPresenter.onDestory();
        if (checkCodePresenter != null) checkCodePresenter.onDestory();
        super.onDestroy();
    }
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        startTime();
        forgetPwdCaptchaBean = bean;
    }

    @Override
    public void OnPwdCaptchaNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonSuccess(String bean) {
        MProgressDialog.dismissProgress();

        Intent intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.PhoneChangePwdAct");
        intent.putExtra("phone", getIntent().getStringExtra("phone"));
        intent.putExtra("code",codeResult);
        intent.putExtra("codeType","CaptchaVO");
        intent.putExtra("token",forgetPwdCaptchaBean.getVerificationCodeToken());
        startActivity(intent);

    }

    @Override
    public void OnCommonNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);

    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
