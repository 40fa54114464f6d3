/*
 * Shows a single class announcement. It takes classannounceId from the launching bundle and closes
 * with a toast if the id is absent; otherwise it fetches the detail and shows the title with the
 * body rendered from HTML. The one request tag is cancelled when the activity is destroyed.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceDetailReply;

import okhttp3.Response;

public class GBXXClassAnnouncementDetailActivity extends BaseActivity {
    private String classannounceId;
    private TextView tvContent, tvTitle;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");

        classannounceId = mBundle.getString("classannounceId");
        // A missing id shows "数据传递错误" (data passing error) and finishes before any views are
        // bound, so no request is sent.
        if (classannounceId == null) {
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
        // Cancels the detail request if it is still running, so onSuccess does not set text on a
        // destroyed screen.
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = getView(R.id.tv_content);
        tvTitle = getView(R.id.tv_title);
    }

    private void initData() {
        requestAnnouncementDetail();
    }

    private void requestAnnouncementDetail() {
        requestTag[0] = GBXXApiMgr.getClassAnncounceDetail(classannounceId, new ZResponse<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceDetailReply t) {
                tvTitle.setText(t.announceName);
                // A null description leaves the content empty; otherwise the HTML markup is turned
                // into styled text.
                Spanned spanned = t.announceDesc == null ? null : Html.fromHtml(t.announceDesc);
                tvContent.setText(spanned);
            }
        });
    }
}
