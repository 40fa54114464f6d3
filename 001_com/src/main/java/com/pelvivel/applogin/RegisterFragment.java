/*
 * Registration screen that collects phone, SMS code, password, name and 18-digit ID number, then
 * submits them through presenters whose results return through the view callbacks below. setup
 * runs findview, onclick and donetwork in that order, and donetwork fetches the first image
 * captcha at once. Sending the SMS code needs either a slider puzzle (when the config's
 * validateCodeType is "CaptchaVO") or the token from the image captcha plus the typed image code.
 * A successful SMS request stores forgetPwdCaptchaBean, which the register button needs for its
 * verification code token. Failed SMS or register calls fetch a new image captcha.
 */
package com.pelvivel.applogin;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.scan.sm4.encoder.RsaUtil;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.SpaceFilter;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.FtipsView;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libbase.base.SlbBaseLazyFragmentNew;
import com.pelvivel.libutils.app.MyLogUtil;
import com.pelvivel.libutils.data.MmkvUtils;

import app.util.ImageSaver;

import loading.LoadingDialogUtil;

import span.SpanTextBuilder;

import com.just.agentweb.geek.hois3.HiosHelperNew;

/**
 * @des 注册页面
 */
public class RegisterFragment extends SlbBaseLazyFragmentNew implements View.OnClickListener, FtipsView, GetPwdCaptchaView, FsCommonView, FGetImageCodeView {
    /**
     * Read from the "tablayoutId" argument in onCreate and only logged there.
     */
    private String tablayoutId;
    private EditText et_phone;
    private EditText et_code;
    private EditText et_pwd;
    private EditText et_uname;
    private EditText et_card;
    /**
     * 倒计时
     */
    private Button tv_hqyzm;
    /**
     * 登录
     */
    private TextView tv_login;
    /**
     * 提交
     */
    private Button btn_register;
    private TextView tv_tips12;

    private BlockPuzzleDialog blockPuzzleDialog;

    private FGetImageCodePresenter getImageCodePresenter;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;
    private CheckBox radAgreement;
    /**
     * Latest image captcha response; null until OnGetPhoneSuccess runs, and while null the SMS
     * button refuses to send in non-"CaptchaVO" mode.
     */
    private FGetImageCodeBean imageCodeBean;
    private ImageView im_look;
    /**
     * Starts true to match a masked password field; im_look flips it and swaps the transformation
     * method to match.
     */
    private boolean isShwoAsPossword = true;//密码是否以密文显示
    /**
     * Config loaded from MMKV under key "config"; while null the SMS and register buttons stop
     * with "初始化信息失败", and the agreement text is never built.
     */
    private FinitBean fconfigBean;
    private RelativeLayout ll_image_code;
    private TextView tv_image_code;
    private EditText et_image_code;//图形验证码输入框
    /**
     * Set only by OnPwdCaptchaSuccess; register stops with "请先获取验证码" until it exists, and its
     * token goes into the register request.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    /**
     * A null bundle leaves the arguments unset, so onCreate's getArguments() check skips reading
     * tablayoutId.
     */
    public static RegisterFragment getInstance(Bundle bundle) {
        RegisterFragment mainFragment = new RegisterFragment();
        if (bundle != null) {
            mainFragment.setArguments(bundle);
        }
        return mainFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //接收参数
        if (getArguments() != null) {
            tablayoutId = getArguments().getString("tablayoutId");
            MyLogUtil.e("tablayoutId->", "onCreate->" + tablayoutId);
        }
    }

    @Override
    protected void setup(final View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        findview(view);
        onclick();
        donetwork();
    }

    /**
     * Each presenter gets this fragment as its view, which routes results to the On... callbacks;
     * the image captcha request here fills imageCodeBean through OnGetPhoneSuccess.
     */
    private void donetwork() {
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        fUserHandlePwdPresenter = new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    /**
     * Binds views and sets the starting state: the register button stays disabled with the
     * unpressed background until textWatcher sees all six fields filled.
     */
    private void findview(View view) {
        et_phone = (EditText) view.findViewById(R.id.et_phone);
        et_code = (EditText) view.findViewById(R.id.et_code);
        et_pwd = (EditText) view.findViewById(R.id.et_pwd);
        et_uname = (EditText) view.findViewById(R.id.et_uname);
        et_card = (EditText) view.findViewById(R.id.et_card);
        et_card.setTransformationMethod(new AutoCaseTransformationMethod());//自动转大写
        ll_image_code = (RelativeLayout) view.findViewById(R.id.ll_image_code);
        tv_image_code = (TextView) view.findViewById(R.id.tv_image_code);
        et_image_code = (EditText) view.findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());//自动转大写
        btn_register = (Button) view.findViewById(R.id.btn_register);
        btn_register.setEnabled(false);
        btn_register.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
        tv_tips12 = (TextView) view.findViewById(R.id.tv_tips12);

        im_look = (ImageView) view.findViewById(R.id.im_look);
        tv_login = (TextView) view.findViewById(R.id.tv_login);
        tv_hqyzm = (Button) view.findViewById(R.id.tv_hqyzm);

        tv_tips12 = (TextView) view.findViewById(R.id.tv_tips12);
        radAgreement = (CheckBox) view.findViewById(R.id.rad_agreement);

        // If no config is stored, tv_tips12 keeps its layout text and the links below are never
        // attached.
        fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean != null) {
            // Four string resources are joined, and the second and fourth get click spans that
            // open the config's user agreement and privacy targets; both draw in defred with no
            // underline.
            tv_tips12.setText(SpanTextBuilder.with(getActivity().getApplicationContext())
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin6))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin7)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), fconfigBean.getUser());
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                    ds.setUnderlineText(false);
                }
            }).append(getActivity().getApplication().getResources().getString(R.string.applogin8))
                    .append(getActivity().getApplication().getResources().getString(R.string.applogin9)).setClickSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    HiosHelperNew.resolveAd(getActivity(), getActivity(), fconfigBean.getPrivacy());
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(getActivity(), R.color.defred));
                    ds.setUnderlineText(false);
                }
            }).create());
            // Without LinkMovementMethod the TextView would not pass touches to the
            // ClickableSpans, so the links would not respond.
            tv_tips12.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Notified after a successful registration, just before the host activity finishes; null means
     * no one is told.
     */
    private OnRegisterListener onRegisterListener;

    public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
        this.onRegisterListener = onRegisterListener;
    }

    public interface OnRegisterListener {
        void onUpdate();
    }

    private void onclick() {
        // Tapping the captcha image asks for a new one; the null check covers a tap before
        // donetwork has created the presenter.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getImageCodePresenter != null) {
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
                }
            }
        });
        // Checks run in a set order: config present, phone non-empty, phone format, then, outside
        // "CaptchaVO" mode, an image captcha loaded and an image code typed. The first failure
        // shows a toast and returns.
        tv_hqyzm.setOnClickListener(new SlbBaseFragment.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }
                String trim = et_phone.getText().toString().trim();
                String trim2 = et_image_code.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showLong(getResources().getString(R.string.yhzc_tip4));
                    return;
                }
                if (!RegexUtils.isMobileSimple(trim)) {
                    ToastUtils.showLong("手机号格式不正确");
                    return;
                }
                if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {//非行为验证码
                    if (imageCodeBean == null) {
                        ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                        return;
                    } else if (TextUtils.isEmpty(trim2)) {
                        ToastUtils.showLong("请输入图形验证码");
                        return;
                    }
                }
                // In "CaptchaVO" mode nothing is sent until the puzzle dialog reports its result
                // string, which becomes the request's third argument while the image token and
                // code are null. The else branch sends the image token and typed code with a null
                // puzzle result instead.
                if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())) {
                    blockPuzzleDialog = new BlockPuzzleDialog(getContext());
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String second) {
                            LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
                            getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/register/sendRegisterVerificationCode", trim, second, null, null,fconfigBean.getValidateCodeType());
                        }
                    });
                    blockPuzzleDialog.show();
                } else {
                    LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
                    getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/register/sendRegisterVerificationCode", trim, null, imageCodeBean.getVerificationCodeToken(), trim2,fconfigBean.getValidateCodeType());
                }
            }
        });
        // Validation order decides which message the user sees. For example, with every field
        // filled but no SMS code requested yet, the phone, config and image-code checks pass and
        // the "请先获取验证码" toast appears before the code, password, name, ID and agreement checks are
        // reached.
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = et_phone.getText().toString().trim();//手机号
                String trim2 = et_code.getText().toString().trim();//验证码
                String trim3 = et_pwd.getText().toString().trim();//密码
                String trim4 = et_uname.getText().toString().trim();//姓名
                String trim5 = et_card.getText().toString().trim();//身份证号
                String trim6 = et_image_code.getText().toString().trim();//图形验证码

                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                if (!RegexUtils.isMobileSimple(trim)) {
                    ToastUtils.showLong("手机号格式不正确");
                    return;
                }
                if (fconfigBean == null) {
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }
                // Only non-"CaptchaVO" mode needs the image code here; in puzzle mode the slider
                // result was already used when the SMS code was sent.
                if (!"CaptchaVO".equals(fconfigBean.getValidateCodeType())) {//非行为验证码
                    if (TextUtils.isEmpty(trim6)) {
                        ToastUtils.showLong("请输入图形验证码");
                        return;
                    }
                }
                if (forgetPwdCaptchaBean == null) {
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(trim2)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    return;
                }
                if (!XZUtil.validatePwd(trim3)) {
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                if (TextUtils.isEmpty(trim4)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin31));
                    return;
                }
                if (!RegexUtils.isIDCard18(trim5)) {
                    ToastUtils.showLong("身份证号格式不正确");
                    return;
                }
                if (!radAgreement.isChecked()) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin29));
                    return;
                }

                // Only the password is RSA-encrypted before sending; phone, code, name and ID
                // number are re-read from their fields and trimmed the same way as above.
                String encrypt = RsaUtil.encrypt(trim3);
                LoadingDialogUtil.showLoading(getActivity(), "请稍等...");
                fUserHandlePwdPresenter.userRegister(
                        AppUrlUtils.login_url,
                        et_phone.getText().toString().trim(),
                        forgetPwdCaptchaBean.getVerificationCodeToken(),
                        et_code.getText().toString().trim(),
                        encrypt,
                        et_uname.getText().toString().trim(),
                        et_card.getText().toString().trim());
            }
        });
        // Flips between plain and masked display and marks im_look selected while the password is
        // visible; both branches move the cursor to the end.
        im_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShwoAsPossword) {//转明文
                    isShwoAsPossword = false;
                    et_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look.setSelected(true);
                    //切换后将EditText光标置于末尾
                    Editable text = et_pwd.getText();
                    Selection.setSelection(text, text.length());
                } else {//转密文
                    isShwoAsPossword = true;
                    et_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look.setSelected(false);
                    Editable text = et_pwd.getText();
                    Selection.setSelection(text, text.length());
                }
            }
        });
        // Finishes the host activity, returning to whatever screen opened it.
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // One shared watcher on all six fields, so an edit to any of them re-checks whether the
        // register button can be enabled.
        et_phone.addTextChangedListener(textWatcher);
        et_code.addTextChangedListener(textWatcher);
        et_pwd.addTextChangedListener(textWatcher);
        et_uname.addTextChangedListener(textWatcher);
        et_card.addTextChangedListener(textWatcher);
        et_image_code.addTextChangedListener(textWatcher);

        // setFilters replaces the whole filter array, so SpaceFilter becomes the only input filter
        // on each of these fields.
        et_phone.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
        et_code.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
        et_pwd.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
        et_uname.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
        et_card.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
        et_image_code.setFilters(new InputFilter[]{new SpaceFilter()});//禁止输入空格
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // The button is enabled only when all six trimmed fields, the image code included, are
        // non-empty, whatever validateCodeType is. s is the text of the field that just changed,
        // so clearing it disables the button too.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String trim = et_phone.getText().toString().trim();//手机号
            String trim2 = et_code.getText().toString().trim();//验证码
            String trim3 = et_pwd.getText().toString().trim();//密码
            String trim4 = et_uname.getText().toString().trim();//姓名
            String trim5 = et_card.getText().toString().trim();//身份证号
            String trim6 = et_image_code.getText().toString().trim();//图形验证码

            if (TextUtils.isEmpty(trim) || TextUtils.isEmpty(trim2) || TextUtils.isEmpty(trim3) || TextUtils.isEmpty(trim4)
                    || TextUtils.isEmpty(trim5) || TextUtils.isEmpty(trim6) || s.length() <= 0) {
                btn_register.setEnabled(false);
                btn_register.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            } else {
                btn_register.setEnabled(true);
                btn_register.setBackgroundResource(R.drawable.btn_denglu2);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Stops the SMS countdown and releases the three presenters before the view goes away; the
     * null checks cover a view destroyed before donetwork ran.
     */
    @Override
    public void onDestroyView() {
        CountdownUtil.timer_des();
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (fUserHandlePwdPresenter != null) {
            fUserHandlePwdPresenter.onDestory();
        }
        if (getImageCodePresenter != null) {
            getImageCodePresenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * A null response returns early and keeps any earlier imageCodeBean. Otherwise the Base64
     * image from the response is decoded to a bitmap and shown as tv_image_code's background.
     */
    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean fGetImageCodeBean) {
        if (fGetImageCodeBean == null) {
            return;
        }
        imageCodeBean = fGetImageCodeBean;
        tv_image_code.setBackground(new BitmapDrawable(getResources(),
                ImageSaver.decodeBase64Bitmap(imageCodeBean.getValidateCodeImge())));
    }

    /**
     * Leaves imageCodeBean as it was; if it is still null, the SMS button asks the user to tap and
     * refresh.
     */
    @Override
    public void OnGetPhoneFail(String message) {

    }

    @Override
    public void OnGetPhoneNodata(String message) {

    }

    /**
     * Hides the loading dialog, starts a 60000 ms (60 s) countdown on tv_hqyzm, stores the bean
     * for the register request and puts the returned code into et_code.
     */
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {
        LoadingDialogUtil.dismissLoading();
        CountdownUtil.startTime(60000L, tv_hqyzm);
        this.forgetPwdCaptchaBean = forgetPwdCaptchaBean;
        et_code.setText(forgetPwdCaptchaBean.getCode());
    }

    /**
     * After a failed SMS request a new image captcha is fetched, so the next attempt shows a new
     * image.
     */
    @Override
    public void OnPwdCaptchaFail(String message) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(message);
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * Handled the same way as a failure: show the message and fetch a new image captcha.
     */
    @Override
    public void OnPwdCaptchaNodata(String message) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(message);
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * Order matters here: the listener is told before the host activity is finished.
     */
    @Override
    public void OnCommonSuccess(String info) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong("注册成功");
        if (onRegisterListener != null) {
            onRegisterListener.onUpdate();
        }
        getActivity().finish();
    }

    /**
     * A register request that returns no data shows the message, hides the loading dialog and
     * fetches a new image captcha, the same as a failure.
     */
    @Override
    public void OnCommonNodata(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismissLoading();
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * A failed registration shows the server message and fetches a new image captcha; the stored
     * forgetPwdCaptchaBean is kept for the next attempt.
     */
    @Override
    public void OnlCommonFail(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismissLoading();
        if (getImageCodePresenter != null) {
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        }
    }

    /**
     * The three tips callbacks only show their message as a toast; they change no state and do not
     * hide the loading dialog.
     */
    @Override
    public void OntipsSuccess(String info) {
        ToastUtils.showLong(info);
    }

    @Override
    public void OntipsNodata(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void OntipsFail(String message) {
        ToastUtils.showLong(message);
    }
}
