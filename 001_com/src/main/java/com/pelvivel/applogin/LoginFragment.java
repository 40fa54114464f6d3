/*
 * Runs the password login screen: it restores saved credentials and the cached config, builds the
 * agreement text with clickable links, fetches an image captcha, checks the input, and sends the
 * encrypted password. The config's validate-code type picks the captcha path. "CaptchaVO" hides
 * the image-code row and asks for a slider puzzle instead, while any other value, or no config at
 * all, requires the typed image code. A successful login stores tokens and requests the user
 * profile. A successful profile fetch caches data, requests role permissions and tells the host
 * activity. Each failure callback dismisses the loading dialog, re-enables the login button and
 * fetches a fresh captcha.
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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvivel.biz2.bean.FImBean;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.FloginBean;
import com.pelvivel.biz2.bean.user.RoleRelPermissionBean;
import com.pelvivel.biz2.presenter.Fim1Presenter;
import com.pelvivel.biz2.presenter.Fzwdl1Presenter;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FWxLoginPresenter;
import com.pelvivel.biz2.presenter.user.FgrxxPresenter;
import com.pelvivel.biz2.presenter.user.FloginPresenter;
import com.pelvivel.biz2.presenter.user.RoleRelPermissionPresenter;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.biz2.view.Fim1View;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FgrxxView;
import com.pelvivel.biz2.view.user.FloginView;
import com.pelvivel.biz2.view.user.Fzwdl1View;
import com.pelvivel.biz2.view.user.RoleRelPermissionView;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import loading.LoadingDialogUtil;

import app.util.ImageSaver;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import span.SpanTextBuilder;

/**
 * Implements the callback interfaces of every presenter it creates, so each network result comes
 * back here. Fields shared across calls, chiefly fconfigBean and imageCodeBean, link the captcha
 * fetch, the input check and the submit.
 */
public class LoginFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, Fconfig1View, FloginView, FgrxxView,
        Fzwdl1View, Fim1View, FGetImageCodeView, RoleRelPermissionView {
    private String other_login_name = "Wechat";
    private String openid;
    private String nickName;
    private String avatar;
    private String gender;
    private String url;

    /**
     * Presenters are created in donetwork, where onCreate(this) makes this fragment their callback
     * target, and onDestroyView calls onDestory on those it lists when they are non-null.
     */
    private FloginPresenter floginPresenter;
    private FgrxxPresenter fgrxxPresenter;//个人信息
    private FWxLoginPresenter fWxLoginPresenter;
    private Fzwdl1Presenter fzwdl1Presenter;//指纹登录
    private Fim1Presenter fim1Presenter;//IM信息获取
    private FGetImageCodePresenter getImageCodePresenter;//图形验证码
    private RoleRelPermissionPresenter roleRelPermissionPresenter;//角色相关权限


    private CheckBox radAgreement;
    private ImageView iv_wx;// 微信图片
    private EditText et_user_phone; // 手机号
    private EditText et_user_pwd;

    private TextView tv_forget_pwd, tv_register;
    private ImageView im_look;

    /**
     * Login button. It starts disabled in findview, and its enabled state is then set by
     * textWatcher, by the image-code submit in denglu and by the failure callbacks.
     */
    private Button tv1;
    private String unionid;
    private FloginBean floginBean;
    private TextView tv_tips12;
    /**
     * Config read from MMKV under "config". It may be null: then the agreement text and the
     * captcha row keep their layout defaults, and denglu sends "Image" as the code type.
     */
    private FinitBean fconfigBean;
    private LinearLayout ll_image_code;
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    private CheckBox rad_sava;//记住密码
    private TextView tv_image_code;//图形验证码
    private EditText et_image_code;//输入框
    /**
     * Latest captcha response. Its verification token goes out with the typed code, and denglu
     * refuses to submit in image mode while this is null.
     */
    private FGetImageCodeBean imageCodeBean;
    /**
     * Created anew on every slider-mode submit, so each attempt gets a fresh puzzle.
     */
    private BlockPuzzleDialog blockPuzzleDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void setup(View v, @Nullable Bundle savedInstanceState) {
        super.setup(v, savedInstanceState);
        findview(v);
        onclick();
        donetwork();
    }

    private void findview(View v) {
        tv_forget_pwd = v.findViewById(R.id.tv_forget_pwd);//忘记密码
        tv_register = v.findViewById(R.id.tv_register);//注册
        radAgreement = v.findViewById(R.id.rad_agreement);
        iv_wx = v.findViewById(R.id.iv_wx);
        et_user_phone = v.findViewById(R.id.et_user_phone);
        et_user_pwd = v.findViewById(R.id.et_user_pwd);
        tv1 = v.findViewById(R.id.tv1);
        // Kept disabled until the watcher sees every required field filled.
        tv1.setEnabled(false);
        tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
        tv_tips12 = v.findViewById(R.id.tv_tips12);
        im_look = v.findViewById(R.id.im_look);
        ll_image_code = v.findViewById(R.id.ll_image_code);
        tv_image_code = v.findViewById(R.id.tv_image_code);
        et_image_code = v.findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
    }

    private void onclick() {
        iv_wx.setOnClickListener(this);
        tv1.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        im_look.setOnClickListener(this);
        et_user_phone.addTextChangedListener(textWatcher);
        et_user_pwd.addTextChangedListener(textWatcher);
        et_image_code.addTextChangedListener(textWatcher);
        tv_image_code.setOnClickListener(this);

    }


    /**
     * One watcher is shared by the phone, password and image-code fields. On any change it
     * re-reads all three fields, so the result never depends on which field was edited.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String mobile = et_user_phone.getText().toString().trim();
            String password = et_user_pwd.getText().toString().trim();
            String imageCode = et_image_code.getText().toString().trim();
            //滑块验证时图形验证码输入框被隐藏，不需要填写
            boolean imageCodeHidden = null != fconfigBean && "CaptchaVO".equals(fconfigBean.getValidateCodeType());
            // Example: phone "13800000000", password "abc", config type "CaptchaVO" and an empty
            // image code give imageCodeHidden true, so the button is enabled. The same input with
            // type "Image" keeps it disabled until a code is typed.
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(password) && (imageCodeHidden || !TextUtils.isEmpty(imageCode)) && s.length() > 0) {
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

    private void donetwork() {
        // Restores the pair that OngrxxSuccess saved after the last successful login. The watchers
        // are already attached, so these setText calls run textWatcher and can enable the button
        // at once.
        et_user_phone.setText(SPUtils.getInstance().getString("username_dt20"));
        et_user_pwd.setText(SPUtils.getInstance().getString("password_dt20"));
        // If MMKV holds no "config" entry this is null, and the whole block below is skipped.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean != null) {
            // Joins four string resources into one sentence. A click span is set after the second
            // and after the fourth appended part, and each span opens H5WebAct with a document URL
            // and the toolbar shown.
            CharSequence builder = SpanTextBuilder.with(getActivity().getApplicationContext())
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin6))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin7))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(requireActivity(), H5WebAct.class);
                            FsHttpUrls urls = FsHttpUrls.INSTANCE;
                            intent.putExtra("url", "https://docs.example/uploads/file/2025-06-16/yhxy.html");
                            intent.putExtra("isShowtoolbar", true);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Draws the link text in the defred color without an underline.
                            ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    }).append(getActivity().getApplication().getResources().getString(R.string.applogin8))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin9))
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            Intent intent = new Intent(requireActivity(), H5WebAct.class);
                            FsHttpUrls urls = FsHttpUrls.INSTANCE;
                            intent.putExtra("url", "https://docs.example/uploads/file/2025-06-16/ysxy.html");
                            intent.putExtra("isShowtoolbar", true);
                            startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                            ds.setUnderlineText(false);
                        }
                    }).build();
            tv_tips12.setText(builder);
            // A TextView only passes taps on to ClickableSpan when LinkMovementMethod is set, so
            // without this line the links would do nothing.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());

            // The slider puzzle replaces the image captcha, so the row holding the code image and
            // its input is hidden.
            if("CaptchaVO".equals(fconfigBean.getValidateCodeType())){
                ll_image_code.setVisibility(View.GONE);
            }else {
                ll_image_code.setVisibility(View.VISIBLE);
            }
        }
        // Each presenter is bound to this fragment before any request is made, because callbacks
        // such as Onlogin2Success rely on fgrxxPresenter and the others already existing.
        floginPresenter = new FloginPresenter();
        floginPresenter.onCreate(this);
        fgrxxPresenter = new FgrxxPresenter();
        fgrxxPresenter.onCreate(this);
        roleRelPermissionPresenter = new RoleRelPermissionPresenter();
        roleRelPermissionPresenter.onCreate(this);
        fWxLoginPresenter = new FWxLoginPresenter();
        fWxLoginPresenter.onCreate(this);
        //指纹登录
        fzwdl1Presenter = new Fzwdl1Presenter();
        fzwdl1Presenter.onCreate(this);
        //获取IM信息
        fim1Presenter = new Fim1Presenter();
        fim1Presenter.onCreate(this);
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        // The first captcha is requested at once, in every mode, so imageCodeBean is usually set
        // before the first image-mode submit.
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    @Override
    public void onClick(View v) {
        // is_login shows its own prompt for each missing field. denglu runs only when
        // MultiClickUtils.Muitilick() also returns true.
        if (v.getId() == R.id.tv1) {
            if (!is_login()) {
                return;
            }
            if (MultiClickUtils.Muitilick()) {
                denglu();
            }
        } else if (v.getId() == R.id.iv_zw) {
            zhiwen();
        } else if (v.getId() == R.id.iv_wx) {
            wxdl();
        } else if (v.getId() == R.id.tv_forget_pwd) {
            // Shows a bottom list with two choices. Position 0 switches to SMS login and any other
            // position opens password recovery.
            new XPopup.Builder(getActivity()).autoDismiss(Boolean.TRUE).asBottomList(null, new String[]{"手机短信验证码登录", "密码找回"}, new OnSelectListener() {
                @Override
                public void onSelect(int position, String tag) {
                    if (0 == position) {//手机短信验证码登录
                        SlbLoginNewActivity activity = (SlbLoginNewActivity) getActivity();
                        if (null != activity) {
                            // Casts the host to SlbLoginNewActivity and selects its first tab.
                            // requireNonNull throws if that tab does not exist.
                            Objects.requireNonNull(activity.getTabs().getTabAt(0)).select();
                        }
                    } else {//密码找回
                        // Recovery needs the config to pick a screen, so without it the choice
                        // does nothing.
                        if (null == fconfigBean) {
                            return;
                        }
                        // With "CaptchaVO" this opens PhoneVerAct, and with any other type
                        // PhoneForgetPwdAct. Both are started by an implicit action string built
                        // from the app package name.
                        if("CaptchaVO".equals(fconfigBean.getValidateCodeType())){
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneVerAct"));
                        }else{
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneForgetPwdAct"));
                        }
                    }
                }
            }).show();
        } else if (v.getId() == R.id.tv_register) {//注册

            if (MultiClickUtils.Muitilick()) {
                startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.RegisterActivity"));
            }
        } else if (v.getId() == R.id.im_look) {//密码是否显示
            // isShwoAsPossword true means the password is currently masked. Each tap flips it,
            // swaps the transformation method and mirrors the state in im_look's selected flag.
            if (isShwoAsPossword) {
                isShwoAsPossword = false;
                et_user_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                im_look.setSelected(true);
                //光标位置
                Editable text = et_user_pwd.getText();
                // Moves the cursor back to the end of the password once the transformation has
                // changed, in both branches.
                Selection.setSelection(text, text.length()); //把光标设置到当前文本末尾

            } else {
                isShwoAsPossword = true;
                et_user_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                im_look.setSelected(false);
                Editable text = et_user_pwd.getText();
                Selection.setSelection(text, text.length());
            }
        } else if (v.getId() == R.id.tv_image_code) {//刷新验证码
            refreshImageCode();
        }
    }

    /**
     * Asks for a new captcha, which arrives in OnGetPhoneSuccess and replaces imageCodeBean. The
     * null check lets the failure callbacks call this safely.
     */
    private void refreshImageCode() {
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }


    private void zhiwen() {
    }


    @Override
    public void OngrxxFail(String msg) {
        LoadingDialogUtil.dismissLoading();
        tv1.setEnabled(true);
        ToastUtils.showLong("获取用户信息失败,请重试!");
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
    }

    @Override
    public void OngrxxNodata(String msg) {
        // Handles the no-data case exactly like OngrxxFail.
        LoadingDialogUtil.dismissLoading();
        tv1.setEnabled(true);
        ToastUtils.showLong("获取用户信息失败,请重试!");
        refreshImageCode();
        SPUtils.getInstance().remove("token");
        SPUtils.getInstance().remove("refresh_token");
    }

    @Override
    public void OngrxxSuccess(FgrxxBean fgrxxBean) {
        LoadingDialogUtil.dismissLoading();
        // handleUserData has already shown the toast, so only the button and captcha are reset
        // here.
        if (!handleUserData(fgrxxBean)) {//校验用户数据
            tv1.setEnabled(true);
            refreshImageCode();
            return;
        }
        //更新用户跟踪信息
        SensorsDataAPI.sharedInstance().login(fgrxxBean.getResult().getUuid());
        //保存用户信息
        MmkvUtils.getInstance().set_common_json2("userInfo", fgrxxBean);
        AppModel.Companion.getUserinfo();
        //缓存登录的帐号密码
        SPUtils.getInstance().put("password_dt20", et_user_pwd.getText().toString().trim());
        SPUtils.getInstance().put("username_dt20", et_user_phone.getText().toString().trim());
        AppModel.Companion.IMlogin(getActivity());
        // Reads the profile back from MMKV and collects the non-null clientId of each non-null
        // role, keeping duplicates. Example: roles [A with clientId "c1", null, B with null
        // clientId] give ["c1"]. If no ids remain, no permission request is sent.
        FgrxxBean userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (null != userInfo && null != userInfo.getResult()) {
            List<FgrxxBean.ResultBean.RolesBean> roles = userInfo.getResult().getRoles();
            if (null != roles && !roles.isEmpty()) {
                List<String> roleIds = new ArrayList<>();
                for (int i = 0; i < roles.size(); i++) {
                    FgrxxBean.ResultBean.RolesBean rolesBean = roles.get(i);
                    if (null != rolesBean) {
                        String clientId = rolesBean.getClientId();
                        if (null != clientId) {
                            roleIds.add(clientId);
                        }
                    }
                }
                if (!roleIds.isEmpty()) {
                    roleRelPermissionPresenter.getRoleRelPermissionList(roleIds);
                }
            }
        }

        // Runs without waiting for the permission request. That result is saved on its own in
        // OnRelPermissSuccess.
        onLoginSuccess();//登录成功之后
    }

    /**
     * 校验用户信息，无效时提示失败
     */
    private boolean handleUserData(FgrxxBean fgrxxBean) {
        // Three rejections, each with the same toast: a null bean, a null result, or a result code
        // of 2000. Any other code passes.
        if (fgrxxBean == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        if (fgrxxBean.getResult() == null) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        if (fgrxxBean.getResult().getCode() == 2000) {
            ToastUtils.showLong("获取用户信息失败,请重试!");
            return false;
        }
        return true;
    }

    /**
     * 登录成功
     */
    private void onLoginSuccess() {
        // Tells other listeners about the login in two ways, a LoginSwitchEvent on the default
        // EventBus and a local broadcast with the "Login_Switch_Action" action. It then asks the
        // host to go to IndexAct, which requires the fragment to be attached to a
        // SlbLoginNewActivity.
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginSwitchEvent());
        Intent intent = new Intent();
        intent.setAction("Login_Switch_Action");
        LocalBroadcastManagers.getInstance(requireContext()).sendBroadcast(intent);

        ((SlbLoginNewActivity) getActivity()).onLoginSuccess(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    /**
     * 登录取消
     */
    private void onLoginCanceled() {
        ((SlbLoginNewActivity) getActivity()).onLoginCanceled(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
    }

    @Override
    public void OnRelPermissFail(String msg) {

    }

    @Override
    public void OnRelPermissNodata(String msg) {
        // Shows the presenter's message as the toast.
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnRelPermissSuccess(RoleRelPermissionBean roleRelPermissionBean) {
        //保存角色对应权限信息
        MmkvUtils.getInstance().set_common_json2("RoleRelPermission", roleRelPermissionBean);
    }

    @Override
    public void Onlogin2Fail(String msg) {//登录失败
        // Resets the screen for a retry: shows the message, hides the loading dialog, re-enables
        // the button and fetches a new captcha.
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
        tv1.setEnabled(true);
        refreshImageCode();
    }

    @Override
    public void Onlogin2Nodata(String msg) {//登录没有数据
        LoadingDialogUtil.dismissLoading();
        tv1.setEnabled(true);
        ToastUtils.showLong(msg);
        refreshImageCode();
    }

    @Override
    public void Onlogin2Success(FloginBean loginBack) {
        // Three outcomes. A null response only shows a toast. A response with an error shows its
        // description and refreshes the captcha. Otherwise the tokens are stored and the profile
        // is requested, while the loading dialog stays up until a profile callback dismisses it.
        if (loginBack == null) {
            ToastUtils.showLong("登录失败，请重试！");
        } else {
            if (loginBack.getError() != null) {
                LoadingDialogUtil.dismissLoading();
                ToastUtils.showLong(loginBack.getError_description());
                refreshImageCode();
            } else {//没有错误则缓存token
                // The access token is written under both "token" and "access_token", and the
                // refresh token under "refresh_token". OngrxxFail removes only the first and the
                // last of these keys.
                SPUtils.getInstance().put("token", loginBack.getAccess_token());
                SPUtils.getInstance().put("refresh_token", loginBack.getRefresh_token());
                SPUtils.getInstance().put("access_token", loginBack.getAccess_token());
                fgrxxPresenter.getgrxx("");
            }
        }
    }

    @Override
    public void Onconfig2Success(String kind, FconfigBean fconfigBean) {
        // Keeps the identity value of the config in url.
        url = fconfigBean.getIdentity();
    }

    @Override
    public void Onconfig2Fail(String msg) {

    }

    @Override
    public void Onconfig2Nodata(String msg) {

    }

    /**
     * 微信登录无数据
     *
     * @param strCode 微信操作码
     * @param msg     返回的信息
     */
    @Override
    public void Onlogin2WxNodata(String strCode, String msg) {

    }

    @Override
    public void Onzwdl1Success(FloginBean loginBack) {//指纹登录
        // Fingerprint login stores only the access token under "token" and then joins the same
        // profile step as password login.
        SPUtils.getInstance().put("token", loginBack.getAccess_token());
        fgrxxPresenter.getgrxx("");
    }

    @Override
    public void Onzwdl1Fail(String msg) {

    }

    @Override
    public void Onzwdl1Nodata(String msg) {

    }


    @Override
    public void OnFim1Success(FImBean fImBean) {

    }

    @Override
    public void OnFim1Fail(String msg) {

    }

    @Override
    public void OnFim1Nodata(String msg) {

    }

    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean fGetFpCodeBean) {
        // A null result is ignored and the previous captcha stays in place. Otherwise the bean is
        // replaced, so the next submit uses its token, and the base64 image is decoded into a
        // drawable used as the background of tv_image_code.
        if (fGetFpCodeBean == null) {
            return;
        }
        imageCodeBean = fGetFpCodeBean;
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageSaver.decodeBase64Bitmap(fGetFpCodeBean.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void OnGetPhoneNodata(String msg) {

    }

    /**
     * 登录
     */
    private void denglu() {
        // Slider mode: the request is sent only from the dialog's result callback. It passes the
        // raw captcha string as the fifth argument and leaves the token and code arguments empty.
        if(fconfigBean != null && "CaptchaVO".equals(fconfigBean.getValidateCodeType())){
            blockPuzzleDialog= new BlockPuzzleDialog(getContext());
            blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                @Override
                public void onResultsClick(String rawCaptchaVO) {
                    // The password is encrypted with RsaUtil in both paths before it reaches the
                    // presenter.
                    String password = RsaUtil.encrypt(et_user_pwd.getText().toString().trim());
                    LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
                    floginPresenter.getlogin2(AppUrlUtils.login_url, "mobile_password", password,
                            et_user_phone.getText().toString().trim(), rawCaptchaVO, "",
                            AuthorizationUtil.getAuthStr(), "","", fconfigBean.getValidateCodeType());
                }
            });
            blockPuzzleDialog.show();
        }else{
            // Image mode cannot submit without a captcha token, so this path prompts the user and
            // starts a fetch instead.
            if (imageCodeBean == null) {
                ToastUtils.showLong("请先获取图形验证码");
                refreshImageCode();
                return;
            }
            String password = et_user_pwd.getText().toString().trim();
            String imageCode = et_image_code.getText().toString().trim();
            //对密码进行加密
            password = RsaUtil.encrypt(password);
            LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
            // The button stays disabled while the request runs, and Onlogin2Fail, Onlogin2Nodata
            // and the profile failures turn it back on.
            tv1.setEnabled(false);
            // Sends the captcha token and the typed code as the eighth and ninth arguments. The
            // type falls back to "Image" when there is no config.
            floginPresenter.getlogin2(AppUrlUtils.login_url, "mobile_password", password,
                    et_user_phone.getText().toString().trim(), "", "",
                    AuthorizationUtil.getAuthStr(), imageCodeBean.getVerificationCodeToken(), imageCode, fconfigBean == null ? "Image" : fconfigBean.getValidateCodeType());
        }

    }


    /**
     * Starts true, meaning the password is shown masked, and is flipped by the im_look tap.
     */
    private boolean isShwoAsPossword = true;

    /**
     * 校验登录输入
     */
    private boolean is_login() {
        // The checks run in a fixed order and stop at the first failure, each with its own toast.
        // Example: with an empty phone and an empty password, only the phone prompt is shown.
        String phone = et_user_phone.getText().toString().trim();
        String pwd = et_user_pwd.getText().toString().trim();
        String imageCode = et_image_code.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLong("请输入注册手机号或身份证号");
            return false;
        }
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showLong(getResources().getString(R.string.yhzc_tip422));
            return false;
        }
        // The image code is required unless the config says "CaptchaVO", the same rule as in
        // textWatcher.
        if(fconfigBean == null || !"CaptchaVO".equals(fconfigBean.getValidateCodeType())){
            if (TextUtils.isEmpty(imageCode)) {
                ToastUtils.showLong("请输入图形验证码");
                return false;
            }
        }
        // When the agreement is unticked, a confirm dialog offers to tick it. The method still
        // returns false, so the user must tap login again after confirming.
        if (!radAgreement.isChecked()) {
            new XPopup.Builder(getContext()).asConfirm("提示", "请先阅读并同意服务协议隐私权政策", "取消", "确定", new com.lxj.xpopup.interfaces.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    radAgreement.setChecked(true);
                }
            }, null, false).show();

            return false;
        }
        return true;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registers with the default EventBus before anything else. Registration needs at least
        // one @Subscribe method, which onWXRespEvent provides, and onDestroyView unregisters.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Override
    public void onDestroyView() {
        // Calls onDestory on each non-null presenter in this list. removeAllStickyEvents then
        // clears sticky events on the default bus for every subscriber, not just this fragment,
        // before it unregisters.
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
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on the main thread for each WXRespEvent, and its body takes no action. The method also
     * keeps this class valid for EventBus registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWXRespEvent(WXRespEvent event) {//微信回调事件
    }

    private void wxdl() {
        // Builds a SendAuth request with the "snsapi_userinfo" scope and a fixed state string,
        // then sends it through the SDK. This method reads no response.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login_android_state";
        wxapi.sendReq(req);
    }

    private void configtencentIm(String userId) {
    }

}
