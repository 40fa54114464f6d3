/*
 * Shows a paged list of weekly work plans for one team and lets the user add, edit, publish or
 * delete them. The team, year, month, week and status filters live in fields that every list
 * request reads. The team picker and the ScreenPop filter rewrite those fields and then pull to
 * refresh. Adding goes through getThreeMonths, which builds a week picker, then initWeekly, which
 * has the server create the plan before the editor opens with request code 1000; that result
 * reloads both the list and the weeks. Request handles are kept in requestTag so onDestroy can
 * cancel them.
 */
package com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.interfaces.OnItemChildClickListener;
import com.pelvolin.lighthouse.common.widget.TipsDialog;
import com.pelvolin.lighthouse.pelrirex.activity.PELRIREXSelectExecutorListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.JobPlanListActvity;
import com.pelvolin.lighthouse.pelrirex.adapter.weeklyreport.MWeeklyreportAdapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.ThreeMontsReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeekTimeBean;
import com.pelvolin.lighthouse.pelrirex.http.entity.WeeklyReportBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;
import com.pelvolin.lighthouse.pelrirex.util.TXTHSelectedExecutorsUtil;
import com.pelvolin.lighthouse.pelrirex.widget.ScreenPop;
import com.pelvolin.lighthouse.pelrirex.widget.TimeScreenPop;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Response;

public class MWeeklyReportListActivity extends BaseActivity implements View.OnClickListener {
    private MWeeklyreportAdapter mAdapter;
    private TextView             mTvScreen, mTvRole;
    private ImageView            mIvTeam;
    private ZRecyclerView        zRecyclerView;
    private View                 mParentView;

    private TimeScreenPop         timeScreenPop;
    private ScreenPop             mScreenPop;
    private TXTHSelectedExecutorsUtil util;

    /**
     * Slot 0 holds the list request and slot 1 the week-list request. Slot 2 is shared by init,
     * publish and delete, so it holds whichever ran last. onDestroy cancels all three slots.
     */
    private String[] requestTag = new String[3];
    /**
     * Zero-based page index sent with each list request. Refresh resets it to 0, and a successful
     * load that has not reached the total advances it. setDataToRecyclerView treats 0 as replace
     * rather than append.
     */
    private int mPage = 0;

    /**
     * These filter values stay null until the ScreenPop query callback sets them; from then on
     * they are sent with every list request.
     */
    private ArrayList<String> rangesList;
    private ArrayList<String> statusList;
    private String weekId;//周次id
    private String year;
    private String teamId;
    private String teamCode;//班组code
    private String teamName;
    private String month;

    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pelrirex_mweeklyreport_list);
        setToolbarTitle("周计划填报");
        setToolbarRightBtnText("新增");

        // The team starts as the logged-in role's team and the year as the current calendar year;
        // the team picker can replace the team later.
        teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
        teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
        teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
        year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        findView();
        setClick();
    }

    private void findView() {
        mParentView = findViewById(R.id.parent);
        mTvScreen = (TextView) findViewById(R.id.tv_screen);
        mTvRole = (TextView) findViewById(R.id.tv_role);
        mIvTeam = (ImageView) findViewById(R.id.team);
        zRecyclerView = (ZRecyclerView)getView(R.id.recyclerView);

        util = TXTHSelectedExecutorsUtil.getInstance(this);
        mTvRole.setText(teamName);

        zRecyclerView.setEmptyView(LayoutInflater.from(mActivity).inflate(R.layout.view_pullrecycler_empty, null));
        zRecyclerView.setIsProceeConflict(true);
        zRecyclerView.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<WeeklyReportBean.DataBean>() {
            @Override
            public void onItemClick(View covertView, int position, WeeklyReportBean.DataBean data) {
                // Rows whose workPlanCount is the string "0" show a toast and open nothing; any
                // other value opens the plan list for that row's id.
                if (!data.workPlanCount.equals("0")) {
                    Intent intent = new Intent(MWeeklyReportListActivity.this, JobPlanListActvity.class);
                    intent.putExtra("id", data.id);
                    startActivity(intent);
                } else {
                    ToastUtil.toastShort("暂无工作计划");
                }
            }
        });
        zRecyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 0 and clears the no-more flag so paging can
                // resume; load more keeps the current mPage and passes type 1.
                mPage = 0;
                zRecyclerView.setNoMore(false);
                requesDatas(0);
            }

            @Override
            public void onLoadMore() {
                requesDatas(1);
            }
        });
        // Loads page 0 straight away and builds the week picker without showing it, so the add
        // button can open it at once later.
        zRecyclerView.refreshWithPull();

        getThreeMonths(false);
    }

    private void setClick() {
        mTvScreen.setOnClickListener(this);
        mTvRole.setOnClickListener(this);
        mIvTeam.setOnClickListener(this);
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // If no week list has loaded yet there is no picker, so it is fetched and shown when it
        // arrives. Otherwise the window is dimmed to 70% opacity behind the popup.
        if(timeScreenPop == null){
            getThreeMonths(true);
        }else{
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 0.7f;
            getWindow().setAttributes(params);
            timeScreenPop.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from the editor opened in initWeekly; after it returns OK, both
        // the list and the week picker are reloaded.
        if(requestCode == 1000 && resultCode == RESULT_OK){
            zRecyclerView.refreshWithPull();
            getThreeMonths(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_screen:
                // The filter popup is only built after the first successful list load, so tapping
                // before then does nothing.
                if (mScreenPop != null) {
                    mScreenPop.showPopFormBottom(getView(R.id.parent));
                }
                break;
            case R.id.tv_role:

                break;
            case R.id.team:
                // The selector opens in single-select mode with departments allowed, starting from
                // the role's own team as the org.
                Intent        intent  = new Intent(this, PELRIREXSelectExecutorListActivity.class);
                Bundle        bundle  = new Bundle();
                PELRIREXExecutorReplyBean.DataBean data = new PELRIREXExecutorReplyBean.DataBean();
                data.code = PELRIREXModel.getInstance().getRoleBean().teamCode;
                data.id = PELRIREXModel.getInstance().getRoleBean().teamId;
                data.name = PELRIREXModel.getInstance().getRoleBean().teamName;
                bundle.putParcelable("org", data);
                bundle.putBoolean("isSingleSelect", true);
                bundle.putBoolean("canSelectDepartment", true);
                intent.putExtra("bundle", bundle);

                startActivityWithCallback(intent, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            // The selection is read from the selector util rather than from the
                            // returned Intent. With nothing selected, the team falls back to the
                            // role's team; either way the label updates and the list reloads.
                            if(util.getDataList().size() > 0){
                                PELRIREXExecutorReplyBean.DataBean bean = (PELRIREXExecutorReplyBean.DataBean) util.getDataList().get(0);
                                teamCode = bean.code;
                                teamId = bean.id;
                                teamName = bean.name;
                            }else{
                                teamCode = PELRIREXModel.getInstance().getRoleBean().teamCode;
                                teamId = PELRIREXModel.getInstance().getRoleBean().teamId;
                                teamName = PELRIREXModel.getInstance().getRoleBean().teamName;
                            }
                            mTvRole.setText(teamName);
                            zRecyclerView.refreshWithPull();
                        }
                    }
                });
                break;
        }
    }

    /**
     * type 0 marks a refresh and type 1 a load more, and the page size is fixed at 20. The team
     * and filter fields are read at call time.
     */
    public void requesDatas(final int type) {
        requestTag[0] = PELRIREXApiMgr.getWeeklyReportList(mPage, 20, teamId, teamCode, teamName,
                year, month, weekId, rangesList, statusList, new ZResponse<WeeklyReportBean>(WeeklyReportBean.class) {
                    @Override
                    public void onSuccess(Response response, WeeklyReportBean resObj) {
                        try {
                            if (mScreenPop == null) {
                                // The ScreenPop is created once, seeded with the week id from the
                                // first response. Its query callback stores the chosen year,
                                // month, week, ranges and statuses in fields and reloads from page
                                // 0.
                                mScreenPop = new ScreenPop(MWeeklyReportListActivity.this, resObj.data.weekId, new ScreenPop.OnQueryInter() {
                                    @Override
                                    public void onQuery(String year, String month, String weekId, ArrayList<String> rangeList, ArrayList<String> statusList) {
                                        MWeeklyReportListActivity.this.year = year;
                                        MWeeklyReportListActivity.this.month = month;
                                        MWeeklyReportListActivity.this.weekId = weekId;
                                        MWeeklyReportListActivity.this.rangesList = rangeList;
                                        MWeeklyReportListActivity.this.statusList = statusList;
                                        zRecyclerView.refreshWithPull();
                                    }
                                });
                            }
                            setDataToRecyclerView(resObj.datalist, type == 0);

                            // Paging stops once the adapter holds at least totalelements rows. For
                            // example, with 45 in total, loads of 20 and 20 move mPage to 1 and
                            // then 2; the third load of 5 sees 45 ≥ 45 and sets no more. An empty
                            // result still advances mPage because its count is 0.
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
                        // On failure a null list is passed on, and it goes to setDatas or addDatas
                        // depending on mPage.
                        setDataToRecyclerView(null, type == 0);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after both success and error, so the pull or load-more indicator
                        // stops either way.
                        zRecyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * The adapter and its child-click handlers are created on the first call and attached to the
     * RecyclerView once. Whether rows are replaced or appended is decided by mPage.
     */
    public void setDataToRecyclerView(List<WeeklyReportBean.DataBean> list, boolean isClear) {
        if (mAdapter == null) {
            mAdapter = new MWeeklyreportAdapter(new OnItemChildClickListener<WeeklyReportBean.DataBean>() {
                @Override
                public void onItemChildClickListener(View v, int iPosition, final WeeklyReportBean.DataBean bean) {
                    // Both edit buttons reopen the existing plan with its own id and week and
                    // isAdd false. Publish and delete each ask for confirmation in a TipsDialog
                    // before calling the server.
                    if (v.getId() == R.id.tv_edit || v.getId() == R.id.tv_edit2) {
                        initWeekly(bean.id, bean.weekId, bean.weekTime, false);
                    } else if (v.getId() == R.id.tv_publish) {//发布
                        TipsDialog.instance(MWeeklyReportListActivity.this).setContent("是否确认发布?").setIngerface(new TipsDialog.OnClickIngerface() {
                            @Override
                            public void okClick() {
                                releaseWeekly(bean.id);
                            }
                        }).show();
                    } else if (v.getId() == R.id.tv_del) {//删除
                        TipsDialog.instance(MWeeklyReportListActivity.this).setContent("是否确定删除？").setIngerface(new TipsDialog.OnClickIngerface() {
                            @Override
                            public void okClick() {
                                delWeekly(bean.id);
                            }
                        }).show();
                    }
                }
            });

            zRecyclerView.setAdapter(mAdapter);
        }

        if (mPage == 0) {
            mAdapter.setDatas(list);
        } else {
            mAdapter.addDatas(list);
        }
    }

    private void getThreeMonths(final boolean isShow){
        requestTag[1] = PELRIREXApiMgr.threeMonths(new ZResponse<ThreeMontsReply>(ThreeMontsReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, ThreeMontsReply resObj) {
                try {
                    // A missing or empty week list returns early and leaves any earlier picker in
                    // place.
                    if (resObj.datalist == null || resObj.datalist.size() <= 0) {
                        return;
                    }

                    // Each successful load replaces the picker with a new one built from the
                    // returned weeks.
                    timeScreenPop = new TimeScreenPop(MWeeklyReportListActivity.this, resObj.datalist, new TimeScreenPop.OnSubmit() {
                        @Override
                        public void okClick(WeekTimeBean bean) {
                            // The new plan id is a random number from 0 to 999 followed by the
                            // current time in milliseconds; for example, 42 and 123456 give
                            // "42123456".
                            final String weeklyId = String.valueOf((int)(Math.random() * 1000)) + System.currentTimeMillis();
                            initWeekly(weeklyId, bean.id, bean.weekTime,true);
                        }
                    });
                    if(isShow){
                        WindowManager.LayoutParams params = getWindow().getAttributes();
                        params.alpha = 0.7f;
                        getWindow().setAttributes(params);
                        timeScreenPop.showAtLocation(mParentView, Gravity.BOTTOM, 0, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The server is asked to initialise the plan first, and the editor opens only on success. It
     * uses request code 1000 so that onActivityResult reloads on return.
     */
    private void initWeekly(final String weeklyId, final String selWeekId, final String date, final boolean isAdd) {//初始化周报
        requestTag[2] = PELRIREXApiMgr.initWeekly(weeklyId, selWeekId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                Intent intent = new Intent(MWeeklyReportListActivity.this, EditMJobPlanActvity.class);
                intent.putExtra("id", weeklyId);
                intent.putExtra("date", date);
                intent.putExtra("weekId", selWeekId);
                intent.putExtra("isAdd", isAdd);
                startActivityForResult(intent, 1000);
            }
        });
    }

    private void releaseWeekly(String workPlanId){
        requestTag[2] = PELRIREXApiMgr.releaseWeekly(workPlanId, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "发布中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                // After publishing, only the list is reloaded.
                ToastUtil.toastLong("发布成功");
                zRecyclerView.refreshWithPull();
            }
        });
    }

    private void delWeekly(String workPlanId){
        requestTag[2] = PELRIREXApiMgr.delWeekly(workPlanId, null, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class, this, "删除中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanAppoint resObj) {
                ToastUtil.toastLong("删除成功");
                // After a delete, the week list is fetched again along with the plan list.
                getThreeMonths(false);
                zRecyclerView.refreshWithPull();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every tracked request and clears the selection held in the selector util
        // obtained in findView.
        ZHttp.cancelRequest(requestTag);
        util.clear();
    }
}
