/*
 * Shows a paged, pull-to-refresh list of notes filtered by the user name from UserMgr. The user
 * can open a note, add one, or long-press a note to delete it. Both refresh and load-more go
 * through requestNotesResources, which posts the page number and size. The parsed page is then
 * passed to setDataToRecyclerView, which replaces or appends the adapter's rows depending on
 * isClear. mPage is shared by the pull callbacks and the response handlers. A MyNotesDetailBean
 * posted on EventBus, such as the one NoteDetailActivity sends after a delete, reloads the list.
 */
package com.pelvolin.lighthouse.master.amodule.personal.note;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.http.response.ZStringResponse;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.MyNotesDetailBean;
import com.pelvolin.lighthouse.master.entity.MyNotesListBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的记事本
 */
public class MyNotesActivity extends BaseActivity {

    private View                              addNoteView;
    private ZRecyclerView                     zRecyclerView;
    private NotesListAdapter                  mNotesListAdapter;
    /**
     * Zero-based page index. Refresh resets it to 0, load-more increments it before requesting,
     * and a failed load-more steps it back. Example: with pages 0 and 1 loaded, load-more sets 2;
     * if that request fails, it returns to 1.
     */
    private int                               mPage     = 0;
    private int                               mPageSize = 10;
    /**
     * Slot 0 holds the tag of the latest list request and slot 1 the tag of the latest delete. A
     * new request overwrites its slot, so only those two tags reach cancelRequest in onDestroy.
     */
    private String[]                          requestTag = new String[2];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);

        initView();
        initListener();
        // Needed for notesListEventBus to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Starts module-browse tracking under the key "wdjsb"; onDestroy makes the matching end
        // call with the same key.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("wdjsb");
    }

    private void initListener() {

        addNoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, NotesAddDetailActivity.class);
                startActivity(intent);

            }
        });
    }

    private void initView() {
        setToolbarTitle("我的记事本");
        addNoteView = getView(R.id.add_note_view);
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);

        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 0;
                requestNotesResources(true);

            }

            @Override
            public void onLoadMore() {
                mPage++;
                requestNotesResources(false);


            }
        });

        // Starts the first load. The list data arrives only through the pull listener set above,
        // so this call has to come after it.
        zRecyclerView.refreshWithPull();
    }

    private void requestNotesResources(final boolean isClear) {

        Map<String, String> map = new HashMap<>();
        map.put("pagenum", "" + mPage);
        map.put("pagesize", "" + mPageSize);
        // The user name from UserMgr is sent as the add-user filter, so only that user's notes
        // come back.
        map.put("search_addUserId", UserMgr.getUserName());

        String url = HttpUrlMaster.NOTE_LIST_QUERY;

        requestTag[0] = HttpHeaderUtil.post(url, map, new ZStringResponse() {

            @Override
            public void onError(int code, Call call, Exception e) {
                // A failed refresh sends null through the null branch of setDataToRecyclerView;
                // a failed load-more keeps the loaded notes and steps the page counter back.
                if (isClear) {
                    setDataToRecyclerView(null, isClear);
                } else {
                    mPage--;
                }
            }

            @Override
            public void onSuccess(Response response, String resObj) {
                MyNotesListBean notesListBean = GsonUtil.stringToBean(resObj, MyNotesListBean.class);

                // Both branches pass the same arguments; isClear alone decides whether rows are
                // replaced or appended.
                if (mPage == 0) {
                    setDataToRecyclerView(notesListBean.datalist, isClear);

                } else {
                    setDataToRecyclerView(notesListBean.datalist, isClear);
                }

                // The last-page check is zero-based: with totalpages 3, pagenum 2 turns on
                // no-more. setDataToRecyclerView can also turn it on when a page comes back short.
                if ((notesListBean.totalpages - 1) == notesListBean.pagenum) {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the pull or load-more state once the request finishes.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Also clears the loading state when the screen stops, so the list is not left loading
        // while hidden.
        zRecyclerView.setPullLoadMoreCompleted();

    }

    @Override
    public void onDestroy() {
        UmengAnalyzeMrg.analyzeModuleBrowseEnd( this, "我的记事本","wdjsb");

        // Cancels the list and delete requests whose tags are recorded in requestTag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();

        // Removes every sticky event on the default bus, not only the ones this screen uses.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Creates the adapter and its click and long-click listeners on the first call only. Later
     * calls just update the rows: setDatas replaces them and addDatas appends. Example: with
     * mPageSize 10, a page of 7 rows turns on no-more and hides the no-more footer.
     */
    public void setDataToRecyclerView(List<MyNotesListBean.NoteItem> list, boolean isClear) {
        if (mNotesListAdapter == null) {
            mNotesListAdapter = new NotesListAdapter();
            zRecyclerView.setAdapter(mNotesListAdapter);

            mNotesListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MyNotesListBean.NoteItem>() {
                @Override
                public void onItemClick(View covertView, int position, final MyNotesListBean.NoteItem data) {

                    Intent intent = new Intent(mActivity, NoteDetailActivity.class);
                    intent.putExtra("Id", data.id);
                    startActivity(intent);

                }
            });

            // Confirming the dialog deletes by note id; the list reloads only if the server
            // reports success.
            mNotesListAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener<MyNotesListBean.NoteItem>() {
                @Override
                public boolean onItemLongClick(View covertView, int position, final MyNotesListBean.NoteItem data) {

                    ZConfirm.instance(mActivity)
                            .setMessage("确定删除这条记录?")
                            .setOKBtnText("确定").setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {
                                    deleteSingleNote(data.id);
                                    return true;
                                }
                            }).show();
                    return false;
                }
            });
        }

        if (list != null) {
            if (isClear) {
                mNotesListAdapter.setDatas(list);
            } else {
                mNotesListAdapter.addDatas(list);
            }

            if (list.size() < mPageSize) {
                zRecyclerView.setNoMore(true);
                zRecyclerView.setIsShowNoMore(false);
            }

            mNotesListAdapter.notifyDataSetChanged();
        } else {
            // Reached on a failed refresh, or when a successful reply has no datalist; the null
            // list is handed to the adapter.
            mNotesListAdapter.setDatas(list);
            mNotesListAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Sends a single id under the "ids" key. On success it shows a toast and pulls a fresh first
     * page; any other outcome changes nothing on screen.
     */
    private void deleteSingleNote(String ids) {
        String url = HttpUrlMaster.NOTE_DETAIL_DELETE;
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);

        requestTag[1] = HttpHeaderUtil.post(url, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                if (resObj.success) {
                    ToastUtil.toastShort("删除成功");
                    zRecyclerView.refreshWithPull();
                }
            }
        });

    }


    /**
     * Runs on the main thread for any MyNotesDetailBean posted on the default bus, including the
     * empty one sent after a delete, and reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notesListEventBus(MyNotesDetailBean event) {

        zRecyclerView.refreshWithPull();

    }
}
