/*
 * Shows one class announcement's title and HTML body. onCreate reads classannounceId from extras.
 * When the id is missing, it shows a toast and finishes without loading; otherwise it binds the
 * two TextViews and requests the detail. The request id is kept in requests so that onDestroy can
 * cancel it.
 */
package com.pelvolin.lighthouse.amodule.apps.dyjy.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.callback.HttpResponseCallback;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.api.ClassApi;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.http.apps.dyjy.ClassAnncounceDetailReply;

import okhttp3.Response;

public class DYJYClassAnnouncementDetailActivity extends BaseActivity {

    private String announceId;
    private TextView titleView;
    private TextView contentView;

    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_announcement_detail);
        setToolbarTitle("通知公告");

        // The key must match the one DYJYClassAnnouncementListActivity puts when an item is
        // clicked.
        announceId = extras.getString("classannounceId");

        if (announceId == null) {
            ToastUtil.toastShort("数据传递错误");
            activity.finish();
        } else {
            initViews();
            loadData();
        }
    }

    private void initViews() {
        contentView = (TextView) getView(R.id.tv_content);
        titleView = (TextView) getView(R.id.tv_title);
    }

    private void loadData() {
        requestDetail();
    }

    private void requestDetail() {
        // The endpoint is a fixed path with announceId appended, and announceId is also passed as
        // a separate argument.
        requests[0] = ClassApi.classAnnounceDetail("http://api.example//native/app/onlineClass/getClassAnnounceDesc/" + announceId,
                announceId, new HttpResponseCallback<ClassAnncounceDetailReply>(ClassAnncounceDetailReply.class) {

                    @Override
                    public void onSuccess(Response response, ClassAnncounceDetailReply reply) {
                        titleView.setText(reply.announceName);
                        // A null body leaves the text null and skips Html.fromHtml; otherwise the
                        // HTML is rendered as styled text.
                        contentView.setText(reply.announceDesc == null ? null : Html.fromHtml(reply.announceDesc));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestCanceller.cancel(requests);
    }
}
