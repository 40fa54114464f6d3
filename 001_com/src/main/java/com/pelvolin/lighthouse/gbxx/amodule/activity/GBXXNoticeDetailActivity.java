/*
 * Shows one notice. onCreate reads the notice id from the launch extras; if it is present, it
 * binds the title and rich-text views and requests the detail with a NoticeDetailCallback that
 * holds this activity. The request handle is kept so onDestroy can cancel a request still in
 * flight.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.gbxx.http.entity.NoticeDetailReply;
import com.pelvolin.lighthouse.study.http.HttpRequests;

/**
 * 通知公告详情
 */
public class GBXXNoticeDetailActivity extends BaseActivity {

    /**
     * One-element array, so requestDetail can store the handle in it and the array can be passed
     * as is to RequestCanceller.
     */
    private String[] requestHandle = new String[1];

    TextView      titleView;
    RichTextView contentView;

    private String noticeId;

    private void loadData() {
        requestDetail();
    }

    private void initViews() {
        contentView = (RichTextView) findView(R.id.contents);
        titleView = (TextView) findView(R.id.tv_title);
    }

    private void requestDetail() {
        requestHandle[0] = HttpRequests.requestNoticeDetail(noticeId, new NoticeDetailCallback(this, NoticeDetailReply.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_announcement_detail);
        setToolbarTitle("通知公告");

        noticeId = extras.getString("id");

        // A missing id closes the screen before any view lookup or request, so the rest of
        // onCreate never runs with a null noticeId.
        if (noticeId == null) {
            ToastUtil.show("数据传递错误");
            context.finish();
            return;
        }

        initViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestHandle);
    }
}
