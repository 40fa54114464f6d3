/*
 * Reads the material id and closes the screen at once if it is absent; otherwise it binds the
 * views and sends one detail request, keeping its tag. On success the reply fills the title, date
 * and body, then rebuilds the attachment list as one tappable TextView per entry. Each tap
 * resolves a relative address against the DYJY base and hands the result to whatever app handles
 * ACTION_VIEW. onDestroy cancels the request by its stored tag.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.DisplayUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.dyjy.http.DYJYHttpUrl;
import com.pelvolin.lighthouse10.dyjy.http.entity.StudyMaterialDownloadDetailReply;

import okhttp3.Response;

/**
 * 学习资料详情: one study material of an online class ("studyMaterialId" extra), its title, date,
 * HTML body and attachments; tapping an attachment opens it for viewing or download.
 */
public class DYJYClassDownloadDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView tvDate;
    private TextView tvContent;
    private LinearLayout llAttachment;
    private String studyMaterialId;

    /**
     * Holds the tag of the detail request so onDestroy can cancel it if it is still running when
     * the screen closes.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_download_detail);
        setToolbarTitle("学习资料");
        studyMaterialId = mBundle.getString("studyMaterialId");
        if (studyMaterialId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            // The return stops setup here, so no views are looked up and no request is sent with a
            // null id.
            return;
        }
        tvTitle = getView(R.id.tv_title);
        tvDate = getView(R.id.tv_date);
        tvContent = getView(R.id.tv_content);
        llAttachment = getView(R.id.ll_attachment);
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void requestDetail() {
        requestTag[0] = DYJYApiMgr.getStudyMaterialDownloadDetail(studyMaterialId, new ZResponse<StudyMaterialDownloadDetailReply>(StudyMaterialDownloadDetailReply.class) {
            @Override
            public void onSuccess(Response response, StudyMaterialDownloadDetailReply reply) {
                // Any exception while binding is only printed, and the views keep whatever they
                // showed before.
                try {
                    tvTitle.setText(reply.studyMaterialTitle);
                    // A createTime of 0 or less shows an empty date instead of being formatted.
                    tvDate.setText(reply.createTime > 0 ? CalendarUtil.getDate(reply.createTime) : "");
                    // Null content sets null text rather than passing null to Html.fromHtml.
                    tvContent.setText(reply.studyMaterialContent == null ? null : Html.fromHtml(reply.studyMaterialContent));
                    showAttachments(reply);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showAttachments(StudyMaterialDownloadDetailReply reply) {
        // Cleared first so a repeated reply does not add the same attachments twice.
        llAttachment.removeAllViews();
        if (reply.attachmentList == null) {
            return;
        }
        int padding = DisplayUtil.dip2px(mActivity, 8);
        for (final StudyMaterialDownloadDetailReply.AttachmentListBean attachment : reply.attachmentList) {
            TextView tv = new TextView(mActivity);
            tv.setPadding(0, padding, 0, padding);
            tv.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Falls back to the raw address as the label when the real file name is empty.
            tv.setText(TextUtils.isEmpty(attachment.attachmentRelName) ? attachment.attachmentAddr : attachment.attachmentRelName);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAttachment(attachment.attachmentAddr);
                }
            });
            llAttachment.addView(tv);
        }
    }

    /**
     * Hands the attachment to a viewer app; a relative address is taken from the DYJY server.
     */
    private void openAttachment(String addr) {
        if (TextUtils.isEmpty(addr)) {
            ToastUtil.toastShort("附件地址为空");
            return;
        }
        String url = addr.startsWith("http://") || addr.startsWith("https://") ? addr : DYJYHttpUrl.BASE_DYJY_URL + addr;
        try {
            // startActivity throws when no installed app handles the address, and the catch turns
            // that into a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.toastShort("没有可以打开该附件的应用");
        }
    }
}
