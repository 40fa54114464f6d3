/*
 * Shows one public announcement whose id arrives in the nested "data" Bundle; without an id the
 * screen toasts and closes before any view is bound or request sent. Otherwise the views are bound
 * first and a single detail request is issued, its tag kept so onDestroy can cancel it. The
 * success callback fills title, formatted publish time and rich-text body, then setUpAttachment
 * shows two optional lists: file attachments, which open in another app through ACTION_VIEW, and
 * HTML items, which render into the embedded web view. Relative attachment addresses and HTML both
 * resolve against BASE_BRISANIX_URL.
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
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixPublicDetailAdapter;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisanixPublicFileDetailAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.entity.AnnouncementPublicDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.zcolin.gui.webview.ZWebView;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;

import okhttp3.Response;

/**
 * e支部 公示信息详情
 * <p>
 * Started by NewBrisaNixOpenPublicListFragment with a "data" Bundle holding the announcement "id".
 */
public class NewBrisaNixPublicDetailActivity extends BaseActivity {

    /**
     * Pattern for the publish time, which is read as epoch milliseconds.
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
     * A one-slot array so the request tag set in requestDetail can be handed to
     * ZHttp.cancelRequest in onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjebranch_announcement_detail);
        setToolbarTitle("公示详情");
        // The id sits one level down, in a Bundle stored under "data", not directly in mBundle.
        Bundle data = mBundle == null ? null : mBundle.getBundle("data");
        announcementId = data == null ? null : data.getString("id");
        // A null or empty id ends the screen here; the return keeps initRes and requestDetail from
        // running, so requestTag stays unfilled.
        if (TextUtils.isEmpty(announcementId)) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        // Views must be bound before the request, since its callback writes straight into them.
        initRes();
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail request by its tag so no callback reaches this screen after it is
        // gone.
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
        // Both lists get their layout managers now; adapters are only attached later, and only
        // when there is data.
        recyclerFile.setLayoutManager(new LinearLayoutManager(this));
        recyclerHtml.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestDetail() {
        requestTag[0] = NewBrisaNixApiMgr.getAnnouncementPublicDetail(announcementId, new ZResponse<AnnouncementPublicDetailReply>(AnnouncementPublicDetailReply.class, mActivity, "正在加载……") {
            @Override
            public void onSuccess(Response response, AnnouncementPublicDetailReply resObj) {
                // Everything sits under data; a reply without it has nothing to show.
                if (resObj.data == null) {
                    tvTitle.setText("暂无公示内容");
                    return;
                }
                AnnouncementPublicDetailReply.DataBean bean = resObj.data;
                tvTitle.setText(bean.announcementTitle);
                // A publishTime of zero or less leaves the time view with whatever the layout gave
                // it.
                if (bean.publishTime > 0) {
                    tvTime.setText(CalendarUtil.getDateTime(new Date(bean.publishTime), TIME_FORMAT));
                }
                // An empty body leaves tvContent untouched rather than rendering an empty rich
                // text.
                if (!TextUtils.isEmpty(bean.announcementContent)) {
                    tvContent.setRichText(bean.announcementContent);
                }
                setUpAttachment(bean);
            }
        });
    }

    private void setUpAttachment(AnnouncementPublicDetailReply.DataBean bean) {
        boolean hasFile = bean.attachment != null && bean.attachment.size() > 0;
        boolean hasHtml = bean.announcementHtmlList != null && bean.announcementHtmlList.size() > 0;
        // The shared label shows when either list has items; with no files but one HTML item the
        // label and recyclerHtml show while recyclerFile is gone.
        tvFileLabel.setVisibility(hasFile || hasHtml ? View.VISIBLE : View.GONE);

        if (hasFile) {
            NewBrisanixPublicFileDetailAdapter fileAdapter = new NewBrisanixPublicFileDetailAdapter();
            fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementPublicDetailReply.AttachmentBean>() {
                @Override
                public void onItemClick(View covertView, int position, AnnouncementPublicDetailReply.AttachmentBean data) {
                    openAttachment(data.attachmentAddr);
                }
            });
            recyclerFile.setAdapter(fileAdapter);
            fileAdapter.setDatas(bean.attachment);
        }
        // Visibility is set outside the if, so an empty or null attachment list hides the list.
        recyclerFile.setVisibility(hasFile ? View.VISIBLE : View.GONE);

        if (hasHtml) {
            NewBrisanixPublicDetailAdapter htmlAdapter = new NewBrisanixPublicDetailAdapter();
            htmlAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<AnnouncementPublicDetailReply.AnnouncementHtmlListBean>() {
                @Override
                public void onItemClick(View covertView, int position, AnnouncementPublicDetailReply.AnnouncementHtmlListBean data) {
                    // Each tapped HTML item replaces whatever the web view showed before.
                    showHtml(data.content);
                }
            });
            recyclerHtml.setAdapter(htmlAdapter);
            htmlAdapter.setDatas(bean.announcementHtmlList);
        }
        recyclerHtml.setVisibility(hasHtml ? View.VISIBLE : View.GONE);
    }

    private void showHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            ToastUtil.toastShort("附件内容为空");
            return;
        }
        webHtml.setVisibility(View.VISIBLE);
        // Passing the base URL lets relative links and images in the HTML resolve against the
        // server root.
        webHtml.loadDataWithBaseURL(NewBrisaNixHttpUrl.BASE_BRISANIX_URL, html, "text/html", "utf-8", null);
    }

    private void openAttachment(String attachmentAddr) {
        if (TextUtils.isEmpty(attachmentAddr)) {
            ToastUtil.toastShort("附件地址为空");
            return;
        }
        // Addresses starting with "http", including "https", are used as is; "upload/a.pdf"
        // becomes BASE_BRISANIX_URL followed directly by "upload/a.pdf", with no separator added.
        String url = attachmentAddr.startsWith("http") ? attachmentAddr : NewBrisaNixHttpUrl.BASE_BRISANIX_URL + attachmentAddr;
        try {
            // startActivity throws when no installed app can view the URI; the broad catch turns
            // that into a toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.toastShort("没有可以打开该附件的应用");
        }
    }
}
