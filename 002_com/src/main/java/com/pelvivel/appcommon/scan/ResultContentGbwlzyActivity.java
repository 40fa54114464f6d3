/*
 * Shows the details behind a scanned code for an online topic class and lets the user open that
 * class's detail screen. onCreate reads the "id" extra, findview binds the views, attaches a
 * QrGbwlxyPresenter and sends its request, then onclick wires the buttons and donetwork sets the
 * title. The presenter answers through the three QrGbwlxyView callbacks: success fills the cover,
 * name, dates, compulsory lessons, enrolment count and completion condition and stores the bean;
 * no-data, failure or missing attach data show a toast and close the screen. onDestroy detaches
 * the presenter.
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
import com.pelvivel.biz2.bean.qr.GbwlxyQrfixedBean;
import com.pelvivel.biz2.presenter.qr.QrGbwlxyPresenter;
import com.pelvivel.biz2.view.qr.QrGbwlxyView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseActivity;

public class ResultContentGbwlzyActivity extends SlbBase implements QrGbwlxyView {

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
    private QrGbwlxyPresenter qrGbwlxyPresenter;
    /**
     * Set only by OnGbwlxyQrSuccess; the confirm button acts only once this holds a bean.
     */
    private GbwlxyQrfixedBean gbwlxyQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_gbwlxy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_2 = getIntent().getStringExtra("id");
        // findview runs before onclick and donetwork, which both use the view fields it assigns;
        // the layout itself comes from getLayoutId, as this class never calls setContentView.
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
                if (gbwlxyQrfixedBean != null && !"".equals(gbwlxyQrfixedBean)) {
                    // Targets a class-detail activity by an action made of the app's package name
                    // plus a fixed suffix, and hands it the source data's business id under the
                    // "url" key; finish() removes this screen from the back stack.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                    intent.putExtra("url", gbwlxyQrfixedBean.getSourceData().getBusinessId());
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

        qrGbwlxyPresenter = new QrGbwlxyPresenter();
        // The presenter is attached before the request goes out so its answer can reach this
        // activity's callbacks.
        qrGbwlxyPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        qrGbwlxyPresenter.getgbwlxyRr("", id_2,"light","false");
    }

    @Override
    protected void onDestroy() {
        if (qrGbwlxyPresenter != null) {
            qrGbwlxyPresenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    public void OnGbwlxyQrSuccess(GbwlxyQrfixedBean bean) {
        gbwlxyQrfixedBean = bean;
        if (bean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, bean.getAttachData().getTbtpCover(),iv_tubiao);
            tv_miaoshu.setText(bean.getAttachData().getTbtpName());
            // Start and end dates are joined by a fixed separator into one line.
            tv_pxrq.setText(bean.getAttachData().getStartDate() + "至" + bean.getAttachData().getEndDate());
            tv_bjlx.setText("网上专题班");
            // A count of 3 with 6 hours builds "3节  6学时".
            tv_bxk.setText(bean.getAttachData().getCompulsoryNum() + "节  " + bean.getAttachData().getCompulsoryHours() + "学时");
            // Concatenation with "" hands setText text rather than a number.
            tv_ybmc.setText(bean.getAttachData().getEnrollmentCount() + "");
            // This screen takes the completion condition from the attach data, so it needs no
            // check on the source data; tv_zbdw is bound but never filled here.
            tv_jyyq.setText(bean.getAttachData().getCompletionCondition());
        } else {
            ToastUtils.showLong("二维码数据为空");
            finish();
        }
    }

    @Override
    public void OnGbwlxyQrNodata(String bean) {
        ToastUtils.showLong(bean);
        finish();
    }

    @Override
    public void OnGbwlxyQrFail(String msg) {
        ToastUtils.showLong(msg);
        finish();
    }
}
