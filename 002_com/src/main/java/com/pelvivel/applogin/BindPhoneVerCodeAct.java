/*
 * An Android screen where the user types the SMS verification code sent to a phone number passed
 * in by intent. Setup reads the extras and builds the prompt text, wires the listeners, binds
 * three presenters to this activity and starts a 60-second resend countdown. A complete code is
 * checked against the server with the token in forgetPwdCaptchaBean. On success it either runs the
 * unbind request (type "wx_unbind") or opens another screen with phone, code, wxCode, token and
 * type. Resending requires passing a block puzzle dialog; a successful resend replaces the token
 * and restarts the countdown.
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
import com.pelvolin.frame.util.KeyBoardUtil;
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;

/**
 * Each view callback below first dismisses the progress dialog, because every request path shows
 * that dialog before calling its presenter.
 */
public class BindPhoneVerCodeAct extends SlbBaseActivity implements GetPwdCaptchaView, FsCommonView, FsUnBindView {
    private String phone;
    private String wxCode;
    private String handleType;
    /**
     * Holds the verification-code token. It starts as the "data" extra and is replaced on each
     * successful resend. The check, unbind and forwarding steps all read the token from it.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private FSerialnumberLayout verification_code;
    private TextView tv_code;
    private TextView tv_phoneinfo;
    private CountDownTimer timer;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    private FUserHandlePwdPresenter checkCodePresenter;
    private String verResult;
    /**
     * The last code entered. It is kept so that OnCommonSuccess can pass it on after the check
     * succeeds.
     */
    private String codeResult;
    private FUnBindWXPresenter fUnBindWXPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_ver_code;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // Order matters: findview fills the view fields that onclick attaches listeners to, and
        // donetwork opens the keyboard on verification_code.
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        KeyBoardUtil.openKeybord(BindPhoneVerCodeAct.this, verification_code);
        // Each presenter gets this activity through onCreate(this), so its results arrive through
        // the callback methods below. All three are released in onDestroy.
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        checkCodePresenter = new FUserHandlePwdPresenter();
        checkCodePresenter.onCreate(this);
        fUnBindWXPresenter = new FUnBindWXPresenter();
        fUnBindWXPresenter.onCreate(this);
        // The countdown starts at once, so the resend button stays disabled for the first 60
        // seconds on this screen.
        startTime();
    }

    private void onclick() {
        verification_code.setOnInputListener(new FSerialnumberLayout.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // Saved before the request, because the success callback needs the code again.
                codeResult = code;
                MProgressDialog.showProgress(BindPhoneVerCodeAct.this, "请稍等...");

                // The token comes from the current forgetPwdCaptchaBean, so after a resend the
                // newer token is used.
                checkCodePresenter.checkCode(AppUrlUtils.login_url, getIntent().getStringExtra("phone"), forgetPwdCaptchaBean.getVerificationCodeToken(), code);
            }
        });

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each click. The listener fires only with the code
                // produced by the puzzle.
                blockPuzzleDialog = new BlockPuzzleDialog(BindPhoneVerCodeAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String verCode) {
                        MProgressDialog.showProgress(BindPhoneVerCodeAct.this, "请稍等...");
                        // The puzzle result goes with the phone to the send-SMS endpoint. The last
                        // three arguments are passed as null.
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode"
                                , phone, verCode, null, null, null);
                    }
                });
                blockPuzzleDialog.show();
            }
        });
    }

    private void findview() {
        phone = getIntent().getStringExtra("phone");
        // On API 33 and later the typed getSerializableExtra overload is used. Older versions use
        // the untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            forgetPwdCaptchaBean = getIntent().getSerializableExtra("data", ForgetPwdCaptchaBean.class);
        } else {
            forgetPwdCaptchaBean = (ForgetPwdCaptchaBean) getIntent().getSerializableExtra("data");
        }
        wxCode = getIntent().getStringExtra("wxCode");
        handleType = getIntent().getStringExtra("type");
        verification_code = findViewById(R.id.verification_code);
        tv_code = findViewById(R.id.tv_code);
        tv_phoneinfo = findViewById(R.id.tv_phoneinfo);
        // The prompt joins three pieces: leading text, the phone number colored defred, and
        // trailing text colored color333333. The click spans have empty onClick bodies and serve
        // only to set colors with no underline.
        tv_phoneinfo.setText(SpannableStringUtils.getInstance(this).getBuilder("我们已给手机号").append(getIntent().getStringExtra("phone")).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                ds.setUnderlineText(false);
            }
        }).append("发送了一个6位数的验证").setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.color333333));
                ds.setUnderlineText(false);
            }
        }).create());
    }

    private void startTime() {
        // Any running timer is cancelled first, so a restart after a resend cannot leave two
        // timers writing to tv_code.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Runs 60 000 ms with a tick every 1 000 ms. For example, millisUntilFinished 59 400
        // becomes 59 by integer division and shows as "59S".
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int totalSeconds = (int) (millisUntilFinished / 1000);
                // Disabled on every tick, so taps on the resend text do nothing during the
                // countdown.
                tv_code.setEnabled(false);
                tv_code.setText(SpannableStringUtils.getInstance(BindPhoneVerCodeAct.this).getBuilder("重新发送（").append(totalSeconds + "S").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {

                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                    }
                }).append("）").create());


            }

            @Override
            public void onFinish() {
                // Only the end of the countdown enables resending again.
                tv_code.setEnabled(true);
                tv_code.setText(SpannableStringUtils.getInstance(BindPhoneVerCodeAct.this).getBuilder("").append("重新发送").setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindPhoneVerCodeAct.this, R.color.defred));
                    }
                }).create());
            }
        };

        timer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its callbacks do not update views after the activity is gone.
        // Each presenter is then released if it was created.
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

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean data) {
        MProgressDialog.dismissProgress();
        // The countdown restarts after a successful resend. Storing data makes later checks and
        // forwarding use the new token.
        startTime();
        forgetPwdCaptchaBean = data;
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonSuccess(String data) {
        MProgressDialog.dismissProgress();
        // A successful code check leads one of two ways. For "wx_unbind" it sends a second
        // request; for any other type it moves to the next screen.
        if (handleType.equals("wx_unbind")) {
            // User info is read from MMKV under "userInfo". Its idCardHash is required by the
            // unbind request, so missing info or a missing result shows an error instead.
            FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
            if (fgrxxBean != null) {
                if (fgrxxBean.getResult() != null) {
                    MProgressDialog.showProgress(BindPhoneVerCodeAct.this, "请稍等...");
                    fUnBindWXPresenter.wxUnbind(AppUrlUtils.login_url, getIntent().getStringExtra("phone"), forgetPwdCaptchaBean.getVerificationCodeToken(), codeResult, fgrxxBean.getResult().getIdCardHash());
                } else {
                    ToastUtils.showLong("获取个人信息失败");
                }
            } else {
                ToastUtils.showLong("获取个人信息失败");
            }
        } else {

            // The target is named by an action string prefixed with the app package name, so it is
            // resolved through an intent filter rather than a class reference. The token and code
            // carry the verified state forward.
            Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindIdCardAct");
            intent2.putExtra("phone", getIntent().getStringExtra("phone"));
            intent2.putExtra("code", codeResult);
            intent2.putExtra("wxCode", wxCode);
            intent2.putExtra("token", forgetPwdCaptchaBean.getVerificationCodeToken());
            intent2.putExtra("type", handleType);
            startActivity(intent2);
        }
    }

    @Override
    public void OnCommonNodata(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnBindSuccess(String data) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong("解绑成功");
        // After unbinding, the stored "userInfo" gets wxState false and is written back, so later
        // reads of that key see the unbound state. Then this screen closes.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        fgrxxBean.getResult().setWxState(false);
        MmkvUtils.getInstance().set_common_json2("userInfo", fgrxxBean);
        finish();
    }

    @Override
    public void OnUnBindNodata(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnBindFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
