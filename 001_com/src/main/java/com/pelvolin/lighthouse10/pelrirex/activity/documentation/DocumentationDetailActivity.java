/*
 * Shows the detail of one document. onCreate reads the "id" extra and then calls initRes, which
 * binds the views, sets up a vertical attachment list and calls loadDetail. loadDetail fetches the
 * document by that id and fills in the title, the creation time cut to minutes and the
 * attachments. The handle of the request is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.documentation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.DocumentationReply;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Response;

import app.http.RequestHelper;
import app.appoint.ui.AppointFilePreviewAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class DocumentationDetailActivity extends BaseActivity {
    private TextView titleView;
    private TextView timeView;
    private RecyclerView recyclerView;

    private AppointFilePreviewAdapter adapter;

    /**
     * This array has one slot, and loadDetail overwrites it on each call. onDestroy cancels
     * whatever handle it holds at that point.
     */
    private String[] requestHandles = new String[1];
    private String  documentId;

    private void initRes() {
        titleView    = (TextView) getView(R.id.tv_title);
        timeView     = (TextView) getView(R.id.tv_tiem);
        recyclerView = (RecyclerView) getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppointFilePreviewAdapter(false, this);
        recyclerView.setAdapter(adapter);
        // initRes runs after setContentView and after documentId is read, because loadDetail needs
        // both the views and the id.
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_file_detail);
        setToolbarTitle("详情");
        // This is null if the caller passed no "id" extra, and it is then passed to getFileDetail
        // unchanged.
        documentId = getIntent().getStringExtra("id");

        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }


    private void loadDetail() {
        requestHandles[0] = PelrirexApiRequests.getFileDetail(documentId, new ZResponse<DocumentationReply>(DocumentationReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, DocumentationReply reply) {
                DocumentationReply.DocumentationBean data = reply.data;
                titleView.setText(data.title);
                // sdf1 parses the server's full timestamp and sdf formats it again without
                // seconds, so a stamp ending 14:05:59 is shown ending 14:05.
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SimpleDateFormat sdf  = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                try {
                    Date date = sdf1.parse(data.createDatetime);
                    timeView.setText(sdf.format(date));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                adapter.setDatas(data.appAttachments);
            }
        });
    }
}
