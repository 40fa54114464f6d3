/*
 * Lists the current user's notes a page at a time and lets them be deleted. loadNotes posts the
 * page number, page size and user id to the query endpoint, and MyNotesQueryCallback receives the
 * reply. showNotes fills the adapter and stops load-more on a short page, while deleteNotes posts
 * the ids to the delete endpoint. Both requests keep their handles in requestCall for cancellation
 * in onDestroy, and a MyNotesDetailBean posted on the EventBus triggers the same recyclerView.h()
 * call that ends initViews.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.support.stats.StatisticsAgent;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.feature.user.UserSession;
import com.pelvolin.lighthouse.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse.master.entity.MyNotesListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNotesActivity extends BaseActivity {

    ZRecyclerView recyclerView;
    private MyNotesAdapter adapter;
    private View addNoteView;
    /**
     * Sent as the pagenum parameter, starting at 0. pageSize, fixed at 10, is also the threshold
     * showNotes uses to detect the last page.
     */
    int pageNum  = 0;
    private int pageSize = 10;

    /**
     * Slot 0 holds the list query handle and slot 1 the delete handle; a new request of the same
     * kind overwrites its slot.
     */
    private String[] requestCall = new String[2];

    private void bindListeners() {
        addNoteView.setOnClickListener(new AddNoteClickListener(this));
    }

    private void initViews() {
        setToolbarTitle("我的记事本");

        addNoteView = getView(R.id.add_note_view);

        recyclerView =  getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.c(emptyView);
        recyclerView.a(new MyNotesRefreshListener(this));
        recyclerView.h();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//方法必须要加上这个Tag
    public void notesListEventBus(MyNotesDetailBean messageEvent) {
        recyclerView.h();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        initViews();
        bindListeners();

        // Registration comes after initViews, so recyclerView is assigned before any
        // MyNotesDetailBean event can reach notesListEventBus.
        EventBus.getDefault().register(this);

        StatisticsAgent.onPageStart("wdjsb");
    }

    @Override
    public void onDestroy() {
        // The page key wdjsb must match the one passed to onPageStart in onCreate.
        StatisticsAgent.onPageEnd(this,"我的记事本","wdjsb");
        RequestCanceller.cancelRequest(requestCall);
        super.onDestroy();

        // removeAllStickyEvents clears sticky events on the shared default bus, not only those
        // this screen used, before the activity unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.k();
    }

    final void deleteNotes(String ids) {
        Map<String, String> parames = new HashMap<>();
        parames.put("ids", ids);
        requestCall[1] = HttpHeaderUtil.post("https://s.portal.example/apprest/appnotebook/delete", parames,
                new NoteDeleteCallback(MyNotesActivity.this, BaseReplyBeanMaster2.class));
    }

    // 获取记事本列表
    private void loadNotes(final boolean isLoadMore) {
        Map<String, String> paremas = new HashMap<>();
        // Numbers are sent as strings, so the first page goes out as pagenum 0 and pagesize 10.
        paremas.put("pagenum", pageNum +"");
        paremas.put("pagesize", pageSize + "");
        paremas.put("search_addUserId", UserSession.getUserId());

        requestCall[0] = HttpHeaderUtil.post("https://s.portal.example/apprest/appnotebook/query", paremas, new MyNotesQueryCallback(this, isLoadMore));

    }

    public void showNotes(List<MyNotesListBean.NoteItem> noteItems, boolean isLoadMore) {
        if (adapter == null) {
            adapter = new MyNotesAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new NoteItemListener(this));
            adapter.setOnItemActionListener(new NoteItemActionListener(this));
        }
        if (noteItems != null) {
            if (isLoadMore) {
                adapter.addDatas(noteItems);
            }
            else {
                adapter.setDatas(noteItems);
            }
            // A page shorter than pageSize marks the end: 7 items set no-more, while exactly 10
            // items skip this branch.
            if (noteItems.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.c(false);
            }
            adapter.notifyDataSetChanged();
        }
        else {
            adapter.addDatas(noteItems);
            adapter.notifyDataSetChanged();
        }
    }
}
