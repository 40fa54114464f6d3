/*
 * Shows a paged list of service activities for the user's organization, filtered by a
 * classification id passed in at creation. Pulling to refresh resets to page 1 and replaces the
 * list, while loading more advances the page and appends to it. Both go through
 * requestServiceList, whose callbacks feed setDataToRecyclerView and then close the pull state.
 * The page counter is shared between the listener and the callbacks, so a failed load-more steps
 * it back. The request's tag is kept so that onDestroy can cancel it.
 */
package com.pelvolin.lighthouse.beijing.amodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchServiceDetailActivity;
import com.pelvolin.lighthouse.beijing.amodule.adapter.NewBrisaNixServiceListAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.OrgLifeNewsListReply;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class BJEBranchServiceListFragment extends BaseFragment {

    private ZRecyclerView zRecyclerView;
    private NewBrisaNixServiceListAdapter mRecyclerViewAdapter;
    /**
     * Tags handed to ZHttp.cancelRequest in onDestroy; each new list request overwrites slot 1
     * with its own tag.
     */
    private String[] requestTag = new String[2];
    /**
     * Page last requested, counting from 1; onRefresh resets it and onLoadMore raises it before
     * the request is built.
     */
    private int page = 1;
    private String id_2;
    /**
     * Stores the classification id under "id". onCreate reads it back without checking that
     * arguments exist, so the fragment must be built through this method.
     */
    public static BJEBranchServiceListFragment newInstance(String id_2) {
        Bundle arg = new Bundle();
        arg.putString("id", id_2);
        BJEBranchServiceListFragment instance = new BJEBranchServiceListFragment();
        instance.setArguments(arg);
        return instance;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id_2 = getArguments().getString("id");
    }
    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.fragment_service_list;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        zRecyclerView = (ZRecyclerView) getView(R.id.pullLoadMoreRecyclerView);

        zRecyclerView.setIsShowNoMore(false);
        zRecyclerView.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                zRecyclerView.setNoMore(false);
                requestServiceList(0);
            }

            @Override
            public void onLoadMore() {
                page = 1 + page;
                requestServiceList(1);
            }
        });

        super.createView(savedInstanceState);
    }

    @Override
    protected void lazyLoad(Bundle savedInstanceState) {
        // The first load runs through the refresh listener set in createView, so it takes the same
        // page-1, replace-the-list path as a manual pull.
        zRecyclerView.refreshWithPull();
    }
    /**
     * 请求服务活动的列表
     */
    public void requestServiceList(final int type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");//页码
        params.put("pageSize", "10");//每页条数
        params.put("orgCode", BJUserMgr.getOrgCode() + "");//组织代码
        params.put("branchId", BJUserMgr.getOrgId() + "");//所属党组织id
        params.put("meetingName", "");//主题名称
        params.put("identity", "0");
        params.put("classificationId",id_2);


        requestTag[1] = HttpHeaderUtil.postJson(BJHttpUrl.BRISANIX_SERVICE_LIST, params,
                new ZResponse<OrgLifeNewsListReply>(OrgLifeNewsListReply.class) {
                    @Override
                    public void onSuccess(Response response, OrgLifeNewsListReply resObj) {
                        // Runs before the count check, so the adapter exists by then even on the
                        // first response.
                        setDataToRecyclerView(resObj.data,type==0);
                        // resObj.count is the server's total. With 23 in all, pages of 10, 10 and
                        // 3 bring the adapter to 23 items, and load-more ends.
                        if(mRecyclerViewAdapter.getItemCount()>=resObj.count) {
                            zRecyclerView.setNoMore(true);
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        super.onError(errorNo, strMsg);
                        // Errors also go through setDataToRecyclerView, so the adapter is still
                        // created if the first load fails. A failed load-more steps the page back:
                        // failing on page 3 leaves page at 2, so the next try asks for page 3
                        // again.
                        setDataToRecyclerView(null,type==0);
                        if (type != 0) {
                            page--;
                        }
                    }



                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after either outcome and ends the refresh or load-more indicator.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }
    /**
     * Creates the adapter and its click handler once, on the first result; later calls only
     * replace or append items.
     */
    public void setDataToRecyclerView(final List<OrgLifeNewsListReply.OrgLifeNewsBean> list, boolean isClear) {
        if (mRecyclerViewAdapter == null) {
            mRecyclerViewAdapter = new NewBrisaNixServiceListAdapter();
            zRecyclerView.setAdapter(mRecyclerViewAdapter);

            mRecyclerViewAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<OrgLifeNewsListReply.OrgLifeNewsBean>() {
                @Override
                public void onItemClick(View covertView, int position, OrgLifeNewsListReply.OrgLifeNewsBean data) {
                    Intent intent = new Intent();
                    // Opens the detail screen with the tapped item's meetingId under "id" and a
                    // fixed title.
                    intent.setClass(mActivity, BJEBranchServiceDetailActivity.class);
                    intent.putExtra("id",data.meetingId);
                    intent.putExtra("title","服务活动详情");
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
