/*
 * Shows the phone number handed in by the previous screen and lets the user confirm it for login
 * or switch to another number. setup runs findview, onclick and donetwork in that order.
 * Confirming requires the agreement box and a slider puzzle, then asks the presenter for an SMS
 * login code for that number. The presenter reports back through the three OnPwdCaptcha callbacks,
 * and on success this screen opens the code-entry screen with the phone, the returned bean and the
 * login code. The "code" extra is only forwarded, either there or to the bind-another-phone
 * screen.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;
import span.SpanTextBuilder;
import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * @Object: 微信登录获取手机号
 */

public class BindWechatPhoneAct extends SlbBaseActivity implements GetPwdCaptchaView {
    private Button btn_submit;
    private TextView tv_phone;
    private TextView tv_tips12;
    private CheckBox rad_agreement;
    private TextView tv_bind_other;
    private TextView tv_getphone;
    private String wxCode;
    private String phoneNumber;
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private BlockPuzzleDialog blockPuzzleDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechat_phone;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // findview must run before donetwork, because donetwork writes into tv_tips12 and
        // tv_getphone, which findview looks up.
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        // The agreement text is rebuilt only when a cached "config" object exists, since both
        // links need its user and privacy values; otherwise the layout's own text stays.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean != null) {
            // Builds the agreement line with two clickable pieces: the first opens the config's
            // user value and the second its privacy value, both through HiosHelperNew.resolveAd.
            tv_tips12.setText(SpanTextBuilder.with(this).
                    append(getApplication().getResources().getString(R.string.applogin6)).
                    append(getApplication().getResources().getString(R.string.applogin7)).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Link pieces are drawn in the defred colour with no underline, replacing the
                    // default link style.
                    ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    HiosHelperNew.resolveAd(BindWechatPhoneAct.this, BindWechatPhoneAct.this, fconfigBean.getUser());
                }
            }).append(getApplication().getResources().getString(R.string.applogin8)).append(getApplication().getResources().getString(R.string.applogin9)).setClickSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    HiosHelperNew.resolveAd(BindWechatPhoneAct.this, BindWechatPhoneAct.this, fconfigBean.getPrivacy());
                }
            }).create());
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans,
            // so the links would do nothing.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());
        }

        tv_getphone.setText(SpanTextBuilder.with(this).
                append("注：请确保该绑定手机号为灯塔用户注册手机号。如忘记灯塔注册手机号，请").
                append("点击此处>>").setClickSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // The target is named by an action string made from the app's package name plus a
                // fixed suffix, so whichever activity declares that action is started.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.FindUsernamePwdAct");
                startActivity(intent);
            }
        }).create());

        tv_getphone.setMovementMethod(LinkMovementMethod.getInstance());

        // onCreate(this) attaches this activity as the GetPwdCaptchaView, so the request results
        // come back to the OnPwdCaptcha methods below.
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
    }

    private void findview() {
        // The "code" extra is never used here, only passed on to the next screen.
        wxCode = getIntent().getStringExtra("code");
        btn_submit = findViewById(R.id.btn_submit);
        tv_phone = findViewById(R.id.tv_phone);
        tv_tips12 = findViewById(R.id.tv_tips12);
        rad_agreement = findViewById(R.id.rad_agreement);
        tv_bind_other = findViewById(R.id.tv_bind_other);
        tv_getphone = findViewById(R.id.tv_getphone);
        phoneNumber = getIntent().getStringExtra("phone");
        // Drops a "+86" prefix, so "+8612345678901" becomes "12345678901"; this bare number is
        // what gets sent, and only the formatted copy is displayed.
        phoneNumber = phoneNumber.replace("+86", "");
        String beginTel = XZUtil.formMatPhoneNumber(phoneNumber);

        tv_phone.setText(beginTel);
    }

    private void onclick() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox must be ticked before anything is sent; otherwise only a toast is
                // shown.
                if (!rad_agreement.isChecked()) {
                    ToastUtils.showLong("请先勾选服务协议和隐私权政策");
                    return;
                }
                // Each tap makes a new puzzle dialog, and the request goes out only from its
                // result callback, carrying the puzzle result string alongside the phone number.
                blockPuzzleDialog = new BlockPuzzleDialog(BindWechatPhoneAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String results) {
                        // The loading dialog shown here is closed by whichever of the three result
                        // callbacks fires.
                        LoadingDialogUtil.showLoading(BindWechatPhoneAct.this, "请稍等...");
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", phoneNumber, results, null, null, null);
                    }
                });
                blockPuzzleDialog.show();

            }
        });
        tv_bind_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the same login code so the other-phone screen can finish the same
                // login.
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindOtherPhoneAct");
                intent.putExtra("code", wxCode);
                BindWechatPhoneAct.this.startActivity(intent);
            }
        });
    }

    /**
     * Failure and no-data are handled the same way: close the loading dialog and show the server's
     * message.
     */
    @Override
    public void OnPwdCaptchaFail(String ErrMsg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(ErrMsg);
    }

    @Override
    public void OnPwdCaptchaNodata(String ErrMsg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(ErrMsg);
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {
        // On success the next screen gets the phone, the returned bean, the login code and the
        // type "wx_login"; this screen is not finished, so going back returns here.
        LoadingDialogUtil.dismissLoading();
        this.forgetPwdCaptchaBean = forgetPwdCaptchaBean;
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindPhoneVerCodeAct");
        intent.putExtra("phone", phoneNumber);
        intent.putExtra("data", forgetPwdCaptchaBean);
        intent.putExtra("wxCode", wxCode);
        intent.putExtra("type", "wx_login");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the base class tears the activity down.
        if (getPwdCaptchaPresenter != null)
            getPwdCaptchaPresenter.onDestory();
        super.onDestroy();
    }
}
