/*
 * Confirms the phone number passed in the intent and requests an SMS login code for it as part of
 * WeChat login binding. Submit requires the agreement checkbox. It then shows a block-puzzle
 * dialog, and the dialog's token authorises the SMS request. On success the screen opens the
 * verification-code screen with the phone, the response bean, the WeChat code and type "wx_login".
 * A separate link opens the screen for binding another phone and carries the WeChat code along.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;
import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * Only the SMS-code callbacks are implemented, and getPwdCaptchaPresenter is the only presenter
 * that receives onCreate.
 */
public class BindWechatPhoneAct extends SlbBaseActivity implements GetPwdCaptchaView {

    private TextView tv_phone;
    private Button btn_submit;
    private CheckBox rad_agreement;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private String phoneNumber;
    private String wxCode;
    private TextView tv_tips12;
    private TextView tv_bind_other;
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    private TextView tv_getphone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_wechat_phone;
    }


    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // findview must run first, since it assigns the views and phoneNumber used by the
        // listeners and donetwork.
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        // The agreement text with its two clickable spans is built only when a "config" bean is
        // cached. Otherwise tv_tips12 keeps its layout text.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);

        if (fconfigBean != null) {
            tv_tips12.setText(SpannableStringUtils.getInstance(this)
                    .getBuilder(getApplication().getResources().getString(R.string.applogin6))
                    .append(getApplication().getResources().getString(R.string.applogin7))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // Each span opens its document through HiosHelperNew.resolveAd with
                            // this activity as both arguments.
                            HiosHelperNew.resolveAd(BindWechatPhoneAct.this, BindWechatPhoneAct.this, "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(getApplication().getResources().getString(R.string.applogin8))
                    .append(getApplication().getResources().getString(R.string.applogin9))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            HiosHelperNew.resolveAd(BindWechatPhoneAct.this, BindWechatPhoneAct.this, "https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    })
                    .create());
            // The spans need LinkMovementMethod to receive taps.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // A fixed note with a clickable tail that opens the find-username screen through an
        // implicit intent built from the package name.
        tv_getphone.setText(SpannableStringUtils.getInstance(this).getBuilder("注：请确保该绑定手机号为灯塔用户注册手机号。如忘记灯塔注册手机号，请")
                .append("点击此处>>")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.FindUsernamePwdAct");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindWechatPhoneAct.this, R.color.defred));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        tv_getphone.setMovementMethod(LinkMovementMethod.getInstance());

        // The presenter is created last, but no request is possible before a submit tap, so the
        // order is harmless.
        getPwdCaptchaPresenter=new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
    }

    private void onclick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The agreement checkbox gates everything, and no puzzle is shown until it is
                // ticked.
                if (!rad_agreement.isChecked()){
                    ToastUtils.showLong("请先勾选服务协议和隐私权政策");
                    return;
                }

                // A new puzzle dialog is created on every tap, so each SMS request carries a fresh
                // puzzle token.
                blockPuzzleDialog=new BlockPuzzleDialog(BindWechatPhoneAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String token) {
                        MProgressDialog.showProgress(BindWechatPhoneAct.this, "请稍等...");
                        // The puzzle token goes in the second slot, and the image-captcha token,
                        // code and type are null.
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                                phoneNumber, token,
                                null, null,null);
                    }
                });
                blockPuzzleDialog.show();

            }
        });

        tv_bind_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the WeChat code to the screen for binding a different phone, and this
                // screen stays on the back stack.
                Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BindOtherPhoneAct");
                intent.putExtra("code",wxCode);
                startActivity(intent);
            }
        });

    }

    private void findview() {
        wxCode = getIntent().getStringExtra("code");
        btn_submit=findViewById(R.id.btn_submit);
        tv_phone=findViewById(R.id.tv_phone);
        tv_tips12=findViewById(R.id.tv_tips12);
        rad_agreement=findViewById(R.id.rad_agreement);
        tv_bind_other=findViewById(R.id.tv_bind_other);
        tv_getphone = findViewById(R.id.tv_getphone);

        phoneNumber=getIntent().getStringExtra("phone");
        // Every "+86" occurrence is removed, so the same bare number is displayed and sent in the
        // SMS request.
        phoneNumber=phoneNumber.replace("+86","");
        // The formatted string is for display only, and phoneNumber stays unformatted for the
        // request and the extras.
        String verPhoneNumber = XZUtil.formMatPhoneNumber(phoneNumber);
        tv_phone.setText(verPhoneNumber);
    }

    @Override
    protected void onDestroy() {
        if (getPwdCaptchaPresenter != null) {
            // Detaches the presenter so that a late SMS response does not reach this destroyed
            // screen.
            getPwdCaptchaPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        // On success the screen moves straight on, passing the whole response bean as "data" along
        // with the phone, WeChat code and type "wx_login".
        forgetPwdCaptchaBean=bean;
        Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BindPhoneVerCodeAct");
        intent.putExtra("phone",phoneNumber);
        intent.putExtra("data",bean);
        intent.putExtra("wxCode",wxCode);
        intent.putExtra("type","wx_login");
        startActivity(intent);
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        MProgressDialog.dismissProgress();
        // Failures only show the message, and retrying means tapping submit again and solving a
        // new puzzle.
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
