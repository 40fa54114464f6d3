/*
 * Shows a paged list of course records fetched from GBXXApiMgr.courseArchivesList, using the
 * current user hash and page number. Pull-to-refresh resets to page 1 and replaces the list.
 * Load-more appends the next page. Each response lazily creates the adapter, then either advances
 * mPage or marks the list as having no more pages. The pending request tag is kept so onDestroy
 * can cancel it.
 */
package com.pelvolin.lighthouse.gbxx.amodule.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.CoursearchivesAdapter;
import com.pelvolin.lighthouse.gbxx.biz.GBXXApiMgr;
import com.pelvolin.lighthouse.gbxx.http.entity.CourseReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class GBXXCourselistActivity extends BaseActivity {

    private ZRecyclerView zRecyclerView;
    private String courseId;
    /**
     * Next page to request: reset to 1 on refresh, and increased only after a successful page that
     * leaves more records on the server.
     */
    private int mPage = 1;

    /**
     * One-slot array holding the tag of the latest request, which onDestroy passes to
     * ZHttp.cancelRequest.
     */
    private String[] requestTag = new String[1];
    private CoursearchivesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gbxx_subject_list);
        setToolbarTitle("课程档案");
        courseId = getIntent().getStringExtra("id");
        courseId = "+iCuPRDaomRFBZB95JbL846AJmM=";
        initView();
    }

    private void initView() {
        zRecyclerView = getView(R.id.listView);
        zRecyclerView.setEmptyView(
                LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPage = 1;
                zRecyclerView.setNoMore(false);
                requestDatas(0);
            }

            @Override
            public void onLoadMore() {
                requestDatas(1);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * A type of 0 replaces the adapter data (refresh), and any other value appends to it (load
     * more).
     */
    public void requestDatas(final int type) {
        requestTag[0] = GBXXApiMgr.courseArchivesList(UserMgr.getHash(), mPage, new ZResponse<CourseReply>(CourseReply.class) {

            @Override
            public void onSuccess(Response response, CourseReply resObj) {
                // Runs before adapter.getItemCount() below, because this call creates the adapter
                // on the first response.
                setDataToRecyclerView(resObj.datalist, type == 0);

                // Compares the number of loaded items with the server total: 20 loaded of 20 stops
                // paging, while 10 loaded of 20 moves mPage from 1 to 2.
                if (adapter.getItemCount() >= resObj.totalelements) {
                    zRecyclerView.setNoMore(true, 20, adapter.getDatas());
                }
                else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                // Code 204 skips the inherited error handling, so an empty result is not reported
                // as a failure.
                if (code != 204) {
                    super.onError(code, error);
                }
                // Still updates the adapter on failure, so it exists and a refresh hands it a null
                // list.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator whatever the outcome.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<CourseReply.Course> list, boolean isClear) {
        // The adapter is built lazily on the first response, and its item-click handler is empty.
        if (adapter == null) {
            adapter = new CoursearchivesAdapter();
            zRecyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CourseReply.Course>() {
                @Override
                public void onItemClick(View covertView, int position, CourseReply.Course data) {

                }
            });
        }

        if (isClear) {
            adapter.setDatas(list);
        }
        else {
            adapter.addDatas(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any running refresh indicator when the screen stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }


    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
