/*
 * Lists the current user's notes page by page, with pull-to-refresh and load-more. The refresh and
 * load-more callbacks set pageNum and call loadNotes. loadNotes passes each reply through setNotes
 * into an adapter that is built on first use, and its error path rolls pageNum back. Tapping a row
 * opens NoteDetailActivity, a long press asks for confirmation before sending a delete, and the
 * add view opens NotesAddDetailActivity. The screen also subscribes to MyNotesDetailBean events,
 * which the detail and editor screens post after a delete or save, so the list reloads when the
 * user returns.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse10.master.entity.MyNotesListBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import api.ApiUrls;
import app.analytics.AnalyticsReporter;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.notes.NoteItemAdapter;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import callback.DialogRequest;
import com.pelvolin.frame.http.response.ZResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyNotesActivity extends BaseActivity {


    /**
     * Built on the first setNotes call rather than in initView, so the click and long-click
     * listeners are attached once, together with the adapter.
     */
    private NoteItemAdapter adapter;
    private ZRecyclerView recyclerView;
    private View addNoteView;
    /**
     * Zero-based page index sent as pagenum: refresh resets it, load-more advances it, and a
     * failed load-more steps it back.
     */
    private int pageNum = 0;
    /**
     * Sent to the server as the page size, and also the threshold setNotes uses to decide that no
     * more pages exist.
     */
    private int pageSize = 10;
    /**
     * Handed to RequestHelper.cancelRequests in onDestroy.
     */
    private String[] requestTags = new String[1];

    private void initView() {

        setToolbarTitle("");

        addNoteView = getView(R.id.add_note_view);
        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        recyclerView.setIsProceeConflict(true);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        // Refresh restarts at page 0 and replaces the rows. Load-more advances pageNum before the
        // request, so after pages 0 and 1 have loaded, the next request asks for page 2.
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {

                pageNum = 0;
                loadNotes(true);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadNotes(false);
            }
        });

        recyclerView.A();
    }

    /**
     * Replaces the adapter's rows on refresh and appends them on load-more. A page shorter than
     * pageSize marks the end: with pageSize 10, a reply of 7 notes sets no-more. A null list,
     * which the refresh error path passes, goes straight to setDatas and the adapter is notified.
     */
    public void setNotes(List<MyNotesListBean.NoteItem> notes, boolean isRefresh) {

        if (adapter == null) {
            adapter = new NoteItemAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<MyNotesListBean.NoteItem>() {
                @Override
                public void onItemClick(View view, int position, MyNotesListBean.NoteItem item) {
                    Intent intent = new Intent(mActivity, NoteDetailActivity.class);
                    // Passes the note id, which NoteDetailActivity reads back with the same extra
                    // key to load that note.
                    intent.putExtra("", item.id);
                    startActivity(intent);
                }
            });

            adapter.setOnItemLongClickListener(new com.zcolin.gui.zrecyclerview.a_2.e_2<MyNotesListBean.NoteItem>() {
                @Override
                public boolean a(View view, int position, MyNotesListBean.NoteItem item) {
                    // The delete runs only from the confirmation dialog's submit callback, not
                    // directly on the long press.
                    com.zcolin.gui.b_2.f(mActivity)
                            .i("确定删除这条记录?")
                            .j("")
                            .h("")
                            .e(new com.zcolin.gui.c_2.c_3() {

                                @Override
                                public boolean submit() {
                                    requestDelete(item.id);
                                    return true;
                                }
                            }).show();
                    return false;
                }
            });
        }

        if (notes != null) {
            if (isRefresh) {
                adapter.setDatas(notes);
            } else {
                adapter.addDatas(notes);
            }
            if (notes.size() < pageSize) {
                recyclerView.setNoMore(true);
                recyclerView.L(false);
            }
            adapter.notifyDataSetChanged();
        } else {
            adapter.setDatas(notes);
            adapter.notifyDataSetChanged();
        }
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notesListEventBus(MyNotesDetailBean event) {
        // Runs on the main thread for each MyNotesDetailBean posted on the default bus, which
        // NoteDetailActivity and NotesAddDetailActivity do after a successful delete or save. It
        // repeats the call that initView ends with.
        recyclerView.A();
    }
    /**
     * =========================================================================================
     * 网络请求
     * =========================================================================================
     */
    private void requestDelete(String id) {
        String requestUrl = ApiUrls.NOTE_DELETE;
        Map<String, String> param = new HashMap<>();
        // A single id goes under the ids key, the same request NoteDetailActivity.deleteNote
        // builds.
        param.put("ids", id);

        HttpHeaderUtil.post(requestUrl, param, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 baseReplyBean) {
                // Only a reply with success set shows the toast and reruns the list call; any
                // other reply leaves the list unchanged.
                if (baseReplyBean.success) {
                    ToastUtil.toastShort("");
                    recyclerView.A();
                }
            }
        });
    }

    private void loadNotes(final boolean isRefresh) {
        // Requests page pageNum, of size pageSize, of the notes added by the user id from
        // UserSession.
        Map<String, String> param = new HashMap<>();
        param.put("pagenum", pageNum + "");
        param.put("pagesize", pageSize + "");
        param.put("search_addUserId", UserSession.getUserId());

        HttpHeaderUtil.post(ApiUrls.NOTE_LIST, param, new DialogRequest() {
            @Override
            public void onSuccess(Response response, String s) {
                MyNotesListBean notes = GsonUtil.stringToBean(s, MyNotesListBean.class);
                if (pageNum == 0) {
                    // 发送第一页数据
                    setNotes(notes.datalist, isRefresh);
                } else {
                    setNotes(notes.datalist, isRefresh);
                }

                // The reply can also mark the end: when its pagenum equals totalpages minus one,
                // as with pagenum 2 of 3 pages, no-more is set even if that page was full.
                if (notes.totalpages - 1 == notes.pagenum) {
                    recyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after either success or error; it is the same call onStop makes to stop the
                // refresh animation.
                recyclerView.W();
            }

            @Override
            public void onError(int code, Call request, Exception e) {
                // A failed refresh clears the list through setNotes(null). A failed load-more
                // steps pageNum back so the next load-more retries that page: if page 3 fails,
                // pageNum returns to 2 and the next scroll requests 3 again.
                if (isRefresh) {
                    setNotes(null, isRefresh);
                } else {
                    pageNum--;
                }
            }
        });
    }

    /**
     * =========================================================================================
     * Override
     * =========================================================================================
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        initView();
        setListeners();

        // Registered after initView, so recyclerView exists before any event can reach
        // notesListEventBus.
        org.greenrobot.eventbus.EventBus.getDefault().register(this); //事件订阅
        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    public void onDestroy() {
        AnalyticsReporter.reportModuleVisitById(this, "", "");
        // Cancels pending requests by tag before the activity is torn down.
        RequestHelper.cancelRequests(requestTags);
        super.onDestroy();
        // removeAllStickyEvents clears sticky events for every subscriber of the default bus, not
        // only for this screen.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        recyclerView.W();//停止刷新动画
    }

    private void setListeners() {
        addNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the editor without a note id, so NotesAddDetailActivity skips its detail
                // fetch and saves a new note.
                Intent intent = new Intent(mActivity, NotesAddDetailActivity.class);
                startActivity(intent);
            }
        });

    }
}
