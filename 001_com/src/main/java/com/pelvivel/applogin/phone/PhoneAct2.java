/*
 * Drives a forgot-password screen: the user enters a phone number, solves a block-puzzle dialog to
 * request a verification code, then submits the code and a new password entered twice. The puzzle
 * result goes to GetPwdCaptchaPresenter, whose success callback stores a ForgetPwdCaptchaBean,
 * starts a 60-second countdown on the request button and fills the code field. Submission is
 * allowed only once that bean exists, because its verification token is sent with the code and
 * password through FUserHandlePwdPresenter. Presenters report back through the view interfaces
 * this activity implements, and a successful reset closes the screen.
 */
package com.pelvivel.applogin.phone;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.util.XZUtil;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.FconfigBean;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.Fconfig1Presenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.Fconfig1View;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.google.android.material.textfield.TextInputLayout;

import loading.LoadingDialogUtil;

public class PhoneAct2 extends SlbBase implements View.OnClickListener, Fconfig1View, GetPwdCaptchaView, FsCommonView {
    private TextView tvLeft, tvCenter, tv_right;
    private EditText edt1, edt2,edt3,edt4;
    private Button tv_hqyzm,tv1,im_look,im_look_1;
    private TextInputLayout textinputlayout4;
    private Fconfig1Presenter fconfig1Presenter;
    private BlockPuzzleDialog blockPuzzleDialog;//图形验证码
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;//图形验证码
    /**
     * Null until the first captcha request succeeds; the submit handler refuses to proceed without
     * it, and a later request replaces it with a newer token.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;//修改
    /**
     * True means the first password field is masked, and the next tap on its eye button unmasks
     * it.
     */
    private boolean isShwoAsPossword = true;     //标记密码是否可见，默认不可见
    private boolean isShwoAsPossword1 = true;     //标记密码是否可见，默认不可见
    @Override
    protected int getLayoutId() {
        return R.layout.activity_wjmm1;
    }

    /**
     * Must run after findview, since it writes to tvCenter; the presenters it creates are the ones
     * released in onDestroy.
     */
    private void donetwork(){
        tvCenter.setText(getApplication().getResources().getString(R.string.applogin21));
        fconfig1Presenter=new Fconfig1Presenter();
        fconfig1Presenter.onCreate(this);
        fconfig1Presenter.getconfig1("","authorized");
        //获取图形验证码、点击获取验证码、
        getPwdCaptchaPresenter=new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        //忘记密码
        forgetPwdPwdPresenter=new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }
    private void findview(){
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvCenter = (TextView) findViewById(R.id.tv_center);
        tv_right= (TextView) findViewById(R.id.tv_right);
        edt1= (EditText) findViewById(R.id.edt1);
        edt2= (EditText) findViewById(R.id.edt2);
        edt3= (EditText) findViewById(R.id.edt3);
        edt4= (EditText) findViewById(R.id.edt4);

        tv_hqyzm= (Button) findViewById(R.id.tv_hqyzm);
        tv1= (Button) findViewById(R.id.tv1);
        // Submit starts disabled; the shared text watcher enables it once all four fields hold
        // text.
        tv1.setEnabled(false);
        tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
        im_look = (Button) findViewById(R.id.im_look);
        im_look_1 = (Button) findViewById(R.id.im_look1);

    }
    private void onclick(){
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Uses the base activity's multi-click listener for the code request rather than a plain
        // click listener.
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Checks the phone before the dialog opens, so no puzzle is shown without a number
                // to send the code to.
                if (TextUtils.isEmpty( edt1.getText().toString().trim())){
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                // A new dialog is built on every tap, so each request gets a fresh puzzle and
                // listener.
                blockPuzzleDialog=new BlockPuzzleDialog(PhoneAct2.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String data) {
                        // The phone is read again when the puzzle is solved, so edits made while
                        // the dialog was open are used; the puzzle result string is passed as the
                        // captcha data.
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url+"/sso/api/v2/user/sendRetrievePwdVerificationCode",edt1.getText().toString().trim(),data,null,null,null);

                    }
                });
                blockPuzzleDialog.show();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //修改
                String user_phone=edt1.getText().toString().trim();
                String code=edt2.getText().toString().trim();
                String pwd=edt3.getText().toString().trim();
                String pwd1=edt4.getText().toString().trim();
                if (TextUtils.isEmpty(user_phone)){
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                // Guards the token read below: without a prior successful code request there is no
                // token to send.
                if (forgetPwdCaptchaBean==null){
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(code)){
                    ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    return;
                }
                // Both entries must pass the format rule before equality is checked, so a matching
                // pair in the wrong format gets the format message.
                if (!XZUtil.validatePassword(pwd) || !XZUtil.validatePassword(pwd1)){
                    ToastUtils.showLong("密码格式不正确");
                    return;
                }
                if (!TextUtils.equals(pwd, pwd1)){
                    ToastUtils.showLong(getResources().getString(R.string.applogin28));
                    return;
                }

                // The loading dialog is dismissed by whichever of the three common callbacks
                // fires.
                LoadingDialogUtil.showLoading(PhoneAct2.this,"请稍等...");
                // Sends the phone, the stored token, the typed code and the new password; the
                // repeat entry is used only for the checks above.
                forgetPwdPwdPresenter.forgetPwd("",user_phone,forgetPwdCaptchaBean.getVerificationCodeToken(),code,pwd);
            }
        });
        //看
        im_look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This field is toggled by changing its input type, while the repeat field below
                // swaps its transformation method.
                if (isShwoAsPossword) {  //那就显示密码
                    isShwoAsPossword = false;
                    edt3.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    im_look.setSelected(true);
                    Editable text = edt3.getText();
                    // Puts the cursor back at the end of the text after the display change, so
                    // typing continues after the last character.
                    Selection.setSelection(text, text.length());
                } else {
                    isShwoAsPossword = true;
                    //关闭密码
                    edt3.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    im_look.setSelected(false);
                    Editable text = edt3.getText();
                    Selection.setSelection(text, text.length());
                }
            }
        });
        im_look_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShwoAsPossword1) {  //那就显示密码
                    isShwoAsPossword1 = false;
                    // Unmasks by swapping the transformation method while keeping the field's
                    // input type.
                    edt4.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    im_look_1.setSelected(true);
                    Editable text = edt4.getText();
                    Selection.setSelection(text, text.length());
                } else {
                    isShwoAsPossword1 = true;
                    //关闭密码
                    edt4.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    im_look_1.setSelected(false);
                    Editable text = edt4.getText();
                    Selection.setSelection(text, text.length());

                }
            }
        });

        // One watcher serves all four fields, so any edit reruns the full check on every field.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
        edt3.addTextChangedListener(textWatcher);
        edt4.addTextChangedListener(textWatcher);
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Views must be found before listeners are attached and before donetwork writes the title.
        findview();
        onclick();
        donetwork();
    }

    private String  url;
    @Override
    public void Onconfig2Success(String message, FconfigBean fconfigBean) {
        url=fconfigBean.getIdentity();
    }

    /**
     * Recomputes the submit button state on every change in any of the four fields.
     */
    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone=edt1.getText().toString().trim();
            String yzm=edt2.getText().toString().trim();
            String mm=edt3.getText().toString().trim();
            String mm2=edt4.getText().toString().trim();

            // Each field is checked after trimming, so spaces alone keep submit disabled; s is the
            // untrimmed text of the edited field. Example: with all fields filled, deleting the
            // last character of the code field makes yzm empty and disables the button.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yzm) && !TextUtils.isEmpty(mm)
                    && !TextUtils.isEmpty(mm2) && s.length()>0){
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            }else {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void Onconfig2Fail(String message) {

    }

    @Override
    public void Onconfig2Nodata(String message) {

    }

    /**
     * Starts the countdown on the request button before storing the bean and filling the code
     * field.
     */
    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {
        //开始定时器
        CountdownUtil.startTime(60000, tv_hqyzm);
        //赋值
        this.forgetPwdCaptchaBean=forgetPwdCaptchaBean;
        // Filling the code field fires the text watcher, so if the other three fields already hold
        // text, submit becomes enabled right away.
        edt2.setText(forgetPwdCaptchaBean.getCode());
    }

    @Override
    public void OnPwdCaptchaFail(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void OnPwdCaptchaNodata(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    public void OnCommonSuccess(String message) {
        // Each common callback dismisses the loading dialog shown at submit before showing the
        // message.
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(message);
        // Closes the screen only on success; the no-data and failure callbacks leave the form open
        // for another try.
        finish();
    }

    @Override
    public void OnCommonNodata(String message) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(message);
    }

    @Override
    public void OnlCommonFail(String message) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(message);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }

    @Override
    protected void onDestroy() {
        // Clears the countdown before the presenters are released and the activity is destroyed.
        CountdownUtil.timer_des();
        // The null checks cover a destroy that happens before donetwork has created the
        // presenters.
        if (fconfig1Presenter!=null)fconfig1Presenter.onDestory();
        if (getPwdCaptchaPresenter!=null)getPwdCaptchaPresenter.onDestory();
        if (forgetPwdPwdPresenter!=null)forgetPwdPwdPresenter.onDestory();
        super.onDestroy();
    }
}
