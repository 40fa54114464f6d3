/*
 * Drives a phone-plus-SMS-code login screen, with an image-code or slider-puzzle check before the
 * SMS is sent and a WeChat authorization path as an alternative. setup wires the views, click
 * handlers and text watcher, then donetwork reads the cached config, builds the agreement links
 * and creates the presenters. The config's validate-code type decides between the image-code row
 * and the puzzle dialog. The SMS-send result is kept in forgetPwdCaptchaBean, whose token denglu
 * sends, so a code must be requested before login. A login token callback saves tokens and fetches
 * user info; only a user-info success posts the login event and hands control to the host
 * activity, while user-info failures remove the saved tokens and refresh the image code.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.pelvivel.biz2.FsHttpUrls;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lxj.xpopup.XPopup;

import app.util.ImageSaver;

import loading.LoadingDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import spans.SpanTextBuilder;

/**
 * Serves as the single click listener for its buttons and as the view handed to each of the five
 * presenters it creates, so every network result arrives through the callback methods below.
 */
public class LoginCodeFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, FloginView, FgrxxView, GetPwdCaptchaView, FGetImageCodeView {
    private EditText et_user_phone, et_user_pwd;
    private TextView tv_register, tv_tips12, tv_image_code;
    private Button btn_code, btn_login;
    private LinearLayout ll_image_code;
    private ImageView iv_wx;
    private FWxLoginPresenter fWxLoginPresenter;
    /**
     * Set from the last WeChat event so the bind screens opened by Onlogin2WxNodata can pass the
     * code on.
     */
    private String wxCode;
    private FgrxxPresenter fgrxxPresenter;
    private FSMSLoginPresenter fsmsLoginPresenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Null until OnPwdCaptchaSuccess stores it; denglu refuses to log in while it is null and
     * sends its token.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    /**
     * Loaded once in donetwork; while null, getCode and is_login stop with a toast.
     */
    private FinitBean fconfigBean;
    private CheckBox rad_agreement;
    private EditText et_image_code;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Latest image code from OnGetPhoneSuccess; outside CaptchaVO mode its token goes with the
     * typed image code when an SMS is requested.
     */
    private FGetImageCodeBean imageCodeBean;

    /**
     * Must run before onclick and donetwork, which use every field assigned here.
     */
    private void findview(View view) {
        et_user_phone = (EditText) view.findViewById(R.id.et_user_phone);
        et_user_pwd = (EditText) view.findViewById(R.id.et_user_pwd);
        btn_code = (Button) view.findViewById(R.id.btn_code);
        btn_login = (Button) view.findViewById(R.id.btn_login);
        iv_wx = (ImageView) view.findViewById(R.id.iv_wx);
        tv_register = (TextView) view.findViewById(R.id.tv_register);
        tv_tips12 = (TextView) view.findViewById(R.id.tv_tips12);
        rad_agreement = (CheckBox) view.findViewById(R.id.rad_agreement);
        ll_image_code = (LinearLayout) view.findViewById(R.id.ll_image_code);
        tv_image_code = (TextView) view.findViewById(R.id.tv_image_code);
        et_image_code = (EditText) view.findViewById(R.id.et_image_code);
        // 设置验证码输入框自动转换大小写
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    }


    private void onclick() {
        iv_wx.setOnClickListener(this);
        btn_code.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_register.setOnClickListener(this); // 添加点击事件
        tv_image_code.setOnClickListener(this); // 设置点击事件
        // 添加 TextWatcher 监听输入框的变化
        et_user_phone.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
    }

    private void donetwork() {
        // Reads the config cached under "config"; if absent, the method returns before the
        // agreement text and presenters are set up, leaving the presenter fields null.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        // Builds the agreement sentence from four string resources with two clickable spans, each
        // opening H5WebAct with a document address and the toolbar flag set.
        tv_tips12.setText(SpanTextBuilder.with(getActivity().getApplicationContext())
                .append(getActivity().getApplication().getResources().getString(R.string.applogin6))
                .append(getActivity().getApplication().getResources().getString(R.string.applogin7))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(requireActivity(), H5WebAct.class);
                        FsHttpUrls ffsHttpUrls = FsHttpUrls.INSTANCE;
                        intent.putExtra("url", "https://oss.example/resource-workbanch/uploads/file/2025-06-16/yhxy.html");
                        intent.putExtra("isShowtoolbar", true);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                        paint.setUnderlineText(false);
                    }
                })
                .append(getActivity().getApplication().getResources().getString(R.string.applogin8))
                .append(getActivity().getApplication().getResources().getString(R.string.applogin9))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(requireActivity(), H5WebAct.class);
                        FsHttpUrls ffsHttpUrls = FsHttpUrls.INSTANCE;
                        intent.putExtra("url", "https://oss.example/resource-workbanch/uploads/file/2025-06-16/ysxy.html");
                        intent.putExtra("isShowtoolbar", true);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint paint) {
                        paint.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                        paint.setUnderlineText(false);
                    }
                })
                .create());

        // Without LinkMovementMethod the spans are drawn but taps never reach their onClick.
        tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());

        // "CaptchaVO" selects the slider puzzle, so the image-code row is hidden; any other type
        // shows it, and getCode and is_login then require an image code.
        if("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            ll_image_code.setVisibility(View.GONE);
        } else {
            ll_image_code.setVisibility(View.VISIBLE);
        }

        // Each presenter receives this fragment through onCreate and is released in onDestroyView.
        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);

        fsmsLoginPresenter = new FSMSLoginPresenter();
        fsmsLoginPresenter.onCreate(this);

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);

        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);

        // 初始化图片验证码获取
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // Requests the first image code immediately, in either validate mode.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    /**
     * 验证码登录
     */
    private void denglu() {
        // Only OnPwdCaptchaSuccess sets this bean, so a code request must succeed in this fragment
        // instance before login can be sent.
        if (forgetPwdCaptchaBean == null) {
            ToastUtils.showLong("请先获取验证码");
            return;
        }
        // The dialog is not dismissed on login success; it stays up through the user-info request
        // and is closed by one of the grxx callbacks.
        LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
        // The SMS code typed in et_user_pwd goes with the SMS token and the auth string; the image
        // code is not sent here.
        fsmsLoginPresenter.getlogin_wx(AppUrlUtils.login_url, et_user_phone.getText().toString().trim(), et_user_pwd.getText().toString().trim(), forgetPwdCaptchaBean.getVerificationCodeToken(), AuthorizationUtil.getAuthStr());
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        if(fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        // Read once here; the puzzle listener captures this phone value, so edits made while the
        // dialog is open do not change the number sent.
        String phone = et_user_phone.getText().toString().trim();
        String imgCode = et_image_code.getText().toString().trim();
        if(TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入注册手机号");
            return;
        }
        // Outside CaptchaVO mode an image code must have been fetched and typed before an SMS is
        // requested.
        if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            if(imageCodeBean == null) {
                ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                return;
            }
            if(TextUtils.isEmpty(imgCode)) {
                ToastUtils.showLong("请输入图形验证码");
                return;
            }
        }
        if("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            // A new dialog is built on each tap; its verification string is sent with the image
            // token and image code as null, while the other branch sends a null verification plus
            // the image token and typed code.
            blockPuzzleDialog = new BlockPuzzleDialog(getContext());
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String captchaVerification) {
                    LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
                    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", phone, captchaVerification, null, null, fconfigBean.getValidateCodeType());
                }
            });
            blockPuzzleDialog.show();
        } else {
            LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
            getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/SMS/sendLoginSMSVerificationCode", phone, null, imageCodeBean.getVerificationCodeToken(), et_image_code.getText().toString().trim(), fconfigBean.getValidateCodeType());
        }
    }

    /**
     * 验证登录信息
     */
    private boolean is_login() {
        // Checks run in order: config, phone format, image code (outside CaptchaVO only), SMS
        // code, agreement; the first failure shows a message and returns false.
        String phone = et_user_phone.getText().toString().trim();
        String imgCode = et_image_code.getText().toString().trim();
        String pwd = et_user_pwd.getText().toString().trim();
        if (fconfigBean == null) {
            ToastUtils.showLong("初始化信息失败");
            return false;
        }
        if (!RegexUtils.isMobileSimple(phone)) {
            ToastUtils.showLong("手机号格式不正确");
            return false;
        }
        if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
            if(TextUtils.isEmpty(imgCode)) {
                ToastUtils.showLong("请输入图形验证码");
                return false;
            }
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong("请输入验证码");
            return false;
        }
        if (!rad_agreement.isChecked()) {
            // Confirming the dialog ticks the box but this call still returns false, so the user
            // must tap login again.
            new XPopup.Builder(getContext())
                    .asConfirm("提示", "请先阅读并同意服务协议隐私权政策", "取消", "确定", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            rad_agreement.setChecked(true);
                        }
                    }, null, false)
                    .show();
            return false;
        }
        return true;
    }

    private void wxdl() {
        // Unlike is_login, an unticked agreement here gets only a toast, not a dialog.
        if (!rad_agreement.isChecked()) {
            ToastUtils.showLong("请先勾选服务协议和隐私权政策");
            return;
        }
        // 微信授权登录
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        // Login does not continue here; the fragment proceeds only when onWXRespEvent receives a
        // WXRespEvent with a non-empty code.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login_android_state";
        api.sendReq(req);
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess() {
        // Notifies other listeners through EventBus and a local "Login_Switch_Action" broadcast
        // before the host takes over; the host must be SlbLoginNewActivity, or the cast below
        // throws.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSwitchEvent());
        Intent intent = new Intent();
        intent.setAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(requireContext()).sendBroadcast(intent);
        ((SlbLoginNewActivity) getActivity()).onLoginSuccess(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }


    /**
     * 登录返回
     */
    private void onLoginCanceled() {
        ((SlbLoginNewActivity) getActivity()).onLoginCanceled(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    /**
     * Enables and restyles the login button only when both phone and SMS code are non-blank after
     * trimming; a phone of three spaces counts as empty, and the image-code field is not watched.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 不需要处理
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 判断手机号和验证码是否都不为空
            String phone = et_user_phone.getText().toString().trim();
            String pwd = et_user_pwd.getText().toString().trim();

            // 检查两个输入框是否都不为空
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd) && s.length() > 0) {
                // 两个输入框都不为空时，启用按钮
                btn_login.setEnabled(true);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                // 任意一个为空时，禁用按钮
                btn_login.setEnabled(false);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // 不需要处理
        }
    };

    @Override
    public void onClick(View v) {
        // Login passes is_login first and then runs only when MultiClickUtils.Muitilick returns
        // true; the code and image-code taps are not gated that way.
        if (v.getId() == R.id.btn_login) {
            if (!is_login())
                return;
            if (MultiClickUtils.Muitilick())
                denglu();
        } else if (v.getId() == R.id.btn_code) {
            getCode();
        } else if (v.getId() == R.id.iv_wx) {
            wxdl();
        } else if (v.getId() == R.id.tv_register) {  // 处理点击事件
            // The register screen is opened by an implicit action built from the app package name.
            if (MultiClickUtils.Muitilick())
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.RegisterActivity")); // 启动注册界面
        } else if (v.getId() == R.id.tv_image_code) {  // 处理图片验证码点击事件
                refreshImageCode();
        }
    }

    /**
     * 成功
     *
     * @param result
     */
    @Override
    public void Onlogin2Success(FloginBean result) {
        // A null result dismisses the dialog with a generic failure toast.
        if (result == null || "".equals(result)) {
            LoadingDialogUtil.dismissLoading();
            ToastUtils.showLong("登录失败，请重试！");
            return;
        }
        // A non-empty error shows the server description and fetches a new image code before
        // returning.
        if (result.getError() != null && !"".equals(result.getError())) {
            ToastUtils.showLong(result.getError_description());
            LoadingDialogUtil.dismissLoading();
            // 登录失败时刷新图形验证码
            refreshImageCode();
            return;
        }
        // The access token is saved under both "token" and "access_token"; the grxx failure paths
        // remove all three keys.
        SPUtils.getInstance().put("token", result.getAccess_token());
        SPUtils.getInstance().put("refresh_token", result.getRefresh_token());
        SPUtils.getInstance().put("access_token", result.getAccess_token());

        // The loading dialog stays open until a grxx callback closes it.
        fgrxxPresenter.getgrxx("");
    }



    /**
     * 失败
     *
     * @param error
     */
    @Override
    public void Onlogin2Fail(String error) {
        // Shows the error as given and closes the dialog; no token has been saved on this path.
        ToastUtils.showLong(error);
        LoadingDialogUtil.dismissLoading();
    }

    /**
     * 没有数据
     *
     * @param nodata
     */
    @Override
    public void Onlogin2Nodata(String nodata) {
        ToastUtils.showLong(nodata);
        LoadingDialogUtil.dismissLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // 声明接收到EventBus事件后的回调函数，并设置回调函数工作在主线程中
    public void onWXRespEvent(WXRespEvent event) {
        // Runs on the main thread; an empty code is ignored, otherwise it is kept in wxCode and
        // sent for a WeChat login.
        if (!TextUtils.isEmpty(event.code)) {
            wxCode = event.code;
            LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
            fWxLoginPresenter.getlogin_wx(AppUrlUtils.login_url, event.code, AuthorizationUtil.getAuthStr());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super; setup registers only when not yet registered, and after
        // onDestroyView unregisters, a recreated view registers again in setup.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        findview(rootView);
        onclick();
        // Runs last because it uses the views found by findview.
        donetwork();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_code;
    }

    @Override
    public void onDestroyView() {
        if (fWxLoginPresenter != null)
            this.fWxLoginPresenter.onDestory();
        if (fgrxxPresenter != null)
            fgrxxPresenter.onDestory();
        if (fsmsLoginPresenter != null)
            fsmsLoginPresenter.onDestory();
        if (getImageCodePresenter != null)
            getImageCodePresenter.onDestory();
        if (getPwdCaptchaPresenter != null)
            getPwdCaptchaPresenter.onDestory();
        // Clears sticky events on the default bus for every subscriber, not only this fragment.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();  // 取消所有粘性事件。
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this); // 取消event事件的监听
        super.onDestroyView();

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }



    @Override
    public void OngrxxSuccess(FgrxxBean result) {
        LoadingDialogUtil.dismissLoading();
        // When user info is unusable the tokens saved by Onlogin2Success are removed so no
        // half-finished login remains stored.
        if(!handleUserData(result)) {// 获取用户信息但未成功
            // 刷新图形验证码（下次使用时更新）
            refreshImageCode();
            SPUtils.getInstance().remove("token");
            SPUtils.getInstance().remove("refresh_token");
            SPUtils.getInstance().remove("access_token");
            return;
        }
        // 获取用户信息成功
        SensorsDataAPI.sharedInstance().login(result.getResult().getUuid());
        MmkvUtils.getInstance().set_common_json2("userInfo", result);

        AppModel.Companion companion = AppModel.Companion;
        companion.getUserinfo();
        companion.IMlogin(getActivity());// 登录IM

        onLoginSuccess();
    }

    /**
     * 处理用户信息数据
     * @param fgrxxBean 用户信息数据
     * @return true-成功获取到用户信息，false-获取用户信息失败
     */
    private boolean handleUserData(FgrxxBean fgrxxBean) {
        // Returns false on a null bean, a null result or a result code of 2000; any other code,
        // for example 200, counts as success.
        if(fgrxxBean == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        if(fgrxxBean.getResult() == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        if(fgrxxBean.getResult().getCode() == 2000) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        return true;
    }

    @Override
    public void OngrxxNodata(String nodata) {
        // Same cleanup as a failed user-info result, but without a toast.
        LoadingDialogUtil.dismissLoading();
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");
    }

    @Override
    public void OngrxxFail(String error) {
        // Same cleanup as OngrxxNodata.
        LoadingDialogUtil.dismissLoading();
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
        SPUtils.getInstance().remove("access_token");
    }

    @Override
    public void Onlogin2WxNodata(String nodata, String code) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(nodata);
        // Only code "411" leads to account binding; any other code just shows the message.
        if ("411".equals(code)) {// 提示微信用户绑定账号
            if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                // In puzzle mode the device line number is read; a SecurityException, such as a
                // missing phone permission, is treated as no number.
                TelephonyManager tm = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                //获取手机号码
                String phoneNumber;
                try {
                    phoneNumber = tm.getLine1Number();
                } catch (SecurityException e) {
                    phoneNumber = null;
                }
                // No number opens BindOtherPhoneAct with the WeChat code; a number opens
                // BindWechatPhoneAct with both phone and code.
                if (TextUtils.isEmpty(phoneNumber)) {
                    // 没有手机号码，打开输入手机号界面
                    // 打开输入手机号绑定的界面，这里携带微信code
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindOtherPhoneAct");
                    intent.putExtra("code", wxCode);
                    startActivity(intent);
                } else {
                    // 有手机号码，打开手机号确认界面
                    // 打开手机号确认界面，这里携带手机号、微信code
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatPhoneAct");
                    intent.putExtra("phone", phoneNumber);
                    intent.putExtra("code", wxCode);
                    startActivity(intent);
                }
            } else {
                // Outside puzzle mode the bind screen gets the code and type "wx_login".
                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.BindWechatImageCodeAct");
                intent.putExtra("code", wxCode);
                intent.putExtra("type", "wx_login");
                startActivity(intent);
            }
        }
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean result) {
        LoadingDialogUtil.dismissLoading();
        // 60 * 1000L is 60000 ms, a 60-second countdown on btn_code; the stored result supplies
        // the token denglu sends.
        CountdownUtil.startTime(60 * 1000L, btn_code);
        forgetPwdCaptchaBean = result;
    }

    @Override
    public void OnPwdCaptchaFail(String fail) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(fail);
    }

    @Override
    public void OnPwdCaptchaNodata(String nodata) {
        LoadingDialogUtil.dismissLoading();
        // Fetches a new image code before the next request.
        ToastUtils.showLong(nodata);
        // 更新图形验证码
        refreshImageCode();
    }

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean result) {
        // A null result keeps the previous imageCodeBean and image.
        if (result == null)
            return;
        //设置验证码
        this.imageCodeBean = result;
        // The image arrives as Base64, is decoded to a bitmap and shown as the background of
        // tv_image_code.
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageSaver.decodeBase64Bitmap(result.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneFail(String error) {
    }

    @Override
    public void OnGetPhoneNodata(String nodata) {
    }

    /**
     * 刷新图形验证码
     */
    private void refreshImageCode() {
        // The presenter exists only once donetwork has found the config, so a refresh before that
        // does nothing.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }
}
