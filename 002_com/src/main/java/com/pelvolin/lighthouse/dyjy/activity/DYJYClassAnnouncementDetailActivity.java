/*
 * Shows one class announcement. It reads classannounceId from mBundle and, when it is missing,
 * shows a toast and closes. Otherwise it binds the two text views and requests the detail, showing
 * the announcement name as the title and the description rendered from HTML. The request tag is
 * cancelled in onDestroy.
 */
package com.pelvolin.lighthouse.dyjy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassAnncounceDetailReply;

import okhttp3.Response;

public class DYJYClassAnnouncementDetailActivity extends BaseActivity {
    private TextView tvTitle;
    private TextView  tvContent;
    private String    classannounceId;

    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");
        classannounceId = mBundle.getString("classannounceId");
        if (classannounceId == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            // Returning here keeps initRes and the request from running on a screen that is
            // already finishing.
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

         tvContent = getView(R.id.tv_content);
         tvTitle = getView(R.id.tv_title);

    }

    private void initData() {
        requestAnnouncementDetail();
    }

    private void requestAnnouncementDetail() {
        requestTag[0] = DYJYApiMgr.getClassAnncounceDetail(classannounceId, new ZResponse<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {
            @Override
            public void onSuccess(Response response, ClassAnncounceDetailReply reply) {
                // A null reply throws inside the try and is only printed, so both text views keep
                // their layout text.
                try {
                    tvTitle.setText(reply.announceName);
                    // A null description sets null text instead of passing null to Html.fromHtml.
                    tvContent.setText(reply.announceDesc == null ? null : Html.fromHtml(reply.announceDesc));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
