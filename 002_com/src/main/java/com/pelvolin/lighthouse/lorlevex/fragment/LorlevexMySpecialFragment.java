/*
 * Shows a paged list of the user's specials, fetched with mySpecialList and the status flag from
 * the arguments, and opens a special's detail page when a row is tapped. A pull refresh empties
 * the list, resets the page to 0 and loads it again. Load-more asks for the page held in pageNum.
 * After each successful response, pageNum advances only while fewer items are shown than
 * totalelements; otherwise the list is marked as having no more.
 */
package com.pelvolin.lighthouse.lorlevex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMySpecialAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexSkip;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;

import okhttp3.Response;

/**
 *     desc  : 我的专题
 */
public class LorlevexMySpecialFragment extends BaseFragment {

    private ZRecyclerView           zRecyclerView;
    private LorlevexMySpecialAdapter adapter;
    /**
     * Index of the next page to request: it starts at 0, is reset by onRefresh, and grows only
     * after a page that still leaves items to load.
     */
    private int                     pageNum;
    /**
     * Collect flag from newInstance, sent with every request.
     */
    private boolean status;

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_lorlevex_myspecial;
    }

    public static LorlevexMySpecialFragment newInstance(boolean isCollect) {
        LorlevexMySpecialFragment fragment = new LorlevexMySpecialFragment();
        Bundle                   bundle   = new Bundle();
        bundle.putBoolean("status", isCollect);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
    }

    private void initView() {
        // Read here rather than in onCreate; getArguments() must be non-null, so create the
        // fragment through newInstance.
        status = getArguments().getBoolean("status");

        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        adapter = new LorlevexMySpecialAdapter();
        zRecyclerView.setAdapter(adapter);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LorlevexSpecialReply.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, LorlevexSpecialReply.DataBean data) {
                // Hands the tapped item to the detail page unchanged.
                LorlevexSkip.skipSpecialDetail(getActivity(), data);
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The list is emptied before the request, so old rows disappear even if the reload
                // fails.
                adapter.setDatas(new ArrayList<>());
                pageNum = 0;
                // Clears the no-more state so load-more works again after a refresh.
                zRecyclerView.setNoMore(false);
                getSpecial();
            }

            @Override
            public void onLoadMore() {
                getSpecial();
            }
        });
        // Starts the first load by way of the pull-refresh path.
        zRecyclerView.refreshWithPull();



    }

    private void getSpecial() {
        LorlevexApiMgr.mySpecialList(status, pageNum, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                // Page 0 replaces the list and later pages are appended. This works because
                // pageNum still holds the requested page, since it only changes after this check.
                if(pageNum == 0){
                    adapter.setDatas(resObj.datalist);
                }else {
                    adapter.addDatas(resObj.datalist);
                }

                // Example with totalelements 25 and 10 items per page: after page 0, 10 < 25 so
                // pageNum becomes 1; after page 1, 20 < 25 so it becomes 2; after page 2, 25 is
                // not below 25, so no-more is set and pageNum stays 2.
                if (adapter.getItemCount() < 0 || adapter.getItemCount() < resObj.totalelements) {
                    zRecyclerView.setNoMore(false);
                    pageNum++;
                } else {
                    zRecyclerView.setNoMore(true);
                }

            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the refresh or load-more indicator after success and after failure.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
