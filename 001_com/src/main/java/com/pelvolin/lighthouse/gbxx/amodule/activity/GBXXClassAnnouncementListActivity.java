/*
 * Lists a class's announcements page by page for the classId intent extra. initViews sets up the
 * recycler view with a load-more listener given this activity. loadPage requests pageIndex with a
 * page size of 20 for the current user, and its callback receives the page type. showData creates
 * the adapter on first data, attaches its item click listener, and then replaces or appends rows.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.data.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.edu.http.HttpRequests;
import com.pelvolin.lighthouse.edu.ui.adapter.AnnouncementAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.ClassAnncounceListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

public class GBXXClassAnnouncementListActivity extends BaseActivity {
    /**
     * Nothing in this class changes it, but as a package-visible field it can be changed by the
     * listener and callbacks in the package.
     */
    int pageIndex = 1;
    ZRecyclerView recyclerView;
    AnnouncementAdapter adapter;

    private String classId;
    /**
     * Holds only the latest page request, because each loadPage overwrites it.
     */
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_class_courserank);
        setToolbarTitle("通知公告");
        Intent intent = getIntent();
        classId = intent.getStringExtra("classId");
        initViews();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    private void initViews() {
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new AnnouncementLoadMoreListener(this));
        recyclerView.h();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.k();
    }

    public void loadPage(int pageType) {
        requests[0] = HttpRequests.getClassAnnounceList(pageIndex, 20, UserSession.getUserId(),
                                                classId,
                                                new AnnouncementPageCallback(this, ClassAnncounceListReply.class,
                                                                     pageType));
    }

    public void showData(List<ClassAnncounceListReply.DataBean> dataBeanList, boolean isFirst) {
        if (adapter == null) {
            // The click listener is attached once, when the adapter is created, so later pages use
            // the same listener.
            adapter = new AnnouncementAdapter(false);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new AnnouncementItemClickListener(this));
        }

        // Example: a refresh that returns 20 rows replaces the list, and a following page of 20 is
        // appended, giving 40 rows.
        if (isFirst) {
            adapter.setDatas(dataBeanList);
        } else {
            adapter.addDatas(dataBeanList);
        }
    }
}
