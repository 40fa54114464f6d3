/*
 * Shows a paged list of study records for one class, whose id comes from the arguments set by
 * newInstance. Pull-to-refresh resets the page to 1 and replaces the list, while load-more appends
 * the next page. Both go through requestCourseResources, whose callback fills the adapter and
 * decides whether more pages remain by comparing the adapter's item count with the reply's total
 * count. The tag of the latest request is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.dyjy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYClassLearnRecordAdapter;
import com.pelvolin.lighthouse.dyjy.biz.DYJYApiMgr;
import com.pelvolin.lighthouse10.dyjy.http.entity.ClassStudyRecordListReply;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 班级学习记录
 */
public class DYJYClassLearnRecordFragment extends BaseFragment {
    private ZRecyclerView                familyList;
    /**
     * Next page number to request: it starts at 1, refresh sets it back to 1, and it advances only
     * after a success that leaves records still to load.
     */
    private int                          mPage            = 1;
    private String                       classId;
    private DYJYClassLearnRecordAdapter mRecyclerViewAdapter;

    /**
     * One-slot holder for the tag of the most recent request; each call overwrites it.
     */
    private String[] requestTag = new String[1];

    public static DYJYClassLearnRecordFragment newInstance(String classId) {
        Bundle args = new Bundle();
        args.putString("classId", classId);
        DYJYClassLearnRecordFragment fragment = new DYJYClassLearnRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments bundle written by newInstance; classId is sent with every
        // request.
        classId = getArguments().getString("classId");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Clears any refresh or load-more state still showing when the fragment stops.
        familyList.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dyjy_class_learn_record;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        familyList = getView(R.id.pullLoadMoreRecyclerView);
        familyList.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        familyList.setIsProceeConflict(true);
        familyList.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPage = 1;
                familyList.setNoMore(false);
                // Type 0 tells the callback to replace the list rather than append to it.
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // Starting a pull refresh fires onRefresh, so the first load takes the same path as a user
        // refresh.
        familyList.refreshWithPull();
    }

    /**
     * refreshType 0 replaces the adapter data and any other value appends; the page sent is
     * whatever mPage holds at call time.
     */
    public void requestCourseResources(final int refreshType) {

        requestTag[0] = DYJYApiMgr.getClassStudyRecordList(mPage, UserMgr.getUserName(), classId, new ZResponse<ClassStudyRecordListReply>(ClassStudyRecordListReply.class) {

            @Override
            public void onSuccess(Response response, ClassStudyRecordListReply simpleReply) {
                setDataToRecyclerView(simpleReply.data, refreshType == 0);

                // For example, with a total count of 25 and pages of 10, the third page brings the
                // adapter to 25, so no-more is set and mPage stays at 3. The non-zero check stops
                // an empty result with count 0 from being marked as finished.
                if (mRecyclerViewAdapter.getItemCount() >= simpleReply.count && mRecyclerViewAdapter.getItemCount() != 0) {//没有更多
                    familyList.setNoMore(true);
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                // Passes null with the same replace flag, which also creates the adapter if no
                // request has succeeded yet.
                setDataToRecyclerView(null, refreshType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more state once the request is over.
                familyList.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Creates the adapter lazily on the first result, then replaces the data when isClear is true
     * or appends otherwise.
     */
    public void setDataToRecyclerView(List<ClassStudyRecordListReply.DataBean> listData, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DYJYClassLearnRecordAdapter(mActivity);
            familyList.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(listData);
        } else {
            mRecyclerViewAdapter.addDatas(listData);
        }
    }
}
