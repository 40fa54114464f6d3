/*
 * Collects a phone number to bind to a WeChat login and requests an SMS code for it. The submit
 * button is enabled only while the field holds non-blank text, and a tap also requires the
 * agreement box to be checked. The tap then opens a verification dialog, and that dialog's result
 * string is sent with the phone to the SMS endpoint. On success the next verification screen is
 * opened through an implicit action, carrying the phone, the returned bean, the WeChat code from
 * this screen's intent and the type "wx_login". When a saved config entry exists, the agreement
 * text is built with two clickable links.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;
import com.just.agentweb.geek.hois3.HiosHelperNew;

//绑定手机号码
public class BindOtherPhoneAct extends SlbBaseActivity implements GetPwdCaptchaView {
    private Button btn_submit;

    private EditText et_user_phone;
    private String wxCode;

    protected String[] needPermissions;

    private BlockPuzzleDialog blockPuzzleDialog;

    private FUserHandlePwdPresenter forgetPwdPwdPresenter;


    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;

    private TextView tv_tips12;
    private CheckBox rad_agreement;
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_other_phone;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }


    private void donetwork() {

        // The config entry is only checked for presence and its contents are not read. Without it,
        // the agreement text stays as the layout defines it.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);//获取配置的网址
        if (fconfigBean != null) {


            // Four string resources are joined. Each setClickSpan call turns the segment appended
            // just before it into a link, so the second and fourth segments open their own web
            // pages and are drawn in red without an underline.
            tv_tips12.setText(SpannableStringUtils.getInstance(BindOtherPhoneAct.this).getBuilder(getApplication().getResources().getString(R.string.applogin6))
                    .append(getApplication().getResources().getString(R.string.applogin7))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            HiosHelperNew.resolveAd(BindOtherPhoneAct.this, BindOtherPhoneAct.this, "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindOtherPhoneAct.this, R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    }).append(getApplication().getResources().getString(R.string.applogin8))
                    .append(getApplication().getResources().getString(R.string.applogin9))
                    .setClickSpan(new ClickableSpan() {


                        @Override
                        public void onClick(View widget) {
                            HiosHelperNew.resolveAd(BindOtherPhoneAct.this, BindOtherPhoneAct.this, "https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(BindOtherPhoneAct.this, R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    }).create());
            // Without LinkMovementMethod, the TextView would not pass taps on to the
            // ClickableSpans.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // Created at the end of setup, which is before any click can reach the dialog callback
        // that uses it.
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
    }

    private void onclick() {
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a field holding only spaces counts as empty. This
                // captured value is what the SMS request sends, even if the field is edited while
                // the dialog is open.
                String phone = et_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong("请输入手机号");
                } else if (!rad_agreement.isChecked()) {
                    ToastUtils.showLong("请先勾选服务协议和隐私权政策");
                } else {
                    //人机验证
                    blockPuzzleDialog = new BlockPuzzleDialog(BindOtherPhoneAct.this);
                    // A new dialog is built on each tap. The SMS request is sent only after the
                    // dialog reports a result, with that string as the verification data and the
                    // last three arguments null.
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String data) {
                            MProgressDialog.showProgress(BindOtherPhoneAct.this, "请稍等...");
                            getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url +"/sso/api/v2/SMS/sendLoginSMSVerificationCode",phone,data,null,null,null);
                        }
                    });
                    blockPuzzleDialog.show();
                }
            }
        });
        // Until the first edit the button keeps the state the layout gives it; from then on the
        // watcher drives it.
        et_user_phone.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = et_user_phone.getText().toString().trim();
            // The button is enabled only when the trimmed text is non-empty. For example, "  "
            // disables it and " 138" enables it.
            if (!TextUtils.isEmpty(phone) && s.length() > 0) {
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

    private void findview() {
        // Arrives as "code" and is forwarded to the next screen as "wxCode".
        wxCode = getIntent().getStringExtra("code");
        btn_submit = findViewById(R.id.btn_submit);
        et_user_phone = findViewById(R.id.et_user_phone);
        tv_tips12 = findViewById(R.id.tv_tips12);
        rad_agreement = findViewById(R.id.rad_agreement);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        forgetPwdCaptchaBean = bean;
        // The action is the app's package name followed by ".hs.act.slbapp.BindPhoneVerCodeAct",
        // so a matching intent filter must exist for startActivity to resolve. The phone is read
        // from the field again at this point, so an edit made after submitting changes the value
        // passed on.
        Intent i = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindPhoneVerCodeAct");
        i.putExtra("phone", et_user_phone.getText().toString().trim());
        i.putExtra("data",bean);
        i.putExtra("wxCode", wxCode);
        i.putExtra("type", "wx_login");//type为微信登录绑定类型
        startActivity(i);

    }

    @Override
    public void OnPwdCaptchaNodata(String bean) {
        // Both failure callbacks only dismiss the progress dialog and show the message, so the
        // user stays on this screen to try again.
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
