/*
 * Shows a preview of the item that a scanned id points to and, once the user confirms, opens that
 * item's URL in the app's web activity. onCreate reads the id extra. findview binds the views and
 * sends the request through QrDtdktPresenter, onclick sets up the buttons, and donetwork sets the
 * title. The presenter replies through one of three callbacks. Success stores the bean and fills
 * in the cover, name and start time. Failure, no data, or a bean without attach data shows a toast
 * and closes the screen. The confirm button reads the stored bean, so it does nothing until a
 * success has arrived.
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
import com.pelvivel.biz2.bean.qr.DtdktQrfixedBean;
import com.pelvivel.biz2.presenter.qr.QrDtdktPresenter;
import com.pelvivel.biz2.view.qr.QrDtdktView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseActivity;

public class ResultContentDtdktliveActivity extends SlbBase implements QrDtdktView {
    private TextView tv_left;
    private TextView tv_right;
    /**
     * Holds the "id" extra exactly as received; it is null if the extra is missing and is passed
     * on to the presenter unchanged.
     */
    private String id;
    private TextView tv_center;
    private QrDtdktPresenter qrDtdktPresenter;
    private TextView tv_qd;
    private TextView tv_cancel;
    private ImageView iv_tubiao;
    private TextView tv_miaoshu;
    private TextView tv_pxrq;
    private TextView tv_bjlx;
    /**
     * Stays null until OnDtdktQrSuccess stores the response, so the confirm handler has nothing to
     * open before then.
     */
    private DtdktQrfixedBean dtdktQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_dtdkt;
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

        // The presenter is created and given this activity before the request goes out, so the
        // reply can reach the OnDtdktQr callbacks below.
        qrDtdktPresenter = new QrDtdktPresenter();
        qrDtdktPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        // The scanned id is the second argument; the other three are fixed values.
        qrDtdktPresenter.getDtdktRr("", id, "light", "false");
    }

    private void onclick() {
        // The back arrow and the cancel button both go through onBackPressed; only the arrow uses
        // the multi-click listener from SlbBaseActivity.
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
                if (dtdktQrfixedBean != null && !"".equals(dtdktQrfixedBean)) {
                    // The web screen is found by an action string built from this app's package
                    // name, not by a class reference.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    intent.putExtra("url", dtdktQrfixedBean.getAttachData().getUrl());
                    intent.putExtra("isShowtoolbar", true);
                    startActivity(intent);
                    // Finishing here removes the preview, so pressing back from the web page skips
                    // over it.
                    finish();
                }
            }
        });
    }


    private void donetwork() {
        // Only sets the title text; the request itself is sent from findview.
        tv_center.setText("扫码进直播间");
    }


    @Override
    public void OnDtdktQrFail(String err) {
        ToastUtils.showLong(err);
        finish();
    }

    @Override
    public void OnDtdktQrSuccess(DtdktQrfixedBean dtdktQrfixedBean) {
        this.dtdktQrfixedBean = dtdktQrfixedBean;
        if (dtdktQrfixedBean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, dtdktQrfixedBean.getAttachData().getCoverUrl(), iv_tubiao);
            tv_miaoshu.setText(dtdktQrfixedBean.getAttachData().getMeetingName());
            tv_pxrq.setText(dtdktQrfixedBean.getAttachData().getMeetingStartTime());
            // The type label is fixed text here; no value from the response is used for it.
            tv_bjlx.setText("未知");
        } else {
            ToastUtils.showLong("二维码数据为空");
            finish();
        }

    }

    @Override
    public void OnDtdktQrNodata(String s) {
        ToastUtils.showLong(s);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (qrDtdktPresenter != null) {
            // Lets the presenter release this view before the activity is torn down.
            qrDtdktPresenter.onDestory();
        }
        super.onDestroy();
    }
}
