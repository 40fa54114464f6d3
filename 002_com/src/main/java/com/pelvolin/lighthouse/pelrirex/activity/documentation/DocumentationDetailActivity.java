/*
 * Shows one document's title, creation time and attachment list, fetched from the server using the
 * "id" string extra of the launching intent. onCreate reads the id and calls initRes, which wires
 * the views and adapter before calling getData, so both exist before any reply reaches onSuccess.
 * The single request tag is kept so onDestroy can cancel a request still in flight.
 */
package com.pelvolin.lighthouse.pelrirex.activity.documentation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointFileTxAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.entity.DocumentationReply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;

/**
 * 文件详情
 */
public class DocumentationDetailActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvTime;
    private RecyclerView zRecyclerView;
    private AppointFileTxAdapter adapter;

    /**
     * Read in onCreate before initRes, because getData sends it; the list screen passes a
     * document's id under the "id" key.
     */
    private String fileId;
    /**
     * One-slot array holding the tag returned by fileDetail, handed to ZHttp.cancelRequest in
     * onDestroy.
     */
    private String[] requestTag = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_detail);

        setToolbarTitle("详情");
        fileId = getIntent().getStringExtra("id");
        initRes();
    }

    private void initRes() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvTime = (TextView) getView(R.id.tv_tiem);

        zRecyclerView = (RecyclerView) getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        zRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new AppointFileTxAdapter(false, this);
        zRecyclerView.setAdapter(adapter);

        // Requested last so the text views and adapter set up above are ready when onSuccess runs.
        getData();
    }

    private void getData() {
        requestTag[0] = PELRIREXApiMgr.fileDetail(fileId, new ZResponse<DocumentationReply>(DocumentationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, DocumentationReply resObj) {
                DocumentationReply.DocumentationBean data = resObj.data;
                tvTitle.setText(data.title);

                // The server time is parsed with seconds and shown without them, so a value ending
                // in "08:30:15" is shown ending in "08:30".
                SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat b = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = null;
                try {
                    date = s.parse(data.createDatetime);
                    tvTime.setText(b.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                adapter.setDatas(data.appAttachments);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so a late reply is not delivered to this screen's views.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
