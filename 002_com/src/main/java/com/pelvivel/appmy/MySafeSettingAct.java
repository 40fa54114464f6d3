package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppModel;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.biz2.presenter.HMobIDPresenter;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.CancelAccountView;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

@SwipeBack(value = true)
public class MySafeSettingAct extends SlbBase implements FsCommonView, CancelAccountView {
    /**
     * Registered as this screen's common view through onCreate(this) and as its cancel-account
     * view through setCancelAccountView(this). It is released in onDestroy.
     */
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;
    private RelativeLayout rl1,rl2,rl3,rl4;
    /**
     * Built in findview without an onCreate call, used only in onCancelAccountSuccess, and
     * released in onDestroy.
     */
    private HMobIDPresenter mPresenter;//解绑MobID
    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }


    @Override
    protected void setup(@Nullable final Bundle savedInstanceState) {
        super.setup(savedInstanceState);

        findview();
        onclick();
    }



    private void onclick() {
        rl1.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The target is named by an action-style string built from the package name. rl2
                // and rl3 follow the same pattern with MyChangePwdAct and MyBindAccountAct.
                HiosHelperNew.resolveAd(MySafeSettingAct.this, MySafeSettingAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyChangePhoneAct{act}");
            }
        });
        rl2.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySafeSettingAct.this, MySafeSettingAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyChangePwdAct{act}");
            }
        });
        rl3.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySafeSettingAct.this, MySafeSettingAct.this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.MyBindAccountAct{act}");
            }
        });
        rl4.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                new XPopup.Builder(MySafeSettingAct.this)
                        .maxWidth((int)(XPopupUtils.getWindowWidth(MySafeSettingAct.this)* .8f))
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("注销账号", "　　您的隐私对我们非常重要，账号注销，所有个人信息和数据将被永久删除，您将不再能够访问或使用本应用的任何服务，请务必慎重考虑。如果您确定要注销账号，请点击确认继续。如有任何疑问或需要帮助，请随时联系我们的客服团队，我们将竭诚为您提供支持。",
                                "取消","确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The progress dialog shown here is dismissed by
                                        // OnCommonSuccess, OnCommonNodata, OnlCommonFail and
                                        // onCancelAccountFail. onCancelAccountSuccess leaves it up
                                        // while the logout request runs.
                                        MProgressDialog.showProgress(MySafeSettingAct.this,"请稍等...");
                                        // The session token is read from SPUtils under "token".
                                        // onCancelAccountSuccess reads the same key again for the
                                        // logout call.
                                        String token = SPUtils.getInstance().getString("token");
                                        fUserHandlePwdPresenter.cancelAccount(AppUrlUtils.Calcel_Account_url,token);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false,R.layout._dt_cancle_account_popup).show();

            }
        });

    }


    /**
     * Besides finding the rows, this creates both presenters, so they exist before any click
     * handler or callback uses them.
     */
    private void findview() {
        mPresenter=new HMobIDPresenter();

        fUserHandlePwdPresenter = new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);
        fUserHandlePwdPresenter.setCancelAccountView(this);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
    }

    @Override
    public void OnCommonSuccess(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong("注销成功");
        // The local logout runs before all activities are finished and IndexAct is started as a
        // new task, so the relaunched app starts logged out.
        AppModel.Companion.logOut(MySafeSettingAct.this);
        // 结束所有Activity
        ActivityUtils.finishAllActivities();

        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.IndexAct");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void OnCommonNodata(String bean) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(bean);

    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);

    }

    @Override
    public void onCancelAccountSuccess(String bean) {
        String token = SPUtils.getInstance().getString("token");
        // Unbinds the device using "<idCardHash>;<uuid>" and the stored MOBID. It then clears
        // MOBID, so a later login does not reuse the old value. No progress dismissal happens
        // here.
        mPresenter.unBind(AppModel.Companion.getIdCardHash()+";"+AppModel.Companion.getUUid(), SPUtils.getInstance().getString("MOBID"));
        SPUtils.getInstance().put("MOBID","");

        fUserHandlePwdPresenter.userLogout(AppUrlUtils.login_url,token);
    }

    @Override
    public void onCancelAccountFail(String msg) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong(msg);
    }
    /**
     * Both presenters are released after the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestory();
        fUserHandlePwdPresenter.onDestory();
    }
}
