/*
 * Shows a paged list of weekly reports for one team and lets the user filter it and switch teams.
 * Each request fetches 20 items through PELRIREXApiMgr, using the current team, the filter values
 * and mPage. The first successful response builds the ScreenPop filter popup. The popup's query
 * callback, like the team picker's result, stores new parameters and then calls refreshWithPull,
 * which reloads from page 0. The team picker returns its choice through the shared
 * TXTHSelectedExecutorsUtil store, and this screen clears that store in onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.pelvolin.lighthouse.pelrirex.widget.ScreenPop;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class WeeklyReportMainActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Zero-based page index sent with each request. Refresh resets it to 0, and each successful
     * page raises it while more remain. It also decides whether setDataToRecyclerView replaces or
     * appends.
     */
    private int mPage = 0;
    private AppCompatImageView team;
    private TextView tvScreen;
    private TextView edt_search;
    /**
     * Created only once, on the first successful response, so the filter button does nothing until
     * a load has succeeded.
     */
    private ScreenPop mScreenPop;
    private ZRecyclerView    zRecyclerView;
    private WeeklyReportListAdapter mAdapter;
    /**
     * Filter values stay null until the popup's query callback sets them, and each request sends
     * them as they are.
     */
    private String year;//年
    private String month;//月
    private String weekId;//周
    private ArrayList<String> rangesList;//范围
    private ArrayList<String> statusList;//状态

    /**
     * These start as the role bean's team and are replaced when the team picker returns.
     */
    private String teamId;//组织id
    private String teamCode;//组织code
    private String teamName;//组织名称
    private TXTHSelectedExecutorsUtil util;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_weeklyreport_list);
        setToolbarTitle("周计划填报");
        initView();
    }

    private void initView() {
        teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        tvScreen = (TextView) findViewById(R.id.tv_screen);
        team = (AppCompatImageView) findViewById(R.id.team);
        edt_search = (TextView) findViewById(R.id.edt_search);
        tvScreen.setOnClickListener(this);
        team.setOnClickListener(this);
        // Shared selection store that the team picker fills; onClick reads it back when the picker
        // returns.
        util = TXTHSelectedExecutorsUtil.getInstance(this);
        zRecyclerView = (ZRecyclerView) getView(R.id.recyclerView);
        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        zRecyclerView.setEmptyView(emptyView);
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WeeklyReportBean.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, final WeeklyReportBean.DataBean data) {
                // workPlanCount is a string, and only the exact text "0" blocks navigation. The
                // report id is passed under the extra key "id".
                if (!data.workPlanCount.equals("0")) {
                    Intent intent = new Intent(WeeklyReportMainActivity.this,JobPlanListActvity.class);
                    intent.putExtra("id",data.id);
                    startActivity(intent);
                }else {
                    ToastUtil.toastShort("暂无工作计划");
                }
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The page and the no-more flag are reset before requesting so that paging can
                // resume after a previous end of list.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requesDatas(0);
            }

            @Override
            public void onLoadMore() {
                // Uses the mPage value that the previous successful page already advanced.
                requesDatas(1);
            }
        });
        // Starts the first load through onRefresh, with page 0 and the role bean's team.
        zRecyclerView.refreshWithPull();
    }

    /**
     * actionType 0 means refresh and 1 means load more. It is only compared with 0 to build the
     * isClear argument.
     */
    public void requesDatas(final int actionType) {
        PELRIREXApiMgr.getWeeklyReportList(mPage,
                20,
                teamId,
                teamCode,
                teamName,
                year,
                month,
                weekId,
                rangesList,
                statusList,
                new ZResponse<WeeklyReportBean>(WeeklyReportBean.class) {
                    @Override
                    public void onSuccess(Response response, WeeklyReportBean resObj) {
                        try {
                            // The popup is seeded with the weekId of the first response, and later
                            // responses do not rebuild it.
                            if(mScreenPop == null){
                                mScreenPop = new ScreenPop(WeeklyReportMainActivity.this, resObj.data.weekId, new ScreenPop.OnQueryInter() {
                                    @Override
                                    public void onQuery(String pyear, String pmonth, String pweekId, ArrayList<String> pranges, ArrayList<String> pstatusList) {
                                        year = pyear;
                                        month = pmonth;
                                        weekId = pweekId;
                                        rangesList = pranges;
                                        statusList = pstatusList;
                                        // Applying the filters reloads from page 0 through the
                                        // refresh listener.
                                        zRecyclerView.refreshWithPull();
                                    }
                                });
                            }
                            // The header text shows the weekName returned with the list.
                            edt_search.setText(resObj.data.weekName);
                            setDataToRecyclerView(resObj.datalist, actionType == 0);
                            // Paging stops once the loaded count reaches totalelements and is not
                            // zero. For example, with 45 items: page 0 gives 20 and mPage becomes
                            // 1, page 1 gives 40 and mPage becomes 2, and page 2 gives 45, which
                            // sets no-more. An empty result still advances mPage.
                            if (mAdapter.getItemCount() >= resObj.totalelements && mAdapter.getItemCount() != 0) {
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
                        // A failed request passes a null list. It goes to setDatas or addDatas
                        // depending on mPage.
                        setDataToRecyclerView(null, actionType == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success or error and ends the pull or load indicator.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }


    /**
     * Creates and attaches the adapter on the first call. The page is replaced when mPage is 0 and
     * appended otherwise. Because mPage is raised only after this call, the first page of a
     * refresh replaces the list.
     */
    public void setDataToRecyclerView(List<WeeklyReportBean.DataBean> list, boolean isClear) {
        if (mAdapter == null) {
            mAdapter = new WeeklyReportListAdapter();
            zRecyclerView.setAdapter(mAdapter);
        }
        if (mPage == 0) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_screen) {//筛选
            // Shows the popup from the bottom, anchored to the R.id.parent view.
            if (mScreenPop != null) {
                mScreenPop.showPopFormBottom(getView(R.id.parent));
            }
        }else if(view.getId() == R.id.team){
            Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
            Bundle bundle = new Bundle();
            // The picker is seeded with the role bean's team, not the team currently shown, and
            // runs in single-select mode with departments allowed.
            PELRIREXExecutorReplyBean.DataBean organization = new PELRIREXExecutorReplyBean.DataBean();
            organization.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
            organization.id = PELRIREXModel.getInstance().getRoleBean().teamId;
            organization.name = PELRIREXModel.getInstance().getRoleBean().teamName;
            bundle.putParcelable("org", organization);
            bundle.putBoolean("isSingleSelect", true);
            bundle.putBoolean("canSelectDepartment", true);
            intent.putExtra("bundle", bundle);
            startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                @Override
                public void onResult(int resultCode, Intent data) {
                    if (resultCode == RESULT_OK) {
                        // The result is read from the shared util rather than the returned intent.
                        // An empty selection falls back to the role bean's team.
                        if (util.getDataList().size() > 0) {
                            PELRIREXExecutorReplyBean.DataBean reply = util.getDataList().get(0);
                            teamCode = reply.code;
                            teamId = reply.id;
                            teamName = reply.name;
                        } else {
                            teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                            teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
                            teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
                        }
                        // Reloads from page 0 with the chosen team.
                        zRecyclerView.refreshWithPull();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared selection store that this screen read from.
        util.clear();
    }
}
