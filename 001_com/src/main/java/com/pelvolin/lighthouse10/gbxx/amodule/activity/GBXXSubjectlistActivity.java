/*
 * Shows a paged list of topic classes for the signed-in user. initView binds the recycler view's
 * refresh and load-more callbacks to loadSubjects, which requests the current page for
 * UserSession.getUserId() through GbxxApi and passes datalist to updateList. The page counter and
 * the one-slot requestIds array are shared between these callbacks. onDestroy cancels the request
 * held in that slot.
 */
package com.pelvolin.lighthouse10.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.gbxx.http.entity.SubjectReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.launch.UserSession;

import java.util.List;

import okhttp3.Response;

import app.adapter4.SubjectAdapter;
import api4.GbxxApi;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

/**
 * 专题班档案
 */
public class GBXXSubjectlistActivity extends BaseActivity {


    /**
     * The page for the next request, counted from 1. A refresh resets it, and only a successful
     * load that leaves the list below totalelements advances it.
     */
    private int page = 1;
    /**
     * Every loadSubjects call overwrites this one slot, so only the most recent request is
     * cancelled in onDestroy.
     */
    private String[] requestIds = new String[1];
    private SubjectAdapter adapter;
    private String encodedValue;
    private ZRecyclerView recyclerView;

    private void initView() {
        recyclerView = (ZRecyclerView) getView(R.id.listView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.V(new ZRecyclerView.d_2() {

            @Override
            public void onRefresh() {
                // Going back to page 1 and clearing the no-more state lets a refresh page through
                // the whole list again.
                page = 1;
                recyclerView.setNoMore(false);
                loadSubjects(0);
            }

            @Override
            public void onLoadMore() {
                loadSubjects(1);
            }
        });
        recyclerView.A();
    }

    /**
     * Builds the adapter on first use and registers a listener whose handler does nothing. A
     * refresh replaces the items and a load-more appends them.
     */
    public void updateList(List<SubjectReply.Subject> subjects, boolean isRefresh) {
        if (adapter == null) {
            adapter = new SubjectAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<SubjectReply.Subject>() {
                @Override
                public void onItemClick(View view, int position, SubjectReply.Subject datasBean) {
                    // Clicks on items are ignored.
                }
            });
        }

        if (isRefresh) {
            adapter.setDatas(subjects);
        } else {
            adapter.addDatas(subjects);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("专题班档案");
        getIntent().getStringExtra("id");
        encodedValue = "+iCuPRDaomRFBZB95JbL846AJmM=";
        initView();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestIds);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * A mode of 0 refreshes and any other value loads more. The request is keyed by the user id
     * and the current page.
     */
    public void loadSubjects(final int mode) {
        requestIds[0] = GbxxApi.requestTopicPageList(UserSession.getUserId(), page, new ZResponse<SubjectReply>(SubjectReply.class) {

            @Override
            public void onSuccess(Response call, SubjectReply info) {
                GBXXSubjectlistActivity.this.updateList(info.datalist, mode == 0);
                // For example, with totalelements 30 and 20 items held, page moves to 2. Once 30
                // or more items are held, the page stops advancing and the other branch runs
                // instead.
                if (adapter.getItemCount() >= info.totalelements) {
                    recyclerView.S(true, 20, adapter.getDatas());
                } else {
                    page++;
                }
            }

            @Override
            public void onError(int s, String errorMsg) {
                // Status 204, the HTTP no-content status, bypasses the base error handling. The
                // page counter is left as it is, so a retried load-more requests the same page.
                if (s != 204) {
                    super.onError(s, errorMsg);
                }
                // Passing null with the current mode still creates the adapter if the first load
                // fails.
                GBXXSubjectlistActivity.this.updateList(null, mode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
