/*
 * Shows the details behind a scanned code for a topic class and lets the user open the class page
 * in the app's web screen. onCreate reads the "id" extra, findview binds thirteen views, attaches
 * a QrDywlxyPresenter and sends its request, then onclick wires the buttons and donetwork sets the
 * title. The presenter answers through the three QrDywlxyView callbacks: success fills the cover,
 * name, dates, compulsory lessons, enrolment count, hosts and, when present, the graduation
 * condition, and stores the bean; no-data, failure or missing attach data show a toast and close
 * the screen. onDestroy detaches the presenter.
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
    private TextView tv_center;
    private TextView tv_qd;
    private TextView tv_cancel;
    private ImageView iv_tubiao;
    private TextView tv_miaoshu;
    private TextView tv_pxrq;
    private TextView tv_bjlx;
    private TextView tv_bxk;
    private TextView tv_jyyq;
    private TextView tv_ybmc;
    private TextView tv_zbdw;
    /**
     * Code id from the launching intent's "id" extra, passed as the second argument of the
     * presenter request.
     */
    private String id_2;
    private QrDywlxyPresenter qrDywlxyPresenter;
    /**
     * Set only by OnDywlxyQrSuccess; while it is null the confirm button ignores taps.
     */
    private DywlxyQrfixedBean dywlxyQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_dywlxy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_2 = getIntent().getStringExtra("id");
        // findview must run before onclick and donetwork because both use the view fields it
        // assigns.
        findview();
        onclick();
        donetwork();
    }

    private void donetwork() {
        tv_center.setText("扫码进专题班");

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
                if (dywlxyQrfixedBean != null && !"".equals(dywlxyQrfixedBean)) {
                    // The action is built from the running app's package name, so it resolves to
                    // the web activity inside this app; unlike the live-session screen, no toolbar
                    // extra is sent, only the code URL from the attach data.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.H5WebAct");
                    intent.putExtra("url", dywlxyQrfixedBean.getAttachData().getQtCodeUrl());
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
        tv_bxk = (TextView) findViewById(R.id.tv_bxk);
        tv_ybmc = (TextView) findViewById(R.id.tv_ybmc);
        tv_zbdw = (TextView) findViewById(R.id.tv_zbdw);
        tv_jyyq = (TextView) findViewById(R.id.tv_jyyq);

        qrDywlxyPresenter = new QrDywlxyPresenter();
        qrDywlxyPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        // The presenter is attached to this view before the request is sent, so its answer reaches
        // the callbacks of this activity.
        qrDywlxyPresenter.getdywlxyRr("", id_2,"light","false");
    }

    @Override
    protected void onDestroy() {
        if (qrDywlxyPresenter != null) {
            qrDywlxyPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnDywlxyQrSuccess(DywlxyQrfixedBean bean) {
        dywlxyQrfixedBean = bean;
        if (bean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, bean.getAttachData().getScreenPath(),iv_tubiao);
            tv_miaoshu.setText(bean.getAttachData().getClassName());
            // The two dates are joined by a fixed separator character into one line.
            tv_pxrq.setText(bean.getAttachData().getStartDate() + "至" + bean.getAttachData().getEndDate());
            tv_bjlx.setText("网上专题班");
            // With a compulsory count of 5 and 10 hours this builds "5节  10学时", count and hours
            // each followed by its unit.
            tv_bxk.setText(bean.getAttachData().getCompulsoryNum() + "节  " + bean.getAttachData().getCompulsoryHours() + "学时");
            // Concatenating with "" turns the count into text, so setText shows it as characters.
            tv_ybmc.setText(bean.getAttachData().getUserNum() + "");
            tv_zbdw.setText(bean.getAttachData().getHostList());
            // The graduation condition sits in a nested object, so both levels are checked; when
            // either is null the view keeps the text from the layout.
            if (bean.getSourceData() != null && bean.getSourceData().getData() != null) {
                tv_jyyq.setText(bean.getSourceData().getData().getGraduationCondition());
            }
        } else {
            ToastUtils.showLong("二维码数据为空");
            finish();
        }
    }

    @Override
    public void OnDywlxyQrNodata(String bean) {
        ToastUtils.showLong(bean);
        finish();
    }

    @Override
    public void OnDywlxyQrFail(String msg) {
        ToastUtils.showLong(msg);
        finish();
    }
}
