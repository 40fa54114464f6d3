/*
 * Drives a screen that checks a phone number with an image captcha and then an SMS code. The
 * result either unbinds WeChat from the stored user or is passed on to an ID-card binding screen
 * for WeChat login. setup registers with EventBus, reads the intent extras and views, wires the
 * listeners, then creates three presenters and asks for the first image captcha. The captcha
 * response supplies a token that getCode sends with the typed image code, and the SMS response
 * supplies a second token that submit needs. Presenter results come back through the three view
 * interfaces, and each presenter is released in onDestroy.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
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

import loading.LoadingDialogUtil;

import app.util.ImageSaver;

import eventbus.EventBus;

import spanutil.SpanTextBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for all three presenters, so their results arrive through the On... callbacks
 * below.
 */
public class BindWechatImageCodeAct extends SlbBaseActivity implements FGetImageCodeView, GetPwdCaptchaView, FsUnBindView {
    private EditText et_user_phone;
    /**
     * Holds the SMS verification code, not a password: submit sends its text as the code.
     */
    private EditText et_user_pwd;
    private Button btn_submit;
    private Button btn_code;
    private TextView tv_image_code;
    private FGetImageCodePresenter getImageCodePresenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUnBindWXPresenter fUnBindWXPresenter;
    private EditText et_image_code;
    /**
     * The "code" extra from the launching intent; only the login branch of submit forwards it.
     */
    private String wxCode;
    /**
     * The "type" extra. "wx_unbind" selects the unbind flow, "wx_login" shows the help link, and
     * any other value takes the binding-screen branch on submit. It is compared with equals in
     * donetwork and on submit, so the launching intent is expected to supply it.
     */
    private String handleType;
    private String phoneNumber;
    private TextView tv_getphone;
    private FSNavBar nav_bar;
    /**
     * Set by a successful SMS request; submit stops while it is null and uses its token in both
     * branches.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Latest image captcha; getCode needs its token, so it stays null until the first successful
     * image request.
     */
    private FGetImageCodeBean imageCodeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_bind_wx;
    }

    /**
     * Must run after findview, which supplies the views and extras used here, and after onclick,
     * so the watcher sees the prefilled phone.
     */
    private void donetwork() {


        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(BindWechatImageCodeAct.this);
        // First image captcha request; the result lands in OnGetPhoneSuccess.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(BindWechatImageCodeAct.this);

        fUnBindWXPresenter = new FUnBindWXPresenter();
        fUnBindWXPresenter.onCreate(BindWechatImageCodeAct.this);



        CharSequence tv_getphone_text = SpanTextBuilder.with(BindWechatImageCodeAct.this)
                .append("注：请确保该绑定手机号为灯塔用户注册手机号。如忘记灯塔注册手机号，请")
                .append("点击此处>>").appendSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens the target screen by an action string built from this app's
                        // package name, not by a class reference.
                        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.FindUsernamePwdAct");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(BindWechatImageCodeAct.this,R.color.defred));    //设置字体颜色
                        ds.setUnderlineText(false);      //去除超链接的下划线
                    }
                }).build();



        tv_getphone.setText(tv_getphone_text);
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                tv_getphone.setMovementMethod(LinkMovementMethod.getInstance());

        // A phone passed in by the caller is fixed: the field is filled and disabled. This setText
        // fires the text watcher, which keeps submit disabled while the other two fields are
        // empty.
        if(!TextUtils.isEmpty(phoneNumber)) {
            et_user_phone.setText(phoneNumber);
            et_user_phone.setEnabled(false);
        }

        if(!handleType.equals("wx_login")) {
            tv_getphone.setVisibility(View.GONE);
        }

        if(handleType.equals("wx_unbind")) {
            nav_bar.getTitleTextView().setText("微信解绑");
        }


    }

    /**
     * Reads the three intent extras, binds the views and applies AutoCaseTransformationMethod to
     * the image code field.
     */
    private void findview() {
        wxCode = getIntent().getStringExtra("code");
        handleType = getIntent().getStringExtra("type");
        phoneNumber = getIntent().getStringExtra("phone");
        nav_bar = findViewById(R.id.nav_bar);
        et_user_phone = findViewById(R.id.et_user_phone);
        et_image_code = findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
        et_user_pwd = findViewById(R.id.et_user_pwd);
        tv_image_code = findViewById(R.id.tv_image_code);
        btn_submit = findViewById(R.id.btn_submit);
        btn_code = findViewById(R.id.btn_code);
        tv_getphone= findViewById(R.id.tv_getphone);
    }

    /**
     * Checks only that the phone is non-empty and that a captcha token exists; the typed image
     * code is not checked here. Example: if the image request failed, imageCodeBean is still null
     * and the user is told to tap to refresh instead of sending.
     */
    private void getCode() {
        String phone = et_user_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入手机号");
            return;
        }
        if (imageCodeBean == null) {
            ToastUtils.showLong("图形验证码获取失败，请点击刷新");
            return;
        }

        // Dismissed by each of the three OnPwdCaptcha callbacks.
        LoadingDialogUtil.show(this, "请稍等...");
        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                phone, null, imageCodeBean.getVerificationCodeToken(), et_image_code.getText().toString().trim(), "Image");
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
                String pwd = et_user_pwd.getText().toString().trim();
                String phone = et_user_phone.getText().toString().trim();
                String code = et_image_code.getText().toString().trim();
                // The phone format is checked only on submit; getCode only checks that the phone
                // is not empty.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showLong("手机号格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLong("请输入图形验证码");
                    return;
                }

                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showLong("请输入验证码");
                    return;
                }

                // Unbinding needs the SMS token plus the id-card hash from the cached "userInfo"
                // record. A missing record and a missing result both end in the same toast, with
                // no request sent.
                if (handleType.equals("wx_unbind")) {//解绑
                    if (forgetPwdCaptchaBean == null) {
                        ToastUtils.showLong("请先获取验证码");
                        return;
                    }
                    FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);

                    if (fgrxxBean == null) {
                        ToastUtils.showLong("获取个人信息失败");
                    } else if (fgrxxBean.getResult() != null) {
                        LoadingDialogUtil.show(BindWechatImageCodeAct.this, "请稍等...");
                        fUnBindWXPresenter.wxUnbind(AppUrlUtils.login_url, phone, forgetPwdCaptchaBean.getVerificationCodeToken(), pwd,
                                fgrxxBean.getResult().getIdCardHash());
                    } else {
                        ToastUtils.showLong("获取个人信息失败");

                    }

                } else {//微信一键登录
                    if (forgetPwdCaptchaBean == null) {
                        ToastUtils.showLong("请先获取验证码");
                        return;
                    }
                    // The login branch sends no request here. It forwards phone, SMS code, wxCode,
                    // SMS token and type to the binding screen, which it starts by action string.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindIdCardAct");
                    intent.putExtra("phone", phone);
                    intent.putExtra("code", pwd);
                    intent.putExtra("wxCode", wxCode);
                    intent.putExtra("token", forgetPwdCaptchaBean.getVerificationCodeToken());
                    intent.putExtra("type", handleType);
                    BindWechatImageCodeAct.this.startActivity(intent);
                }

            }
        });

        // Tapping the captcha image asks for a new one, which replaces imageCodeBean on success.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter != null)
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
            }
        });

        // One shared watcher on all three fields decides whether submit is enabled.
        et_image_code.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_phone.addTextChangedListener(textWatcher);
    }

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean fGetImageCodeBean) {
        // Null results are ignored, so any earlier captcha and its token stay in use. The image is
        // decoded from base64 and shown as the view's background.
        if (fGetImageCodeBean == null) return;
        this.imageCodeBean = fGetImageCodeBean;
        //图形验证码bean
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageSaver.decodeBase64Bitmap(fGetImageCodeBean.getValidateCodeImge())));
    }

    /**
     * Nothing changes on no-data or failure; imageCodeBean keeps its previous value, and getCode's
     * null check covers the case where none has arrived.
     */
    @Override
    public void OnGetPhoneNodata(String message) {

    }

    @Override
    public void OnGetPhoneFail(String message) {

    }

    /**
     * Releases each presenter that was created and leaves EventBus before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if(fUnBindWXPresenter != null) {
            fUnBindWXPresenter.onDestory();
        }
        //解除绑定
        if (EventBus.getDefault().isRegistered(BindWechatImageCodeAct.this)) {
            EventBus.getDefault().unregister(BindWechatImageCodeAct.this);
        }
        super.onDestroy();
    }

    /**
     * Registers with EventBus only if not already registered, then runs findview, onclick and
     * donetwork in the order the later steps rely on.
     */
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        //绑定
        if (!EventBus.getDefault().isRegistered(BindWechatImageCodeAct.this)) {
            EventBus.getDefault().register(BindWechatImageCodeAct.this);
        }
        findview();
        onclick();
        donetwork();

    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        LoadingDialogUtil.dismiss();
        // 60 * 1000L is 60,000 ms, a one-minute countdown on btn_code; the saved bean lets submit
        // proceed.
        CountdownUtil.startTime(60 * 1000L, btn_code);
        forgetPwdCaptchaBean = bean;
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
        // After a no-data reply a fresh image captcha is requested, so the next attempt uses a new
        // image and token.
        if (getImageCodePresenter != null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    /**
     * 消费端监听更新user事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUser(ChangeUserEvent changeUserEvent) {
        // Resets the form on a ChangeUserEvent: a new captcha, btn_code re-enabled with its
        // resource text in grey, and both code fields cleared, which through the watcher disables
        // submit.
        if (getImageCodePresenter != null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        btn_code.setEnabled(true);
        btn_code.setText(BaseApp.get().getResources().getString(R.string.yhzc_tip1));
        btn_code.setTextColor(Color.parseColor("#666666"));
        et_user_pwd.setText("");
        et_image_code.setText("");

    }

    /**
     * Mirrors the server change in the cached "userInfo" record by setting its WeChat state to
     * false and writing it back, then closes the screen.
     */
    @Override
    public void OnUnBindSuccess(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("解绑成功");
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        fgrxxBean.getResult().setWxState(false);
        MmkvUtils.getInstance().set_common_json2("userInfo", fgrxxBean);
        finish();

    }

    @Override
    public void OnUnBindNodata(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnBindFail(String msg) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    /**
     * Created with the instance, so it exists before onclick attaches it. Its local "phone" holds
     * the image code, and "phoneNumber" shadows the field of the same name.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String pwd = et_user_pwd.getText().toString().trim();
            String phone = et_image_code.getText().toString().trim();
            String phoneNumber = et_user_phone.getText().toString().trim();

            // Submit is enabled only when SMS code, image code and phone are all non-empty; s is
            // the field that just changed, so one of the three checks already covers it. Example:
            // phone and image code filled but SMS code empty gives a disabled button with the
            // unpressed background.
            if (TextUtils.isEmpty(pwd) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(phoneNumber) || s.length() <= 0) {
                btn_submit.setEnabled(false);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                btn_submit.setEnabled(true);
                btn_submit.setBackgroundResource(R.drawable.btn_denglu2);

            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
