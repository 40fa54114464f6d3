/*
 * Lists the weekly reports of a team in pages of 20, narrowed by filters chosen in a popup and by
 * a team picked on another screen. initView starts with the team from PELRIREXModel's role and
 * wires the clicks and the refresh/load-more callbacks. Each callback calls loadReports, which
 * sends the team, filters and pageIndex and hands the rows to showReports. onClick and the popup's
 * confirm listener overwrite the shared team and filter fields and then call recyclerView.A(), the
 * same call initView ends with. Tapping a report opens JobPlanListActvity when it has work plans.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WeeklyReportBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter5.WeeklyReportAdapter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import appoint.dialog.WeeklyReportScreenPopup;
import app.executor.ExecutorSelection;
import okhttp3.Response;
import com.pelvolin.frame.util.ToastUtil;

public class WeeklyReportMainActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView recyclerView;
    private TextView      screenView, searchView;
    /**
     * Zero-based page for the next queryWeekList call; showReports replaces the rows only when it
     * is 0.
     */
    private int           pageIndex = 0;
    private WeeklyReportAdapter adapter;
    /**
     * Start as the role's team. They are replaced by the team chosen in the executor picker, or
     * reset to the role's team if nothing was chosen.
     */
    private String              teamId, teamCode, teamName;
    //筛选条件
    private String              filterDate, filterStatus, filterType;
    /**
     * Set together with the three filter strings in the popup's confirm listener; they are null
     * until then and are sent as they are with every request.
     */
    private ArrayList<String>   selectedDepartments, selectedMembers;
    /**
     * Created once, on the first successful load, so the screen button does nothing before a
     * response arrives.
     */
    private WeeklyReportScreenPopup screenPopup;
    private AppCompatImageView       teamView;
    /**
     * The team picker's result is read from this selection object rather than from the returned
     * Intent; onDestroy clears it.
     */
    private ExecutorSelection        progress;

    private void initView() {
        teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        screenView = (TextView) findViewById(R.id.tv_screen);
        teamView = (AppCompatImageView) findViewById(R.id.team);
        searchView = (TextView) findViewById(R.id.edt_search);
        screenView.setOnClickListener(this);
        teamView.setOnClickListener(this);
        progress = ExecutorSelection.getInstance(this);
        recyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        recyclerView.G(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        recyclerView.setIsProceeConflict(true);
        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<WeeklyReportBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, WeeklyReportBean.DataBean bean) {
                // workPlanCount is a String compared as text, so only exactly "0" shows the toast;
                // any other text opens the plan list.
                if (!bean.workPlanCount.equals("0")) {
                    Intent intent = new Intent(WeeklyReportMainActivity.this, JobPlanListActvity.class);
                    // JobPlanListActvity reads this value into its planId under the same "id" key.
                    intent.putExtra("id", bean.id);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("暂无工作计划");
                }
            }
        });

        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                // Resetting here makes the request fetch page 0 and makes showReports replace the
                // rows.
                pageIndex = 0;
                recyclerView.setNoMore(false);
                loadReports(0);
            }

            @Override
            public void onLoadMore() {
                loadReports(1);
            }
        });

        recyclerView.A();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen) {
            if (screenPopup != null) {
                screenPopup.showAt(getView(R.id.parent));
            }
        } else if (v.getId() == R.id.team) {
            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            //单位
            PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
            org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", org);
            // Asks the picker for a single choice that may be a department, starting from the
            // role's own team passed as "org".
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        // Only the first selected executor is used; if the selection is empty, the
                        // team falls back to the role's team.
                        if (progress.getSelectedExecutors().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean selected = (PELRIREXExecutorReplyBean.DataBean) progress.getSelectedExecutors().get(0);
                            teamCode=selected.code;
                            teamId=selected.id;
                            teamName=selected.name;
                        }else {
                            teamCode=PELRIREXModel.getInstance().getRoleBean().teamCode;
                            teamId=PELRIREXModel.getInstance().getRoleBean().teamId;
                            teamName=PELRIREXModel.getInstance().getRoleBean().teamName;
                        }
                        recyclerView.A();
                    }
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_weeklyreport_list);
        setToolbarTitle("周计划填报");

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progress.clear();
    }

    public void showReports(List<WeeklyReportBean.DataBean> list, boolean refresh) {
        if (adapter == null) {
            adapter = new WeeklyReportAdapter();
            recyclerView.setAdapter(adapter);
        }
        if (pageIndex == 0) {
            adapter.setDatas(list);
        } else {
            adapter.addDatas(list);
        }
    }

    public void loadReports(final int loadMode) {
        PelrirexApiRequests.queryWeekList(pageIndex, 20, teamId, teamCode, teamName, filterDate, filterStatus, filterType, selectedDepartments, selectedMembers, new ZResponse<WeeklyReportBean>(WeeklyReportBean.class) {
            @Override
            public void onSuccess(Response call, WeeklyReportBean data) {
                try {
                    if (screenPopup == null) {
                        // The weekId from this first response is handed to the popup and is not
                        // updated by later loads.
                        screenPopup = new WeeklyReportScreenPopup(WeeklyReportMainActivity.this, data.data.weekId, new WeeklyReportScreenPopup.OnScreenConfirmListener() {
                            @Override
                            public void onConfirm(String date, String status, String type, ArrayList<String> teams, ArrayList<String> users) {
                                // All five filters are overwritten together before
                                // recyclerView.A() is called.
                                filterDate = date;
                                filterStatus = status;
                                filterType = type;
                                selectedDepartments = teams;
                                selectedMembers = users;
                                recyclerView.A();

                            }
                        });
                    }
                    searchView.setText(data.data.weekName);
                    showReports(data.datalist, loadMode == 0);
                    // The same end-of-data rule as the plan list applies. With totalelements 30,
                    // the pages give 20 and then 30 items, so pageIndex advances to 1 and then
                    // paging stops. An empty result leaves paging on and still advances pageIndex.
                    if (adapter.getItemCount() >= data.totalelements && adapter.getItemCount() != 0) {
                        recyclerView.setNoMore(true);
                    } else {
                        pageIndex++;
                    }
                } catch (Exception e) {
                    // An exception here, for example from a missing data object, skips the
                    // pageIndex step, so the next load-more repeats the page.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Null is passed so the adapter exists and is attached even when the first load
                // fails.
                showReports(null, loadMode == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }
}
