/*
 * Lists the branch study rankings for a date, loading 20 rows per request into a pull-to-refresh
 * list. requestCourseResources serves both directions: a refresh sets mPage back to 0 and replaces
 * the rows, and a load-more appends the next page. The success callback compares the shown row
 * count with the reply's total, to either advance mPage or mark the list complete. The date comes
 * from the fragment arguments and can be changed with refreshPage. The latest request tag is kept
 * for cancellation in onDestroy.
 */
package com.pelvolin.lighthouse.dtdkt.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import com.pelvolin.frame.app.BaseFrameFrag;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.biz.DtdktApiMgr;
import com.pelvolin.lighthouse10.dtdkt.http.entity.DtdktBranchBankListReply;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.DtdktBranchHonorRankListAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

/**
 * 支部学习排行榜
 */

public class DtdktHonorRankListTwoFragment extends BaseFrameFrag {
    private ZRecyclerView zRecyclerView;
    private DtdktBranchHonorRankListAdapter mRecyclerViewAdapter;

    /**
     * Page index for the next request. It goes back to 0 on refresh and grows only after a
     * successful page that still falls short of the total.
     */
    private int mPage = 0;
    private String currentDate;
    /**
     * A single slot that each request overwrites, so only the newest request can be cancelled on
     * destroy.
     */
    private String[] requestTag = new String[1];

    public static DtdktHonorRankListTwoFragment newInstance(String time) {
        DtdktHonorRankListTwoFragment fragment = new DtdktHonorRankListTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("currentDate", time);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_dtdkt_honor_rank_learnpart_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        currentDate = getArguments().getString("currentDate");
        initRes();
    }


    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        super.lazyLoad(savedInstanceState);
        // Data is first requested on lazy load, using the same path as a manual pull.
        zRecyclerView.refreshWithPull();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends any loading animation still running when the fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    private void initRes() {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_dtdkt_empty_data, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });
    }

    /**
     * type 0 is a refresh (setDatas) and 1 is a load-more (addDatas). Example with totalelements
     * 30: page 0 gives 20 rows, and since 20 < 30, mPage becomes 1. Page 1 adds 10, giving 30 >=
     * 30, so no-more is set with page size 20.
     */
    public void requestCourseResources(final int type) {
        requestTag[0] = DtdktApiMgr.getBranchRankList(currentDate, mPage, 20, new ZResponse<DtdktBranchBankListReply>(DtdktBranchBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktBranchBankListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage += 1;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the loading indicator once the request has finished.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DtdktBranchBankListReply.DataBean> list, boolean type) {
        // The adapter does not exist until the first reply or error, and it is attached to the
        // list at that point.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DtdktBranchHonorRankListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }
        if (type) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    public void refreshPage(String time) {
        // Refreshing resets mPage to 0, so the new date is queried from its first page.
        currentDate = time;
        zRecyclerView.refreshWithPull();
    }
}
