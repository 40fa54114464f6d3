/*
 * Shows a preview of a class that a scanned id points to and, once the user confirms, opens the
 * app's class detail screen for the business id from the response. onCreate reads the id extra,
 * findview binds the views and sends the request through QrGbwlxyPresenter, onclick sets up the
 * buttons, and donetwork sets the title. The presenter replies through a success, fail or no-data
 * callback. Success stores the bean and fills in the cover, name, date range, compulsory count and
 * hours, enrollment count and completion text from attach data. Failure, no data, or missing
 * attach data shows a toast and closes the screen.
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
    /**
     * Holds the "id" extra as received; it is null when the intent has no such extra.
     */
    private String id;
    private TextView tv_center;
    private QrGbwlxyPresenter qrGbwlxyPresenter;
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
     * Stays null until OnGbwlxyQrSuccess stores the response, and the confirm handler reads the
     * business id from it.
     */
    private GbwlxyQrfixedBean gbwlxyQrfixedBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_content_gbwlxy;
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

        // The presenter is bound to this activity before the request is sent, so the reply arrives
        // at the OnGbwlxyQr callbacks.
        qrGbwlxyPresenter = new QrGbwlxyPresenter();
        qrGbwlxyPresenter.onCreate(this);
        tv_right.setVisibility(View.GONE);
        // The scanned id goes in second position; the other three arguments are fixed.
        qrGbwlxyPresenter.getgbwlxyRr("", id, "light", "false");
    }

    private void onclick() {
        // Both the back arrow and cancel call onBackPressed; the arrow uses the multi-click
        // listener from SlbBaseActivity.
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
                if (gbwlxyQrfixedBean != null && !"".equals(gbwlxyQrfixedBean)) {
                    // Starts the class detail screen through an action string built from the
                    // package name. The business id travels under the "url" key, so the receiver
                    // must read that key.
                    Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexClassDetialActivity");
                    intent.putExtra("url", gbwlxyQrfixedBean.getSourceData().getBusinessId());
                    startActivity(intent);
                    // Finishing here keeps the preview out of the back stack once the detail
                    // screen is open.
                    finish();
                }
            }
        });
    }


    private void donetwork() {
        // Only sets the title text; findview has already sent the request.
        tv_center.setText("扫码进专题班");
    }


    @Override
    public void OnGbwlxyQrFail(String err) {
        ToastUtils.showLong(err);
        finish();
    }

    @Override
    public void OnGbwlxyQrSuccess(GbwlxyQrfixedBean gbwlxyQrfixedBean) {
        this.gbwlxyQrfixedBean = gbwlxyQrfixedBean;
        if (gbwlxyQrfixedBean.getAttachData() != null) {
            GlideUtils.INSTANCE.loadLargeImage(this, gbwlxyQrfixedBean.getAttachData().getTbtpCover(), iv_tubiao);
            tv_miaoshu.setText(gbwlxyQrfixedBean.getAttachData().getTbtpName());
            // Joins start and end dates with a fixed separator; start "A" and end "B" give A, the
            // separator, then B.
            tv_pxrq.setText(gbwlxyQrfixedBean.getAttachData().getStartDate() + "至" + gbwlxyQrfixedBean.getAttachData().getEndDate());
            tv_bjlx.setText("网上专题班");
            // For 10 compulsory items and 20 hours, this shows "10节  20学时".
            tv_bxk.setText(gbwlxyQrfixedBean.getAttachData().getCompulsoryNum() + "节  " + gbwlxyQrfixedBean.getAttachData().getCompulsoryHours() + "学时");
            // Appending "" makes the count a String, which keeps setText away from its int
            // resource-id overload.
            tv_ybmc.setText(gbwlxyQrfixedBean.getAttachData().getEnrollmentCount() + "");
            tv_jyyq.setText(gbwlxyQrfixedBean.getAttachData().getCompletionCondition());
        } else {
            // A success without attach data gets the same treatment as no data: a toast, then the
            // screen closes.
            ToastUtils.showLong("二维码数据为空");
            finish();
        }

    }

    @Override
    public void OnGbwlxyQrNodata(String s) {
        ToastUtils.showLong(s);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (qrGbwlxyPresenter != null) {
            // Lets the presenter release this view before the activity is torn down.
            qrGbwlxyPresenter.onDestory();
        }
        super.onDestroy();
    }
}
