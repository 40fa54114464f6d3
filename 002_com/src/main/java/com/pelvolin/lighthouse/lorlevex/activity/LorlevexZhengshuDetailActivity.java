/*
 * Shows the result of a scanned certificate. The zhengshu.DataBean passed as the serializable
 * "bean" extra is copied into five text views. Each field is written only when it is non-empty and
 * not the literal text "null"; otherwise the view keeps whatever the layout gives it.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.zhengshu;

public class LorlevexZhengshuDetailActivity extends BaseActivity {
    private TextView number;
    private TextView tv_classname;
    private TextView tv_time;
    private TextView tv_name;
    private TextView tv_datetime;
    private zhengshu.DataBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_zhengshu_detail);
        setToolbarTitle("扫码结果");
        // Without this extra, info is null and every view keeps its layout text.
        info = (zhengshu.DataBean) getIntent().getSerializableExtra("bean");
        number = (TextView) getView(R.id.number);
        tv_classname = (TextView) getView(R.id.tv_classname);
        tv_time = (TextView) getView(R.id.tv_time);
        tv_name = (TextView) getView(R.id.tv_name);
        tv_datetime = (TextView) getView(R.id.tv_datetime);
        if (info != null) {
            // The four-letter string "null" is treated like an empty value, so it is never shown
            // as a certificate number. The same rule applies to each field below.
            if (!TextUtils.isEmpty(info.certNo) && !"null".equals(info.certNo)) {
                number.setText(info.certNo + "");
            }
            if (!TextUtils.isEmpty(info.tbtpName) && !"null".equals(info.tbtpName)) {
                tv_classname.setText(info.tbtpName + "");
            }
            if (!TextUtils.isEmpty(info.traineeDate) && !"null".equals(info.traineeDate)) {
                tv_time.setText(info.traineeDate + "");
            }
            if (!TextUtils.isEmpty(info.userName) && !"null".equals(info.userName)) {
                tv_name.setText(info.userName + "");
            }
            if (!TextUtils.isEmpty(info.issuedDate) && !"null".equals(info.issuedDate)) {
                tv_datetime.setText(info.issuedDate + "");
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
