/*
 * Checks a phone verification code and then opens the password-change screen. setup reads the
 * phone number and a ForgetPwdCaptchaBean from the launching intent, binds the views, wires the
 * listeners, creates two presenters and starts a 60-second resend countdown. When the code input
 * is complete, the code is sent for checking together with the bean's verification token. Once the
 * countdown has ended, a tap on tv_code shows a BlockPuzzleDialog, and the puzzle result is used
 * to request a new code. Every result callback first dismisses the loading dialog that was shown
 * before the request.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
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

import com.pelvolin.frame.util.KeyBoardUtil;

import loading.LoadingDialogUtil;

import span.SpanTextBuilder;

public class PhoneVerCodeAct extends SlbBaseActivity implements GetPwdCaptchaView, FsCommonView {

    private ImageView tv_left;
    private FSerialnumberLayout verification_code;
    private TextView tv_phoneinfo, tv_code;
    /**
     * Read from the "phone" intent extra and used for resend requests; the check and the hand-off
     * read the same extra again.
     */
    private String phone;
    private String verResult;
    /**
     * The last complete code the user entered, forwarded as the "code" extra after a successful
     * check.
     */
    private String codeResult;
    /**
     * startTime and onDestroy cancel this timer before they replace or drop it, so no stale
     * countdown keeps writing to tv_code.
     */
    private CountDownTimer timer;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter checkCodePresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Starts as the "data" extra and is replaced after each successful resend, so any check after
     * a resend uses the newer verification token.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_ver_code;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        BarUtils.setStatusBarLightMode(this, true);
        // findview must run first, because onclick and donetwork use the views and fields it sets.
        findview();

        onclick();
        donetwork();


    }

    private void donetwork() {
        KeyBoardUtil.openKeybord(PhoneVerCodeAct.this, verification_code);
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        // Both presenters receive this activity, which implements both view interfaces, through
        // onCreate.
        getPwdCaptchaPresenter.onCreate(this);
        checkCodePresenter = new FUserHandlePwdPresenter();
        checkCodePresenter.onCreate(this);
        // The countdown starts at once, so tv_code stays disabled for the first minute on this
        // screen.
        startTime();

    }

    private void findview() {
        phone = getIntent().getStringExtra("phone");


        // From API 33 the typed getSerializableExtra overload is used; older releases need the
        // untyped call and a cast.
        if (Build.VERSION.SDK_INT >= 33) {
            forgetPwdCaptchaBean = getIntent().getSerializableExtra("data", ForgetPwdCaptchaBean.class);
        } else {
            forgetPwdCaptchaBean = (ForgetPwdCaptchaBean) getIntent().getSerializableExtra("data");
        }
        tv_left = findViewById(R.id.tv_left);
        verification_code = findViewById(R.id.verification_code);
        tv_code = findViewById(R.id.tv_code);
        tv_phoneinfo = findViewById(R.id.tv_phoneinfo);
        // The phone number and the text after it get spans whose only effect is recolouring
        // (defred, then white) without underline; their onClick handlers do nothing.
        tv_phoneinfo.setText(SpanTextBuilder.with(this).append("我们已给手机号").append(getIntent().getStringExtra("phone")).appendClickable(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                ds.setUnderlineText(false);

            }
        }).append("发送了一个6位数的验证").appendClickable(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.white));
                ds.setUnderlineText(false);

            }
        }).build());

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
            public void onSucess(String string) {
                // Kept so that OnCommonSuccess can pass on the same code that was checked.
                codeResult = string;
                LoadingDialogUtil.show(PhoneVerCodeAct.this, "请稍等...");
                // The token comes from forgetPwdCaptchaBean, so the bean has to come from the
                // intent or from an earlier successful resend.
                checkCodePresenter.checkCode(AppUrlUtils.login_url, getIntent().getStringExtra("phone"), forgetPwdCaptchaBean.getVerificationCodeToken(), string);


            }
        });
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; only its result callback triggers the resend
                // request.
                blockPuzzleDialog = new BlockPuzzleDialog(PhoneVerCodeAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String result) {
                        //验证瓦片然后获取验证码
                        LoadingDialogUtil.show(PhoneVerCodeAct.this, "请稍等...");
                        // The puzzle result goes with the phone number to the resend endpoint
                        // appended to login_url; a successful reply arrives in
                        // OnPwdCaptchaSuccess.
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode", phone, result, null, null, "CaptchaVO");


                    }
                });
                blockPuzzleDialog.show();


            }
        });
    }

    private void startTime() {
        // Cancelling first keeps a resend from leaving two countdowns running at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 60,000 ms counted in 1,000 ms steps, so onTick runs roughly once per second until
        // onFinish.
        timer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,500 ms left shows as 59S.
                int second = (int) (millisUntilFinished / 1000);

                // Disabled on every tick, so tv_code cannot start a resend while the countdown
                // runs.
                tv_code.setEnabled(false);
                tv_code.setText(SpanTextBuilder.with(PhoneVerCodeAct.this).append("重新发送（").append(second + "S").appendClickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                    }
                }).append("）").build());
            }

            @Override
            public void onFinish() {
                // Re-enabling here is the only way tv_code becomes clickable again for a resend.
                tv_code.setEnabled(true);
                tv_code.setText(SpanTextBuilder.with(PhoneVerCodeAct.this).append("").append("重新发送").appendClickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(PhoneVerCodeAct.this, R.color.defred));
                    }
                }).build());
            }
        }.start();

    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean object) {
        LoadingDialogUtil.dismiss();
        // A successful resend restarts the full 60-second lock on tv_code.
        startTime();
        // The new bean supplies the token for the next code check and for the hand-off.
        forgetPwdCaptchaBean = object;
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


    @Override
    public void OnCommonSuccess(String msg) {
        LoadingDialogUtil.dismiss();

        // Despite its name, this variable holds the app's package name.
        String curentUserId = AppUtils.getAppPackageName();
        final String PagePath = curentUserId + ".hs.act.slbapp.PhoneChangePwdAct";
        // An implicit intent whose action is the package name plus a fixed suffix, for example
        // "a.b" gives "a.b.hs.act.slbapp.PhoneChangePwdAct".
        Intent route = new Intent(PagePath);
        route.putExtra("phone", getIntent().getStringExtra("phone"));
        route.putExtra("code", codeResult);
        route.putExtra("codeType", "CaptchaVO");
        // Uses the current bean, which after a resend is the one returned by OnPwdCaptchaSuccess.
        route.putExtra("token", forgetPwdCaptchaBean.getVerificationCodeToken());
        startActivity(route);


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


    @Override
    protected void onDestroy() {
        // The timer is cancelled so that onTick and onFinish do not touch tv_code after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Null checks cover a destroy that happens before donetwork has created the presenters.
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (checkCodePresenter != null) {
            checkCodePresenter.onDestory();
        }
        super.onDestroy();
    }
}
