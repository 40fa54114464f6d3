/*
 * Shows a paged list of village teams, queried by team code, status index, page size and page
 * index. Refresh resets pageIndex to 0 and replaces the rows; load-more appends. A success that
 * does not exhaust totalelements advances pageIndex. The status and team filters store their
 * choice and then call listView.A(). The team choice is read back from the shared
 * ExecutorSelection instance, which is cleared on destroy along with the pending request.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.appoint.ui.VillageReviewListAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import app.executor.ExecutorSelection;
import app.http.RequestHelper;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.CityTeamListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.f_2;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.List;

import okhttp3.Response;

public class ZDFPVillageList extends BaseActivity {
    /**
     * Zero-based page sent to the query; advanced only after a success that leaves rows remaining.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Set in a field initializer, so the role bean must be available when the activity object is
     * built; the user's own team is also restored when the selection comes back empty.
     */
    private String teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
    /**
     * Index into the status options {"全部", "待我审核"}, sent unchanged to the query.
     */
    private int statusIndex = 0;

    private ZRecyclerView listView;
    VillageReviewListAdapter listAdapter;
    private View headerView;

    TextView statusFilterView;
    TextView groupFilterView;
    /**
     * 选择帮助类
     */
    ExecutorSelection selectionHelper;


    /**
     * Single slot holding the last query's returned value; each requestPage overwrites it, and
     * onDestroy passes the array to RequestHelper.cancelRequests.
     */
    private String[] requests = new String[1];

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_appoint_villagelist);
        setToolbarTitle("问题整改");
        // The selection screen's result is read from this shared instance, not from the returned
        // intent.
        selectionHelper = ExecutorSelection.getInstance(this);
        initRes();
    }

    private void initRes() {
        statusFilterView = findViewById(R.id.seclect_statues);

        listView = getView(R.id.pullRecyclerView);

        listView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        listView.setIsProceeConflict(true);
        listView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<CityTeamListReply.DatalistBean>() {
            @Override
            public void onItemClick(View view, int postion, CityTeamListReply.DatalistBean itemDatas) {
                // The row's vid and its id (as teamId) are passed on to KeyAssistanceActivity.
                Intent it = new Intent(mActivity, KeyAssistanceActivity.class);
                it.putExtra("vid", itemDatas.vid);
                it.putExtra("teamId", itemDatas.id);
                startActivity(it);
            }
        });

        listView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Refresh clears the no-more flag and resets the page before asking for the first
                // page again.
                pageIndex = 0;
                listView.setNoMore(false);
                requestPage(true);
            }

            @Override
            public void onLoadMore() {
                requestPage(false);
            }
        });
        listView.A();

        statusFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] status = {"全部", "待我审核"};
                new f_2
                        (mActivity)
                        .g(status)
                        .d(new com.zcolin.gui.c_2.b_2<Integer>() {
                            @Override
                            public boolean submit(Integer index) {
                                statusIndex = index;
                                statusFilterView.setText(status[index]);
                                listView.A();
                                return true;
                            }
                        })
                        .k();
            }
        });
        groupFilterView = getView(R.id.seclect_group);
        groupFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker pre-seeded with the user's own team as the root org, with
                // single selection and departments allowed; the options travel inside a nested
                // "bundle" extra.
                Intent intent = new Intent(ZDFPVillageList.this, PELRIREXSelectExecutorListActivity.class);
                Bundle bundle = new Bundle();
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
                    public void onResult(int resultCode, Intent intent) {
                        if (resultCode == RESULT_OK) {
                            // Only the first selected executor is used; an empty selection clears
                            // the label and falls back to the user's own team code.
                            if (selectionHelper.getSelectedExecutors().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean org = (PELRIREXExecutorReplyBean.DataBean) selectionHelper.getSelectedExecutors().get(0);
                                groupFilterView.setText(org.name);
                                teamCode = org.code;
                            } else {
                                groupFilterView.setText(null);
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            }
                            listView.A();
                        }
                    }
                });

                // Called right after starting the picker, so its opening transition has no
                // animation.
                overridePendingTransition(0, 0);
            }
        });
    }

    public void showList(List<CityTeamListReply.DatalistBean> list, boolean isRefresh) {
        if (listView.getHeaderLayout() == null) {
            listView.p(headerView);
        }
        // The adapter is created lazily on the first result; refresh replaces the rows and
        // load-more appends them.
        if (listAdapter == null) {
            listAdapter = new VillageReviewListAdapter();
            listView.setAdapter(listAdapter);
        }
        if (isRefresh) {
            listAdapter.setDatas(list);
        } else {
            listAdapter.addDatas(list);
        }
    }

    @Override
    public void onDestroy() {
        // The pending request is cancelled and the shared selection cleared before super, so a
        // later screen does not find this screen's pick.
        RequestHelper.cancelRequests(requests);
        selectionHelper.clear();
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        listView.W();
    }

    private void requestPage(final boolean isRefresh) {
        requests[0] = PelrirexApiRequests.queryCityTeamList(teamCode, pageSize, pageIndex, statusIndex, new ZResponse<CityTeamListReply>(CityTeamListReply.class) {

            @Override
            public void onSuccess(Response response, CityTeamListReply reply) {
                showList(reply.datalist, isRefresh);
                // Example with totalelements 23 and pageSize 10: pages 0 and 1 leave 20 rows, so
                // pageIndex becomes 2; page 2 brings 23 rows and sets no-more. A count of 0 never
                // sets no-more, even when the total is 0.
                if (listAdapter.getItemCount() >= reply.totalelements && listAdapter.getItemCount() != 0) {
                    listView.setNoMore(true);
                } else {
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // On error, the rows are passed as null with the same refresh flag.
                showList(null, isRefresh);
            }

            @Override
            public void onFinished() {
                listView.W();
            }
        });
    }
}
