/*
 * Shows the signed-in user's archived courses as a paged list, filtered by the studyStatus intent
 * extra, and lets an item be removed. onCreate picks the toolbar title and then calls initViews.
 * initViews registers with the default EventBus and sets up the recycler view with a load-more
 * listener and a refresh listener, both given this activity. loadPage requests pageIndex with a
 * page size of 20, and its callback receives the page type. showData creates the adapter on first
 * use and then replaces or appends rows. A posted PersonalArchivesUpdate repeats the same list
 * call that start-up ends with.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.data.UserSession;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.entity.CommonReplyState85;
import com.pelvolin.lighthouse.edu.http.HttpRequests;
import com.pelvolin.lighthouse.edu.ui.adapter.ArchivesAdapter;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesListReply;
import com.pelvolin.lighthouse.gbxx.http.entity.PersonalArchivesUpdate;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人档案里的资源,包括学习过或正在学习的资源
 */
public class GBXXArchivesResourcesActivity extends BaseActivity {
    /**
     * Page number sent by loadPage. Nothing in this class changes it, but as a package-visible
     * field it can be changed by the listeners and callbacks in the package.
     */
    int pageIndex = 1;
    ZRecyclerView recyclerView;
    ArchivesAdapter adapter;

    private String studyStatus;
    int spanCount = 2;
    int initialMode = StaggeredGridLayoutManager.VERTICAL;
    /**
     * Holds the handle returned by the latest list request so onDestroy can cancel it. Each
     * loadPage overwrites this single slot.
     */
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyjy_archives_resources);

        studyStatus = getIntent().getStringExtra("studyStatus");
        // A null extra leaves the default title. "0" gives the in-progress title and any other
        // value gives the completed title. The same raw value is passed to the adapter and to the
        // list request.
        if (null != studyStatus) {
            if ("0".equals(studyStatus)) {
                setToolbarTitle("学习中的课程");
            } else {
                setToolbarTitle("已完成的课程");
            }
        }

        initViews();
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requests);
        // removeAllStickyEvents clears every sticky event on the default bus, not only the ones
        // this activity uses.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        EventBus.getDefault().register(this);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.c(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.a(new ArchivesLoadMoreListener(this));
        recyclerView.a(new RefreshListener(this));
        recyclerView.h();
    }

    @Override
    public void onStop() {
        recyclerView.k();
        super.onStop();
    }

    /**
     * Delivered on the main thread because the handler touches the view. Only events posted
     * between register in initViews and unregister in onDestroy arrive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(PersonalArchivesUpdate archivesUpdate) {
        recyclerView.h();
    }

    public void loadPage(int pageType) {
        String userId = UserSession.getUserId();
        requests[0] = HttpRequests.getArchivesList(pageIndex, 20,
                                     userId,
                                     studyStatus,
                                     new ArchivesPageCallback(this, PersonalArchivesListReply.class,
                                                          pageType));
    }

    /**
     * Needs the adapter, which exists only after showData has run once, and pos must be within its
     * items. The callback receives the position and the item along with the request built from the
     * item's course id and record version.
     */
    final void removeRecord(int pos) {
        PersonalArchivesListReply.DataBean info=adapter.getItem(pos);
        HttpRequests.removeStudyRecord(info.courseId, info.versionStudyRecord,
                                                 new RemoveRecordCallback(this, CommonReplyState85.class, mActivity,
                                                                          "正在移除……", pos, info));
    }

    public void showData(List<PersonalArchivesListReply.DataBean> dataBeanList, boolean isFirst) {
        if (adapter == null) {
            adapter = new ArchivesAdapter(true, studyStatus);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new ArchivesItemClickListener(this));
            adapter.setOnItemLongClickListener(new ItemLongClickListener(this));
        }

        // When isFirst is true the rows are replaced, for example by a refresh of 20. When it is
        // false the next page is appended after the existing rows.
        if (isFirst) {
            adapter.setDatas(dataBeanList);
        } else {
            adapter.addDatas(dataBeanList);
        }
    }
}
