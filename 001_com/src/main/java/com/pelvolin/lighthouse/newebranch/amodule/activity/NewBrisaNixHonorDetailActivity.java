/*
 * Opens one honor entry using the id passed in the extras. It finds the title, certificate image,
 * time and brief views, then requests the detail through HonorDetailCallback. The request handle
 * stays in requestTasks so onDestroy can cancel it if the page closes first.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.brisanix.http.BrisaNixApi;
import com.pelvolin.lighthouse.newebranch.http.entity.HonorDetailReply;

public class NewBrisaNixHonorDetailActivity extends BaseActivity {

    private String[] requestTasks = new String[1];
    private String honorId;
    private int count;
    long time;

    TextView titleView;
    ImageView certificateImage;
    TextView timeView;
    TextView briefView;

    private void loadHonorDetail() {
        requestTasks[0] = BrisaNixApi.getHonorDetail(honorId, new HonorDetailCallback(this, HonorDetailReply.class));
    }

    private void initViews() {
        titleView = (TextView) getView(R.id.tv_header_title);
        certificateImage = (ImageView) getView(R.id.iv_certificate);
        timeView = (TextView) getView(R.id.tv_certificate_time);
        briefView = (TextView) getView(R.id.tv_certificate_brief);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_detail);
        setToolbarTitle("荣誉详情");

        // When there are no extras, honorId stays null and the check below sends the activity down
        // the error path.
        if (extras != null) {
            honorId = extras.getString("id");
            count = extras.getInt("count");
            time = extras.getLong("time");
        }

        // Without an id no request can be made, so the views are never looked up and the activity
        // finishes.
        if (honorId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initViews();
        loadHonorDetail();

    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requestTasks);
        super.onDestroy();
    }


}
