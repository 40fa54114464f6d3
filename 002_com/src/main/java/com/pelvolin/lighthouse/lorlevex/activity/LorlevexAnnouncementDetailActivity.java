/*
 * Shows one announcement, identified by the "id" string in the activity's bundle. onCreate checks
 * the id, binds the title and rich-text views, then starts a single detail request. The request's
 * tag is kept in requestTag so onDestroy can cancel it if the screen closes first.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse.lorlevex.http.entity.AnnouncementDetailBean;

import okhttp3.Response;

public class LorlevexAnnouncementDetailActivity extends BaseActivity {

    private RichTextView tvContent;

    private TextView tvTitle;

    /**
     * One-slot array that holds the tag of the request in flight, which is what
     * ZHttp.cancelRequest is given in onDestroy.
     */
    private String[] requestTag = new String[1];

    private String announcementId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_announcement_detail);
        setToolbarTitle("资讯详情");
        announcementId = mBundle.getString("id");
        // Without an id there is nothing to load, so the screen shows a toast and closes. The
        // early return skips initRes and initData.
        if (announcementId == null) {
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
        // Cancels the detail request if it is still running, so its callback does not write to
        // views of a destroyed activity.
        ZHttp.cancelRequest(requestTag);
    }

    private void initRes() {
        tvContent = getView(R.id.contents);
        tvTitle = getView(R.id.tv_title);
    }

    private void initData() {
        requestAnnouncement();
    }

    private void requestAnnouncement() {
        requestTag[0] = DYJYApiMgr.getAnncounceDetail(announcementId, new ZResponse<AnnouncementDetailBean>(AnnouncementDetailBean.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailBean resObj) {
                // The views are only filled when both the reply and its data part are present.
                // Otherwise the screen keeps its empty layout.
                if (resObj != null && resObj.data != null) {
                    String strContent = resObj.data.content;
                    tvContent.setRichText("" + strContent);

                    tvTitle.setText("" + resObj.data.title);
                }
            }
        });
    }
}
