/*
 * Shows one study material: its id is read directly from mBundle under "resourceId", and the
 * screen closes at once when it is missing. The request posts that id with the user's branch id
 * and org code as JSON, keeping its tag for cancellation in onDestroy. The reply's data fills the
 * title, a line joining branch name and publish time, the rich-text introduction, and an
 * attachment list whose items open in another app. The announcement detail layout is reused here;
 * only its title, time, content and file views are bound.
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
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixStudyMaterialDetailAdapter;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewBrisaNixStudyMaterialDetailReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * e支部 学习资料详情
 * <p>
 * Opened from NewBrisaNixStudyMaterialListFragment with the material's id under "resourceId". Shows
 * its name, branch, publish time and introduction, and lists its attachments, which open in the
 * system viewer.
 */
public class NewBrisaNixStudyMaterialDetailActivity extends BaseActivity {

    /**
     * Pattern for the publish time, read as epoch milliseconds.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";

    private TextView     tvTitle;
    private TextView     tvTime;
    private RichTextView tvContent;
    private TextView     tvFileLabel;
    private RecyclerView recyclerFile;

    private String   resourceId;
    /**
     * A one-slot holder for the request tag that onDestroy cancels.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bjebranch_announcement_detail);
        setToolbarTitle("学习资料");
        // Unlike the announcement screen, the id is a direct string extra, not nested in a "data"
        // Bundle.
        resourceId = mBundle == null ? null : mBundle.getString("resourceId");
        // A null or empty id toasts and finishes; returning here skips binding and the request.
        if (TextUtils.isEmpty(resourceId)) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        // Views are bound before the request because setUpData writes into them.
        initRes();
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending detail request so its callback cannot run after the screen is
        // destroyed.
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvTitle = getView(R.id.tv_title);
        tvTime = getView(R.id.tv_time);
        tvContent = getView(R.id.tv_content);
        tvFileLabel = getView(R.id.tv_file_label);
        recyclerFile = getView(R.id.recycler_file);
        recyclerFile.setLayoutManager(new LinearLayoutManager(this));
    }

    private void requestDetail() {
        // The same branch fields the list request sends, plus the material's id.
        Map<String, String> map = new HashMap<>();
        // The user's org id is sent as "branchId" next to the org code; both come from UserMgr at
        // request time.
        map.put("resourceId", resourceId);
        map.put("branchId", UserMgr.getOrgId());
        map.put("orgCode", UserMgr.getOrgCode());
        // The returned tag goes into the slot onDestroy cancels.
        requestTag[0] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_MATERIAL_DETAIL, map,
                new ZResponse<NewBrisaNixStudyMaterialDetailReply>(NewBrisaNixStudyMaterialDetailReply.class, mActivity, "正在加载……") {
                    @Override
                    public void onSuccess(Response response, NewBrisaNixStudyMaterialDetailReply resObj) {
                        // A reply without data shows a placeholder title and leaves the other
                        // views as the layout set them.
                        if (resObj.data == null) {
                            tvTitle.setText("暂无学习资料");
                            return;
                        }
                        setUpData(resObj.data);
                    }
                });
    }

    private void setUpData(NewBrisaNixStudyMaterialDetailReply.DataBean data) {
        tvTitle.setText(data.resourceName);
        // The time line joins branch and time with two spaces: branch "一支部" plus a positive
        // publishTime gives "一支部  " then the yyyy-MM-dd HH:mm time; only a time gives the time
        // alone, and neither gives empty text.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(data.branchName)) {
            sb.append(data.branchName);
        }
        if (data.publishTime > 0) {
            if (sb.length() > 0) {
                sb.append("  ");
            }
            sb.append(CalendarUtil.getDateTime(new Date(data.publishTime), TIME_FORMAT));
        }
        tvTime.setText(sb);
        // An empty introduction leaves the content view untouched.
        if (!TextUtils.isEmpty(data.introduction)) {
            tvContent.setRichText(data.introduction);
        }

        boolean hasFile = data.attachmentList != null && data.attachmentList.size() > 0;
        tvFileLabel.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        // Label and list share one flag, so both hide together when the list is null or empty.
        recyclerFile.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        if (hasFile) {
            NewBrisaNixStudyMaterialDetailAdapter adapter = new NewBrisaNixStudyMaterialDetailAdapter();
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean>() {
                @Override
                public void onItemClick(View covertView, int position, NewBrisaNixStudyMaterialDetailReply.DataBean.AttachmentListBean bean) {
                    openAttachment(bean.attachmentAddr);
                }
            });
            recyclerFile.setAdapter(adapter);
            // The adapter is attached before its data is set, and a new adapter is built for each
            // reply.
            adapter.setDatas(data.attachmentList);
        }
    }

    private void openAttachment(String attachmentAddr) {
        if (TextUtils.isEmpty(attachmentAddr)) {
            ToastUtil.toastShort("附件地址为空");
            return;
        }
        // Addresses starting with "http" are kept; any other is appended to BASE_BRISANIX_URL with
        // no separator added.
        String url = attachmentAddr.startsWith("http") ? attachmentAddr : NewBrisaNixHttpUrl.BASE_BRISANIX_URL + attachmentAddr;
        try {
            // No app able to view the URI makes startActivity throw, which the catch reports as a
            // toast.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            ToastUtil.toastShort("没有可以打开该附件的应用");
        }
    }
}
