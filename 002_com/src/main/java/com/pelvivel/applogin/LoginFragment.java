/*
 * Runs a password login screen that fills in saved credentials, reads a cached config to choose
 * between a slider-puzzle captcha and a typed image code, and fetches a first image code at start.
 * A tap on the login button is checked, the password is RSA-encrypted and sent through
 * FloginPresenter. On success the tokens go into SPUtils and FgrxxPresenter fetches the user
 * profile, whose success saves the profile and credentials and tells the host SlbLoginNewActivity.
 * One shared TextWatcher keeps the login button's enabled state. The presenters are created in
 * donetwork and released in onDestroyView, and EventBus registration runs from onCreate to
 * onDestroyView.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse.common.util.ImageUtil;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.event.LoginSwitchEvent;
import com.pelvivel.appcommon.scan.sm4.encoder.RsaUtil;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AuthorizationUtil;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.WXRespEvent;
import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FImBean;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.presenter.Fim1Presenter;
import com.pelvivel.biz2.presenter.Fzwdl1Presenter;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FWxLoginPresenter;
import com.pelvivel.biz2.presenter.user.FgrxxPresenter;
import com.pelvivel.biz2.presenter.user.FloginPresenter;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.biz2.view.Fim1View;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.biz2.view.user.Fzwdl1View;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.zothers.SpannableStringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener,
        Fconfig1View, FloginView, FgrxxView, Fzwdl1View, Fim1View, FGetImageCodeView {

    private ImageView im_look;
    private TextView tv_register;
    private TextView tv_forget_pwd;
    private CheckBox radAgreement;
    private LinearLayout ll_image_code;
    private TextView tv_image_code;
    private EditText et_image_code;
    private FloginPresenter floginPresenter;
    private FgrxxPresenter fgrxxPresenter;
    private ImageView iv_wx;
    private Fzwdl1Presenter fzwdl1Presenter;
    private FWxLoginPresenter fWxLoginPresenter;
    private Fim1Presenter fim1Presenter;
    private String other_login_name = "Wechat";
    private String openid;
    private String unionid;
    private String url;
    private String nickName;
    private String gender;
    private String avatar;
    /**
     * Config loaded from MMKV under "config". It is null when nothing is cached; then the
     * image-code path is used and the password-recovery entry of the bottom list does nothing.
     */
    private FinitBean fconfigBean;
    private FloginBean floginBean;
    private CheckBox rad_sava;
    private EditText et_user_phone;
    private EditText et_user_pwd;
    private TextView tv_tips12;
    private Button tv1;
    /**
     * True while the password is shown masked; each tap on im_look flips it.
     */
    private boolean isShwoAsPossword = true;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private BlockPuzzleDialog blockPuzzleDialog; // 极验 请求验证验证码用
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Latest image-code response, whose token must go with the typed code. It stays null until the
     * first OnGetPhoneSuccess, and until then denglu refuses the image-code login.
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
        // Registration comes first here and is undone in onDestroyView, so the @Subscribe method
        // only receives events between those two points.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void setup(View v, Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        // findview must run first, because onclick and donetwork both use the view fields it
        // assigns.
        findview(v);
        onclick();
        donetwork();
    }

    /**
     * 获取控件
     *
     * @param v
     */
    private void findview(View v) {
        tv_forget_pwd = (TextView) v.findViewById(R.id.tv_forget_pwd);
        tv_register = (TextView) v.findViewById(R.id.tv_register);
        radAgreement = (CheckBox) v.findViewById(R.id.rad_agreement);
        iv_wx = (ImageView) v.findViewById(R.id.iv_wx);
        et_user_phone = (EditText) v.findViewById(R.id.et_user_phone);
        et_user_pwd = (EditText) v.findViewById(R.id.et_user_pwd);
        tv1 = (Button) v.findViewById(R.id.tv1);
        // The button starts disabled, and only textWatcher turns it on. The setText calls in
        // donetwork fire the watcher, so restored credentials can enable it at once.
        tv1.setEnabled(false);
        tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
        tv_tips12 = (TextView) v.findViewById(R.id.tv_tips12);
        im_look = (ImageView) v.findViewById(R.id.im_look);
        ll_image_code = (LinearLayout) v.findViewById(R.id.ll_image_code);
        tv_image_code = (TextView) v.findViewById(R.id.tv_image_code);
        et_image_code = (EditText) v.findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Check failures show their toast on every tap; only the request itself is gated by
        // MultiClickUtils.Muitilick().
        if (id == R.id.tv1) {
            if (!is_login()) {
                return;
            }
            if (MultiClickUtils.Muitilick()) {
                denglu();
            }
        } else if (id == R.id.iv_zw) {
            zhiwen();
        } else if (id == R.id.iv_wx) {
            wxdl();
        } else if (id == R.id.tv_forget_pwd) {
            // Position 0 switches the host activity to its first tab. Position 1 starts a recovery
            // activity chosen by captcha type, and does nothing when no config is cached.
            new XPopup.Builder(getActivity())
                    .autoDismiss(true)
                    .asBottomList(null, new String[]{"手机短信验证码登录", "密码找回"},
                    new OnSelectListener() {
                        @Override
                        public void onSelect(int position, String text) {
                            if (position == 0) {
                                // The host must be a SlbLoginNewActivity; the null check covers a
                                // fragment that is no longer attached.
                                SlbLoginNewActivity slbLoginNewActivity = (SlbLoginNewActivity) getActivity();
                                if(slbLoginNewActivity!=null){
                                    Objects.requireNonNull(slbLoginNewActivity.getTabs().getTabAt(0)).select();
                                }
                            } else if (fconfigBean != null) {
                                // These activities are started by implicit action strings built
                                // from the app package name, not by class reference.
                                if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                                    //极验
                                    startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneVerAct"));
                                } else {
                                    //短信验证
                                    startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneForgetPwdAct"));
                                }
                            }
                        }
                    }).show();
        } else if (id == R.id.tv_register) {
            if (MultiClickUtils.Muitilick()) {
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.RegisterActivity"));
            }
        } else if (id == R.id.im_look) {
            // After each switch the cursor is put back at the end of the text, so it is not left
            // elsewhere when the transformation changes.
            if (isShwoAsPossword) {
                isShwoAsPossword = false;
                et_user_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                im_look.setSelected(true);
                Editable etable = et_user_pwd.getText();
                Selection.setSelection(etable, etable.length());
            } else {
                isShwoAsPossword = true;
                et_user_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                im_look.setSelected(false);
                Editable etable = et_user_pwd.getText();
                Selection.setSelection(etable, etable.length());
            }
        } else if (id == R.id.tv_image_code) {
            refreshImageCode();
        }
    }

    /**
     * Runs the checks in order (phone or ID, password, image code, agreement box), and the first
     * one that fails shows its toast and returns false. Example: phone and password filled, config
     * type CaptchaVO, empty code and an unchecked box skip the code check and end on the agreement
     * toast.
     */
    private boolean is_login() {
        String puser = et_user_phone.getText().toString().trim();
        String ppassword = et_user_pwd.getText().toString().trim();
        String code = et_image_code.getText().toString().trim();

        if (TextUtils.isEmpty(puser)) {
            ToastUtils.showLong("请输入注册手机号或身份证号");
            return false;
        }

        if (TextUtils.isEmpty(ppassword)) {
            ToastUtils.showLong(getResources().getString(R.string.yhzc_tip422));
            return false;
        }
        // The code is optional only when a config exists and its type is CaptchaVO; a missing
        // config counts as image-code mode.
        if ((fconfigBean == null || !"CaptchaVO".equals(fconfigBean.getValidateCodeType())) && TextUtils.isEmpty(code)) {
            ToastUtils.showLong("请输入图形验证码");
            return false;
        }
        if (!radAgreement.isChecked()) {
            ToastUtils.showLong("请先勾选服务协议隐私权政策");
            return false;
        }
        return true;
    }

    private void denglu() {
        // Puzzle mode: the dialog is rebuilt on each call, and the login is sent only from its
        // result listener, using the verification string it returns.
        if (fconfigBean != null && "CaptchaVO".equals(fconfigBean.getValidateCodeType())) { // 验证码类型

            // 初始化极验对话框
            blockPuzzleDialog = new BlockPuzzleDialog(getContext());
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String captchaVerification) {

                    // The password is read when verification completes, not when the dialog opens,
                    // so edits made while the dialog is up are used.
                    String password = et_user_pwd.getText().toString().trim();
                    password = RsaUtil.encrypt(password);
                    MProgressDialog.showProgress(getActivity(), "请稍等...");  //提交数据的时候显示提示
                    // The captcha verification fills the slot that the image branch leaves empty,
                    // while the image token and code slots get empty strings here.
                    floginPresenter.getlogin2(AppUrlUtils.login_url, "mobile_password", password,  //调用登陆逻辑
                            et_user_phone.getText().toString().trim(), captchaVerification, "", AuthorizationUtil.getAuthStr(), "","",fconfigBean.getValidateCodeType());
                }
            });
            blockPuzzleDialog.show();


        } else {
            // Without a fetched image code there is no token to send. The method shows a toast,
            // asks for a code and stops.
            if (imageCodeBean == null) {
                ToastUtils.showLong("请先获取图形验证码");
                refreshImageCode();
                return;
            }
            String password = et_user_pwd.getText().toString().trim();
            String code = et_image_code.getText().toString().trim();
            password = RsaUtil.encrypt(password);
            MProgressDialog.showProgress(getActivity(), "请稍等...");  //提交数据的时候显示提示
            // The button stays disabled while the request is pending; Onlogin2Nodata, Onlogin2Fail
            // and the profile failure callbacks turn it back on.
            tv1.setEnabled(false);
            floginPresenter.getlogin2(AppUrlUtils.login_url, "mobile_password", password,  //调用登陆逻辑
                    et_user_phone.getText().toString().trim(), "", "", AuthorizationUtil.getAuthStr(), imageCodeBean.getVerificationCodeToken(), code,"Image");
        }
    }

    private void zhiwen() {

    }

    private void wxdl() {
        // Starts WeChat authorization by sending a SendAuth request for the snsapi_userinfo scope,
        // with a fixed state string, through an IWXAPI built for this activity.
        final IWXAPI mWxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        final SendAuth.Req sendAuthRequest = new SendAuth.Req();
        sendAuthRequest.scope = "snsapi_userinfo";
        sendAuthRequest.state = "wechat_sdk_login_android_state";
        mWxApi.sendReq(sendAuthRequest);
    }

    /**
     * 授权登录跳转回调
     *
     * @param wxRespEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent wxRespEvent) {
    }

    private void onLoginSuccess() {
        // Login is announced in two ways, an EventBus LoginSwitchEvent and a local
        // "Login_Switch_Action" broadcast, and the host activity is then given the index
        // activity's action.
        EventBus.getDefault().post(new LoginSwitchEvent());
        final Intent msgIntent = new Intent();
        msgIntent.setAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(requireContext()).sendBroadcast(msgIntent);
        ((SlbLoginNewActivity)getActivity()).onLoginSuccess(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    private void onLoginCanceled() {
        ((SlbLoginNewActivity)getActivity()).onLoginCanceled(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    @Override
    public void Onlogin2WxNodata(String bean, String code) {

    }

    private void configtencentIm(String userid) {
    }

    /**
     * 页面点击事件监听
     */
    private void onclick() {
        iv_wx.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        im_look.setOnClickListener(this);
        // All three fields share one watcher, so an edit in any of them re-checks the button
        // against all fields.
        et_user_phone.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
        et_image_code.addTextChangedListener(textWatcher);
        tv_image_code.setOnClickListener(this);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // All three fields are read again on each change rather than relying on s, since the
            // button depends on all of them together.
            String puser = et_user_phone.getText().toString().trim();
            String ppassword = et_user_pwd.getText().toString().trim();
            String code = et_image_code.getText().toString().trim();

            // Enabled when phone and password are filled, the code is filled or its row is not
            // visible, and the field just edited is not empty. Example: in image mode with phone
            // "138", password "x" and code "ab", deleting the code leaves code empty and s empty,
            // which disables the button.
            if (!TextUtils.isEmpty(puser) && !TextUtils.isEmpty(ppassword)
                    && (!TextUtils.isEmpty(code) || ll_image_code.getVisibility() != View.VISIBLE) && s.length() > 0) {
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 进入界面加载网络
     */
    private void donetwork() {

        // These are the keys OngrxxSuccess writes, so the last successful login pre-fills the
        // form. Each setText fires textWatcher.
        et_user_phone.setText(SPUtils.getInstance().getString("username_dt20"));
        et_user_pwd.setText(SPUtils.getInstance().getString("password_dt20"));

        // When no config is cached, the agreement text is not built and the image-code row keeps
        // its layout visibility.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean != null) {
            // Two segments get ClickableSpans, after applogin7 and after applogin9. Each opens its
            // own web page in H5WebAct with the toolbar shown, drawn in defred with no underline.
            tv_tips12.setText(
                SpannableStringUtils.getInstance(getActivity().getApplicationContext())
                    .getBuilder(getActivity().getApplication().getResources().getString(R.string.applogin6))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin7))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(requireActivity(), H5WebAct.class);
                            intent.putExtra("url", "https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html");
                            intent.putExtra("isShowtoolbar", true);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(LoginFragment.this.getActivity(), R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    })
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin8))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin9))
                     .setClickSpan(new ClickableSpan() {
                                  @Override
                                  public void onClick(View view) {
                                      Intent intent = new Intent(requireActivity(), H5WebAct.class);
                                      intent.putExtra("url", "https://oss.portal.example/public/%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html");
                                      intent.putExtra("isShowtoolbar", true);
                                      startActivity(intent);
                                  }

                                  @Override
                                  public void updateDrawState(TextPaint ds) {
                                      ds.setColor(ContextCompat.getColor(LoginFragment.this.getActivity(), R.color.defred));
                                      ds.setUnderlineText(false);
                                  }
                              })
                    .create()
            );
            // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());

            // 根据验证码类型设置是否显示
            if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                ll_image_code.setVisibility(View.GONE);
            } else {
                ll_image_code.setVisibility(View.VISIBLE);
            }
        }

        //登录接口
        floginPresenter = new FloginPresenter();
        // Each presenter gets this fragment as its view through onCreate, and its results come
        // back through the callback methods below.
        floginPresenter.onCreate(this);
        //个人信息接口
        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);
        //微信登陆
        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);
        //指纹登陆
        fzwdl1Presenter = new Fzwdl1Presenter();
        fzwdl1Presenter.onCreate(this);
        //敢知Im
        fim1Presenter = new Fim1Presenter();
        fim1Presenter.onCreate(this);

        // 获取图形验证码
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // The first code is fetched at once, whatever the captcha type, so imageCodeBean is
        // usually set before the first tap.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    private void refreshImageCode() {
        // The null check covers calls made before donetwork has created the presenter. The result
        // comes back in OnGetPhoneSuccess.
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    //登录接口
    @Override
    public void Onlogin2Success(FloginBean bean) {
        // A null bean only shows a toast. A non-null error field means the server rejected the
        // login: its description is shown and a new code is fetched.
        if (bean == null) {
            ToastUtils.showLong("登录失败，请重试！");
            return;
        }
        if (bean.getError() != null) {
            MProgressDialog.dismissProgress();
            ToastUtils.showLong(bean.getError_description());
            refreshImageCode();
            return;

        }

        // The access token is stored under both "token" and "access_token". The progress dialog
        // stays up until a profile callback dismisses it.
        SPUtils.getInstance().put("token", bean.getAccess_token());
        SPUtils.getInstance().put("refresh_token", bean.getRefresh_token());
        SPUtils.getInstance().put("access_token", bean.getAccess_token());


        //网络请求个人信息
        fgrxxPresenter.getgrxx("");


    }

    @Override
    public void Onlogin2Nodata(String bean) {
        // Undoes what denglu set up (progress dialog, disabled button) and fetches a new code for
        // the next try.
        MProgressDialog.dismissProgress();
        tv1.setEnabled(true);
        ToastUtils.showLong(bean);
        refreshImageCode();
    }

    @Override
    public void Onlogin2Fail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
        tv1.setEnabled(true);
        refreshImageCode();
    }

    //六清配置接口
    @Override
    public void Onconfig2Success(String authorizedType, FconfigBean bean) {
        url = bean.getIdentity();
    }

    @Override
    public void Onconfig2Nodata(String bean) {

    }

    @Override
    public void Onconfig2Fail(String msg) {

    }

    /**
     * 处理用户数据
     *
     * @param bean 用户数据
     * @return true: 数据正常， false: 数据异常
     */
    private boolean handleUserData(FgrxxBean bean) {
        // The bean fails when it is null, when its result is null, or when the result code is
        // 2000, and each case shows the same toast.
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

    //个人信息接口
    @Override
    public void OngrxxSuccess(final FgrxxBean bean) {
        // The dialog opened by denglu is dismissed here whatever the outcome; a failed check
        // fetches a new image code.
        MProgressDialog.dismissProgress();
        if (!handleUserData(bean)) {
            refreshImageCode();
            return;
        }

        //给神策添加 login
        SensorsDataAPI.sharedInstance().login(bean.getResult().getUuid());

        // The profile is saved to MMKV under "userInfo" before AppModel is asked for the user
        // info.
        MmkvUtils.getInstance().set_common_json2("userInfo", bean);
        AppModel.Companion.getUserinfo();
        // Saved only after the profile is fetched, so failed logins never overwrite the
        // credentials that donetwork fills in.
        SPUtils.getInstance().put("password_dt20", et_user_pwd.getText().toString().trim());
        SPUtils.getInstance().put("username_dt20", et_user_phone.getText().toString().trim());
        onLoginSuccess();
    }

    @Override
    public void OngrxxNodata(String bean) {
        // Clears "token" and "refresh_token" written by Onlogin2Success, so a login whose profile
        // fetch failed does not leave them stored.
        MProgressDialog.dismissProgress();
        tv1.setEnabled(true);
        ToastUtils.showLong("获取用户信息失败,请重试!");
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
    }

    @Override
    public void OngrxxFail(String msg) {
        // Same cleanup as OngrxxNodata: dismiss the dialog, turn the button back on, fetch a new
        // code and clear the stored tokens.
        MProgressDialog.dismissProgress();
        tv1.setEnabled(true);
        ToastUtils.showLong("获取用户信息失败,请重试!");
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
    }

    @Override
    public void Onzwdl1Success(FloginBean bean) {
        // Stores only the access token as "token", then reuses the profile fetch and its callbacks
        // to finish the login.
        SPUtils.getInstance().put("token", bean.getAccess_token());
        //网络请求个人信息
        fgrxxPresenter.getgrxx("");
    }

    //指纹登录
    @Override
    public void Onzwdl1Nodata(String bean) {

    }

    @Override
    public void Onzwdl1Fail(String msg) {

    }

    //敢知接口
    @Override
    public void OnFim1Success(FImBean bean) {
    }

    @Override
    public void OnFim1Nodata(String bean) {

    }

    @Override
    public void OnFim1Fail(String msg) {

    }

    // 登录验证码
    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        // A null response is ignored, so the previous code and token stay in use.
        if (bean == null) {
            return;
        }
        imageCodeBean = bean;
        // The base64 image becomes the background of tv_image_code, which is also the view tapped
        // to refresh it.
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageUtil.base64ToBitmap(bean.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneNodata(String bean) {

    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void onDestroyView() {
        // Releases each presenter created in donetwork. The null checks cover a view destroyed
        // before donetwork ran.
        if (floginPresenter != null) {
            floginPresenter.onDestory();
        }
        if (fgrxxPresenter != null) {
            fgrxxPresenter.onDestory();
        }
        if (fWxLoginPresenter != null) {
            fWxLoginPresenter.onDestory();
        }
        if (fzwdl1Presenter != null) {
            fzwdl1Presenter.onDestory();
        }
        if (fim1Presenter != null) {
            fim1Presenter.onDestory();
        }
        if(getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        // removeAllStickyEvents clears sticky events on the whole default bus, not only ones sent
        // to this fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
