/*
 * Shows a paged branch ranking list for currentDate, 20 rows per page, in a pull-to-refresh
 * ZRecyclerView. A pull refresh resets mPage and requests type 0, which replaces the rows; a
 * load-more requests type 1, which appends. onSuccess renders the reply, then either marks the
 * list complete or advances mPage, while onFinished ends the loading state. refreshPage swaps the
 * date and reloads from the first page, and onDestroy cancels the request whose tag is held in
 * requestTag.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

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

public class DtdktHonorRankListTwoFragment extends BaseFrameFrag {
    private DtdktBranchHonorRankListAdapter mRecyclerViewAdapter;
    private int                              mPage = 0;
    private ZRecyclerView                    zRecyclerView;
    private String                           currentDate;
    /**
     * A one-element array shared with the response callbacks. Each request overwrites it with its
     * own tag.
     */
    private String[]                         requestTag = new String[1];

    @Override
    public void onStop() {
        super.onStop();
        // Runs after super.onStop and clears any pull or load-more state still active as the
        // fragment stops.
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    public static DtdktHonorRankListTwoFragment newInstance(String currentDate) {
        DtdktHonorRankListTwoFragment fragment = new DtdktHonorRankListTwoFragment();
        Bundle                        bundle   = new Bundle();
        bundle.putString("currentDate", currentDate);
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
        // Each lazy load starts a pull refresh, which resets paging through onRefresh.
        zRecyclerView.refreshWithPull();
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

    public void requestCourseResources(final int type) {
        // currentDate is read when the request is built, so a date set by refreshPage applies to
        // the next request.
        requestTag[0] = DtdktApiMgr.getBranchRankList(currentDate, mPage, 20, new ZResponse<DtdktBranchBankListReply>(DtdktBranchBankListReply.class) {
            @Override
            public void onSuccess(Response response, DtdktBranchBankListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);

                // The list is marked no-more when the shown rows reach the server total. For a
                // total of 25, page 0 gives 20 rows and mPage becomes 1; page 1 then gives 5 rows,
                // which reaches 25 and stops further loads.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.totalelements) {
                    zRecyclerView.setNoMore(true, 20, mRecyclerViewAdapter.getDatas());
                } else {
                    mPage++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes a null list, so a failed refresh goes to setDatas and a failed load-more
                // goes to addDatas.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<DtdktBranchBankListReply.DataBean> list, boolean isClear) {
        // Created lazily on the first reply, so onSuccess can read its item count right after
        // calling setDataToRecyclerView.
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new DtdktBranchHonorRankListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
        }

        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }

    public void refreshPage(String date) {
        currentDate = date;
        zRecyclerView.refreshWithPull();
    }
}
