/*
 * Loads a paged list of city teams for the current role's team code and shows it, opening
 * KeyAssistanceActivity with the chosen team's vid and id when a row is tapped. Refresh resets to
 * page 0 and replaces the list; load-more requests the next page and appends. Each successful
 * response either advances pageIndex or marks the list as having no more pages. If the shown list
 * holds exactly one team, the screen jumps straight to that team's KeyAssistanceActivity and
 * finishes itself.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.CityTeamListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zcolin.gui.zrecyclerview.a_2;

import java.util.List;

import okhttp3.Response;

import app.appoint.ui.VillageListAdapter;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;
import pelrirex.api.PelrirexApiRequests;

public class VillageListActivity extends BaseActivity {
    private ZRecyclerView         recyclerView;
    /**
     * Holds the handle of the latest request only; each call to requestTeams overwrites slot 0,
     * and onDestroy cancels what is stored here.
     */
    private String[]              requestCalls = new String[1];
    private int                   pageIndex    = 0;
    private int                   pageSize     = 20;
    VillageListAdapter adapter;
    /**
     * Read once, when the activity object is constructed, from the role held by PELRIREXModel.
     */
    private String     teamCode   = PELRIREXModel.getInstance().getRoleBean().teamCode;
    private int        status     = 0;

    private void initRes() {
        recyclerView = getView(R.id.pullRecyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));

        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new a_2.d_2<CityTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View itemView, int viewType, CityTeamListReply.DatalistBean data) {
                Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
                intent.putExtra("vid",data.vid);
                intent.putExtra("teamId",data.id);
                startActivity(intent);
            }
        });
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh starts again from page 0 and clears the no-more flag so load-more works
                // again after the list was exhausted.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                requestTeams(true);
            }

            @Override
            public void onLoadMore() {
                requestTeams(false);
            }
        });
        recyclerView.A();
    }

    public void showTeamList(List<CityTeamListReply.DatalistBean> teamList, boolean isRefresh) {
        if (adapter == null) {
            adapter = new VillageListAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (isRefresh) {
            adapter.setDatas(teamList);
        } else {
            adapter.addDatas(teamList);
        }
        // When the list ends up with exactly one team there is nothing to choose, so the detail
        // screen is opened for it and this list screen is closed.
        if (adapter.getItemCount()>0 && adapter.getItemCount() == 1){
            CityTeamListReply.DatalistBean bean = adapter.getItem(0);
            Intent intent = new Intent(mActivity, KeyAssistanceActivity.class);
            intent.putExtra("vid",bean.vid);
            intent.putExtra("teamId",bean.id);
            startActivity(intent);
            finish();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_village_list);
        setToolbarTitle("问题整改");
        initRes();
    }


    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        recyclerView.W();
    }
    private void requestTeams(final boolean isRefresh) {
        requestCalls[0] = PelrirexApiRequests.queryCityTeamList(teamCode, pageSize, pageIndex, status,

                new ZResponse<CityTeamListReply>(CityTeamListReply.class) {
                    @Override
                    public void onSuccess(Response call, CityTeamListReply response) {

                        showTeamList(response.datalist, isRefresh);
                        // Example with pageSize 20 and totalelements 45: after the first page 20 <
                        // 45 so pageIndex becomes 1, after the second 40 < 45 so it becomes 2, and
                        // after the third 45 >= 45 so no-more is set and pageIndex stays.
                        if (adapter.getItemCount() >= response.totalelements && adapter.getItemCount() != 0) {
                            recyclerView.setNoMore(true);
                        } else {
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        showTeamList(null, isRefresh);
                    }

                    @Override
                    public void onFinished() {
                        recyclerView.W();
                    }
                });
    }
}
