/*
 * Shows a paged list of study notes for the user's branch, plus a button that opens the screen for
 * posting a new note. Refresh resets mPage to 1 and replaces the list, and load-more raises mPage
 * and appends to it. Both go through getDataFromServer and setDataToRecyclerView. The fragment
 * also listens on the default EventBus for NewBrisaNixPushStudySuccess and reloads from the first
 * page when it arrives, unless a refresh is already running. Tapping a note opens its detail
 * screen with the author, id, title and content converted from HTML. The list stops loading more
 * when a page comes back empty.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.HtmlUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixPushStudyActivity;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixOrgStudyHeartAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixPushStudySuccess;
import com.pelvolin.lighthouse10.newebranch.http.entity.NewStudyNotesReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习笔记
 */
public class NewEBrandNoteListFragment extends BaseFrameFrag implements View.OnClickListener {

    private ZRecyclerView zrecyclerview;

    /**
     * Built on the first data delivery; before that the recycler view has no adapter.
     */
    private NewBrisaNixOrgStudyHeartAdapter adapter;
    /**
     * 1-based page number sent as pageNo. Refresh sets it to 1, load-more adds 1, and a failed
     * load-more takes it back.
     */
    private int mPage = 1;
    /**
     * Button for posting a new note; its clicks go to this fragment's onClick.
     */
    private ImageView ivNewPush;

    public static NewEBrandNoteListFragment newInstance() {
        NewEBrandNoteListFragment fragment = new NewEBrandNoteListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_new_brisanix_note_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered from onCreate to onDestroy, so NewBrisaNixPushStudySuccess reaches this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        // Clears all sticky events held by the default bus, then unregisters, matching the
        // register call in onCreate.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * MAIN thread mode delivers the event on the UI thread, where the recycler view can be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(NewBrisaNixPushStudySuccess event) {
        // Skips the reload if a refresh is already running, so two first-page requests don't both
        // replace the list.
        if (!zrecyclerview.isRefreshing()) {
            zrecyclerview.refreshWithPull();
        }

    }

    private void initRes() {
        zrecyclerview = getView(R.id.zrecyclerview);
        ivNewPush = getView(R.id.iv_new_push);
        ivNewPush.setOnClickListener(this);
        initZRecyclerView();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load is started by triggering the view's refresh, which goes through
        // onRefresh.
        zrecyclerview.refreshWithPull();
    }

    private void initZRecyclerView() {
        zrecyclerview.setIsProceeConflict(true);
        zrecyclerview.setIsLoadMoreEnabled(true);
        zrecyclerview.setIsShowNoMore(true);
        zrecyclerview.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zrecyclerview.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                // Clears the no-more state set by an earlier empty page, so load-more can run
                // again after refresh.
                zrecyclerview.setNoMore(false);
                getDataFromServer(0);//拿到数据
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so that pageNo carries the new page; type 1 appends
                // the result.
                mPage += 1;
                getDataFromServer(1);
            }
        });
        zrecyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewStudyNotesReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, final NewStudyNotesReply.DataBean data) {
                Intent intent = new Intent(mActivity, NewBrisanixStudyDetailsActivity.class);
                // The detail screen gets createBy, experienceId and experienceTitle unchanged,
                // plus the content after HtmlUtil conversion rather than the raw HTML.
                intent.putExtra("createby", data.createBy);
                intent.putExtra("id", data.experienceId);
                intent.putExtra("title", data.experienceTitle);
                intent.putExtra("content", HtmlUtil.fromHtmlWithoutHtml(data.experienceContent));
                startActivity(intent);
            }
        });
    }

    public void getDataFromServer(final int type) {

        //学习笔记列表
        Map<String, String> map = new HashMap<>();
        // Only branchId and pageNo are sent and no page size, so the server sets the page length;
        // this is why the end of the list is found from an empty page rather than a short one.
        map.put("branchId", UserMgr.getOrgId());
        map.put("pageNo", String.valueOf(mPage));

        HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_STUDY_NOTES_LIST, map, new ZResponse<NewStudyNotesReply>(NewStudyNotesReply.class) {

            @Override
            public void onSuccess(Response response, NewStudyNotesReply resObj) {
                setDataToRecyclerView(type == 0, resObj.data);
                // an empty page means there is nothing more to load
                if (resObj.data != null && resObj.data.isEmpty()) {
                    zrecyclerview.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Steps back the page of a failed load-more before passing null with the same
                // replace-or-append choice.
                if (type != 0) {
                    mPage--;
                }
                setDataToRecyclerView(type == 0, null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator after success or error.
                zrecyclerview.setPullLoadMoreCompleted();
            }
        });
    }

    public synchronized void setDataToRecyclerView(boolean isClear, List<NewStudyNotesReply.DataBean> list) {
        // Built and attached once; later calls only replace or append data according to isClear.
        if (adapter == null) {
            adapter = new NewBrisaNixOrgStudyHeartAdapter();
            zrecyclerview.setAdapter(adapter);
        }
        if (isClear) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the new-note button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.iv_new_push) {
            ActivityUtil.startActivity(mActivity, NewBrisaNixPushStudyActivity.class);
        }
    }
}
