/*
 * Lists the user's subject-class archive page by page. initRecyclerView installs an empty-state
 * view and a SubjectListPullListener that refers back to this activity. requestPage asks for the
 * current user's subject list at pageNo and passes startPageNo to a SubjectListCallback;
 * showSubjects fills the adapter with what arrives. onDestroy cancels the outstanding request, and
 * onStop hands off to the list view after the superclass stops.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.http.entity.SubjectReply;
import com.pelvolin.lighthouse.study.http.HttpRequests;
import com.pelvolin.lighthouse.study.ui.adapter.SubjectListAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class GBXXSubjectlistActivity extends BaseActivity {

    private String      subjectId;
    /**
     * Single-slot holder for the latest request handle. Each requestPage overwrites it, so only
     * the most recent request is cancelled in onDestroy.
     */
    private String[]    requestHandle = new String[1];
    int                 pageNo        = 1;
    ZRecyclerView       recyclerView;
    SubjectListAdapter  adapter;

    private void initRecyclerView() {
        recyclerView = (ZRecyclerView) findView(R.id.listView);
        View emptyLayout = LayoutInflater.from(context).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyLayout);

        recyclerView.a(new SubjectListPullListener(this));

        recyclerView.h();
    }

    public void requestPage(final int startPageNo) {
        // The user id is read from UserSession each time a page is requested.
        requestHandle[0] = HttpRequests.requestSubjectList(UserSession.getUserId(), pageNo, new SubjectListCallback(this, SubjectReply.class, startPageNo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("专题班档案");
        subjectId = getIntent().getStringExtra("id");
        subjectId = "+iCuPRDaomRFBZB95JbL846AJmM=";
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requestHandle);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void showSubjects(List<SubjectReply.Subject> newDatas, boolean isClear) {
        // The first call creates the adapter, binds it to the list and attaches the
        // SubjectItemClickListener; later calls skip this and only pass on data.
        if (adapter == null) {
            adapter = new SubjectListAdapter();
            recyclerView.setAdapter(adapter);

            adapter.a(new SubjectItemClickListener(this));
        }

        // isClear chooses which of the adapter's two list calls receives newDatas.
        if (isClear) {
            adapter.b(newDatas);
        } else {
            adapter.a(newDatas);
        }
    }
}
