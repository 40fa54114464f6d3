/*
 * Loads one announcement by the id from the activity bundle and shows its title and rich-text
 * body. A missing id shows a toast and closes the screen before any request is made. Otherwise the
 * request handle is kept so onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse10.lorlevex.http.entity.AnnouncementDetailBean;

import api.StudyApi;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;
import com.pelvolin.frame.util.ToastUtil;

/*
 * 描述：资讯详情页面
 */
public class LorlevexAnnouncementDetailActivity extends BaseActivity {

    private RichTextView contentView;

    private TextView    titleView;

    private String      announcementId;

    /**
     * Single slot holding the handle of the detail request, passed to cancelRequests in onDestroy.
     */
    private String[]    requestHandles = new String[1];

    private void initRes() {
        contentView = (RichTextView) getView(R.id.contents);
        titleView = (TextView) getView(R.id.tv_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_announcement_detail);
        setToolbarTitle("资讯详情");

        announcementId = mBundle.getString("id");
        // Checked before initRes, so a closed screen never issues a request.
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
        RequestHelper.cancelRequests(requestHandles);
    }


    private void requestDetail() {
        requestHandles[0] = StudyApi.getAnnouncementDetail(announcementId, new ZResponse<AnnouncementDetailBean>(AnnouncementDetailBean.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailBean reponse) {
                // Views are left unchanged when the reply or its data is null; the string
                // concatenation renders a null field as the text null.
                if (reponse != null && reponse.data != null) {
                    String contentcontent = reponse.data.content;
                    contentView.setRichText("" + contentcontent);
                    titleView.setText("" + reponse.data.title);
                }
            }
        });
    }

    /**
     * Only loading step; it runs after initRes, so the callback finds both views assigned.
     */
    private void initData() {
        requestDetail();
    }


}
