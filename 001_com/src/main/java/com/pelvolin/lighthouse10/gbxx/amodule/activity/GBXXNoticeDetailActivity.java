/*
 * Loads one notice by the id passed in the bundle and shows its title and rich-text content.
 * onCreate leaves at once when no id is present; otherwise it binds the views and requests the
 * notice, and the success callback fills both views. The request tag is kept so onDestroy can
 * cancel it.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeDetailReply;

import okhttp3.Response;

import com.pelvolin.frame.util.ToastUtil;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

public class GBXXNoticeDetailActivity extends BaseActivity {

    private RichTextView contentView;
    private TextView titleView;

    private String noticeId;

    /**
     * Holds the single notice request tag for cancellation in onDestroy.
     */
    private String[] requests = new String[1];

    private void initRes() {
        contentView = getView(R.id.contents);
        titleView = getView(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_announcement_detail);
        setToolbarTitle("");

        noticeId = mBundle.getString("");
        // getString returns null for a missing key. The screen then finishes before any view is
        // bound or request sent.
        if (noticeId == null) {
            ToastUtil.toastShort("");
            mActivity.finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestHelper.cancelRequests(requests);
    }

    private void loadNotice() {
        requests[0] = GbxxApi.requestNoticeDetail(noticeId, new ZResponse<NoticeDetailReply>(NoticeDetailReply.class) {
            @Override
            public void onSuccess(Response response, NoticeDetailReply content) {
                String noticeInfo = content.announcementContent;
                // Concatenating with a string literal means a null field shows as the text "null"
                // instead of throwing.
                contentView.setRichText("" + noticeInfo);
                titleView.setText("" + content.announcementTitle);
            }
        });

    }

    private void initData() {
        loadNotice();
    }

}
