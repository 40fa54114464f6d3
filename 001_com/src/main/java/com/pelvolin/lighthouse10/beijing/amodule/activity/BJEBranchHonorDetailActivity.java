/*
 * Shows one honour record. onCreate reads the honour id, count and time from mBundle, and closes
 * the screen with a toast when the id is missing. Otherwise it binds the views and sends a single
 * detail request. The reply fills the title, the content and the first attachment image, while the
 * shown date comes from the passed-in time. The request handle is kept in requests so onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.HonorDetailReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;

import app.brisanix.api.BrisaNixApi;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

/**
 * 名称：荣誉详情界面
 */

public class BJEBranchHonorDetailActivity extends BaseActivity {
    private ImageView certificateImage;
    private TextView titleView, timeView, briefView;

    private String honorId;
    private int count;
    private long time;

    private void initRes() {
        titleView = getView(R.IdRes2.tv_header_title);
        certificateImage = getView(R.IdRes2.iv_certificate);
        timeView = getView(R.IdRes2.tv_certificate_time);
        briefView = getView(R.IdRes2.tv_certificate_brief);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_detail);
        setToolbarTitle("");

        if (mBundle != null) {
            honorId = mBundle.getString("");
            count = mBundle.getInt("count");
            time = mBundle.getLong("time");
        }

        // When mBundle is null, honorId stays null, so this branch also covers a missing bundle.
        // finish() does not end onCreate by itself, hence the return before initRes and initData.
        if (honorId == null) {
            ToastUtil.toastShort("");
            finish();
            return;
        }

        initRes();
        initData();
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requests);
        super.onDestroy();
    }

    /**
     * There is one slot because this screen sends one request; initData stores its handle here so
     * onDestroy can cancel it.
     */
    private String[] requests = new String[1];

    private void initData() {
        requests[0] = BrisaNixApi.getHonorDetail(honorId, new ZResponse<HonorDetailReply>(HonorDetailReply.class) {
            @Override
            public void onSuccess(Response response, HonorDetailReply reply) {
                if (reply.honorrollTitle != null) {
                    titleView.setText(reply.honorrollTitle);
                }

                // The date comes from the time read in onCreate, not from the reply, and it is set
                // even when the reply has no title or content.
                timeView.setText(DateUtil.formatDate(time, "yyyy-MM-dd"));
                if (reply.honorrollContent != null) {
                    briefView.setText(reply.honorrollContent);
                }

                // Only the first attachment is shown: its attachmentAddr is joined to the
                // attachment image base URL by BJHttpUrl.getNewURL, and bg_placeholder is passed
                // as the placeholder.
                if (reply.attemptItemDtos != null && !reply.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(BJEBranchHonorDetailActivity.this.mActivity,
                            BJHttpUrl.getNewURL(BJHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL,
                            reply.attemptItemDtos.get(0).attachmentAddr), certificateImage, R.drawable.bg_placeholder);
                }
            }
        }); // end request
    }
}
