/*
 * Shows a paged list of policy answers for one poType fixed at creation, filtered by a keyword
 * that search can change. A refresh resets mPage to 0 and requests with type 0, while load-more
 * requests the current mPage with type 1; each success either replaces or appends rows, then marks
 * the end or advances mPage. Tapping a row opens PoliciesDetailActivity with the row's title,
 * content and keyword.
 */
package com.pelvolin.lighthouse.pelrirex.activity.policysystem.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.PolicyMainAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class PolicieFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    /**
     * Zero-based page sent with each request; it only grows after a successful page that did not
     * reach totalelements.
     */
    private int mPage        = 0;
    private String poType;
    private String keyword;
    private PolicyMainAdapter policyAdapter;
    /**
     * Single slot for the latest list request's tag; each request overwrites it, so onDestroy can
     * only cancel the newest one.
     */
    private String[]       requestTag = new String[1];

    public static PolicieFragment newInstance(String poType) {
        Bundle args = new Bundle();
        PolicieFragment fragment = new PolicieFragment();
        args.putString("poType", poType);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRes();
    }

    public void search(String keyword){
        this.keyword = keyword;
        zRecyclerView.refreshWithPull();
    }

    private void initRes() {
        // Expects the fragment to come from newInstance; without setArguments, getArguments
        // returns null here.
        poType = getArguments().getString("poType");
        keyword = "";
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing the no-more flag lets load-more run again after an earlier page hit the
                // end.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requestCourseResources(0);
            }

            @Override
            public void onLoadMore() {
                requestCourseResources(1);
            }
        });

        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXPolicyAnswersReply.PolicyAnswersBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXPolicyAnswersReply.PolicyAnswersBean data) {
                Intent intent = new Intent(mActivity, PoliciesDetailActivity.class);
                intent.putExtra("name", data.title);
                intent.putExtra("content", data.content);
                intent.putExtra("keyword", data.keyword);
                startActivity(intent);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * 获取政策解答列表
     *
     * @param type 0代表刷新，1代表加载更多
     */
    public void requestCourseResources(final int type) {
        // Pages of 20: with totalelements 45, page 0 leaves 20 rows and mPage becomes 1, page 1
        // leaves 40 and mPage becomes 2, page 2 leaves 45, so the end is marked and mPage stays 2.
        requestTag[0] = PELRIREXApiMgr.policyAnswersFirstPage(keyword,poType, mPage, 20, new ZResponse<PELRIREXPolicyAnswersReply>(PELRIREXPolicyAnswersReply.class) {

            @Override
            public void onSuccess(Response response, PELRIREXPolicyAnswersReply resObj) {
                try {
                    setDataToRecyclerView(resObj.datalist, type == 0);
                    // The non-zero test means an empty result with totalelements 0 does not mark
                    // the end; mPage advances instead.
                    if (policyAdapter.getItemCount() >= resObj.totalelements && policyAdapter.getItemCount() != 0) {
                        zRecyclerView.setNoMore(true);
                    } else {
                        mPage++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // mPage is not advanced on error, so the next load-more asks for the same page
                // again.
                setDataToRecyclerView(null, type == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * The adapter is created on the first response, so policyAdapter stays null until then;
     * isClear comes from type 0 and selects replace over append.
     */
    public void setDataToRecyclerView(List<PELRIREXPolicyAnswersReply.PolicyAnswersBean> list, boolean isClear) {
        if (policyAdapter == null) {
            policyAdapter = new PolicyMainAdapter();
            zRecyclerView.setAdapter(policyAdapter);
        }
        if (isClear)
            policyAdapter.setDatas(list);
        else
            policyAdapter.addDatas(list);
    }

    @Override
    public void onStop() {
        super.onStop();
        zRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_policie_main;
    }
}
