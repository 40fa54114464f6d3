/*
 * Loads a paged list of city teams filtered by the current role's team code and lets the user open
 * one in KeyAssistanceActivity. Refresh and load-more both go through getDataFromServer, which
 * pages with pageNum and pageSize and sets the no-more state once the adapter holds totalelements
 * rows. When a response leaves exactly one row in the list, the screen opens that row directly and
 * finishes itself, so the list stays visible only with zero or several teams.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointVillagelistViAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.CityTeamListReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class VillageListActivity extends BaseActivity {

    AppointVillagelistViAdapter recyclerAdapter;

    private ZRecyclerView  zRecyclerView;

    private String[]       requestTag      = new String[1];
    private int            pageNum         = 0;
    private int            pageSize        = 20;
    /**
     * Read once when the activity object is constructed, before onCreate, from the role held by
     * PELRIREXModel; later role changes are not picked up by this screen.
     */
    private String         filterTeamCode  = PELRIREXModel.getInstance().getRoleBean().teamCode;
    /**
     * Always sent as 0; nothing in this class changes it.
     */
    private int           waitMyAudit     = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_village_list);
        setToolbarTitle("问题整改");
        initRes();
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

    private void initRes() {
        //recyclerview
        zRecyclerView = getView(R.id.pullRecyclerView);
        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);

        // The click listener is set on the ZRecyclerView rather than the adapter, so it is in
        // place before setDataToRecyclerView creates the adapter.
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CityTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, CityTeamListReply.DatalistBean data) {
                Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
                // Same extras as the single-row shortcut in setDataToRecyclerView: vid, and the
                // row id as teamId.
                intent.putExtra("vid",data.vid);
                intent.putExtra("teamId",data.id);
                startActivity(intent);
            }
        });

        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Zero-based; reset here so the next request fetches the first page again.
                pageNum = 0;
                zRecyclerView.setNoMore(false);//刷新列表是将mNoMore变为false
                getDataFromServer(true);
            }

            @Override
            public void onLoadMore() {
                getDataFromServer(false);
            }
        });
        zRecyclerView.refreshWithPull();
    }

    /**
     * 执行查询操作  请求接口获取数据  再在数据请求回来后刷新
     *
     * @param isRefresh 是否是刷新操作
     */
    private void getDataFromServer(final boolean isRefresh) {
        // In this call the page size comes before the page number.
        requestTag[0] = PELRIREXApiMgr.cityTeamList(filterTeamCode, pageSize, pageNum, waitMyAudit, new ZResponse<CityTeamListReply>(CityTeamListReply.class) {
            @Override
            public void onSuccess(Response response, CityTeamListReply resObj) {
                setDataToRecyclerView(resObj.datalist, isRefresh);
                // With pageSize 20 and totalelements 30, the first page leaves 20 rows and pageNum
                // becomes 1. The second page leaves 30 rows, so no-more is set and pageNum stays
                // at 1.
                if (recyclerAdapter.getItemCount() >= resObj.totalelements && recyclerAdapter.getItemCount() != 0) {
                    //查询到的当前结果数>=总数 则没有更多数据  告诉UI
                    zRecyclerView.setNoMore(true);
                } else {
                    //如果没有更多数据  就不自增了，否则自增
                    pageNum++;
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // On failure a null list goes to setDatas or to addDatas, depending on whether
                // this was a refresh.
                setDataToRecyclerView(null, isRefresh);
            }
            @Override
            public void onFinished() {
                // This override does not call super.onFinished; it only ends the indicator.
                zRecyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<CityTeamListReply.DatalistBean> listBook, boolean isClearData) {
        if (recyclerAdapter == null) {
            recyclerAdapter = new AppointVillagelistViAdapter();
            zRecyclerView.setAdapter(recyclerAdapter);
        }
        if (isClearData) {//刷新操作
            recyclerAdapter.setDatas(listBook);
        } else {//加载数据
            recyclerAdapter.addDatas(listBook);
        }
        // Checked after both a refresh and an append, so whenever the total row count is exactly
        // one the screen jumps straight to that team.
        if (recyclerAdapter.getItemCount() > 0) {
            if(recyclerAdapter.getItemCount() == 1) {
                CityTeamListReply.DatalistBean data = recyclerAdapter.getItem(0);
                Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
                intent.putExtra("vid",data.vid);
                intent.putExtra("teamId",data.id);

                startActivity(intent);
                // Finishing removes this list from the back stack, so going back from
                // KeyAssistanceActivity skips it.
                finish();
            }
        }
    }
}
