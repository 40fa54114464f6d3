/*
 * Shows the details of a scanned certificate passed in as the Serializable "bean" extra, copying
 * its number, class name, training date, holder name and issue date into five text views.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.zhengshu;

/**
 * @描述 证书详情
 */
public class LorlevexZhengshuDetailActivity extends BaseActivity {
    private zhengshu.DataBean certData;
    private TextView certNoView;
    private TextView classNameView;
    private TextView traineeDateView;
    private TextView userNameView;
    private TextView issuedDateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_zhengshu_detail);
        setToolbarTitle("扫码结果");

        // If the extra is absent, certData is null, nothing below runs, and the views keep their
        // layout text.
        certData = (zhengshu.DataBean) getIntent().getSerializableExtra("bean");
        certNoView = getView(R.id.number);
        classNameView = getView(R.id.tv_classname);
        traineeDateView = getView(R.id.tv_time);
        userNameView = getView(R.id.tv_name);
        issuedDateView = getView(R.id.tv_datetime);

        if (certData != null) {
            // Each field is written only when it is non-empty and not the literal string "null". A
            // missing value therefore leaves that view's layout text instead of showing "null".
            if (!TextUtils.isEmpty(certData.certNo) && !"null".equals(certData.certNo)) {
                certNoView.setText(certData.certNo + "");
            }
            if (!TextUtils.isEmpty(certData.tbtpName) && !"null".equals(certData.tbtpName)) {
                classNameView.setText(certData.tbtpName + "");
            }

            if (!TextUtils.isEmpty(certData.traineeDate) && !"null".equals(certData.traineeDate)) {
                traineeDateView.setText(certData.traineeDate + "");
            }
            if (!TextUtils.isEmpty(certData.userName) && !"null".equals(certData.userName)) {
                userNameView.setText(certData.userName + "");
            }
            if (!TextUtils.isEmpty(certData.issuedDate) && !"null".equals(certData.issuedDate)) {
                issuedDateView.setText(certData.issuedDate + "");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
