/*
 * Shows a fixed list of account-cancellation reasons and, after a confirm popup, sends the cancel
 * request with the chosen reason through FUserHandlePwdPresenter. Every presenter callback
 * dismisses the progress dialog and then opens the result screen, passing a success flag and the
 * message, so both success and failure end up on MyCancelResultAct.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.AppUrlUtils;
import com.pelvivel.appmy.adapter.MyCancelReasonAdapter;
import com.pelvivel.biz2.bean.user.FCancelReasonBean;
import com.pelvivel.biz2.presenter.user.FUserHandlePwdPresenter;
import com.pelvivel.biz2.view.user.FsCommonView;
import com.pelvivel.libbase.base.SlbBaseActivity;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 确定注销账户
 */
@SwipeBack(true)
public class MyCancelAccReasonAct extends SlbBase implements FsCommonView {
    private RecyclerView recyclerView;
    private MyCancelReasonAdapter adapter;
    private TextView rl7;
    /**
     * Created and attached in findview before donetwork builds the list, so it is ready when the
     * confirm button is tapped.
     */
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_acc;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    /**
     * Builds the list locally; no network call is made here.
     */
    private void donetwork() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        List<FCancelReasonBean> datas = new ArrayList<>();
        // The second constructor argument marks the initial selection, so the first reason is
        // preselected and getReasonStr has a value even if the user never taps.
        FCancelReasonBean bean1 = new FCancelReasonBean("需要解绑手机", true);
        FCancelReasonBean bean2 = new FCancelReasonBean("不想再使用", false);
        FCancelReasonBean bean3 = new FCancelReasonBean("安全/隐私顾虑", false);
        FCancelReasonBean bean4 = new FCancelReasonBean("这是多余的账户", false);
        FCancelReasonBean bean5 = new FCancelReasonBean("使用遇到困难", false);
        FCancelReasonBean bean6 = new FCancelReasonBean("客服无法及时解决问题", false);
        FCancelReasonBean bean7 = new FCancelReasonBean("其他", false);
        datas.add(bean1);
        datas.add(bean2);
        datas.add(bean3);
        datas.add(bean4);
        datas.add(bean5);
        datas.add(bean6);
        datas.add(bean7);
        // The adapter owns the selection state; the reason text is read from it only at confirm
        // time.
        adapter = new MyCancelReasonAdapter(datas);
        recyclerView.setAdapter(adapter);

    }

    private void onclick() {
        rl7.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The popup is 80 percent of the window width, for example 864 px on a 1080 px
                // window. It cannot be dismissed by tapping outside and is destroyed on dismiss.
                new XPopup.Builder(MyCancelAccReasonAct.this)
                        .maxWidth((int) (XPopupUtils.getWindowWidth(MyCancelAccReasonAct.this) * 0.8F))
                        .dismissOnTouchOutside(false)
                        .isDestroyOnDismiss(true)
                        .asConfirm("提示", "确定要注销吗?", "取消", "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                MProgressDialog.showProgress(MyCancelAccReasonAct.this, "请稍等...");
                                // Sends the request to the login host with the reason from the
                                // adapter; the reply arrives in one of the three callbacks below.
                                forgetPwdPwdPresenter.userCancel(AppUrlUtils.login_url, adapter.getReasonStr());
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false, R.layout._dt_common_confim_popup)
                        .show();

            }
        });
    }


    private void findview() {
        recyclerView = findViewById(R.id.recycler);
        rl7 = findViewById(R.id.rl7);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        forgetPwdPwdPresenter.onCreate(this);
    }


    @Override
    public void OnCommonSuccess(String bean) {
        MProgressDialog.dismissProgress();
        // On success the server message becomes the "reason" extra with isSuc true; the result
        // screen then clears the stored login.
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", bean);
        intent.putExtra("isSuc", true);
        startActivity(intent);
    }

    /**
     * A response without data counts as failure, and its message is shown as the reason.
     */
    @Override
    public void OnCommonNodata(String bean) {
        MProgressDialog.dismissProgress();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", bean);
        intent.putExtra("isSuc", false);
        startActivity(intent);
    }

    @Override
    public void OnlCommonFail(String msg) {
        MProgressDialog.dismissProgress();
        // Also shows the error as a toast, then opens the same failure screen as OnCommonNodata.
        ToastUtils.showLong(msg);
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", msg);
        intent.putExtra("isSuc", false);
        startActivity(intent);
    }

}
