/*
 * Shows one honour certificate: its title, its date, its description and the first attached image.
 * The extras "id" and "time" give the record to load and the date to display. The activity closes
 * at once when the id is missing. initRes binds the views and initData then sends the detail
 * request, whose success callback fills those views. The request tag is cancelled in onDestroy so
 * a late reply does not reach the activity.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.HonorDetailReply;

import okhttp3.Response;

/**
 * <p>
 * 荣誉详情
 * </p>
 */
public class NewBrisaNixHonorDetailActivity extends BaseActivity {

    private TextView tvHeaderTitle;
    private ImageView ivCertificate;
    private TextView tvCertificateTime;
    private TextView tvCertificateBrief;
    private String logId;
    /**
     * Only one request is issued, so the array has one slot, which onDestroy cancels.
     */
    private String[] requestTag = new String[1];
    /**
     * Certificate date in milliseconds, taken from the launching extras rather than from the
     * reply.
     */
    private long time;
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honor_detail);
        setToolbarTitle("荣誉详情");

        if (mBundle != null) {
            logId = mBundle.getString("id");
            count = mBundle.getInt("count");
            time = mBundle.getLong("time");
        }
        // This also covers a missing bundle, because logId then stays null, so the activity
        // finishes without binding views or sending a request.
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
        requestTag[0] = NewBrisaNixApiMgr.getHonorDetail(logId, new ZResponse<HonorDetailReply>(HonorDetailReply.class) {
            @Override
            public void onSuccess(Response response, HonorDetailReply resObj) {
                // Null fields in the reply leave the layout's existing text in place instead of
                // clearing it.
                if (resObj.honorrollTitle != null) {
                    tvHeaderTitle.setText(resObj.honorrollTitle);
                }

                // The date comes from the passed time formatted as "yyyy-MM-dd", so it is set even
                // when the reply has no date of its own.
                tvCertificateTime.setText(CalendarUtil.getDateTime(time, "yyyy-MM-dd"));

                if (resObj.honorrollContent != null) {
                    tvCertificateBrief.setText(resObj.honorrollContent);
                }

                // Only the first attachment is shown. Its address is joined to the attachment
                // image base URL, and bg_placeholder shows while it loads or if it fails.
                if (resObj.attemptItemDtos != null && !resObj.attemptItemDtos.isEmpty()) {
                    ImageLoaderUtils.displayImage(mActivity,
                            NewBrisaNixHttpUrl.getNewURL(NewBrisaNixHttpUrl.BASE_BRISANIX_ATTACHMENT_IMG_LIST_URL,resObj.attemptItemDtos.get(0).attachmentAddr),
                            ivCertificate, R.drawable.bg_placeholder);
                }
            }
        });
    }

}
