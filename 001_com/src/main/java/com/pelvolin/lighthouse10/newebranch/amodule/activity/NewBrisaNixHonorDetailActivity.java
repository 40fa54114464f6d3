/*
 * Shows one honor: its title, award date, reason and certificate image. onCreate reads the honor
 * id, a count and a time from the bundle. With an id it binds the views in initRes and then
 * requests the detail in initData, whose callback fills them; without an id the activity closes.
 * onDestroy cancels the pending request through its stored handle.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.newebranch.http.entity.HonorDetailReply;

import okhttp3.Response;

import app.api.ApiUrls;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

public class NewBrisaNixHonorDetailActivity extends BaseActivity {

    private String[] requestHandles = new String[1];

    private String honorId;//荣誉id
    private int count;

    private long time;//荣誉奖项获得时间

    private TextView timeView;//荣誉获得时间显示
    private TextView titleView;//荣誉表彰标题
    private TextView briefView;//荣誉获取原因
    private ImageView certificateImage;//证书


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
        // A null mBundle also leaves honorId null, so that case closes the activity as well.
        if (honorId == null) {
            ToastUtil.toastShort("");
            this.finish();
        } else {
            initRes();
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }


    private void initRes() {
        titleView = getView(R.id.tv_header_title);
        certificateImage = getView(R.id.iv_certificate);
        timeView = getView(R.id.tv_certificate_time);
        briefView = getView(R.id.tv_certificate_brief);//理由

    }

    private void initData() {
        requestHandles[0] = BranchRequests.getHonorDetail(honorId, new ZResponse<HonorDetailReply>(HonorDetailReply.class) {
            @Override
            public void onSuccess(Response response, HonorDetailReply t) {
                // Title and reason are set only when present; otherwise the layout's own text
                // stays.
                if (t.honorrollTitle != null) {
                    titleView.setText(t.honorrollTitle);
                }
                // The date comes from the bundle's time value, not from the reply, and is
                // formatted as yyyy-MM-dd.
                timeView.setText(DateUtil.format(time, "yyyy-MM-dd"));
                if (t.honorrollContent != null) {
                    briefView.setText(t.honorrollContent);
                }
                if (t.attemptItemDtos != null && !t.attemptItemDtos.isEmpty()) {
                    // Only the first attachment is shown; its address is resolved against
                    // ApiUrls.BASE_URL into a full image path, with bg_placeholder as the
                    // placeholder.
                    String fullPath = ApiUrls.resolve(ApiUrls.BASE_URL, t.attemptItemDtos.get(0).attachmentAddr);
                    ImageLoaderUtils.displayImage(mActivity, fullPath, certificateImage, R.drawable.bg_placeholder);
                }
            }
        });
    }
}
