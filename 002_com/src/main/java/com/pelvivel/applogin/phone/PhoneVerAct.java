/*
 * Collects a phone number, checks its format, then shows a slider-puzzle dialog. The verification
 * string from that dialog is used to request a password-reset code. On success the next screen
 * opens with the phone number and the returned bean. The number is captured inside the dialog
 * callback and stored in requestedPhone. OnPwdCaptchaSuccess reads it later, so the screen
 * receives the number that was actually sent. Every response path dismisses the progress dialog
 * that was shown just before the request.
 */
package com.pelvivel.applogin.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.applogin.R;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;

public class PhoneVerAct extends SlbBaseActivity implements GetPwdCaptchaView, FsCommonView {
    private ImageView tv_left;
    private EditText et_user_phone;
    private Button btn_login;
    /**
     * A new dialog is built on every valid click.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    private String verResult;
    /**
     * Written only when the request is sent. If the field is edited while the request is pending,
     * the next screen still gets the number that was sent.
     */
    private String requestedPhone;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_ver;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        BarUtils.setStatusBarColor(PhoneVerAct.this, ContextCompat.getColor(PhoneVerAct.this, R.color.transparent));
        // Passing true asks for dark status-bar icons over the transparent bar set just above.
        BarUtils.setStatusBarLightMode(PhoneVerAct.this, true);

        findview();

        onclick();

        donetwork();
    }

    private void donetwork() {

        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(PhoneVerAct.this);

    }

    private void onclick() {

        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });


        btn_login.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {

                String phone = et_user_phone.getText().toString().trim();

                // An invalid number stops here, before any puzzle is shown.
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showLong("手机号格式不正确");
                    return;
                }
                blockPuzzleDialog = new BlockPuzzleDialog(PhoneVerAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String captchaVerification) {

                        verResult = captchaVerification;
                        // Holds the phone value from the moment of the click, not the field's
                        // current text.
                        requestedPhone = phone;
                        MProgressDialog.showProgress(PhoneVerAct.this, "请稍等...");
                        // Sends the slider verification string, with null for the image token and
                        // image text, and marks the type as "CaptchaVO".
                        getPwdCaptchaPresenter.getCaptcha(
                                AppUrlUtils.login_url + "/sso/api/v2/user/sendRetrievePwdVerificationCode",
                                phone, captchaVerification, null, null, "CaptchaVO");

                    }
                });
                blockPuzzleDialog.show();

            }
        });


        et_user_phone.addTextChangedListener(textWatcher);
        et_user_phone.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = et_user_phone.getText().toString().trim();
            // The button is enabled only while the trimmed phone text is non-empty.
            if (!TextUtils.isEmpty(phone) && s.length() > 0) {
                btn_login.setEnabled(true);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                btn_login.setEnabled(false);
                btn_login.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void findview() {

        tv_left = (ImageView) findViewById(R.id.tv_left);
        et_user_phone = (EditText) findViewById(R.id.et_user_phone);
        btn_login = (Button) findViewById(R.id.btn_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        MProgressDialog.dismissProgress();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.PhoneVerCodeAct");
        // The phone is the one the code request was sent with.
        intent.putExtra("phone", requestedPhone);
        // Uses the object overload of putExtra, so ForgetPwdCaptchaBean must be Parcelable or
        // Serializable.
        intent.putExtra("data", bean);
        startActivity(intent);
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonSuccess(String bean) {

    }

    @Override
    public void OnCommonNodata(String msg) {

        // Clears the progress dialog and shows the server message.
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);

    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
}
