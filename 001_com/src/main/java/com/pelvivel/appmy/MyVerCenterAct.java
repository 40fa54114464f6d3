/*
 * Verifies the logged-in user's phone with an SMS code before moving on to the
 * account-cancellation reason screen. setup runs findview (binds views and pre-fills the stored
 * phone), then onclick (installs the listeners), then donetwork (creates both presenters with this
 * activity as their view). Requesting a code opens a block-puzzle dialog, and its result goes to
 * getPwdCaptchaPresenter. OnPwdCaptchaSuccess stores the returned bean and starts a 60-second
 * countdown on the request button. Verifying needs that stored bean's token and calls
 * forgetPwdPwdPresenter.verCenter; OnCommonSuccess then opens the reason screen and finishes.
 * onDestroy stops the countdown and releases both presenters.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appcommon.util.CountdownUtil;
import com.pelvivel.appcommon.widget.captchadialog.widget.BlockPuzzleDialog;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.biz2.bean.ForgetPwdCaptchaBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.presenter.user.GetPwdCaptchaPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.biz2.view.user.GetPwdCaptchaView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import loading.LoadingDialogUtil;
import com.just.agentweb.geek.hois3.HiosHelperNew;

//我的账户 > 验证中心
@SwipeBack(true)
public class MyVerCenterAct extends SlbBase implements GetPwdCaptchaView, FsCommonView {

    // 导航栏
    private FSNavBar nav_bar;

    // 注册手机号
    private EditText edt1;
    // 注册验证码
    private EditText edt2;
    // 获取验证码
    private Button tv_hqyzm;
    /**
     * The verify button; donetwork relabels it "验证" and textWatcher enables it only while both
     * fields hold non-blank text.
     */
    private Button tv1;

    @Override
    protected int getLayoutId() {
        // The screen title and the verify-button text are set in code (findview, donetwork), not
        // taken from this layout.
        return R.layout.activity_change_phone;
    }

    /**
     * The listeners installed earlier read these presenter fields only when clicked, so creating
     * the presenters after onclick still has them ready before any request is made.
     */
    private void donetwork() {
        tv1.setText("验证");
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }

    /**
     * Runs first in setup, because onclick and donetwork dereference the views bound here.
     */
    private void findview() {
        edt1 = findViewById(R.id.edt1);
        nav_bar = findViewById(R.id.nav_bar);
        nav_bar.getTitleTextView().setText("验证中心");

        //获取登录对象
        FgrxxBean localData = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // With no stored user or no result object, the phone field stays empty and the request
        // button only shows the applogin10 toast.
        if (localData != null && localData.getResult() != null) {
            edt1.setText(localData.getResult().getTelephone());
        }

        edt2 = findViewById(R.id.edt2);
        tv_hqyzm = findViewById(R.id.tv_hqyzm);
        tv1 = findViewById(R.id.tv1);
    }

    private void onclick() {
        //点击获取验证码
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (TextUtils.isEmpty(edt1.getText().toString().trim())) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                // A new dialog is built on every tap, replacing the previous one in the field.
                blockPuzzleDialog = new BlockPuzzleDialog(MyVerCenterAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String results) {
                        // The puzzle result string goes with the trimmed phone as the captcha
                        // proof; the last three arguments are passed as null.
                        getPwdCaptchaPresenter.getCaptcha(
                                AppUrlUtils.login_url + "/sso/api/v2/register/sendCancelAccountVerificationCode", edt1.getText().toString().trim()
                                , results, null, null, null
                        );
                    }
                });
                blockPuzzleDialog.show();
            }
        });

        //点击验证
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //验证码下个界面操作
                String phone = edt1.getText().toString().trim();
                String code = edt2.getText().toString().trim();

                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                // The bean stays null until OnPwdCaptchaSuccess, and verCenter needs its
                // verification-code token, so verifying is refused before a code has been
                // requested successfully.
                if (forgetPwdCaptchaBean == null) {
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    return;
                }
                // The loading dialog shown here is dismissed by whichever of OnCommonSuccess,
                // OnlCommonFail or OnCommonNodata answers.
                LoadingDialogUtil.showLoading(MyVerCenterAct.this, "请稍等...");
                forgetPwdPwdPresenter.verCenter(
                        "", phone, forgetPwdCaptchaBean.getVerificationCodeToken(), code
                );
            }
        });

        // Both fields share one watcher, so editing either one re-evaluates the button state from
        // both fields.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = edt1.getText().toString().trim();
            String code = edt2.getText().toString().trim();
            // Blank-after-trim counts as empty. For example, phone "13800000000" with code "  "
            // disables the button. s is the field that just changed.
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code) && s.length() > 0) {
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

    /***************************************  只用接收验证码   *******************************************/
    /**
     * 验证码dialog
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    /**
     * GetPwdCaptcha业务
     */
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    /**
     * ForgetPwdPwd业务
     */
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean forgetPwdCaptchaBean) {
        // 60 * 1000L is 60000 ms. The bean is stored after the countdown starts, and from then on
        // the verify click passes its null check.
        CountdownUtil.startTime(60 * 1000L, tv_hqyzm);
        this.forgetPwdCaptchaBean = forgetPwdCaptchaBean;
    }

    @Override
    public void OnPwdCaptchaNodata(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * 获取验证码Bean
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    @Override
    public void OnCommonSuccess(String msg) {
        LoadingDialogUtil.dismissLoading();
        ToastUtils.showLong(msg);

        // Builds the target from the runtime package name plus a fixed suffix, then finish removes
        // this screen so Back does not return to it.
        HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelAccReasonAct{act}");

        finish();
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void OnCommonNodata(String msg) {
        ToastUtils.showLong(msg);
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        //界面销毁 定时器停止
        CountdownUtil.timer_des();
        // The null checks cover destruction before donetwork has run.
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        // The order matters: views are bound, then listeners are attached, then presenters are
        // created.
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }
}
