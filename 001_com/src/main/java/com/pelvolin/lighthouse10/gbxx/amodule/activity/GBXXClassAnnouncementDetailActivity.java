/*
 * Shows one class announcement. onCreate reads the announcement id from mBundle under
 * "classannounceId", the key the announcement list passes, and requests its detail. The reply's
 * name becomes the title, and its description is rendered as HTML into the content view. The
 * request's identifier is kept in requests so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.ClassAnncounceDetailReply;

import app.http.RequestHelper;
import com.pelvolin.frame.util.ToastUtil;
import api4.GbxxApi;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class GBXXClassAnnouncementDetailActivity extends BaseActivity {

    private TextView titleText;
    private TextView contentText;
    private String announceId;
    private String[] requests = new String[1];  //保存请求的标识，用于销毁时取消

    private void initRes() {
        contentText = getView(R.id.tv_content);
        titleText  = getView(R.id.tv_title);
    }

    /**
     * 活动启动
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");
        announceId = mBundle.getString("classannounceId");
        // Without an id the screen shows a toast and finishes. It returns before initRes, so no
        // request is made.
        if(announceId==null){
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
        RequestHelper.cancelRequests(requests);
    }

    private void loadDetail() {
        requests[0] =
                GbxxApi.requestClassAnnounceDetail(announceId, new ZResponse<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {
                    @Override
                    public void onSuccess(Response call, ClassAnncounceDetailReply response) {
                        //渲染界面
                        titleText.setText(response.announceName);
                        String announceDesc = response.announceDesc;
                        // Html.fromHtml turns the description's markup into styled text; a null
                        // description is set as null instead of being parsed.
                        contentText.setText(announceDesc==null?null: Html.fromHtml(announceDesc));
                    }
                });
    }

    private void initData() {
        loadDetail();
    }

}
