/*
 * Security settings screen. Three rows open the change-phone, change-password and bound-accounts
 * screens through route strings, and the fourth row deletes the account. Deletion runs as a chain
 * of callbacks: after confirmation a loading dialog is shown and cancelAccount is sent with the
 * stored token. onCancelAccountSuccess then unbinds the push registration and requests logout, and
 * OnCommonSuccess clears the local login and restarts the app at the index screen. Each failure or
 * no-data callback closes the loading dialog and shows the message as a toast, which ends the
 * chain.
 */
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
import com.just.agentweb.geek.hois3.HiosHelperNew;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import loading.LoadingDialogUtil;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 安全设置界面
 *
 */
@SwipeBack(true)
public class MySafeSettingAct extends SlbBase implements FsCommonView, CancelAccountView {
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    /**
     * Sends the deletion and logout requests and reports back through this activity's two view
     * interfaces.
     */
    private FUserHandlePwdPresenter fUserHandlePwdPresenter;
    /**
     * Used to unbind the push ID after deletion; it is released in onDestroy.
     */
    private HMobIDPresenter mPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_setting;
    }
    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
    }

    /**
     * The presenters are created before the views are looked up. The deletion presenter gets this
     * activity both as its common view and as its cancel-account view.
     */
    private void findview(){
        //预初始化
        mPresenter = new HMobIDPresenter();
        //注销账号
        fUserHandlePwdPresenter = new FUserHandlePwdPresenter();
        fUserHandlePwdPresenter.onCreate(this);
        fUserHandlePwdPresenter.setCancelAccountView(this);

        rl1=findViewById(R.id.rl1);
        rl2=findViewById(R.id.rl2);
        rl3=findViewById(R.id.rl3);
        rl4=findViewById(R.id.rl4);


    }
    private void onclick(){
        rl1.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Each route string is the package name plus the target screen's suffix, handed to
                // HiosHelperNew to open that screen.
                HiosHelperNew.resolveAd(MySafeSettingAct.this,MySafeSettingAct.this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.MyChangePhoneAct{act}");
            }
        });
        rl2.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySafeSettingAct.this,MySafeSettingAct.this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.MyChangePwdAct{act}");
            }
        });
        rl3.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                HiosHelperNew.resolveAd(MySafeSettingAct.this,MySafeSettingAct.this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.MyBindAccountAct{act}");
            }
        });
        rl4.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog warns that all personal data will be removed permanently. Tapping
                // outside closes it, but the back key does not.
                new XPopup.Builder(MySafeSettingAct.this)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(MySafeSettingAct.this) * 0.8f))
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(true)
                        .asConfirm("注销账号", "　　您的隐私对我们非常重要，账号注销，所有个人信息和数据将被永久删除" + "，您将不再能够访问或使用本应用的任何服务，请务必慎重考虑。如果您确定要注销账号，" +
                                "请点击确认继续。如有任何疑问或需要帮助，请随时联系我们的客服团队，我们将竭诚为您提供支持。", "取消", "确定",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The loading dialog stays up until one of the callbacks
                                        // below dismisses it.
                                        LoadingDialogUtil.show(MySafeSettingAct.this,"请稍等...");
                                        String token = SPUtils.getInstance().getString("token");
                                        fUserHandlePwdPresenter.cancelAccount(AppUrlUtils.Calcel_Account_url,token);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {


                                    }
                                }, false, R.layout._dt_cancle_account_popup).show();
            }
        });


    }

    @Override
    public void OnCommonNodata(String str) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(str);
    }

    @Override
    public void OnlCommonFail(String str) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(str);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released after the base teardown.
        mPresenter.onDestory();
        fUserHandlePwdPresenter.onDestory();

    }

    /**
     * Runs after the server accepts deletion. The push device key is the two AppModel values
     * joined by a semicolon; it is unbound together with the stored MOBID, which is then blanked.
     * The token is read beforehand so the logout request can carry it, and the loading dialog
     * stays open during the logout call.
     */
    @Override
    public void onCancelAccountSuccess(String str) {
        String token = SPUtils.getInstance().getString("token");
        String deviceToken=AppModel.Companion.getIdCardHash()+";"+AppModel.Companion.getUUid();
        mPresenter.unBind(deviceToken,SPUtils.getInstance().getString("MOBID"));
        SPUtils.getInstance().put("MOBID","");

        fUserHandlePwdPresenter.userLogout(AppUrlUtils.login_url,token);
    }

    /**
     * Final step: dismisses the loading dialog, clears the local login state, closes every
     * activity and starts the index screen as a new task without animation.
     */
    @Override
    public void OnCommonSuccess(String str) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("注销成功");
        AppModel.Companion.logOut(MySafeSettingAct.this);
        ActivityUtils.finishAllActivities();
        Intent intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.IndexAct");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    @Override
    public void onCancelAccountFail(String str) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(str);
    }
}
