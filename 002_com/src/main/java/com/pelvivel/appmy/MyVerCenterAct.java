/*
 * Confirms the user's phone number with an SMS code before opening the account-cancellation reason
 * screen. The phone field is prefilled from the cached "userInfo" profile. Requesting a code first
 * requires passing a block-puzzle dialog, whose result is sent with the phone to the
 * cancel-account verification-code endpoint. A successful request starts a 60-second countdown on
 * the request button and keeps the returned bean, whose token is sent with the entered code when
 * the user taps verify.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.just.agentweb.geek.hois3.HiosHelperNew;

@SwipeBack(true)
public class MyVerCenterAct extends SlbBase implements GetPwdCaptchaView, FsCommonView {
    private FSNavBar nav_bar;
    private EditText edt1, edt2;
    private Button tv1, tv_hqyzm;
    private GetPwdCaptchaPresenter getPwdCaptchaPresenter;
    private BlockPuzzleDialog blockPuzzleDialog;
    /**
     * Set only by OnPwdCaptchaSuccess; verification is refused while it is null, which forces a
     * code request first.
     */
    private ForgetPwdCaptchaBean forgetPwdCaptchaBean;

    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    /**
     * Shared by both inputs. The verify button is enabled only while both trimmed fields are
     * non-empty, for example phone "138…" plus code "1234".
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String aaa = edt1.getText().toString().trim();
            String bbb = edt2.getText().toString().trim();
            // charSequence is the field that just changed, so this condition adds nothing beyond
            // the two trimmed checks except when that field holds only spaces.
            if (!TextUtils.isEmpty(aaa) && !TextUtils.isEmpty(bbb) && charSequence.length() > 0) {
                tv1.setEnabled(true);
                tv1.setBackgroundResource(R.drawable.btn_denglu2);
            } else {
                tv1.setEnabled(false);
                tv1.setBackgroundResource(R.drawable.btn_denglu2_enpressed);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    /**
     * The presenters are created here rather than in findview, so neither exists until setup has
     * run.
     */
    private void donetwork() {
        tv1.setText("验证");
        getPwdCaptchaPresenter = new GetPwdCaptchaPresenter();
        getPwdCaptchaPresenter.onCreate(this);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }


    private void onclick() {
        // Each puzzle pass sends a separate request, and the phone is read again at that moment
        // rather than reusing aaa.
        tv_hqyzm.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                String aaa = edt1.getText().toString().trim();
                if (TextUtils.isEmpty(aaa)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                blockPuzzleDialog = new BlockPuzzleDialog(MyVerCenterAct.this);
                blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
                    @Override
                    public void onResultsClick(String ccc) {
                        getPwdCaptchaPresenter.getCaptcha(AppUrlUtils.login_url + "/sso/api/v2/register/sendCancelAccountVerificationCode", edt1.getText().toString().trim(), ccc, null, null, null);
                    }
                });
                blockPuzzleDialog.show();
            }
        });
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aaa = edt1.getText().toString().trim();
                String bbb = edt2.getText().toString().trim();
                if (TextUtils.isEmpty(aaa)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin10));
                    return;
                }
                if (forgetPwdCaptchaBean == null) {
                    ToastUtils.showLong("请先获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(bbb)) {
                    ToastUtils.showLong(getResources().getString(R.string.applogin19));
                    return;
                }
                // The progress dialog shown here is dismissed by whichever of the three OnCommon
                // callbacks returns.
                MProgressDialog.showProgress(MyVerCenterAct.this, "请稍等...");
                forgetPwdPwdPresenter.verCenter("", aaa, forgetPwdCaptchaBean.getVerificationCodeToken(), bbb);
            }
        });
        // The watcher is attached only after findview, because it reads tv1. Since the prefill in
        // findview runs before this, the prefill alone does not enable the button.
        edt1.addTextChangedListener(textWatcher);
        edt2.addTextChangedListener(textWatcher);
    }

    private void findview() {
        edt1 = findViewById(R.id.edt1);
        nav_bar = findViewById(R.id.nav_bar);
        nav_bar.getTitleTextView().setText("验证中心");
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (fgrxxBean.getResult() != null) {
                // A missing cache or result leaves the phone field empty for manual entry.
                edt1.setText(fgrxxBean.getResult().getTelephone());
            }
        }
        edt2 = findViewById(R.id.edt2);
        tv_hqyzm = findViewById(R.id.tv_hqyzm);
        tv1 = findViewById(R.id.tv1);
    }

    @Override
    protected void onDestroy() {
        // This counterpart to startTime in OnPwdCaptchaSuccess runs before the presenters are
        // released.
        CountdownUtil.timer_des();
        if (getPwdCaptchaPresenter != null) {
            getPwdCaptchaPresenter.onDestory();
        }
        if (forgetPwdPwdPresenter != null) {
            forgetPwdPwdPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnPwdCaptchaSuccess(ForgetPwdCaptchaBean bean) {
        // The 60000 ms countdown runs on tv_hqyzm. Setting edt2 below fires the watcher, which
        // enables verify when the phone is filled.
        CountdownUtil.startTime(60000L, tv_hqyzm);
        forgetPwdCaptchaBean = bean;
        edt2.setText(bean.getCode());
    }

    @Override
    public void OnPwdCaptchaNodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPwdCaptchaFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnCommonSuccess(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);
        HiosHelperNew.resolveAd(MyVerCenterAct.this, MyVerCenterAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelAccReasonAct{act}");
        finish();
    }

    @Override
    public void OnCommonNodata(String bean) {
        ToastUtils.showLong(bean);
        MProgressDialog.dismissProgress();
    }

    @Override
    public void OnlCommonFail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }
}
