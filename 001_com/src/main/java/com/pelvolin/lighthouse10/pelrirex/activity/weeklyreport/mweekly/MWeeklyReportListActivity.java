/*
 * Lists one team's weekly plan reports with paging, filtering, and per-row edit, publish and
 * delete actions. onCreate seeds the team from PELRIREXModel's role bean and the current year.
 * findView then wires the list callbacks and prefetches the weeks that the add popup offers.
 * loadReports pages through queryWeekList using the shared team and filter fields, and team
 * changes, filter changes, publish, delete and a successful edit each end by calling
 * recyclerView.A(). Pending calls are kept in requestCalls so that onDestroy can cancel them.
 */
package com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.executor.ExecutorSelection;

import app.http.RequestHelper;

import app.jobplan.WeeklyReportAdapter;

import app.listener.OnItemClickListener;

import com.pelvolin.frame.util.ToastUtil;

import appoint.dialog.AppointTimePopup;
import appoint.dialog.WeeklyReportScreenPopup;

import com.pelvolin.frame.http.response.ZResponse;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.JobPlanListActvity;
import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.ThreeMontsReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WeekTimeBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.WeeklyReportBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

import oa.ConfirmDialog2;

import pelrirex.api.PelrirexApiRequests;

/**
 * Description:周计划填报
 */
public class MWeeklyReportListActivity extends BaseActivity implements View.OnClickListener {
    private TextView     screenText; //筛选
    private TextView     roleText;
    private ImageView    teamImage;
    private ZRecyclerView  recyclerView;
    private WeeklyReportAdapter  adapter;
    private ExecutorSelection presenter;
    /**
     * Zero-based page number sent to queryWeekList. It is reset to 0 on pull refresh and advanced
     * only when a page still leaves rows to fetch.
     */
    private int          pageIndex = 0;
    /**
     * year is set in onCreate, while month and week stay null until the filter popup is confirmed.
     */
    private String       year;
    private String       month;
    private String       week;
    private WeeklyReportScreenPopup screenPopup;
    private boolean      firstLoad = true;
    /**
     * itemNames and itemIds are filter lists passed straight to queryWeekList and stay null until
     * the filter popup supplies them.
     */
    private ArrayList<String> itemNames;
    private ArrayList<String> itemIds;
    /**
     * Slot 0 holds the list query and slot 1 the week-times query. Slot 2 holds whichever edit,
     * publish or delete call ran last, so a newer one replaces the older handle.
     */
    private String[]         requestCalls = new String[3];
    private View parentView;
    /**
     * The team fields start as the role bean's team, can be replaced through the team picker, and
     * are sent with every list query.
     */
    private String teamId;
    private String teamCode;
    private String teamName;
    /**
     * weekPopup is built by loadWeekTimes only when the server returns at least one week.
     */
    private AppointTimePopup weekPopup;//时间

    private void findView() {
        parentView = findViewById(R.id.parent);
        screenText = (TextView) findViewById(R.id.tv_screen);
        roleText = (TextView) findViewById(R.id.tv_role);
        teamImage = (ImageView) findViewById(R.id.team);
        recyclerView = getView(R.id.recyclerView);
        presenter = ExecutorSelection.getInstance(this);
        roleText.setText(teamName);

        View emptyView = LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null);
        recyclerView.G(emptyView);
        recyclerView.setIsProceeConflict(true);

        recyclerView.T(new com.zcolin.gui.zrecyclerview.a_2.d_2<WeeklyReportBean.DataBean>() {
            @Override
            public void onItemClick(View view, int position, final WeeklyReportBean.DataBean bean) {
                // workPlanCount is compared as a string, so only the exact value "0" shows the
                // toast. Any other value opens the plan list with the report id.
                if (!bean.workPlanCount.equals("0")) {
                    Intent intent = new Intent(MWeeklyReportListActivity.this, JobPlanListActvity.class);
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
                // Resetting to page 0 and clearing the no-more flag before loadReports(0) makes
                // showReports replace the rows instead of appending.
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


        // The weeks are prefetched with clear false, so the popup is built but is not shown until
        // the toolbar add button is tapped.
        loadWeekTimes(false);
    }

    private void setClick() {
        screenText.setOnClickListener(this);
        roleText.setOnClickListener(this);
        teamImage.setOnClickListener(this);
    }

    public void showReports(List<WeeklyReportBean.DataBean> datalist, boolean clear) {
        // The adapter is created and attached once, on the first result; later calls only swap or
        // extend its data.
        if (adapter == null) {
            adapter = new WeeklyReportAdapter(new OnItemClickListener<WeeklyReportBean.DataBean>() {
                @Override
                public void onItemClick(View v, int pos, final WeeklyReportBean.DataBean bean) {
                    if (v.getId() == R.id.tv_edit || v.getId() == R.id.tv_edit2) {
                        // Both edit buttons reopen an existing report, so isAdd is false and the
                        // report's own id, week id and week time are passed.
                        requestEdit(bean.id, bean.weekId, bean.weekTime, false);
                    } else if (v.getId() == R.id.tv_publish) {
                        ConfirmDialog2.with(MWeeklyReportListActivity.this)
                                .setMessage("是否确认发布?")
                                .setOnConfirmListener(new ConfirmDialog2.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        requestPublish(bean.id);
                                    }
                                }).show();
                    } else if (v.getId() == R.id.tv_del) {
                        ConfirmDialog2.with(MWeeklyReportListActivity.this)
                                .setMessage("是否确定删除？")
                                .setOnConfirmListener(new ConfirmDialog2.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        requestDelete(bean.id);
                                    }
                                }).show();
                    }
                }
            });
            recyclerView.setAdapter(adapter);
        }

        // The branch follows pageIndex, not the clear argument: page 0 replaces the rows and later
        // pages append.
        if (pageIndex == 0) {
            adapter.setDatas(datalist);
        } else {
            adapter.addDatas(datalist);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used by requestEdit, and only a RESULT_OK return from the edit
        // screen triggers the reload.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                recyclerView.A();
                loadWeekTimes(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                // screenPopup exists only after the first successful list load, so a tap before
                // that does nothing.
                if (screenPopup != null) {
                    screenPopup.showAt(getView(R.id.parent));
                }
                break;
            case R.id.tv_role:

                break;
            case R.id.team:
                Intent intent = new Intent(this, PELRIREXSelectExecutorListActivity.class);
                Bundle findRoomBundle = new Bundle();
                // The current role team is passed as the "org" starting point, and the picker is
                // limited to one choice with departments allowed.
                PELRIREXExecutorReplyBean.DataBean org = new PELRIREXExecutorReplyBean.DataBean();
                org.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                org.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                org.name = PELRIREXModel.getInstance().getRoleBean().teamName;
                findRoomBundle.putParcelable("org", org);
                findRoomBundle.putBoolean("isSingleSelect", true);
                findRoomBundle.putBoolean("canSelectDepartment", true);
                intent.putExtra("bundle", findRoomBundle);
                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK) {
                            // The choice is read from the shared presenter rather than from the
                            // result Intent. An OK result with nothing selected falls back to the
                            // role bean's team.
                            if (presenter.getSelectedExecutors().size() > 0) {
                                PELRIREXExecutorReplyBean.DataBean org = (PELRIREXExecutorReplyBean.DataBean) presenter.getSelectedExecutors().get(0);
                                teamCode = org.code;
                                teamId = org.id;
                                teamName = org.name;
                            } else {
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                                teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
                                teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
                            }
                            roleText.setText(teamName);
                            recyclerView.A();
                        }
                    }
                });
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_mweeklyreport_list);
        setToolbarTitle("周计划填报");
        setToolbarRightBtnText("新增");
        // The team fields must be set before findView, which writes teamName into roleText.
        teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        // year defaults to the current calendar year, so the first list query is scoped to it.
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        findView();
        setClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All three request slots are cancelled here, including any slot that never held a call.
        RequestHelper.cancelRequests(requestCalls);
        presenter.clear();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // A tap before the weeks have loaded fetches them and shows the popup on arrival. Later
        // taps dim the window to 70% opacity and show the existing popup at the bottom.
        if (weekPopup == null) {
            loadWeekTimes(true);
        } else {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 0.7f;
            getWindow().setAttributes(lp);
            weekPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }
    }

    //删除
    private void requestDelete(String id) {
        requestCalls[2] = PelrirexApiRequests.deleteWeekly(id, null, new ZResponse<BaseReplyBeanAppoint>(
                BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resultBean) {
                ToastUtil.toastLong("删除成功");
                // After a delete, the weeks are fetched again, which rebuilds the add popup, and
                // the list call follows.
                loadWeekTimes(false);
                recyclerView.A();
            }
        });
    }

    private void loadWeekTimes(final boolean clear) {
        requestCalls[1] = PelrirexApiRequests.queryThreeMonths(new ZResponse<ThreeMontsReply>
                (ThreeMontsReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, ThreeMontsReply reply) {
                try {
                    List<WeekTimeBean> datalist = reply.datalist;
                    if (datalist != null && datalist.size() > 0) {
                        // Each successful fetch replaces weekPopup with a new one built on the
                        // fresh list. An empty or null list keeps the previous popup.
                        weekPopup = new AppointTimePopup(MWeeklyReportListActivity.this, reply.datalist, new AppointTimePopup.OnTimeSelectedListener() {
                            @Override
                            public void onTimeSelected(WeekTimeBean data) {
                                // The new report id is a random number from 0 to 999 followed by
                                // the millisecond clock digits, so a draw of 42 gives "42" plus
                                // those digits.
                                String id = String.valueOf((int) (Math.random() * 1000)) + System.currentTimeMillis();
                                requestEdit(id,data.id, data.weekTime, true);
                            }
                        });
                        // clear is true only on the toolbar path, where the user is waiting for
                        // the popup to appear.
                        if (clear) {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 0.7f;
                            getWindow().setAttributes(lp);
                            weekPopup.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //编辑报告
    private void requestEdit(final String id, final String weekId, final String date, final boolean isAdd) {
        // initWeekly must succeed before anything opens, because the edit screen is started only
        // from onSuccess.
        requestCalls[2] = PelrirexApiRequests.initWeekly(id, weekId, new ZResponse<BaseReplyBeanAppoint>(
                BaseReplyBeanAppoint.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resultBean) {
                Intent intent = new Intent(MWeeklyReportListActivity.this, EditMJobPlanActvity.class);
                intent.putExtra("id", id);
                intent.putExtra("date", date);
                intent.putExtra("weekId",weekId);
                intent.putExtra("isAdd", isAdd);
                // The result comes back through onActivityResult under request code 1000.
                startActivityForResult(intent, 1000);
            }
        });
    }

    private void requestPublish(String id) {
        requestCalls[2] = PelrirexApiRequests.releaseWeekly(id, new ZResponse<BaseReplyBeanAppoint>(
                BaseReplyBeanAppoint.class, this, "发布中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resultBean) {
                ToastUtil.toastLong("发布成功");
                recyclerView.A();
            }
        });
    }


    public void loadReports(final int actionType) {

        // Pages hold 20 rows. The year, month, week and item filters go out as they currently
        // stand, including null values.
        requestCalls[0] = PelrirexApiRequests.queryWeekList(pageIndex, 20, teamId, teamCode, teamName, year, month, week, itemNames, itemIds, new ZResponse<WeeklyReportBean>(WeeklyReportBean.class) {
            @Override
            public void onSuccess(Response response, WeeklyReportBean reply) {
                try {
                        if (screenPopup == null) {
                            // screenPopup is created once from the first reply's data.weekId, and
                            // later replies do not rebuild it.
                            screenPopup = new WeeklyReportScreenPopup(MWeeklyReportListActivity.this, reply.data.weekId, new WeeklyReportScreenPopup.OnScreenConfirmListener() {
                                @Override
                                public void onConfirm(String year, String month, String week, ArrayList<String> names, ArrayList<String> ids) {
                                    // The filters are stored in the fields before recyclerView.A()
                                    // is called, so the next queryWeekList call carries them.
                                    MWeeklyReportListActivity.this.year = year;
                                    MWeeklyReportListActivity.this.month = month;
                                    MWeeklyReportListActivity.this.week = week;
                                    MWeeklyReportListActivity.this.itemNames = names;
                                    MWeeklyReportListActivity.this.itemIds = ids;
                                    recyclerView.A();
                                }

                            });
                        }
                    showReports(reply.datalist, actionType == 0);

                    // With 45 total rows, page 0 gives 20 and pageIndex becomes 1, the next load
                    // gives 40 and pageIndex becomes 2, and the third reaches 45, which sets
                    // no-more. With zero rows no-more is not set and pageIndex still advances.
                    if (adapter.getItemCount() >= reply.totalelements && adapter.getItemCount() != 0) {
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
                // On error, null goes to showReports at the current pageIndex, so page 0 calls
                // adapter.setDatas(null) and a later page calls addDatas(null).
                showReports(null, actionType == 0);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

}
