/*
 * Shows a paged list of team entries for a team code, loaded from the server, and opens a detail
 * screen when an entry is tapped. onCreate gets the shared ExecutorSelection and then calls
 * initRes, which wires the list callbacks and the group picker. A refresh resets pageIndex and
 * calls loadData(true); load-more calls loadData(false). loadData sends teamCode, pageSize,
 * pageIndex and queryType, then passes the reply to fillList, which replaces or appends adapter
 * data. Picking a group changes teamCode, which later loads use.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.executor.ExecutorSelection;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ProvinceTeamListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import app.appoint.ui.VillageListAdapter2;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

import java.util.List;

import okhttp3.Response;

public class ZDFPProvinceVillageActivity extends BaseActivity {

    /**
     * Holds one slot, which each loadData call overwrites, so onDestroy cancels only the most
     * recent request handle.
     */
    private String[] requestHandles = new String[1];
    private ZRecyclerView recyclerView;
    private View headerView;


    /**
     * Zero-based page index sent with the next request; refresh resets it to 0, and a successful
     * page that does not reach the total advances it.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Starts as the current role's team code and is replaced by the group picker's result.
     */
    private String teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    /**
     * Stays 0 in this class and is passed through to the query unchanged.
     */
    private int queryType = 0;
    TextView selectGroupView;
    ExecutorSelection executorHelper;

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.pullRecyclerView);
        //设置空的布局
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2
                .d_2<ProvinceTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View itemView, int position,
                                    ProvinceTeamListReply.DatalistBean data) {
                // The tapped entry's vid and id travel as the "vid" and "teamId" extras.
                Intent intent = new Intent(ZDFPProvinceVillageActivity.this.mActivity, KeyAssistanceActivity.class);
                intent.putExtra("vid", data.vid);
                intent.putExtra("teamId", data.id);
                startActivity(intent);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // The page is reset and the no-more flag cleared before loading, so a refreshed
                // list starts from page 0 and load-more works again.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadData(true);
            }

            @Override
            public void onLoadMore() {
                loadData(false);
            }
        });
        recyclerView.A();

        selectGroupView = (TextView) getView(R.id.seclect_group);
        selectGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZDFPProvinceVillageActivity.this, PELRIREXSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
                // The picker's root is the current role's team, and it runs in single-select mode
                // with departments selectable.
                PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
                org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
                bundle.putParcelable("org", org);
                bundle.putBoolean("isSingleSelect", true);
                bundle.putBoolean("canSelectDepartment", true);
                intent.putExtra("bundle", bundle);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            // The choice is read from the shared ExecutorSelection, not from the
                            // returned Intent, and only the first selected entry is used.
                            if (executorHelper.getSelectedExecutors().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean group = (PELRIREXExecutorReplyBean.DataBean) executorHelper.getSelectedExecutors().get(0);

                                selectGroupView.setText(group.name);
                                teamCode = group.code;

                            } else {
                                // An empty selection clears the label and falls back to the role's
                                // own team code.
                                selectGroupView.setText(null);
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            }
                            recyclerView.A();
                        }
                    }
                });
                // Passing 0 and 0 turns off the transition animation for the picker launch.
                overridePendingTransition(0, 0);
            }
        });
    }

    VillageListAdapter2 adapter;

    /**
     * The adapter is created lazily on the first call; isRefresh replaces the data, otherwise the
     * new page is appended.
     */
    public void fillList(List<ProvinceTeamListReply.DatalistBean> datas, boolean isRefresh) {
        if (headerView != null && recyclerView.getHeaderLayout() == null) {
            recyclerView.p(headerView);
        }
        if (adapter == null) {
            adapter = new VillageListAdapter2();
            recyclerView.setAdapter(adapter);
        }

        if (isRefresh) {
            adapter.setDatas(datas);
        } else {
            adapter.addDatas(datas);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_z_d_f_p_province_village);
        setToolbarTitle("问题整改");
        // The helper must be set before initRes, because the picker callback and onDestroy both
        // use it.
        executorHelper = ExecutorSelection.getInstance(this);
        initRes();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        // Clears the shared selection so a later screen does not start with this screen's pick.
        executorHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }

    /**
     * Example with pageSize 10 and totalelements 25: page 0 gives 10 items and pageIndex becomes
     * 1, page 1 gives 20 items and it becomes 2, and page 2 gives 25, which sets no-more and
     * leaves pageIndex at 2.
     */
    private void loadData(final boolean isRefresh) {
        requestHandles[0] = PelrirexApiRequests.queryProvinceTeamList(teamCode, pageSize, pageIndex, queryType, new ZResponse<ProvinceTeamListReply>(ProvinceTeamListReply.class) {
            @Override
            public void onSuccess(Response call, ProvinceTeamListReply reply) {
                fillList(reply.datalist, isRefresh);
                // The non-zero check keeps an empty result with a total of 0 from setting no-more;
                // pageIndex is incremented instead.
                if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
                    recyclerView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int error, String msg) {
                super.onError(error, msg);
                // The error still goes through fillList with null data, keeping the refresh or
                // append mode of the failed call.
                fillList(null, isRefresh);
            }

            @Override
            public void onFinished() {
                recyclerView.W();
            }
        });
    }
}
