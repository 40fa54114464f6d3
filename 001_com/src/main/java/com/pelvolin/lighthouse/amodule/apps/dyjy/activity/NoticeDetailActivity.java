/*
 * Shows one notice. The id comes from the bundle key "id", which NoticeListActivity fills from the
 * tapped item, and a single request fills the title and the HTML-rendered body. The activity
 * finishes at once when the id is missing, and the pending request is cancelled on destroy.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.http.HttpManager;
import com.pelvolin.frame.http.callback.HttpCallback;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.HttpApi;
import com.pelvolin.lighthouse.http.apps.dyjy.NoticeDetailReply;

import okhttp3.Response;

/**
 * 通知公告详情
 */

public class NoticeDetailActivity extends BaseActivity {

    private TextView contentText;
    private TextView titleText;

    private String   noticeId;

    /**
     * One slot, holding the detail request's handle for cancellation in onDestroy.
     */
    private String[] requestTasks = new String[1];

    private void bindViews() {
        contentText = getView(R.id.tv_content);
        titleText = getView(R.id.tv_title);
    }

    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        requestTasks[0] = HttpApi.requestNoticeDetail(noticeId, new HttpCallback<NoticeDetailReply>(NoticeDetailReply.class) {

            @Override
            public void onSuccess(Response response, NoticeDetailReply obj) {
                String announcementContent = obj.announcementContent;
                // A null body clears the text; otherwise the HTML is rendered as styled text.
                contentText.setText(announcementContent == null ? null : Html
                        .fromHtml(announcementContent));
                titleText.setText(obj.announcementTitle);
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_brisanix_announcement_detail);

        setToolbarTitle("通知公告");
        noticeId = bundle.getString("id");
        if (noticeId == null) {
            ToastUtil.showToast("数据传递错误");
            activity.finish();
            return;
        }

        // Views are looked up before the request is sent, since the callback writes to them.
        bindViews();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpManager.cancel(requestTasks);
    }
}
