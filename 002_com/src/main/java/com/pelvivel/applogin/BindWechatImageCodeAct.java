/*
 * Runs a screen where the user enters a phone number, an image captcha and an SMS code, then
 * either continues WeChat binding on the ID-card screen or unbinds WeChat from the cached user.
 * Setup reads the intent extras, wires the listeners and creates three presenters, and it fetches
 * an image captcha at once. The image captcha's token is needed to request the SMS code. A
 * successful SMS request stores a bean whose token is then sent with the submit. The "type" extra
 * picks the submit branch, and a user-change event resets the captcha state.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvivel.appcommon.event.ChangeUserEvent;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FUnBindWXPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FsUnBindView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.app.BaseApp;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenters report back through the three view interfaces: OnGetPhone* for the image captcha,
 * OnPwdCaptcha* for the SMS code and OnUnBind* for unbinding.
 */
public class BindWechatImageCodeAct extends SlbBaseActivity implements FGetImageCodeView, GetPwdCaptchaView,FsUnBindView {

    private FSNavBar nav_bar;
    private EditText et_user_phone;
    private EditText et_image_code;
    private EditText et_user_pwd;
    private TextView tv_image_code;
    private Button btn_submit;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Holds the latest image captcha response and is null until the first success. getCode refuses
     * to request an SMS while it is null, and each refresh replaces it.
     */
    private FGetImageCodeBean imageCodeBean;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    /**
     * Submit stops with a toast while this is null, so an SMS code must have been requested
     * successfully first.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private String wxCode;
    /**
     * Read from the "type" extra. "wx_unbind" selects the unbind branch and title, and only
     * "wx_login" keeps the registered-phone note visible.
     */
    private String handleType;
    private Button btn_code;
    private FUnBindWXPresenter fUnBindWXPresenter;
    /**
     * When the "phone" extra is non-empty, donetwork prefills the phone field with it and disables
     * editing.
     */
    private String phoneNumber;
    private TextView tv_getphone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind_wx;
    }


    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // findview must run first, because onclick and donetwork dereference the views and
        // handleType that it assigns.
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // The first image captcha request is made at startup, and its result arrives in
        // OnGetPhoneSuccess.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);

        fUnBindWXPresenter = new FUnBindWXPresenter();
        fUnBindWXPresenter.onCreate(this);

        tv_getphone.setText(SpannableStringUtils.getInstance(this).getBuilder("注：请确保该绑定手机号为灯塔用户注册手机号。如忘记灯塔注册手机号，请")
                .append("点击此处>>")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Opens the target screen through an implicit intent whose action is the
                        // app package name plus a fixed suffix.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.FindUsernamePwdAct");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindWechatImageCodeAct.this, R.color.defred));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        tv_getphone.setMovementMethod(LinkMovementMethod.getInstance());

        if (!TextUtils.isEmpty(phoneNumber)){
            et_user_phone.setText(phoneNumber);
            et_user_phone.setEnabled(false);
        }
        // The note is hidden for every type other than "wx_login", including null-free values such
        // as "wx_unbind".
        if (!handleType.equals("wx_login")){
            tv_getphone.setVisibility(View.GONE);
        }
        if (handleType.equals("wx_unbind")){
            nav_bar.getTitleTextView().setText("微信解绑");
        }
    }

    private void onclick() {

        btn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The et_user_pwd field holds the SMS code: it is sent as "code" to the ID-card
                // screen and as the code argument of wxUnbind.
                String pwd=et_user_pwd.getText().toString().trim();
                String phone=et_user_phone.getText().toString().trim();
                String code=et_image_code.getText().toString().trim();

                // Checks run in a fixed order: phone format, then image code, then SMS code. The
                // first one that fails shows a toast and stops.
                if (!RegexUtils.isMobileSimple(phone)){
                    ToastUtils.showLong("手机号格式不正确");
                    return;
                }

                if (TextUtils.isEmpty(code)){
                    ToastUtils.showLong("请输入图形验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd)){
                    ToastUtils.showLong("请输入验证码");
                    return;
                }

                if (handleType.equals("wx_unbind")){
                    if (forgetPwdCaptchaBean == null){
                        ToastUtils.showLong("请先获取验证码");
                        return;
                    }
                    // The cached "userInfo" JSON supplies the idCardHash for the unbind request. A
                    // missing bean or a null result both end with the same toast.
                    FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
                    if (fgrxxBean != null){
                        if (fgrxxBean.getResult() != null){
                            // This progress dialog is dismissed in each of the three OnUnBind*
                            // callbacks.
                            MProgressDialog.showProgress(BindWechatImageCodeAct.this, "请稍等...");
                            // forgetPwdCaptchaBean is set only in OnPwdCaptchaSuccess; without it
                            // this path stopped with a toast above.
                            fUnBindWXPresenter.wxUnbind(AppUrlUtils.login_url,phone,forgetPwdCaptchaBean.getVerificationCodeToken(),pwd,fgrxxBean.getResult().getIdCardHash());
                        }else {
                            ToastUtils.showLong("获取个人信息失败");
                        }
                    }else {
                        ToastUtils.showLong("获取个人信息失败");
                    }
                }else {
                    // Every type other than "wx_unbind" forwards the phone, SMS code, WeChat code,
                    // SMS token and type to the ID-card binding screen.
                    if (forgetPwdCaptchaBean == null){
                        ToastUtils.showLong("请先获取验证码");
                        return;
                    }
                    Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.BindIdCardAct");
                    intent.putExtra("phone",phone);
                    intent.putExtra("code",pwd);
                    intent.putExtra("wxCode",wxCode);
                    intent.putExtra("token",forgetPwdCaptchaBean.getVerificationCodeToken());
                    intent.putExtra("type",handleType);
                    startActivity(intent);
                }
            }
        });

        // Tapping the captcha image requests a fresh image, which replaces imageCodeBean on
        // success.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter != null){
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });

        // One watcher serves all three fields, so the submit button reflects their combined state
        // after any edit.
        et_image_code.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_phone.addTextChangedListener(textWatcher);
    }

    /**
     * getCode only checks that the phone is non-empty, not its format. It also needs an image
     * captcha token, and it sends the typed image code to be verified with that token.
     */
    private void getCode() {
        String phone=et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showLong("请输入手机号");
            return;
        }

        if (imageCodeBean == null){
            ToastUtils.showLong("图形验证码获取失败，请点击刷新");
            return;
        }
        MProgressDialog.showProgress(BindWechatImageCodeAct.this, "请稍等...");
        // The second argument is null, and the image token, the typed image code and "Image"
        // follow. This selects image verification, whereas the puzzle flow passes a token in the
        // second slot and nulls here.
        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                phone, null,
                imageCodeBean.getVerificationCodeToken(), et_image_code.getText().toString().trim(),"Image");

    }

    private void findview() {
        // findview also captures the intent extras "code", "type" and "phone" that the other
        // methods rely on.
        wxCode = getIntent().getStringExtra("code");
        handleType = getIntent().getStringExtra("type");
        phoneNumber = getIntent().getStringExtra("phone");

        nav_bar=findViewById(R.id.nav_bar);
        et_user_phone=findViewById(R.id.et_user_phone);
        et_image_code=findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
        et_user_pwd=findViewById(R.id.et_user_pwd);
        tv_image_code=findViewById(R.id.tv_image_code);
        btn_submit=findViewById(R.id.btn_submit);
        btn_code = findViewById(R.id.btn_code);
        tv_getphone = findViewById(R.id.tv_getphone);
    }

    /**
     * Enables submit only while the SMS code, image code and phone are all non-empty after
     * trimming. The background drawable is swapped to match.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String pwd=et_user_pwd.getText().toString().trim();
            String imageCode=et_image_code.getText().toString().trim();
            String phone=et_user_phone.getText().toString().trim();

            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(imageCode) || TextUtils.isEmpty(phone)){
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
                return;
            }

            if (s.length()>0){
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2);
            }else {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        // The presenters are detached before super.onDestroy so that late network results don't
        // call back into a destroyed screen.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (fUnBindWXPresenter != null) {
            fUnBindWXPresenter.onDestory();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //监听切换用户的event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(ChangeUserEvent changeUserEvent) {
        // On a user switch, this fetches a new captcha and resets the SMS button to its enabled
        // default text and colour, ending any countdown display. It then clears both code fields.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
        btn_code.setEnabled(true);
        btn_code.setText(BaseApp.get().getResources().getString(R.string.yhzc_tip1));
        btn_code.setTextColor(Color.parseColor("#666666"));
        et_user_pwd.setText("");
        et_image_code.setText("");
    }


    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean textBean) {
        // A null result is ignored, which keeps the previous captcha and token.
        if (textBean == null){
            return;
        }
        imageCodeBean = textBean;
        // The captcha arrives as base64 and is decoded into a bitmap, which becomes the background
        // of tv_image_code.
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageUtil.base64ToBitmap(textBean.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneNodata(String s) {

    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        // Starts a 60000 ms, or 60 s, countdown on the SMS button. The token is stored for submit.
        CountdownUtil.startTime(60000L, btn_code);
        forgetPwdCaptchaBean=bean;
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
        // A rejected SMS request also fetches a new image captcha, so the user must type the new
        // one before retrying.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnBindSuccess(String s) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong("解绑成功");
        // After unbinding, this clears wxState in the cached "userInfo" and writes it back, so
        // other screens read the unbound state, then closes.
        FgrxxBean fgrxxBean=MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        fgrxxBean.getResult().setWxState(false);
        MmkvUtils.getInstance().set_common_json2("userInfo", fgrxxBean);
        finish();
    }

    @Override
    public void OnUnBindNodata(String s) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(s);
    }

    @Override
    public void OnUnBindFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
