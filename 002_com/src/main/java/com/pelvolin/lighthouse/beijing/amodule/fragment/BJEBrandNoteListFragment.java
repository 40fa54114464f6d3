/*
 * Shows a paged list of study notes, sending the user's organization id as branchId, and offers a
 * button that opens a posting screen. Pull-to-refresh and load-more drive getDataFromServer
 * through a shared page counter, and each response replaces or appends items and then ends the
 * pull state. The fragment listens on the default EventBus from onCreate to onDestroy, and a
 * BJEBranchPushStudySuccess event reloads the list. Tapping a note opens its details, passing the
 * note's fields along.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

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
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchPushStudyActivity;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJBrisanixStudyDetailsActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchOrgStudyHeartAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJEBranchPushStudySuccess;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.NewStudyNotesReply;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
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
public class BJEBrandNoteListFragment extends BaseFrameFrag implements View.OnClickListener {

    private ZRecyclerView zrecyclerview;
    private ImageView ivNewPush;

    /**
     * Page number counting from 1: reset by refresh, raised by load-more and lowered again when a
     * load-more fails.
     */
    private int mPage = 1;
    private BJEBranchOrgStudyHeartAdapter adapter;

    public static BJEBrandNoteListFragment newInstance() {
        BJEBrandNoteListFragment fragment = new BJEBrandNoteListFragment();
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_bj_brisanix_note_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initRes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration must stay paired with the unregister in onDestroy; events arrive at
        // dataRefresh.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Clears sticky events on the default bus for all subscribers, not only for this fragment.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because it touches the view; a refresh already in progress is
     * not restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dataRefresh(BJEBranchPushStudySuccess event) {
        if (!zrecyclerview.isRefreshing()) {
            zrecyclerview.refreshWithPull();
        }
    }

    private void initRes() {
        zrecyclerview = (ZRecyclerView) getView(R.id.zrecyclerview);
        ivNewPush = (ImageView) getView(R.id.iv_new_push);
        ivNewPush.setOnClickListener(this);
        initZRecyclerView();
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // The first load goes through the refresh listener, so it starts at page 1.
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
                zrecyclerview.setNoMore(false);
                getDataFromServer(0);
            }

            @Override
            public void onLoadMore() {
                mPage++;
                getDataFromServer(1);
            }
        });

        // The listener is set on the view, because the adapter is only created when the first
        // result arrives.
        zrecyclerview.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewStudyNotesReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, NewStudyNotesReply.DataBean data) {
                Intent intent = new Intent(mActivity, BJBrisanixStudyDetailsActivity.class);
                intent.putExtra("createby", data.createBy);
                intent.putExtra("id", data.experienceId);
                intent.putExtra("title", data.experienceTitle);
                // The content is passed with its HTML markup stripped by
                // HtmlUtil.fromHtmlWithoutHtml; the author, id and title are passed as they are.
                intent.putExtra("content", HtmlUtil.fromHtmlWithoutHtml(data.experienceContent));
                startActivity(intent);
            }
        });
    }

    /**
     * A type of 0 is a refresh and replaces items; any other value appends. No page size is sent,
     * so the server decides how many notes a page holds.
     */
    public void getDataFromServer(final int type) {
        Map<String, String> map = new HashMap<>();
        map.put("branchId", BJUserMgr.getOrgId());
        map.put("pageNo", String.valueOf(mPage));
        HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_STUDY_NOTES_LIST, map,
                new ZResponse<NewStudyNotesReply>(NewStudyNotesReply.class) {
                    @Override
                    public void onSuccess(Response response, NewStudyNotesReply resObj) {
                        setDataToRecyclerView(type == 0, resObj.data);
                        // Load-more ends only when a page comes back empty. The last page that has
                        // notes leaves it on, and the following request, which returns an empty
                        // list, sets no-more. A null list leaves it on.
                        if (resObj.data != null && resObj.data.size() <= 0) {
                            zrecyclerview.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        if (type != 0) {
                            // Steps back so the next attempt asks for the same page: failing on
                            // page 4 leaves mPage at 3.
                            mPage--;
                        }
                        // Null still goes through, so the adapter is created and attached if this
                        // was the first response.
                        setDataToRecyclerView(type == 0, null);
                    }


                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success or error and ends the refresh or load-more indicator.
                        zrecyclerview.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Creates the adapter once, on the first result; after that, it replaces items when isClear is
     * true and appends them otherwise.
     */
    public synchronized void setDataToRecyclerView(boolean isClear, List<NewStudyNotesReply.DataBean> list) {
        if (adapter == null) {
            adapter = new BJEBranchOrgStudyHeartAdapter();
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
        // Only the post button is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.iv_new_push:
                ActivityUtil.startActivity(mActivity, BJEBranchPushStudyActivity.class);
                break;
        }

    }
}
