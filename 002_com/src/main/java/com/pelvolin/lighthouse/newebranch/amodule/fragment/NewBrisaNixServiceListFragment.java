/*
 * Shows a paged list of service activities for one classification, whose id comes in through the
 * fragment arguments. Pull-to-refresh sets page back to 1 and replaces the list, and load-more
 * raises page and appends to it. Both go through requestServiceList, which posts the page with the
 * user's org data and hands the reply to setDataToRecyclerView. The end of the list is found by
 * comparing the adapter's item count with the server's total count. The request tag is kept so
 * that onDestroy can cancel the request.
 */
package com.pelvolin.lighthouse.newebranch.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.activity.NewBrisaNixServiceDetailActivity;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixServiceListAdapter;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.OrgLifeNewsListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 服务活动列表
 */
public class NewBrisaNixServiceListFragment extends BaseFragment {
    private ZRecyclerView zRecyclerView;
    /**
     * Classification id read in onCreate and sent as classificationId on every request.
     */
    private String id;
    /**
     * 1-based number of the page being requested. Refresh resets it, load-more raises it before
     * the call, and a failed load-more lowers it again.
     */
    private int page = 1;
    private String[] requestTag = new String[2];
    private NewBrisaNixServiceListAdapter mRecyclerViewAdapter;

    /**
     * Puts the id into the argument bundle, where onCreate reads it back, instead of passing it
     * through a constructor.
     */
    public static NewBrisaNixServiceListFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        NewBrisaNixServiceListFragment fragment = new NewBrisaNixServiceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = getArguments().getString("id");
    }

    @Override
    public void onDestroy() {
        // Cancels the list request using the tags held in requestTag.
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = getView(R.id.pullLoadMoreRecyclerView);
        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing no-more here lets load-more work again after an earlier refresh had
                // reached the end.
                page = 1;
                zRecyclerView.setNoMore(false);
                requestServiceList(0);
            }

            @Override
            public void onLoadMore() {
                // Page is raised before the request, so the request reads the new value; type 1
                // tells the callbacks to append.
                page++;
                requestServiceList(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        zRecyclerView.refreshWithPull();
    }

    /**
     * 服务活动列表
     */
    public void requestServiceList(final int type) {
        // A type of 0 means refresh and replaces the list; any other type appends to it. Each page
        // holds 10 items.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "10");
        params.put("orgCode", "" + UserMgr.getOrgCode());
        params.put("branchId", "" + UserMgr.getOrgId());
        params.put("meetingName", "");
        params.put("identity", "0");
        params.put("classificationId", id);

        // Each call overwrites slot 1, so only the latest request's tag is kept for onDestroy.
        requestTag[1] = HttpHeaderUtil.postJson(NewBrisaNixHttpUrl.BRISANIX_SERVICE_LIST, params, new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
            @Override
            public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                setDataToRecyclerView(resObj.data, type == 0);
                // Example: count 25 with 10 per page gives 10, 20 and then 25 items after the
                // third page, and 25 >= 25 stops load-more.
                if (mRecyclerViewAdapter.getItemCount() >= resObj.count) {
                    zRecyclerView.setNoMore(true);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Passes null with the same replace-or-append choice, and steps a failed load-more
                // page back so the next load-more asks for it again.
                setDataToRecyclerView(null, type == 0);
                if (type != 0) {
                    page--;
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Stops the refresh or load-more indicator whichever way the request ended.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    /**
     * Builds the adapter and its click handler on the first call only; later calls just replace
     * the data when isClear is set or append it otherwise.
     */
    public void setDataToRecyclerView(List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixServiceListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);
            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, NewBrisaNixServiceDetailActivity.class);
                    // The detail screen receives the item's meetingId under "id" and a fixed
                    // title.
                    intent.putExtra("id", data.meetingId);
                    intent.putExtra("title", "服务活动详情");
                    startActivity(intent);
                }
            });
        }
        if (isClear) {
            mRecyclerViewAdapter.setDatas(list);
        } else {
            mRecyclerViewAdapter.addDatas(list);
        }
    }
}
