/*
 * Runs a phone-number login screen where the user requests an SMS code and submits it, and also
 * offers a WeChat login. The shared config from MMKV ("config") sets the captcha mode: "CaptchaVO"
 * uses a block-puzzle dialog, and any other value uses a typed image code that the server fetches
 * and shows in tv_image_code. Requesting an SMS code stores a token, and the login request needs
 * that token. A login response with tokens stores them and then fetches user info. Only a valid
 * user-info result completes the login; any failure removes the stored tokens. Presenter callbacks
 * arrive through the view interfaces this fragment implements, and onDestroyView releases every
 * presenter.
 */
package com.pelvivel.applogin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.telephony.TelephonyManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.event.LoginSwitchEvent;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AuthorizationUtil;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FSMSLoginPresenter;
import com.pelvivel.biz2.presenter.user.FWxLoginPresenter;
import com.pelvivel.biz2.presenter.user.FgrxxPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter created in donetwork is bound to this instance, so the FloginView, FgrxxView,
 * GetPwdCaptchaView and FGetImageCodeView callbacks below are how network results come back into
 * the screen.
 */
public class LoginCodeFragment extends SlbBaseLazyFragmentNew
        implements View.OnClickListener, FloginView, FgrxxView, GetPwdCaptchaView, FGetImageCodeView {


    /**
     * et_user_pwd holds the SMS verification code, not a password: is_login asks for a
     * verification code when it is empty, and denglu sends it with the SMS token.
     */
    private EditText et_user_phone, et_user_pwd, et_image_code;
    private Button btn_code, btn_login;
    private ImageView iv_wx;
    private TextView tv_tips12, tv_register, tv_image_code;
    private FWxLoginPresenter fWxLoginPresenter;
    private FSMSLoginPresenter fsmsLoginPresenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FgrxxPresenter fgrxxPresenter;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Set only in OnPwdCaptchaSuccess; denglu refuses to log in while it is null, and a later
     * successful send replaces it.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Null when the MMKV "config" entry is missing; getCode and is_login stop on null, and its
     * validate code type picks the captcha mode everywhere.
     */
    private FinitBean fconfigBean;
    private CheckBox rad_agreement;
    private LinearLayout ll_image_code;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Set only when an image code arrives; in non-CaptchaVO mode its token is sent together with
     * the typed image code.
     */
    private FGetImageCodeBean imageCodeBean;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens here and again in setup when the view is recreated. It is undone
        // in onDestroyView, so WXRespEvent is only delivered while the view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }


    /**
     * findview must run first because onclick and donetwork dereference the view fields it fills;
     * the registration guard covers a recreated view, since onDestroyView unregisters but onCreate
     * does not run again.
     */
    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findview(rootView);
        onclick();
        donetwork();
    }


    private void findview(View rootView) {
        et_user_phone = rootView.findViewById(R.id.et_user_phone);
        et_user_pwd = rootView.findViewById(R.id.et_user_pwd);
        btn_code = rootView.findViewById(R.id.btn_code);
        btn_login = rootView.findViewById(R.id.btn_login);
        iv_wx = rootView.findViewById(R.id.iv_wx);
        tv_register = rootView.findViewById(R.id.tv_register);
        tv_tips12 = rootView.findViewById(R.id.tv_tips12);
        rad_agreement = rootView.findViewById(R.id.rad_agreement);
        ll_image_code = rootView.findViewById(R.id.ll_image_code);
        tv_image_code = rootView.findViewById(R.id.tv_image_code);
        et_image_code = rootView.findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    }

    /**
     * The login and register actions run only when MultiClickUtils.Muitilick() returns true, and
     * login also needs is_login to pass first; the register screen is opened by an action string
     * built from the package name.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            if (!is_login()) {
                return;
            }
            if (MultiClickUtils.Muitilick()) {
                denglu();
            }
        } else if (id == R.id.btn_code) {
            getCode();
        } else if (id == R.id.iv_wx) {
            wxdl();
        } else if (id == R.id.tv_register) {
            if (MultiClickUtils.Muitilick()) {
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.RegisterActivity"));
            }
        } else if (id == R.id.tv_image_code) {
            refreshImageCode();
        }

    }

    /**
     * Checks only that the phone is non-empty, not its format, then sends the SMS-code request in
     * one of two ways. With "CaptchaVO" it sends (phone, verification, null, null, type) after the
     * puzzle is solved. In any other mode it sends (phone, null, image token, typed code, type) at
     * once. Either result reaches the OnPwdCaptcha callbacks.
     */
    private void getCode() {
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        String phone = et_user_phone.getText().toString().trim();
        String code = et_image_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入注册手机号");
            return;
        }

        // The image-code checks apply only outside CaptchaVO mode, where the row holding the image
        // code is visible.
        if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            if (imageCodeBean == null) {
                ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                return;
            }
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showLong("请输入图形验证码");
                return;
            }
        }

        // A new dialog is built on every tap, and no request or progress dialog starts until the
        // puzzle reports a verification string.
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            blockPuzzleDialog = new BlockPuzzleDialog(getContext());
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String captchaVerification) {
                    MProgressDialog.showProgress(getActivity(), "请稍等...");
                    getPwdCaptchaPresenter.
                            getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                                    phone, captchaVerification, null, null, fconfigBean.getValidateCodeType());
                }
            });

            blockPuzzleDialog.show();
        } else {
            MProgressDialog.showProgress(getActivity(), "请稍等...");
            getPwdCaptchaPresenter.
                    getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode",
                            phone, null, imageCodeBean.getVerificationCodeToken(), et_image_code.getText().toString().trim(), fconfigBean.getValidateCodeType());
        }

    }

    /**
     * Checks run in a fixed order: config, phone format, image code in non-CaptchaVO mode, SMS
     * code, then the agreement checkbox. The first failure shows a toast and returns false, so the
     * user sees only one message at a time.
     */
    private boolean is_login() {
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return false;
        }

        String phone = et_user_phone.getText().toString().trim();
        String imageCode = et_image_code.getText().toString().trim();
        String pwd = et_user_pwd.getText().toString().trim();
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLong("手机号格式不正确");
            return false;
        }
        // 判断验证码是否为空，考虑到动态验证码类型
        if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            if (TextUtils.isEmpty(imageCode)) {
                ToastUtils.showLong("请输入图形验证码");
                return false;
            }
        }

        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("请输入验证码");
            return false;
        }

        if (!rad_agreement.isChecked()) {
            ToastUtils.showLong("请先勾选服务协议和隐私权政策");
            return false;
        }
        return true;
    }

    /**
     * Runs only after is_login passes. The SMS code is sent with the token from the last
     * successful code request, and the answer arrives in the Onlogin2 callbacks.
     */
    private void denglu() {
        // 未获取短信验证码时没有可用的验证码令牌
        if (forgetPwdCaptchaBean == null) {
            ToastUtils.showLong("请先获取验证码");
            return;
        }
        MProgressDialog.showProgress(getActivity(), "请稍等...");

        // 登录接口调用逻辑
        fsmsLoginPresenter.getlogin_wx(AppUrlUtils.login_url, et_user_phone.getText().toString().trim(),
                et_user_pwd.getText().toString().trim(), forgetPwdCaptchaBean.getVerificationCodeToken(), AuthorizationUtil.getAuthStr());
    }

    /**
     * Kept so that Onlogin2WxNodata can pass the authorization code to the phone-binding screens.
     */
    private String wxCode;

    /**
     * Nothing happens beyond a toast until the agreement is checked. The SendAuth request carries
     * a fixed scope and state, and the authorization result is handled when a WXRespEvent is
     * delivered to onWXRespEvent.
     */
    private void wxdl() {
        if (!rad_agreement.isChecked()) {
            ToastUtils.showLong("请先勾选服务协议和隐私权政策");
        } else {
            IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo"; // 用于请求用户userinfo，这里就是需要申请的权限
            req.state = "wechat_sdk_login_android_state"; // 用于保持请求和回调的状态，授权请求或原样带回
            api.sendReq(req);
        }
    }

    /**
     * Delivered on the main thread, so it can show the progress dialog directly; an event with an
     * empty code is ignored and starts no request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {
        // 在这里可以使用微信授权后的状态码
        if (!TextUtils.isEmpty(event.code)) {
            // 处理微信授权后的逻辑
            wxCode = event.code;
            MProgressDialog.showProgress(getActivity(), "请稍等...");
            fWxLoginPresenter.getlogin_wx(AppUrlUtils.login_url, event.code, AuthorizationUtil.getAuthStr());
        }
    }


    /**
     * Notifies listeners in three ways: an EventBus LoginSwitchEvent, a local broadcast with
     * action "Login_Switch_Action", and a call on the host activity. The cast needs the host to be
     * SlbLoginNewActivity.
     */
    private void onLoginSuccess() {
        // 登录成功后触发事件
        EventBus.getDefault().post(new LoginSwitchEvent());
        Intent msgIntent = new Intent();
        msgIntent.setAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(requireContext()).sendBroadcast(msgIntent);
        ((SlbLoginNewActivity) getActivity()).onLoginSuccess(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    private void onLoginCanceled() {
        // 登录取消后触发事件
        ((SlbLoginNewActivity) getActivity()).onLoginCanceled(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    /**
     * Only the phone and SMS code fields are watched, so typing in the image code field never
     * changes the login button state.
     */
    private void onclick() {
        iv_wx.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_image_code.setOnClickListener(this);
        et_user_phone.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
    }

    /**
     * Enables the login button only when both phone and SMS code are non-empty after trimming. For
     * example, phone "13800000000" with an empty code disables it and sets the pressed-style
     * background; typing a code enables it again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String zh = et_user_phone.getText().toString().trim();
            String ye = et_user_pwd.getText().toString().trim();
            if (TextUtils.isEmpty(zh) || TextUtils.isEmpty(ye) || s.length() <= 0) {
                btn_login.setEnabled(false);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                btn_login.setEnabled(true);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * On a missing config this returns before any presenter exists, which is why getCode and
     * is_login check fconfigBean and why refreshImageCode and onDestroyView check for null
     * presenters.
     */
    private void donetwork() {
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        // Builds the agreement text with two clickable segments, and each opens a web page in
        // H5WebAct with the toolbar shown; both draw in the defred color with no underline.
        tv_tips12.setText(SpannableStringUtils.getInstance(getActivity().getApplicationContext())
                .
                        getBuilder(getActivity().getApplication().getResources().getString(R.string.applogin6))
                .append(getActivity().getApplication().getResources().getString(R.string.applogin7))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                        Intent intent = new Intent(requireActivity(), H5WebAct.class);
                        intent.putExtra("url", "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                        intent.putExtra("isShowtoolbar", true);
                        startActivity(intent);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                        ds.setUnderlineText(false);
                    }
                })
                .append(getActivity().getApplication().getResources().getString(R.string.applogin8))
                .append(getActivity().getApplication().getResources().getString(R.string.applogin9))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(requireActivity(), H5WebAct.class);
                        intent.putExtra("url", "https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                        intent.putExtra("isShowtoolbar", true);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                        ds.setUnderlineText(false);
                    }
                })
                .create());
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());

        // The image code row is hidden in CaptchaVO mode because the puzzle dialog takes its
        // place.
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            ll_image_code.setVisibility(View.GONE);
        } else {
            ll_image_code.setVisibility(View.VISIBLE);
        }

        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);
        fsmsLoginPresenter = new FSMSLoginPresenter();
        fsmsLoginPresenter.onCreate(this);
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // Fetches the first image code as soon as the presenters are ready; the result arrives in
        // OnGetPhoneSuccess.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    /**
     * Called after a send-code no-data reply, a login error and user-info failures, so a new image
     * code is shown for the next attempt.
     */
    private void refreshImageCode() {
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * 60 * 1000L is a 60000 ms countdown on btn_code; storing the bean here is what lets denglu
     * proceed.
     */
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        CountdownUtil.startTime(60 * 1000L, btn_code);
        forgetPwdCaptchaBean = bean;
    }

    /**
     * Unlike OnPwdCaptchaFail, a no-data reply also fetches a new image code.
     */
    @Override
    public void OnPwdCaptchaNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
        refreshImageCode();
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    /**
     * A non-empty error field shows its description and refreshes the image code. Otherwise the
     * access token is saved under both "token" and "access_token", and the refresh token is saved
     * as well. The progress dialog stays open until a user-info callback dismisses it.
     */
    @Override
    public void Onlogin2Success(FloginBean bean) {
        if (bean == null || "".equals(bean)) {
            MProgressDialog.dismissProgress();
            ToastUtils.showLong("登录失败，请重试！");
            return;
        }

        if (bean.getError() != null && !"".equals(bean.getError())) {
            ToastUtils.showLong(bean.getError_description());
            MProgressDialog.dismissProgress();
            refreshImageCode();
            return;
        }

        SPUtils.getInstance().put("token", bean.getAccess_token());
        SPUtils.getInstance().put("refresh_token", bean.getRefresh_token());
        SPUtils.getInstance().put("access_token", bean.getAccess_token());
        fgrxxPresenter.getgrxx("");
    }

    @Override
    public void Onlogin2Nodata(String bean) {
        ToastUtils.showLong(bean);
        MProgressDialog.dismissProgress();
    }

    /**
     * Every reply shows a toast, but only code "411" opens a binding screen. In CaptchaVO mode the
     * SIM line number decides between the quick-bind screen (phone plus code) and the other-phone
     * screen (code only). Other modes open the image-code binding screen with type "wx_login".
     */
    @Override
    public void Onlogin2WxNodata(String bean, String code) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
        if ("411".equals(code)) {
            if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                TelephonyManager phoneMgr =
                        (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE); //取得相关系统服务
                String phoneNumber;
                try {
                    // getLine1Number can throw SecurityException without the needed permission; it
                    // is caught as null, and TextUtils.isEmpty treats null and empty alike.
                    phoneNumber = phoneMgr.getLine1Number(); // 取自SIM卡中的电话号码
                } catch (SecurityException e) {
                    phoneNumber = null;
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    // 跳转去其他界面获取手机号注册
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindOtherPhoneAct");
                    intent.putExtra("code", wxCode);
                    startActivity(intent);
                } else {
                    // 调转到快捷验证手机号注册
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatPhoneAct");
                    intent.putExtra("phone", phoneNumber);
                    intent.putExtra("code", wxCode);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatImageCodeAct");
                intent.putExtra("code", wxCode);
                intent.putExtra("type", "wx_login");
                startActivity(intent);
            }
        }
    }

    @Override
    public void Onlogin2Fail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }

    /**
     * Returns false with a toast for a null bean, a null result or a result code of 2000; any
     * other code counts as valid.
     */
    private boolean handleUserData(FgrxxBean bean) {
        if (bean == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }

        if (bean.getResult() == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }

        if (bean.getResult().getCode() == 2000) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }

        return true;
    }

    /**
     * On invalid data the tokens stored by Onlogin2Success are removed, so no half-finished login
     * stays saved. On valid data the analytics SDK is logged in with the uuid, the bean is stored
     * as "userInfo", and onLoginSuccess runs last.
     */
    @Override
    public void OngrxxSuccess(FgrxxBean bean) {
        MProgressDialog.dismissProgress();

        if (!handleUserData(bean)) {
            refreshImageCode();
            SPUtils.getInstance().remove("token");
            SPUtils.getInstance().remove("refresh_token");
            SPUtils.getInstance().remove("access_token");
            return;
        }

        SensorsDataAPI.sharedInstance().login(bean.getResult().getUuid());
        MmkvUtils.getInstance().set_common_json2("userInfo", bean);
        AppModel.Companion.getUserinfo();
        onLoginSuccess();
    }

    @Override
    public void OngrxxNodata(String bean) {
        MProgressDialog.dismissProgress();
        refreshImageCode();
        // If the user-info lookup fails, "token", "refresh_token" and "access_token" from
        // Onlogin2Success are removed, and the image code is refreshed for the next try.
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");

    }

    /**
     * Clears the same three tokens and refreshes the image code, as OngrxxNodata does.
     */
    @Override
    public void OngrxxFail(String msg) {
        MProgressDialog.dismissProgress();
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");
    }

    /**
     * The null checks cover donetwork returning early before the presenters are created.
     * removeAllStickyEvents clears every sticky event on the default bus, not just those for this
     * fragment. Unregistering stops WXRespEvent delivery until setup registers again.
     */
    @Override
    public void onDestroyView() {
        if (fWxLoginPresenter != null) {
            fWxLoginPresenter.onDestory();
        }
        if (fgrxxPresenter != null) {
            fgrxxPresenter.onDestory();
        }
        if (fsmsLoginPresenter != null) {
            fsmsLoginPresenter.onDestory();
        }
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Despite its name this is the image-code callback: a null bean is ignored and keeps any
     * earlier code. Otherwise the Base64 image becomes the background of tv_image_code, which the
     * user can tap to refresh.
     */
    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        if (bean == null) {
            return;
        }
        imageCodeBean = bean;
        // 将 Base64 字符串转换为 Bitmap 对象
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageUtil.base64ToBitmap(bean.getValidateCodeImge())));
    }

    /**
     * No state changes on image-code failure; if no code ever arrived, imageCodeBean stays null
     * and getCode then asks the user to tap to refresh.
     */
    @Override
    public void OnGetPhoneNodata(String bean) {

    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }
}
