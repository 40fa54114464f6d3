/*
 * Shows one honor certificate with its title, description, date and first attached image. onCreate
 * reads id, count and time from the bundle and finishes with a toast if there is no id. initRes
 * binds the views, then initData requests the details by logId and fills the views when the reply
 * arrives. The date shown comes from the passed time, not from the reply. onDestroy cancels the
 * pending request.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import okhttp3.Response;

/**
 * 荣誉证书详情
 */

public class BJEBranchHonorDetailActivity extends BaseActivity {
    private TextView  tvHeaderTitle;
    private ImageView ivCertificate;

    private TextView tvCertificateTime;
    private TextView tvCertificateBrief;

    /**
     * Passed as the bundle's "id" and sent as the only key for the detail request.
     */
    private String logId;              // 荣誉证书列表条目的ID
    private int    count;
    /**
     * Milliseconds, shown as "yyyy-MM-dd" once the reply arrives.
     */
    private long   time;
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_detail);
        setToolbarTitle("荣誉详情");

        // With no bundle, logId stays null and the check below finishes the activity.
        if (mBundle != null) {
            logId = mBundle.getString("id");
            count = mBundle.getInt("count");
            time = mBundle.getLong("time");
        }

        if (logId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        initRes();

        initData();
    }

    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        tvHeaderTitle = (TextView) getView(R.id.tv_header_title);
        ivCertificate = (ImageView) getView(R.id.iv_certificate);
        tvCertificateTime = (TextView) getView(R.id.tv_certificate_time);
        tvCertificateBrief = (TextView) getView(R.id.tv_certificate_brief);
    }

    private void initData() {
        // No onError override is given here, so on failure the views keep their layout defaults.
        requestTag[0] = BJEBranchApiMgr.getHonorDetail(logId, new ZResponse<HonorDetailReply>(HonorDetailReply.class) {
            @Override
            public void onSuccess(Response response, HonorDetailReply resObj) {
                // Null title or content leaves the layout's text in place.
                if (resObj.honorrollTitle != null) tvHeaderTitle.setText(resObj.honorrollTitle);
                tvCertificateTime.setText(CalendarUtil.getDateTime(time, "yyyy-MM-dd"));
                if (resObj.honorrollContent != null) tvCertificateBrief.setText(resObj.honorrollContent);

                // Only the first attachment is shown; its address is joined to the attachment base
                // URL by BJHttpUrl.getNewURL, with bg_placeholder shown until it loads.
                if (resObj.attemptItemDtos != null && !resObj.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(mActivity, BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL, resObj.attemptItemDtos.get(0).attachmentAddr), ivCertificate, R.drawable.bg_placeholder);
                }
            }
        });
    }
}
