/*
 * Shows a preview of a class that a scanned id points to and, once the user confirms, opens the
 * class's QR code URL in the app's web activity. onCreate reads the id extra, findview binds the
 * thirteen views and asks QrDywlxyPresenter for the data, onclick sets up the buttons, and
 * donetwork sets the title. The presenter replies through a success, fail or no-data callback.
 * Success stores the bean and fills in the cover, name, date range, compulsory count and hours,
 * enrollment and hosts. Every other outcome, including a success without attach data, shows a
 * toast and closes the screen.
 */
package com.pelvivel.appcommon.scan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.biz2.bean.qr.DywlxyQrfixedBean;
import com.pelvivel.biz2.presenter.qr.QrDywlxyPresenter;
import com.pelvivel.biz2.view.qr.QrDywlxyView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseActivity;

public class ResultContentDywlxyActivity extends SlbBase implements QrDywlxyView {
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Holds the "id" extra as received; it is null if the intent carries none.
     */
    private String id;
    private TextView tv_center;
    private QrDywlxyPresenter qrDywlxyPresenter;
    private TextView tv_qd;
    private TextView tv_cancel;
    private ImageView iv_tubiao;
    private TextView tv_miaoshu;
    private TextView tv_pxrq;
    private TextView tv_bjlx;
    private TextView tv_bxk;
    private TextView tv_ybmc;
    private TextView tv_zbdw;
    private TextView tv_jyyq;
    /**
     * Stays null until OnDywlxyQrSuccess assigns it; the confirm handler reads the URL from its
     * attach data.
     */
    private DywlxyQrfixedBean dywlxyQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_dywlxy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");
        findview();
        onclick();
        donetwork();
    }


    private void findview() {
        tv_left = findViewById(R.id.tv_left);
        tv_right = findViewById(R.id.tv_right);
        tv_center = findViewById(R.id.tv_center);
        tv_qd = findViewById(R.id.tv_qd);
        tv_cancel = findViewById(R.id.tv_cancel);
        iv_tubiao = findViewById(R.id.iv_tubiao);
        tv_miaoshu = findViewById(R.id.tv_miaoshu);
        tv_pxrq = findViewById(R.id.tv_pxrq);
        tv_bjlx = findViewById(R.id.tv_bjlx);
        tv_bxk = findViewById(R.id.tv_bxk);
        tv_ybmc = findViewById(R.id.tv_ybmc);
        tv_zbdw = findViewById(R.id.tv_zbdw);
        tv_jyyq = findViewById(R.id.tv_jyyq);

        // The presenter is bound to this activity before the request, so its answer can reach the
        // OnDywlxyQr callbacks.
        qrDywlxyPresenter = new QrDywlxyPresenter();
        qrDywlxyPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        // The scanned id is passed second; the remaining arguments are constants.
        qrDywlxyPresenter.getdywlxyRr("", id, "light", "false");
    }

    private void onclick() {
        // Back arrow and cancel both leave through onBackPressed; the arrow uses SlbBaseActivity's
        // multi-click listener.
        tv_left.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                onBackPressed();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dywlxyQrfixedBean != null && !"".equals(dywlxyQrfixedBean)) {
                    // The target is an action string prefixed with the app's package name. Unlike
                    // the live preview in this package, no toolbar extra is added.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    intent.putExtra("url", dywlxyQrfixedBean.getAttachData().getQtCodeUrl());
                    startActivity(intent);
                    // Closing the preview after starting the web page keeps it out of the back
                    // stack.
                    finish();
                }
            }
        });
    }


    private void donetwork() {
        // Sets the title only; the network request was already sent in findview.
        tv_center.setText("扫码进专题班");
    }


    @Override
    public void OnDywlxyQrFail(String err) {
        ToastUtils.showLong(err);
        finish();
    }

    @Override
    public void OnDywlxyQrSuccess(DywlxyQrfixedBean dywlxyQrfixedBean) {
        this.dywlxyQrfixedBean = dywlxyQrfixedBean;
        if (dywlxyQrfixedBean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, dywlxyQrfixedBean.getAttachData().getScreenPath(), iv_tubiao);
            tv_miaoshu.setText(dywlxyQrfixedBean.getAttachData().getClassName());
            // Joins the start and end dates with a fixed separator; start "A" and end "B" produce
            // A, the separator, then B.
            tv_pxrq.setText(dywlxyQrfixedBean.getAttachData().getStartDate() + "至" + dywlxyQrfixedBean.getAttachData().getEndDate());
            tv_bjlx.setText("网上专题班");
            // With 12 compulsory items and 24 hours, this reads "12节  24学时".
            tv_bxk.setText(dywlxyQrfixedBean.getAttachData().getCompulsoryNum() + "节  " + dywlxyQrfixedBean.getAttachData().getCompulsoryHours() + "学时");
            // Appending "" turns the count into a String, so the CharSequence overload of setText
            // is used rather than the int resource-id overload.
            tv_ybmc.setText(dywlxyQrfixedBean.getAttachData().getUserNum() + "");
            tv_zbdw.setText(dywlxyQrfixedBean.getAttachData().getHostList());
            // Source data and its inner data are both optional; if either is missing, tv_jyyq
            // keeps whatever the layout gave it.
            if (dywlxyQrfixedBean.getSourceData() != null && dywlxyQrfixedBean.getSourceData().getData() != null) {
                tv_jyyq.setText(dywlxyQrfixedBean.getSourceData().getData().getGraduationCondition());
            }
        } else {
            // A success without attach data is handled like no data: a toast, then the screen
            // closes.
            ToastUtils.showLong("二维码数据为空");
            finish();
        }

    }

    @Override
    public void OnDywlxyQrNodata(String s) {
        ToastUtils.showLong(s);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (qrDywlxyPresenter != null) {
            // Lets the presenter release this view before the activity is destroyed.
            qrDywlxyPresenter.onDestory();
        }
        super.onDestroy();
    }
}
