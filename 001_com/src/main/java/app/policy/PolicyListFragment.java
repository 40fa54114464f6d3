/*
 * Shows a paged, pull-to-refresh list of policy answers for one category and opens a detail screen
 * for a tapped item. newInstance stores the category in the arguments; initViews reads it, wires
 * the list and starts the first refresh. Each refresh resets pageIndex and calls loadPage, which
 * fetches 20 items at pageIndex and replaces or appends them. The reply then either marks the end
 * or advances pageIndex.
 */
package app.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.pelrirex.activity.PoliciesDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import app.appoint.ui.PolicyAnswersAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.http.RequestHelper;
import okhttp3.Response;

public class PolicyListFragment extends BaseFragment {

    private ZRecyclerView recyclerView;
    private PolicyAnswersAdapter adapter;
    private String keyword;//关键字
    private String poType;//政策解读分类
    /**
     * Zero-based number of the next page to ask for; reset on refresh and raised after each reply
     * that leaves items still to load.
     */
    private int pageIndex = 0;
    /**
     * A single slot that every loadPage overwrites, so onDestroy cancels only the latest request.
     */
    private String[] requestHandles = new String[1];

    private void initViews() {
        // Expects the arguments set by newInstance; a fragment built without them gets null from
        // getArguments() and throws here.
        poType = getArguments().getString("poType");
        keyword = "";

        recyclerView = getView(R.id.pullLoadMoreRecyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty,null);
        recyclerView.setEmptyView(emptyView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Starting from page 0 and clearing the end flag lets load-more work again after
                // the list was exhausted.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadPage(0);
            }

            @Override
            public void onLoadMore() {
                // The 1 only selects appending; the page sent to the server is pageIndex.
                loadPage(1);
            }
        });

        recyclerView.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter.OnItemClickListener<PELRIREXPolicyAnswersReply.PolicyAnswersBean>() {
            @Override
            public void onItemClick(View view, int position, PELRIREXPolicyAnswersReply.PolicyAnswersBean bean) {
                Intent intent = new Intent(mActivity, PoliciesDetailActivity.class);
                intent.putExtra("name", bean.title);
                intent.putExtra("content", bean.content);
                intent.putExtra("keyword", bean.keyword);
                startActivity(intent);
            }
        });
        recyclerView.refreshWithPull();
    }

    public static PolicyListFragment newInstance(String poType) {
        Bundle args = new Bundle();
        PolicyListFragment fragment = new PolicyListFragment();
        args.putString("poType", poType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_policie_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Must run after onActivityCreated, since recyclerView is still null before initViews.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        recyclerView.refreshWithPull();
    }

    public void setDataToRecyclerView(List<PELRIREXPolicyAnswersReply.PolicyAnswersBean> datalist, boolean isRefresh) {
        if (adapter == null) {
            adapter = new PolicyAnswersAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(datalist);
        } else {
            adapter.addDatas(datalist);
        }
    }

    /**
     * 加载列表数据
     *
     * @param page 0 表示刷新，否则追加
     */
    public void loadPage(final int page) {
        // Sends keyword and poType as filters with page pageIndex and a page size of 20.
        requestHandles[0] = PelrirexApiRequests.queryPolicyAnswersFirstPage(keyword, poType, pageIndex, 20, new ZResponse<PELRIREXPolicyAnswersReply>(
            PELRIREXPolicyAnswersReply.class) {

            @Override
            public void onSuccess(Response call, PELRIREXPolicyAnswersReply reply) {
                try {
                    setDataToRecyclerView(reply.datalist, page == 0);


                    // With totalelements 45 and pages of 20, the list holds 20, then 40, then 45.
                    // Only then is no-more set, and pageIndex stays at 2. An empty first page
                    // never sets it, because the count must be non-zero.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {//没有更多
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The adapter receives null, as the whole new list on a refresh or as appended
                // items otherwise.
                setDataToRecyclerView(null, page == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Ends the pull or load-more indicator when the request finishes.
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }
}
