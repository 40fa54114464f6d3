/*
 * Shows a single notice. It reads the notice id from the launch bundle and requests the detail
 * through GBXXApiMgr. It then fills a title view and a rich-text body from the reply. The tag
 * returned by the request is kept so that onDestroy can cancel the request if it is still running.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.NoticeDetailReply;

import okhttp3.Response;

public class GBXXNoticeDetailActivity extends BaseActivity {
    private String   announcementId;
    /**
     * One-element array that holds the tag returned by getNoticeDetail, so onDestroy can hand it
     * to ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    private RichTextView tvContent;
    private TextView      tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_announcement_detail);
        setToolbarTitle("通知公告");
        announcementId = mBundle.getString("id");
        // Without an id there is nothing to request, so the screen closes before any view is
        // looked up or any request is sent.
        if (announcementId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = getView(R.id.contents);
        tvTitle = getView(R.id.tv_title);

    }

    private void initData() {
        requestAnnouncement();
    }


    private void requestAnnouncement() {

        // The reply callback writes to tvContent and tvTitle, so initRes must run before this
        // request.
        requestTag[0] = GBXXApiMgr.getNoticeDetail(announcementId, new ZResponse<NoticeDetailReply>(NoticeDetailReply.class) {
            @Override
            public void onSuccess(Response response, NoticeDetailReply resObj) {

                String strContent = resObj.announcementContent;

                // Prefixing with "" turns a null field into the text "null" instead of passing
                // null to the view.
                tvContent.setRichText("" + strContent);
                tvTitle.setText(""+resObj.announcementTitle);
            }

        });
    }
}
