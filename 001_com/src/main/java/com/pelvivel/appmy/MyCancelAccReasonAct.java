/*
 * Lets the user pick a reason for cancelling the account and submits it. setup finds the views and
 * attaches the presenter, wires the confirm button, then fills the RecyclerView with seven fixed
 * reasons, and the adapter supplies the reason text. Confirming the dialog shows loading and calls
 * userCancel on the presenter. Each of the three FsCommonView callbacks dismisses loading and
 * opens MyCancelResultAct with the server message as "reason"; "isSuc" is true only on success.
 */
package com.pelvivel.appmy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

import popup.PopupDialog.ConfirmDialogBuilder;
import listener.CancelListener;
import listener.ConfirmListener;
import screen.ScreenUtils2;
import loading.LoadingDialogUtil;

import java.util.ArrayList;
import java.util.List;

@SwipeBack(true)
public class MyCancelAccReasonAct extends SlbBase implements FsCommonView {

    /**
     * A TextView used as the submit button; tapping it opens the confirmation dialog.
     */
    private TextView rl7;
    private FUserHandlePwdPresenter forgetPwdPwdPresenter;
    private RecyclerView recyclerView;
    private MyCancelReasonAdapter adapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_acc;
    }

    private void findview() {
        recyclerView = findViewById(R.id.recycler);
        rl7 = findViewById(R.id.rl7);
        forgetPwdPwdPresenter = new FUserHandlePwdPresenter();
        // Attaching the presenter routes its results to OnCommonSuccess, OnCommonNodata and
        // OnlCommonFail.
        forgetPwdPwdPresenter.onCreate(this);
    }

    private void donetwork() {
        // The override always returns true, so vertical scrolling stays enabled.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        List<FCancelReasonBean> list = new ArrayList<>();
        // Only the first entry is built with true; the other six get false.
        FCancelReasonBean cancelReasonBean_1 = new FCancelReasonBean("需要解绑手机", true);
        FCancelReasonBean cancelReasonBean_2 = new FCancelReasonBean("不想再使用", false);
        FCancelReasonBean cancelReasonBean_3 = new FCancelReasonBean("安全/隐私顾虑", false);
        FCancelReasonBean cancelReasonBean_4 = new FCancelReasonBean("这是多余的账户", false);
        FCancelReasonBean cancelReasonBean_5 = new FCancelReasonBean("使用遇到困难", false);
        FCancelReasonBean cancelReasonBean_6 = new FCancelReasonBean("客服无法及时解决问题", false);
        FCancelReasonBean cancelReasonBean_7 = new FCancelReasonBean("其他", false);
        list.add(cancelReasonBean_1);
        list.add(cancelReasonBean_2);
        list.add(cancelReasonBean_3);
        list.add(cancelReasonBean_4);
        list.add(cancelReasonBean_5);
        list.add(cancelReasonBean_6);
        list.add(cancelReasonBean_7);
        // The list is complete before the adapter is created, and the adapter's getReasonStr later
        // supplies the text sent to the server.
        adapter = new MyCancelReasonAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    private void onclick() {
        rl7.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                new ConfirmDialogBuilder(MyCancelAccReasonAct.this)
                        .maxWidth((int) (ScreenUtils2.getScreenWidth(MyCancelAccReasonAct.this) * 0.8f))
                        .dismissOnTouchOutside(false)
                        .destroyOnDismiss(true)
                        .asConfirm("提示", "确定要注销吗?",
                                "取消", "确定", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        LoadingDialogUtil.showLoading(MyCancelAccReasonAct.this, "请稍等...");
                                        // The reason is read from the adapter when the user
                                        // confirms, so it reflects the list state at that moment.
                                        forgetPwdPwdPresenter.userCancel(AppUrlUtils.login_url, adapter.getReasonStr());
                                    }
                                }, new CancelListener() {
                                    @Override
                                    public void onCancel() {
                                    }
                                }, false, R.layout._dt_common_confim_popup).show();
            }
        });
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclick();
        donetwork();
    }

    @Override
    public void OnCommonSuccess(String msg) {
        LoadingDialogUtil.dismissLoading();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", msg);
        intent.putExtra("isSuc", true);
        startActivity(intent);
    }

    /**
     * No-data is treated as a failed cancellation, so the result screen shows the message with
     * isSuc false.
     */
    @Override
    public void OnCommonNodata(String msg) {
        LoadingDialogUtil.dismissLoading();
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", msg);
        intent.putExtra("isSuc", false);
        startActivity(intent);
    }

    @Override
    public void OnlCommonFail(String msg) {
        LoadingDialogUtil.dismissLoading();
        // On failure the message is both shown as a toast and passed to the result screen.
        ToastUtils.showLong(msg);
        Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyCancelResultAct");
        intent.putExtra("reason", msg);
        intent.putExtra("isSuc", false);
        startActivity(intent);
    }
}
