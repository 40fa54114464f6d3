/*
 * Shows an announcement in two passes. The fields passed in fill the header and the body before
 * any network work. One detail request then refills them and builds the attachment lists. The
 * request's tag sits in a one-element array that onDestroy hands to ZHttp.cancelRequest. File
 * attachments open through an ACTION_VIEW intent, while HTML attachments render inside the page's
 * own web view.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixAnnouncementDetailAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixAnnouncementFileDetailAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

import okhttp3.Response;

/**
 * e支部 通知公告详情
 * <p>
 * Started with a "data" Bundle: "id" (the announcementId, required), "title" (toolbar title) and,
 * from the list screens, "announcementTitle", "announcementContent" and "publishTime", which are
 * shown at once and then replaced by the detail the server returns.
 */
public class NewBrisaNixAnnouncementDetailActivity extends BaseActivity {

    /**
     * This pattern is used only for a millisecond publishTime when the server sends no time text;
     * it shows minutes and no seconds.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private TextView     tvTitle;
    private TextView     tvTime;
    private RichTextView tvContent;
    private TextView     tvFileLabel;
    private RecyclerView recyclerFile;
    private RecyclerView recyclerHtml;
    private ZWebView     webHtml;

    private String   announcementId;
    /**
     * One-slot holder for the tag that getAnnouncementDetail returns; it stays null until
     * requestDetail runs.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjebranch_announcement_detail);
        // mBundle comes from BaseActivity. A missing outer bundle, a missing "data" bundle or an
        // empty id all lead to the error branch below.
        Bundle data = mBundle == null ? null : mBundle.getBundle("data");
        announcementId = data == null ? null : data.getString("id");
        if (TextUtils.isEmpty(announcementId)) {
            ToastUtil.toastShort("数据传递错误");
            // Returning here skips initRes and requestDetail, so no views are looked up and
            // onDestroy cancels with a still-null tag.
            mActivity.finish();
            return;
        }
        String title = data.getString("title");
        setToolbarTitle(TextUtils.isEmpty(title) ? "通知公告详情" : title);
        initRes();
        // What the list already had is shown while the detail loads.
        setUpHeader(data.getString("announcementTitle"), data.getLong("publishTime"), null);
        setUpContent(data.getString("announcementContent"));
        // This must come after initRes, because the success callback writes straight into the
        // views.
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvTime = getView(R.id.tv_time);
        tvContent = getView(R.id.tv_content);
        tvFileLabel = getView(R.id.tv_file_label);
        recyclerFile = getView(R.id.recycler_file);
        recyclerHtml = getView(R.id.recycler_html);
        webHtml = getView(R.id.web_html);
        recyclerFile.setLayoutManager(new LinearLayoutManager(this));
        recyclerHtml.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestDetail() {
        // The response object gets the activity and a loading text, and only onSuccess is
        // overridden, so failures are left to ZResponse's own handling.
        requestTag[0] = NewBrisaNixApiMgr.getAnnouncementDetail(announcementId, new ZResponse<AnnouncementDetailReply>(AnnouncementDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, AnnouncementDetailReply resObj) {
                setUpHeader(resObj.announcementTitle, resObj.publishTime, resObj.publishTimeStr);
                setUpContent(resObj.announcementContent);
                setUpAttachment(resObj);
            }
        });
    }

    private void setUpHeader(String title, long publishTime, String publishTimeStr) {
        // A null title keeps the text already shown, while an empty string clears it.
        if (title != null) {
            tvTitle.setText(title);
        }
        // The server's own time text wins; otherwise the millisecond time is formatted here.
        if (!TextUtils.isEmpty(publishTimeStr)) {
            tvTime.setText(publishTimeStr);
        } else if (publishTime > 0) {
            tvTime.setText(CalendarUtil.getDateTime(new Date(publishTime), TIME_FORMAT));
        }
    }

    private void setUpContent(String content) {
        // Null or empty content keeps what is already shown, so an empty body in the reply does
        // not wipe the preview from the list.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setRichText(content);
        }
    }

    /**
     * Files open in the system viewer from the branch server; HTML attachments are shown below the
     * list in the page's web view.
     */
    private void setUpAttachment(AnnouncementDetailReply resObj) {
        boolean hasFile = resObj.attachment != null && resObj.attachment.size() > 0;
        boolean hasHtml = resObj.announcementHtmlList != null && resObj.announcementHtmlList.size() > 0;
        // The shared label shows when either kind of attachment exists; with zero files and zero
        // HTML items everything below the body is hidden.
        tvFileLabel.setVisibility(hasFile || hasHtml ? View.VISIBLE : View.GONE);

        if (hasFile) {
            NewBrisanixAnnouncementFileDetailAdapter fileAdapter = new NewBrisanixAnnouncementFileDetailAdapter();
            fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementDetailReply.AttachmentBean>() {
                @Override
                public void onItemClick(View covertView, int position, AnnouncementDetailReply.AttachmentBean data) {
                    openAttachment(data.attachmentAddr);
                }
            });
            recyclerFile.setAdapter(fileAdapter);
            // Each successful reply builds a new adapter, attaches it and only then hands it the
            // data.
            fileAdapter.setDatas(resObj.attachment);
        }
        // Visibility is set on every reply, with or without files.
        recyclerFile.setVisibility(hasFile ? View.VISIBLE : View.GONE);

        if (hasHtml) {
            NewBrisanixAnnouncementDetailAdapter htmlAdapter = new NewBrisanixAnnouncementDetailAdapter();
            htmlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementDetailReply.AnnouncementHtmlListBean>() {
                @Override
                public void onItemClick(View covertView, int position, AnnouncementDetailReply.AnnouncementHtmlListBean data) {
                    // The item carries its HTML text itself, not an address, so it is rendered
                    // locally.
                    showHtml(data.content);
                }
            });
            recyclerHtml.setAdapter(htmlAdapter);
            htmlAdapter.setDatas(resObj.announcementHtmlList);
        }
        recyclerHtml.setVisibility(hasHtml ? View.VISIBLE : View.GONE);
    }

    private void showHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            ToastUtil.toastShort("附件内容为空");
            return;
        }
        webHtml.setVisibility(View.VISIBLE);
        // The branch server address serves as the base for relative links and images inside the
        // HTML; with no history URL given, the entry counts as about:blank.
        webHtml.loadDataWithBaseURL(NewBrisaNixHttpUrl.BASE_BRISANIX_URL, html, "text/html", "utf-8", null);
    }

    private void openAttachment(String attachmentAddr) {
        if (TextUtils.isEmpty(attachmentAddr)) {
            ToastUtil.toastShort("附件地址为空");
            return;
        }
        // An address starting with http, https included, is used as it is. "/file/a.pdf" becomes
        // BASE_BRISANIX_URL followed by "/file/a.pdf", with no slash added or removed.
        String url = attachmentAddr.startsWith("http") ? attachmentAddr : NewBrisaNixHttpUrl.BASE_BRISANIX_URL + attachmentAddr;
        try {
            // Any exception from starting the viewer ends in the same toast, not only a missing
            // app.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.toastShort("没有可以打开该附件的应用");
        }
    }
}
