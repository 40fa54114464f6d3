/*
 * Shows one announcement. onCreate reads the "id" extra that the list screen puts on the intent,
 * asks BrisanixApi for that announcement's detail, and the success callback fills the title and
 * the HTML-rendered body. The request handle sits in a one-slot array so that onDestroy can cancel
 * a reply still on its way.
 */
package com.pelvolin.lighthouse.amodule.apps.brisanix.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.biz.BrisanixApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.http.apps.brisanix.AnnouncementDetailReply;

import okhttp3.Response;

public class AnnouncementDetailActivity extends BaseActivity {

    private TextView   contentView;
    private TextView   titleView;
    private String     announcementId;
    /**
     * Holds one slot because this screen makes only one request; RequestCanceller.cancel is given
     * the whole array.
     */
    private String[]   requestHandles = new String[1];

    private void initViews() {
        contentView = (TextView) findView(R.id.tv_content);
        titleView = (TextView) findView(R.id.tv_title);
    }

    private void startLoad() {
        requestDetail();
    }

    private void requestDetail() {
        requestHandles[0] = BrisanixApi.getAnnouncementDetail(announcementId, new HttpResponseCallback<AnnouncementDetailReply>(AnnouncementDetailReply.class) {
            @Override
            public void onSuccess(Response response, AnnouncementDetailReply bean) {
                String content = bean.announcementContent;
                // A null body sets the text to null, so Html.fromHtml is never given null.
                contentView.setText(content == null ? null : Html.fromHtml(bean.announcementContent));
                titleView.setText(bean.announcementTitle);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_announcement_detail);
        setTitle("通知公告");
        announcementId = extras.getString("id");
        // With no id, no views are bound and no request goes out; the screen shows a toast and
        // closes.
        if (announcementId == null) {
            ToastUtil.toastShort("数据传递错误");
            activity.finish();
        } else {
            initViews();
            startLoad();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requestHandles);

    }

}
