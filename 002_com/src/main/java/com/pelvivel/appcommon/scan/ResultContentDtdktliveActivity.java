/*
 * Shows the details behind a scanned code for a live session and lets the user open it in the
 * app's web screen. onCreate reads the "id" extra, findview binds the views, attaches a
 * QrDtdktPresenter and sends its request, then onclick wires the buttons and donetwork sets the
 * title. The presenter answers through the three QrDtdktView callbacks: success fills the image
 * and text views and stores the bean for the confirm button, while no-data, failure or a bean
 * without attach data show a toast and close the screen. onDestroy detaches the presenter.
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
    private TextView tv_center;
    private TextView tv_qd;
    private TextView tv_cancel;
    private ImageView iv_tubiao;
    private TextView tv_miaoshu;
    private TextView tv_pxrq;
    private TextView tv_bjlx;
    /**
     * Code id from the launching intent's "id" extra, passed as the second argument of the
     * presenter request.
     */
    private String id_2;
    private QrDtdktPresenter qrDtdktPresenter;
    /**
     * Assigned only in OnDtdktQrSuccess, so it stays null until the first success answer and the
     * confirm button does nothing before then.
     */
    private DtdktQrfixedBean dtdktQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_dtdkt;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_2 = getIntent().getStringExtra("id");
        // findview runs first because onclick and donetwork both use the view fields it assigns,
        // and it calls findViewById with no setContentView of its own, relying on the layout named
        // by getLayoutId.
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        tv_center.setText("扫码进直播间");

    }

    private void onclick() {
        tv_left.setOnClickListener(new SlbBaseActivity.OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                onBackPressed();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_qd.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (dtdktQrfixedBean != null && !"".equals(dtdktQrfixedBean)) {
                    // The action is the running app's package name plus a fixed suffix, so the
                    // intent resolves to the web activity this app registers under it; finish()
                    // then takes this screen off the back stack.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    intent.putExtra("url", dtdktQrfixedBean.getAttachData().getUrl());
                    intent.putExtra("isShowtoolbar", true);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void findview() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        tv_qd = (TextView) findViewById(R.id.tv_qd);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        iv_tubiao = (ImageView) findViewById(R.id.iv_tubiao);
        tv_miaoshu = (TextView) findViewById(R.id.tv_miaoshu);
        tv_pxrq = (TextView) findViewById(R.id.tv_pxrq);
        tv_bjlx = (TextView) findViewById(R.id.tv_bjlx);
        qrDtdktPresenter = new QrDtdktPresenter();
        // The presenter is attached to this view before the request goes out, so its answer can
        // reach the callbacks below.
        qrDtdktPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        qrDtdktPresenter.getDtdktRr("", id_2,"light","false");
    }

    @Override
    protected void onDestroy() {
        if (qrDtdktPresenter != null) {
            qrDtdktPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnDtdktQrSuccess(DtdktQrfixedBean bean) {
        dtdktQrfixedBean = bean;
        // The type row gets a fixed label rather than a value from the bean.
        if (bean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, bean.getAttachData().getCoverUrl(),iv_tubiao);
            tv_miaoshu.setText(dtdktQrfixedBean.getAttachData().getMeetingName());
            tv_pxrq.setText(dtdktQrfixedBean.getAttachData().getMeetingStartTime());
            tv_bjlx.setText("未知");
        } else {
            ToastUtils.showLong("二维码数据为空");
            finish();
        }
    }

    @Override
    public void OnDtdktQrNodata(String bean) {
        ToastUtils.showLong(bean);
        finish();
    }

    @Override
    public void OnDtdktQrFail(String msg) {
        ToastUtils.showLong(msg);
        finish();
    }
}
