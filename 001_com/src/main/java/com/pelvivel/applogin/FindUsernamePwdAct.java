/*
 * Looks up a user's phone number from a name and an 18-character ID card number, guarded by a
 * verification step. Setup runs in a fixed order: it reads the stored config and views, wires the
 * listeners, then creates two presenters and requests an image code. The config's validate code
 * type picks the verification path. "CaptchaVO" hides the image-code row and sends the result
 * token from a block puzzle dialog; any other type sends the fetched image-code token plus the
 * typed code. The lookup callbacks close the loading dialog. A non-empty telephone opens
 * DisplayUsernamePwdAct; any other outcome shows a message and fetches a fresh image code.
 */
package com.pelvivel.applogin;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.AutoCaseTransformationMethod;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FGetImageCodeBean;
import com.pelvivel.biz2.bean.user.FGetPhoneBean;
import com.pelvivel.biz2.presenter.user.FGetImageCodePresenter;
import com.pelvivel.biz2.presenter.user.FLookPhonePresenter;
import com.pelvivel.biz2.view.user.FGetImageCodeView;
import com.pelvivel.biz2.view.user.FGetPhoneView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;

import app.util.ImageSaver;

public class FindUsernamePwdAct extends SlbBaseActivity implements FGetPhoneView, FGetImageCodeView {

    /**
     * Holds the name, despite the field name; submit reads it as user_name.
     */
    private EditText et_user_pwd;
    /**
     * Holds the ID card number; submit reads it as user_pwd and checks it with isIDCard18.
     */
    private EditText et_user_pwd1;
    private Button btn_submit;
    private LinearLayout ll_image_code;
    private TextView tv_image_code;
    private EditText et_image_code;
    /**
     * Read from the "config" key in findview and possibly null, so both donetwork and the submit
     * handler check it before reading the code type.
     */
    private FinitBean fconfigBean;
    private FGetImageCodePresenter getImageCodePresenter;
    /**
     * Set only by the image-code success callback, so it stays null until the first image arrives,
     * and that blocks a non-slider submit.
     */
    private FGetImageCodeBean imageCodeBean;
    private BlockPuzzleDialog blockPuzzleDialog;
    private FLookPhonePresenter fLookPhonePresenter;

    /**
     * The presenters are created and the image code is requested before the config null check, so
     * refresh and lookup callbacks still work when the config is missing.
     */
    private void donetwork(){
        fLookPhonePresenter = new FLookPhonePresenter();
        fLookPhonePresenter.onCreate(this);
        getImageCodePresenter = new FGetImageCodePresenter();
        getImageCodePresenter.onCreate(this);
        getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
        if (fconfigBean == null){
            ToastUtils.showLong("初始化信息失败");
            return;
        }
        if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())){
            ll_image_code.setVisibility(View.GONE);
        }else {
            ll_image_code.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before onclick and donetwork, because both use these views and fconfigBean.
     */
    private void findview(){
        et_user_pwd = findViewById(R.id.et_user_pwd);
        et_user_pwd1 = findViewById(R.id.et_user_pwd1);
        et_user_pwd1.setTransformationMethod(new AutoCaseTransformationMethod());
        btn_submit = findViewById(R.id.btn_submit);
        ll_image_code = findViewById(R.id.ll_image_code);
        tv_image_code = findViewById(R.id.tv_image_code);
        et_image_code = findViewById(R.id.et_image_code);
        et_image_code.setTransformationMethod(new AutoCaseTransformationMethod());
        fconfigBean = MmkvUtils.getInstance().get_common_json("config",FinitBean.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_phone_pwd;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The order matters: findview fills the fields that onclick and donetwork dereference.
        findview();
        onclick();
        donetwork();
    }

    private void onclick(){
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String user_name = et_user_pwd.getText().toString().trim();
                String user_pwd = et_user_pwd1.getText().toString().trim();
                String imagecode = et_image_code.getText().toString().trim();
                // Each failed check shows a toast and returns before any loading dialog or request
                // starts.
                if (TextUtils.isEmpty(user_name)) {
                    ToastUtils.showLong("请输入姓名");
                    return;
                }
                // An empty ID string fails this check as well, so it needs no separate emptiness
                // test.
                if (!RegexUtils.isIDCard18(user_pwd)) {
                    ToastUtils.showLong("身份证格式不正确");
                    return;
                }
                if (fconfigBean == null){
                    ToastUtils.showLong("初始化信息失败");
                    return;
                }
                //看是否是滑块验证码
                if ("CaptchaVO".equals(fconfigBean.getValidateCodeType())){
                    // A new dialog is built on each click, and each one carries its own listener.
                    blockPuzzleDialog = new BlockPuzzleDialog(FindUsernamePwdAct.this);
                    blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                        @Override
                        public void onResultsClick(String googlecodes) {
                            LoadingDialogUtil.showLoading(FindUsernamePwdAct.this,"请稍等...");
                            //根据姓名和身份证号查询手机号
                            fLookPhonePresenter.getLookPhone(AppUrlUtils.login_url,user_pwd,user_name,googlecodes,
                                    null,null,fconfigBean.getValidateCodeType());
                        }
                    });
                    blockPuzzleDialog.show();
                }else{
                    // A missing token is checked before the typed code, because a code can't be
                    // verified without the token it belongs to.
                    if (imageCodeBean == null){
                        ToastUtils.showLong("图形验证码获取失败，请点击刷新");
                        return;
                    }
                    if (TextUtils.isEmpty(imagecode)) {
                        ToastUtils.showLong("请输入图形验证码");
                        return;
                    }
                    LoadingDialogUtil.showLoading(FindUsernamePwdAct.this,"请稍等...");
                    //根据姓名和身份证号查询手机号
                    fLookPhonePresenter.getLookPhone(AppUrlUtils.login_url,user_pwd,user_name,null,
                            imageCodeBean.getVerificationCodeToken(),imagecode,fconfigBean.getValidateCodeType());
                }
            }
        });
        // Tapping the image re-requests it; a success replaces both the image and the stored
        // token.
        tv_image_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getImageCodePresenter!=null)
                    getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
            }
        });
        // Both inputs share one watcher, so editing either one re-evaluates the button.
        et_user_pwd.addTextChangedListener(textWatcher);
        et_user_pwd1.addTextChangedListener(textWatcher);
    }

    /**
     * This is the image-code callback, despite its name. It keeps the token bean and shows the
     * decoded base64 image as the tap target's background; a null bean leaves the previous code in
     * place.
     */
    @Override
    public void OnGetPhoneSuccess(FGetImageCodeBean bean) {
        if (bean == null)
            return;
        imageCodeBean = bean;
        tv_image_code.setBackground(new BitmapDrawable(getResources(), ImageSaver.decodeBase64Bitmap(bean.getValidateCodeImge())));
    }

    @Override
    public void OnGetPhoneFail(String msg) {

    }

    @Override
    public void OnGetPhoneNodata(String msg) {

    }

    @Override
    public void OnGetDTPhoneSuccess(FGetPhoneBean bean) {
        // The loading dialog is dismissed before the null check, so it closes even when no bean
        // arrives.
        LoadingDialogUtil.dismissLoading();
        if (bean == null)
            return;
        // If no phone number is found, a new image code is fetched so the user can retry with a
        // fresh one.
        if (TextUtils.isEmpty(bean.getTelephone())){
            ToastUtils.showLong("没有查询到相关手机号");
            if (getImageCodePresenter!=null)
                getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
            return;
        }
        Intent intent = new Intent(this, DisplayUsernamePwdAct.class);
        // The number is passed under the "phone" extra.
        intent.putExtra("phone",bean.getTelephone());
        startActivity(intent);
    }

    @Override
    public void OnGetDTPhoneFail(String msg) {
        // On failure, the server message is shown and the image code refreshed, the same as the
        // no-data case below.
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(msg);
        if (getImageCodePresenter!=null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    @Override
    public void OnGetDTPhoneNodata(String msg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(msg);
        if (getImageCodePresenter!=null)
            getImageCodePresenter.getImageCode(AppUrlUtils.login_url);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are re-read on every change, because s holds only the field that
            // changed. For example, name "A" with an empty ID keeps the button disabled with the
            // pressed-style background.
            String user_pwd = et_user_pwd.getText().toString().trim();
            String user_pwd1 = et_user_pwd1.getText().toString().trim();
            if (!TextUtils.isEmpty(user_pwd) && !TextUtils.isEmpty(user_pwd1) && s.length() > 0) {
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
    protected void onDestroy() {
        super.onDestroy();
    }
}
