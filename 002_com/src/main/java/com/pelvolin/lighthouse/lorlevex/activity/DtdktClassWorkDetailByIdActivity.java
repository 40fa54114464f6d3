/*
 * Shows the detail of one assignment whose id arrives as the "Id" extra. onCreate binds the views
 * and then posts that id as the "id" field to the detail endpoint. A successful reply fills the
 * title, time and rich-text content, and the tag label is always the fixed assignment text. The
 * request tag is kept so onDestroy can cancel the call.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.widget.richtext.RichTextView;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktClassWorkDetailReply;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class DtdktClassWorkDetailByIdActivity extends BaseActivity {
    private TextView     title;
    private TextView     tag;
    private TextView     time;
    private RichTextView content;
    /**
     * Assignment id from the "Id" extra set by DtdktClassWorkListActivity; null if the extra is
     * absent.
     */
    private String       mId;

    /**
     * A single tag string, because this screen makes only one request.
     */
    private String requestTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtdkt_class_work_detail);
        initView();
        // Must follow initView, because the request needs mId and its callback writes into the
        // views bound there.
        requestHttp();
        UmengAnalyzeMrg.analyzeModuleBrowseStart("dtdkt");
    }

    private void initView() {
        setToolbarTitle("课堂作业");
        title = getView(R.id.title);
        tag = getView(R.id.tag);
        time = getView(R.id.time);
        content = getView(R.id.content);
        mId = getIntent().getStringExtra("Id");
    }

    private void requestHttp() {
        String url = HttpUrlDtdkt.FIND_ASSIGNMENT_DETAIL_BY_ID;
        Map<String, String> map = new HashMap<>();
        map.put("id", mId);
        // Form-posts the id; the reply is parsed into DtdktClassWorkDetailReply.
        requestTag = HttpHeaderUtil.post(url, map, new ZResponse<DtdktClassWorkDetailReply>(DtdktClassWorkDetailReply.class) {
            @Override
            public void onSuccess(Response response, DtdktClassWorkDetailReply resObj) {
                // Despite its name, this fills plain text views and a rich-text view, not a list.
                setDataToRecyclerView(resObj);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                // Only the base error handling runs, so on failure the views keep their layout
                // defaults.
                super.onError(code, error);
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "灯塔大课堂-课程表", "dtdkt");
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }


    public void setDataToRecyclerView(DtdktClassWorkDetailReply reply) {
        // Empty or null fields are shown as an empty string rather than handing null to the views.
        // A reply without data shows nothing.
        if (reply.data == null) {
            return;
        }
        title.setText(TextUtils.isEmpty(reply.data.name) ? "" : reply.data.name);
        // A fixed label, not taken from the reply.
        tag.setText("课堂作业");
        time.setText(TextUtils.isEmpty(reply.data.createDatetime) ? "" : reply.data.createDatetime);
        content.setRichText(TextUtils.isEmpty(reply.data.content) ? "" : reply.data.content);
    }

}
