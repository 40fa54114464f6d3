/*
 * Screen where the user enters a phone number to bind, carrying the wxCode it was started with. It
 * shows agreement text with two links from the cached config and keeps the submit button enabled
 * only while the trimmed number is non-empty. On submit it checks the number and the agreement
 * box, then shows a block puzzle. A passed puzzle sends an SMS code request through the captcha
 * presenter, and a successful reply opens the code-entry screen with the phone, the returned data,
 * wxCode and type "wx_login".
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;

import span.SpanTextBuilder;

import loading.LoadingDialogUtil;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class BindOtherPhoneAct extends SlbBaseActivity implements GetPwdCaptchaView {

    private Button btn_submit;
    private EditText et_user_phone;
    private CheckBox rad_agreement;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    private TextView tv_tips12;

    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Taken from the "code" extra and forwarded as "wxCode" to the next screen.
     */
    private String wxCode;

    protected String[] needPermissions;

    private BlockPuzzleDialog blockPuzzleDialog;

    private void donetwork() {
        // With no cached config the links are not built and the text keeps its layout value; the
        // config is captured by the click spans and read again on each click.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config",FinitBean.class);
        if (fconfigBean != null){
            // Four resource strings are joined; the two click spans draw in defred without
            // underline and open the config's user or privacy target.
            tv_tips12.setText(SpanTextBuilder.with(this)
                    .append(getApplication().getResources().getString(R.string.applogin6))
                    .append(getApplication().getResources().getString(R.string.applogin7))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindOtherPhoneAct.this, R.color.defred));
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            HiosHelperNew.resolveAd(BindOtherPhoneAct.this, BindOtherPhoneAct.this, fconfigBean.getUser());
                        }
                    })
                    .append(getApplication().getResources().getString(R.string.applogin8))
                    .append(getApplication().getResources().getString(R.string.applogin9))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindOtherPhoneAct.this, R.color.defred));
                            //去掉下划线
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {

                            HiosHelperNew.resolveAd(BindOtherPhoneAct.this, BindOtherPhoneAct.this, fconfigBean.getPrivacy());
                        }
                    })
                    .create());
            //开始响应点击事件
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Created in setup, before any submit can reach getCaptcha.
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);


    }


    private void findview() {
        wxCode = getIntent().getStringExtra("code");
        btn_submit = findViewById(R.id.btn_submit);
        et_user_phone = findViewById(R.id.et_user_phone);
        tv_tips12 = findViewById(R.id.tv_tips12);
        rad_agreement = findViewById(R.id.rad_agreement);
    }

    private void onclick() {

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Trimmed, so a number made only of spaces is rejected as empty.
                String phone = et_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong("请输入手机号");
                    return;
                }

                if (!rad_agreement.isChecked()) {
                    ToastUtils.showLong("请先勾选服务协议和隐私权政策");
                    return;
                }

                 // A new dialog is built on every tap; the phone captured here is the one sent
                 // with the puzzle result.
                 blockPuzzleDialog = new BlockPuzzleDialog(BindOtherPhoneAct.this);
                 blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String captchaVerification) {
                        LoadingDialogUtil.show(BindOtherPhoneAct.this, "请稍等...");
                        // The puzzle's verification string goes with the phone, and the three
                        // remaining arguments are null.
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", phone, captchaVerification, null, null, null
                        );
                    }
                });
                blockPuzzleDialog.show();

            }
        });

        // Until the first edit, the button keeps whatever enabled state and background the layout
        // gives it.
        et_user_phone.addTextChangedListener(textWatcher);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_other_phone;
    }


    @Override
    protected void onDestroy() {

        super.onDestroy();

    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Checks the field's trimmed text, so typing "  " leaves the button disabled with the
            // unpressed background, while "1" enables it.
            if (!TextUtils.isEmpty(et_user_phone.getText().toString().trim()) && s.length() > 0) {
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
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {

        LoadingDialogUtil.dismiss();
        // The reply is kept in a field and also passed on as the "data" extra.
        this.forgetPwdCaptchaBean = forgetPwdCaptchaBean;

        // The target is named by an action string built from the app's package name, not by class.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindPhoneVerCodeAct");
        // The phone is read from the field again here, not taken from the value sent with the
        // request.
        intent.putExtra("phone", et_user_phone.getText().toString().trim());
        intent.putExtra("data", forgetPwdCaptchaBean);
        intent.putExtra("wxCode", wxCode);
        intent.putExtra("type", "wx_login");
        startActivity(intent);

    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        // Fail and Nodata both only close the loading dialog and show the message, leaving the
        // user on this screen.
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }


}
