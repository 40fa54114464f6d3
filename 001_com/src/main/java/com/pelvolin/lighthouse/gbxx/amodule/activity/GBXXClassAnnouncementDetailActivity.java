/*
 * Shows one class announcement. onCreate reads classannounceId from mBundle, binds the title and
 * content views and requests the detail through a callback that is given this activity. The
 * request handle is cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.edu.http.HttpRequests;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceDetailReply;

public class GBXXClassAnnouncementDetailActivity extends BaseActivity {
    private String classAnnounceId;
    TextView titleView;
    TextView contentView;
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");
        classAnnounceId = mBundle.getString("classannounceId");
        // Without an id nothing can be requested, so it toasts, finishes and returns before any
        // view is bound or any request is sent.
        if (classAnnounceId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        bindViews();
        initData();
    }

    private void initData() {
        requestDetail();
    }

    private void bindViews() {
        contentView = getView(R.id.tv_content);
        titleView = getView(R.id.tv_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requests);
    }

    private void requestDetail() {
        requests[0] = HttpRequests.getClassAnnounceDetail(
                classAnnounceId,
                new AnnouncementDetailCallback(this, ClassAnncounceDetailReply.class));
    }
}
