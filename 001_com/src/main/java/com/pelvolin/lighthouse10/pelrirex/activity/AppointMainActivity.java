/*
 * Home screen of the appointment module, built from the role list that the launching screen passes
 * under the "Reply" extra. initRes runs once from onCreate: it binds views and adapters, stores
 * the first role in the PELRIREXModel singleton (whose role checks drive visibility, routing and
 * reminders), prunes the function grid, and calls initData. initData fires independent first-page
 * requests for notices, situations, study items, help dynamics, care items and holidays; the
 * holiday requests chain into a reminder dialog. Request handles are kept in requestHandles and
 * passed to RequestHelper.cancelRequests in onDestroy. The activity is registered on EventBus
 * between onCreate and onDestroy, and NoticeReadEvent reloads the notices.
 */
package com.pelvolin.lighthouse10.pelrirex.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonWebActivity;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.base.BaseItemClickListener;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.common.http.entity.ChyUserinfoBean;
import com.pelvolin.lighthouse10.common.widget.MarqueeMuiView;
import com.pelvolin.lighthouse10.master.amodule.dangqun.DotActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.documentation.DocumentationListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.holidaymanagement.activity.DailyManagementMainActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.learning.LearningListActvity;
import com.pelvolin.lighthouse10.pelrirex.activity.partyhistory.AppointPartyHistoryListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.pcdwgxgaqk.CareMainActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.publicopinion.PublicOpinionMainAct;
import com.pelvolin.lighthouse10.pelrirex.activity.qktb.BriefingOhterActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.situation.SituationDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.situation.SituationListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.statistics.StatisticsListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.study.StudyDetailActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.study.StudyListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.themedu.activity.ThemEduActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.WeeklyReportMainActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.weeklyreport.mweekly.MWeeklyReportListActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse10.pelrirex.http.HttpUrlAppoint;
import com.pelvolin.lighthouse10.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse10.pelrirex.http.entity.CareApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.CourseResourceSigninApply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.NoticeReadEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeFirstPageReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXSituationReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXStudyReply;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import app.appoint.ui.AppointFirstJobAdapter;
import app.appoint.ui.AppointPolicyAdapter;
import app.appoint.ui.LearningContentAdapter;
import app.appoint.ui.PolicyListAdapter;
import app.appoint.ui.PolicyListAdapter2;
import app.appoint.ui.SituationListAdapter;
import app.appoint.ui.StudyListAdapter;
import app.analytics.AnalyticsReporter;
import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import care.CareListAdapter;
import app.executor.DateKeywordChecker;
import appoint.dialog.AppointRemindDialog;
import app.http.RequestHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.util.AppActions;
import app.util.ClickGuard;
import app.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityParam(isShowToolBar = false, isImmerse = false)
public class AppointMainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView    toolbarLeftIcon, toolbarScanIcon;
    private TextView     noticeNumView, helpView, dispatchView, questionView, managerView, noticeMoreView, policyMoreView,
            weeklyReportView, briefingView, workView, statisticsView;
    private TextView     nameView, roleView;
    private TextView     switchRoleView;
    private GridLayout   gridLayout;
    private RadioGroup   policyTabGroup;
    private RecyclerView noticeRecycler, jobRecycler, typicalRecycler, policyRecycler, studyRecycler, exchangeRecycler, helpRecycler,
            learningRecycler, careRecycler;
    private TextView     helpDynamicMoreView, learningMoreView;
    private ImageView    learningIcon;
    private RadioButton  studyProvinceButton, studyCityButton, studyCountyButton, helpProvinceButton, helpCityButton, helpCountyButton,
            policyProvinceButton, policyCityButton, policyCountyButton;
    private RadioGroup studyTabGroup, helpTabGroup;
    private MarqueeMuiView             marqueeView;
    private ZSwipeRefreshLayout        refreshLayout;
    private AppointFirstJobAdapter     jobAdapter;
    private PolicyListAdapter2         policyAdapter;
    private SituationListAdapter       situationAdapter;
    private StudyListAdapter           studyAdapter;
    private LearningContentAdapter     learningAdapter;
    private CareListAdapter            careAdapter;
    private AppointPolicyAdapter       noticeAdapter;
    private PolicyListAdapter          helpAdapter;
    /**
     * Kept after launch so the role picker in onClick can map a chosen index back to roleList.
     */
    private PELRIREXJurisdictionReply     jurisdictionReply;
    /**
     * Filled in the same order as jurisdictionReply.data.roleList, so an index chosen in the
     * picker addresses the matching role bean.
     */
    private ArrayList<String>          roleNames;
    /**
     * First and second comma-separated parts of the last scan. They are only overwritten when a
     * scan yields at least two parts, so a shorter scan leaves the earlier values in place.
     */
    String                             scanValueOne, scanValueTwo;

    /**
     * 判断是否需要显示提醒
     */
    private void showReminders(boolean isShowHoliday, boolean isShowHolidayOverdue) {
        // i counts the items appended so far and is raised just before each append, so items are
        // numbered in check order with no gaps. For example, a county role with pending approvals
        // on the 28th, where isRemindOne is true, gets "1." for the approval item and "2." for the
        // monthly report item.
        String msg = "";
        int    i   = 0;

        // Pending-approval item: it needs a non-empty audit list from loadHolidays, and it applies
        // only to province, city or county roles.
        if (isShowHoliday && (PELRIREXModel.getInstance().isProvince() ||
                PELRIREXModel.getInstance().isCity() ||
                PELRIREXModel.getInstance().isCounty())) {
            msg = msg + (++i) + ". 您有待审批的请假申请，请前往“请销假管理”-“待我审批”页面中进行处理。\n\n";
        }

        // Overdue-leave item: it also applies to first secretaries, since they file leave
        // themselves, as decided in checkHolidayRemind.
        if (isShowHolidayOverdue && (PELRIREXModel.getInstance().isProvince() ||
                PELRIREXModel.getInstance().isCity() ||
                PELRIREXModel.getInstance().isCounty() ||
                PELRIREXModel.getInstance().isFirstSecretary())) {
            msg = msg + (++i) + ". 您请假时间已结束，请前往“请销假管理”-“我发起的”页面中进行销假。\n\n";
        }

        // Monthly work-report item, shown only on days 28 and 29 of the month.
        if (PELRIREXModel.getInstance().isRemindOne() && (DateUtils.getDayOfMonth() == 28 || DateUtils.getDayOfMonth() == 29)) {
            i++;
            msg = msg + (i) + ". 请于月底前通过“情况报送”模块，报告本月主要工作情况。\n\n";
        }

        // Shown on days 3 and 4 so that it appears before the deadline of the 5th named in the
        // text.
        if (PELRIREXModel.getInstance().isRemindTwo() && (DateUtils.getDayOfMonth() == 3 || DateUtils.getDayOfMonth() == 4)) {
            i++;
            msg = msg + (i) + ". 请于本月5日前通过“情况报送”模块报送省派第一书记和“加强农村党建工作队”村工作队每月帮扶计划和上月帮扶计划完成情况的公示照片。\n\n";
        }

        // On days 28 and 29, isRemindThree advances the counter, so any later item is numbered one
        // higher.
        if (PELRIREXModel.getInstance().isRemindThree() && (DateUtils.getDayOfMonth() == 28 || DateUtils.getDayOfMonth() == 29)) {
            i++;
            msg = msg + (i) + "";
        }

        // Quarterly evaluation item: it depends on DateKeywordChecker matching today's date as
        // formatted by DateUtils.formatDate.
        if (PELRIREXModel.getInstance().isRemindThree() && (DateKeywordChecker.containsEnumDate(DateUtils.formatDate(new Date(), "")))) {
            i++;
            msg = msg + (i) + ". 请于本季度末通过“情况报送”模块，报送对各驻县（市、区）省派工作队的季评价情况和结果。\n\n";
        }

        // The dialog appears only when at least one branch added text; with no matching item,
        // nothing is shown.
        if (!TextUtils.isEmpty(msg)) {
            AppointRemindDialog.create(this, msg).show();
        }
    }

    /**
     * Used after a role switch. A province role loads the province list with the tabs hidden. A
     * city role sees province and city tabs, and any other role sees all three. In the last two
     * cases, setChecked fires the group listener only when the check actually changes, which can
     * request the province list a second time.
     */
    private void refreshPolicyTabs() {
        if (PELRIREXModel.getInstance().isProvince()) {
            loadPolicyList("province");
            policyTabGroup.setVisibility(View.GONE);
        } else if (PELRIREXModel.getInstance().isCity()) {
            loadPolicyList("province");
            policyProvinceButton.setChecked(true);
            policyTabGroup.setVisibility(View.VISIBLE);
            policyCountyButton.setVisibility(View.GONE);
        } else {
            policyTabGroup.setVisibility(View.VISIBLE);
            policyCountyButton.setVisibility(View.VISIBLE);
            policyProvinceButton.setChecked(true);
            loadPolicyList("province");
        }
    }

    /**
     * setSelected does not change the radio check, so the study tab listener does not fire; the
     * load is therefore called explicitly.
     */
    private void initHelpTab() {
        studyProvinceButton.setSelected(true);
        loadStudyList("province");
    }

    /**
     * Called both on launch and on pull-to-refresh. Each loader replaces its adapter's data when
     * its reply arrives. The refresh spinner is cleared only by the notice request, in
     * loadNoticeList.
     */
    private void initData() {
        marqueeView.stopFlipping();
        loadNoticeList();
        loadSituationList();
        initHelpTab();
        initStudyTab();
        loadHolidays();
        loadCareList();
    }

    /**
     * Level of the most recent study request. tv_study_more passes it on, so the full list opens
     * at the level last shown.
     */
    private String regionLevel = "province";

    /**
     * Must run after setContentView, because every getView lookup here reads the inflated layout.
     * Views and listeners are bound first, then the intent's role reply is read; if it carries no
     * roles, the activity finishes before the grid is pruned.
     */
    private void initRes() {
        toolbarLeftIcon = getView(R.id.toolbar_left);
        toolbarScanIcon = getView(R.id.toolbar_scan);
        gridLayout = getView(R.id.gridlayout);
        refreshLayout = getView(R.id.zswipe_refresh);
        studyProvinceButton = getView(R.id.btn_study_province);
        studyCityButton = getView(R.id.btn_study_city);
        studyCountyButton = getView(R.id.btn_study_county);
        studyTabGroup = getView(R.id.tab_study);

        helpTabGroup = getView(R.id.tab_help);

        jobRecycler = getView(R.id.rcy_job);
        typicalRecycler = getView(R.id.rcy_typical);
        policyRecycler = getView(R.id.rcy_policy);
        studyRecycler = getView(R.id.rcy_study);
        exchangeRecycler = getView(R.id.rcy_information_exchange);
        marqueeView = getView(R.id.marqueeView);
        noticeNumView = getView(R.id.tv_notice_num);
        helpView = getView(R.id.tv_help);
        dispatchView = getView(R.id.tv_dispatch);
        questionView = getView(R.id.tv_question);
        managerView = getView(R.id.tv_manager);
        noticeMoreView = getView(R.id.tv_notice_more);
        policyTabGroup = getView(R.id.tab_policy);
        policyMoreView = getView(R.id.tv_policy_more);
        policyProvinceButton = getView(R.id.btn_policy_province);
        policyCityButton = getView(R.id.btn_policy_city);
        policyCountyButton = getView(R.id.btn_policy_county);
        weeklyReportView = getView(R.id.tv_zbgl);
        briefingView = getView(R.id.tv_qktb);
        workView = getView(R.id.tv_wwqzbss);
        statisticsView = getView(R.id.tv_tjfx);

        helpProvinceButton = getView(R.id.btn_help_province);
        helpCityButton = getView(R.id.btn_help_city);
        helpCountyButton = getView(R.id.btn_help_county);

        noticeRecycler = getView(R.id.rcy_notice);
        nameView = getView(R.id.tv_name);
        roleView = getView(R.id.tv_role);
        switchRoleView = getView(R.id.tv_switch);

        learningIcon = getView(R.id.iv_learing);
        learningIcon.setOnClickListener(this);

        helpRecycler = getView(R.id.rcy_help);
        helpDynamicMoreView = getView(R.id.tv_help_dynamic_more);
        helpDynamicMoreView.setOnClickListener(this);

        learningRecycler = getView(R.id.rcy_learing);
        learningMoreView = getView(R.id.tv_help_dynamic_more);
        learningMoreView.setOnClickListener(this);

        careRecycler = getView(R.id.rcy_pcdwgxgaqk);
        getView(R.id.tv_pcdwgxgaqk_more).setOnClickListener(this);

        switchRoleView.setOnClickListener(this);
        noticeMoreView.setOnClickListener(this);

        helpView.setOnClickListener(this);
        dispatchView.setOnClickListener(this);
        questionView.setOnClickListener(this);
        managerView.setOnClickListener(this);
        noticeNumView.setOnClickListener(this);
        policyMoreView.setOnClickListener(this);
        weeklyReportView.setOnClickListener(this);
        briefingView.setOnClickListener(this);
        workView.setOnClickListener(this);

        getView(R.id.tv_ztc).setOnClickListener(this);
        getView(R.id.tv_tjfx).setOnClickListener(this);

        getView(R.id.tv_dsxxjy).setOnClickListener(this);
        getView(R.id.tv_file_manager).setOnClickListener(this);
        getView(R.id.tv_information_exchange_more).setOnClickListener(this);
        getView(R.id.tv_study_more).setOnClickListener(this);
        getView(R.id.tv_zcjd).setOnClickListener(this);
        getView(R.id.tv_chy).setOnClickListener(this);
        getView(R.id.tv_ztjy).setOnClickListener(this);
        getView(R.id.tv_dysjgzs).setOnClickListener(this);
        getView(R.id.tv_zjk).setOnClickListener(this);
        getView(R.id.tv_alk).setOnClickListener(this);
        getView(R.id.tv_zck).setOnClickListener(this);
        toolbarLeftIcon.setOnClickListener(this);
        toolbarScanIcon.setOnClickListener(this);
        // Maps the checked button to a region level for the policy list; any button other than
        // province or city falls through to county.
        policyTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    loadPolicyList("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    loadPolicyList("city");
                } else {
                    loadPolicyList("county");
                }
            }
        });
        // Same mapping for the study section; it also updates regionLevel through loadStudyList.
        studyTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_study_province) {
                    loadStudyList("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_study_city) {
                    loadStudyList("city");
                } else {
                    loadStudyList("county");
                }
            }
        });
        // Same mapping for the help-dynamics section.
        helpTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_help_province) {
                    loadHelpDynamicList("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_help_city) {
                    loadHelpDynamicList("city");
                } else {
                    loadHelpDynamicList("county");
                }
            }
        });
        // Three entries make the job adapter render three rows. The same adapter instance is also
        // attached to typicalRecycler further down.
        List<String> jobs = new ArrayList<>();
        jobs.add("");
        jobs.add("");
        jobs.add("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        jobRecycler.setLayoutManager(manager);
        jobAdapter = new AppointFirstJobAdapter();
        jobAdapter.setDatas(jobs);
        jobRecycler.setAdapter(jobAdapter);

        careAdapter = new CareListAdapter();
        careRecycler.setAdapter(careAdapter);

        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        typicalRecycler.setLayoutManager(manager1);
        typicalRecycler.setAdapter(jobAdapter);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        policyRecycler.setLayoutManager(manager2);
        policyAdapter = new PolicyListAdapter2();
        policyRecycler.setAdapter(policyAdapter);

        LinearLayoutManager manager3 = new LinearLayoutManager(this);
        exchangeRecycler.setLayoutManager(manager3);
        situationAdapter = new SituationListAdapter();
        exchangeRecycler.setAdapter(situationAdapter);

        // Opens the situation detail screen, passing the clicked item's id.
        situationAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXSituationReply.SituationBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXSituationReply.SituationBean obj) {
                ActivityUtil.startActivity(mActivity, SituationDetailActivity.class, "", obj.id);
            }
        });

        LinearLayoutManager manager4 = new LinearLayoutManager(this);
        studyRecycler.setLayoutManager(manager4);
        studyAdapter = new StudyListAdapter();
        studyRecycler.setAdapter(studyAdapter);

        studyAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXStudyReply.StudyBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXStudyReply.StudyBean obj) {
                ActivityUtil.startActivity(mActivity, StudyDetailActivity.class, "", obj.id);
            }
        });

        LinearLayoutManager manager5 = new LinearLayoutManager(this);
        noticeRecycler.setLayoutManager(manager5);
        noticeAdapter = new AppointPolicyAdapter();
        noticeRecycler.setAdapter(noticeAdapter);
        // Opens notice detail with the notice id and teamId; ismy=false tells the detail screen
        // that the notice is not the user's own.
        noticeAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXNoticeListBean.DatalistBean obj) {
                Intent intent = new Intent(mActivity, AppointNoticeDetailActivity.class);
                intent.putExtra("", obj.id);
                intent.putExtra("teamId", obj.teamId);
                intent.putExtra("ismy", false);
                startActivity(intent);
            }
        });

        LinearLayoutManager manager6 = new LinearLayoutManager(this);
        helpRecycler.setLayoutManager(manager6);
        helpAdapter = new PolicyListAdapter();
        helpRecycler.setAdapter(helpAdapter);
        // The whole clicked bean is passed to the detail screen under "data" rather than only its
        // id.
        helpAdapter.setOnItemClickListener(new com.zcolin.gui.zrecyclerview.a_2.d_2<PELRIREXHelpDynamicReply.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXHelpDynamicReply.DatalistBean obj) {
                Intent intent = new Intent(AppointMainActivity.this, HelpNewsDetailActivity.class);
                intent.putExtra("data", obj);
                startActivity(intent);
            }
        });

        LinearLayoutManager manager7 = new LinearLayoutManager(this);
        learningRecycler.setLayoutManager(manager7);
        learningAdapter = new LearningContentAdapter();
        learningRecycler.setAdapter(learningAdapter);
        // Learning items register a listener that does nothing; navigation for learning goes
        // through iv_learing in onClick.
        learningAdapter.setOnItemClickListener(new BaseItemClickListener<PELRIREXLearlingBean.DatalistBean>() {
            @Override
            public void onItemClick(View v, int position, PELRIREXLearlingBean.DatalistBean obj) {
            }
        });

        // Pull-to-refresh reruns the same set of loads as launch.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        roleNames = new ArrayList<>();
        // The launching screen must supply a PELRIREXJurisdictionReply under "Reply"; the cast
        // assumes that type.
        Intent        intent = getIntent();
        Serializable ser = intent.getSerializableExtra("Reply");
        jurisdictionReply = (PELRIREXJurisdictionReply) ser;
        if (jurisdictionReply.data != null) {
            if (jurisdictionReply.data.roleList != null) {
                // Names are collected before the size check, so roleNames always mirrors roleList
                // one to one.
                for (PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean : jurisdictionReply.data.roleList) {
                    roleNames.add(roleBean.teamName);
                }
                // The first role becomes the current role. Every isProvince, isCity and similar
                // check read later goes through this bean in the singleton.
                if (jurisdictionReply.data.roleList.size() > 0) {
                    PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean = jurisdictionReply.data.roleList.get(0);
                    PELRIREXModel.getInstance().setRoleBean(roleBean);
                    roleView.setText(roleBean.teamName);

                    // Only the first application entry is consulted: when its display flag is
                    // false, the tv_chy entry is removed from the grid.
                    if (jurisdictionReply.data.applicationList.size() > 0) {
                        if (!jurisdictionReply.data.applicationList.get(0).display) {
                            gridLayout.removeView(getView(R.id.tv_chy));
                        }
                    }

                    // Data is loaded only after a role is set, because the loaders and reminders
                    // depend on the role held in the model.
                    initData();
                } else {
                    // Without any role the user has no access to this module, so the screen shows
                    // a toast and closes.
                    ToastUtil.toastShort("对不起，您无此系统的权限！");
                    finish();
                    return;
                }
            } else {
                ToastUtil.toastShort("");
                finish();
                return;
            }
        } else {
            ToastUtil.toastShort("");
            finish();
            return;
        }

        // At this point the current role is the first one, so the name label shows the same team
        // name as roleView.
        nameView.setText(PELRIREXModel.getInstance().getRoleBean().teamName);
        // These entries are removed from the grid on every launch, so their onClick branches
        // cannot be reached from the grid.
        gridLayout.removeView(helpView);
        gridLayout.removeView(getView(R.id.tv_zcjd));
        gridLayout.removeView(getView(R.id.tv_ztc));
        gridLayout.removeView(getView(R.id.tv_dsxxjy));
        gridLayout.removeView(statisticsView);

        // The weekly-report entry stays in the grid only when the model allows it; otherwise it is
        // removed rather than hidden.
        if (PELRIREXModel.getInstance().isShowWeekly()) {
            weeklyReportView.setVisibility(View.VISIBLE);
        } else {
            gridLayout.removeView(weeklyReportView);
        }

        if (PELRIREXModel.getInstance().isFirstSecretary()) {
            gridLayout.removeView(statisticsView);
        }
    }

    /**
     * regionLevel is set before the request is sent, so it reflects the last requested level even
     * if the reply fails. The request asks for page 0 with 5 items, and the reply replaces the
     * adapter contents.
     */
    public void loadStudyList(String type) {
        regionLevel = type;
        requestHandles[3] = PelrirexApiRequests.queryStudyListByType(type, 0, 5, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXStudyReply reply) {

                studyAdapter.setDatas(reply.datalist);
            }
        });
    }

    /**
     * Builds the sign-in body from the scanned business id and name plus the session's idCardHash.
     * It is posted as JSON with the module's base headers while a loading indicator is shown. On
     * success, a long toast shows the business name followed by the server's message.
     */
    public void submitCourseSignin(String businessId, String businessName) {
        CourseResourceSigninApply apply = new CourseResourceSigninApply();
        apply.businessId = businessId;
        apply.idCardHash = UserSession.getIdCardHash();
        apply.businessName = businessName;

        RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.EXTERNALSIGNIN, PelrirexApiRequests.buildBaseHeaders(), apply, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class, mActivity, "加载中,请稍后") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanMaster2 obj) {
                ToastUtils.showLong(businessName + obj.message);
            }

            @Override
            public void onError(int code, String errormsg) {
                super.onError(code, errormsg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024) {
            if (resultCode == RESULT_OK) {
                String returnScanValue = data.getStringExtra("SCAN_RESULT");
                if (returnScanValue != null && !"".equals(returnScanValue)) {
                    String scanValue = returnScanValue.substring(returnScanValue.lastIndexOf("") + 2);
                    if (!TextUtils.isEmpty(scanValue)) {
                        // Extra comma-separated parts beyond the second are ignored.
                        String[]     splitStr  = scanValue.split(",");
                        List<String> infoList2 = Arrays.asList(splitStr);
                        if (infoList2.size() >= 2) {
                            scanValueOne = infoList2.get(0);
                            scanValueTwo = infoList2.get(1);
                        }
                    }
                    // Aborts only when both values are null or empty; if either is present, the
                    // flow continues to the sign-in step.
                    if (scanValueOne == null || "".equals(scanValueOne)) {
                        if (scanValueTwo == null || "".equals(scanValueTwo)) {
                            ToastUtil.toastShort("");
                            return;
                        }
                    }
                    com.zcolin.gui.b_2.f(AppointMainActivity.this)
                            .k("")
                            .i("" + scanValueTwo + "")
                            .j("")
                            .e(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    // Submitting posts the sign-in, with the first scan value as
                                    // business id and the second as business name, and returns
                                    // true.
                                    submitCourseSignin(scanValueOne, scanValueTwo);
                                    return true;
                                }
                            })
                            .h("")
                            .show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.isAllowed()) return;
        if (v.getId() == R.id.toolbar_left) {
            AppointMainActivity.this.finish();
        } else if (v.getId() == R.id.toolbar_scan) {
            AppActions.openVideoCaptureActivity(AppointMainActivity.this);
        } else if (v.getId() == R.id.tv_chy) {
            openChyPage();
        } else if (v.getId() == R.id.tv_ztc) {
            ActivityUtil.startActivity(mActivity, PublicOpinionMainAct.class);
        } else if (v.getId() == R.id.tv_tjfx) {
            ActivityUtil.startActivity(mActivity, StatisticsListActivity.class);
        } else if (v.getId() == R.id.tv_file_manager) {
            ActivityUtil.startActivity(mActivity, DocumentationListActivity.class);
        } else if (v.getId() == R.id.iv_learing) {
            ActivityUtil.startActivity(mActivity, LearningListActvity.class);
        } else if (v.getId() == R.id.tv_switch) {
            // roleNames feeds the picker. The callback receives the chosen index, reads the role
            // at the same index in roleList, stores it as the current role and updates the label.
            // Only the policy section is reloaded for the new role; the other sections keep their
            // data until the next pull-to-refresh.
            new com.zcolin.gui.f_2(mActivity).e(roleNames).d(new com.zcolin.gui.c_2.b_2<Integer>() {
                @Override
                public boolean submit(Integer result) {
                    PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean = jurisdictionReply.data.roleList.get(result);
                    PELRIREXModel.getInstance().setRoleBean(roleBean);
                    roleView.setText(roleBean.teamName);
                    refreshPolicyTabs();
                    return true;
                }
            }).show();
        } else if (v.getId() == R.id.tv_help) {
            // Help routing depends on the role: province roles get the province village screen,
            // village roles and first secretaries get the village list, and all other roles get
            // ZDFPVillageList.
            if (PELRIREXModel.getInstance().isProvince()) {
                startActivity(new Intent(this, ZDFPProvinceVillageActivity.class));
            } else {
                if (PELRIREXModel.getInstance().isVillage() || PELRIREXModel.getInstance().isFirstSecretary()) {
                    startActivity(new Intent(this, VillageListActivity.class));
                } else {
                    startActivity(new Intent(this, ZDFPVillageList.class));
                }
            }
        } else if (v.getId() == R.id.tv_dispatch) {
            startActivity(new Intent(this, DisPatchMainActivity.class));
        } else if (v.getId() == R.id.tv_question) {
            startActivity(new Intent(this, SuperviseMainActivity.class));
        } else if (v.getId() == R.id.tv_manager) {
            // Daily management is open to province, city and county roles and to first
            // secretaries; any other role only gets a toast.
            if (PELRIREXModel.getInstance().isProvince() ||
                    PELRIREXModel.getInstance().isCity() ||
                    PELRIREXModel.getInstance().isCounty() ||
                    PELRIREXModel.getInstance().isFirstSecretary()) {
                startActivity(new Intent(this, DailyManagementMainActivity.class));
            } else {
                Toast.makeText(mActivity, "", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.tv_notice_more || v.getId() == R.id.tv_notice_num) {
            // Both the notice count and the notice "more" link open the same notice list.
            startActivity(new Intent(this, AppointNoticeActivity.class));
        } else if (v.getId() == R.id.tv_zcjd || v.getId() == R.id.tv_policy_more) {
            startActivity(new Intent(this, PoliciesMainActivity.class));
        } else if (v.getId() == R.id.tv_information_exchange_more) {
            startActivity(new Intent(this, SituationListActivity.class));
        } else if (v.getId() == R.id.tv_study_more) {
            // Hands the level last requested by loadStudyList to the full study list under "type".
            ActivityUtil.startActivity(mActivity, StudyListActivity.class, "type", regionLevel);
        } else if (v.getId() == R.id.tv_dsxxjy) {
            ActivityUtil.startActivity(mActivity, AppointPartyHistoryListActivity.class);
        } else if (v.getId() == R.id.tv_help_dynamic_more) {
            ActivityUtil.startActivity(mActivity, HelpNewsListActivity.class);
        } else if (v.getId() == R.id.tv_zbgl) {
            // Province roles get WeeklyReportMainActivity; every other role gets
            // MWeeklyReportListActivity.
            if (PELRIREXModel.getInstance().isProvince()) {
                ActivityUtil.startActivity(mActivity, WeeklyReportMainActivity.class);
            } else {
                startActivity(new Intent(this, MWeeklyReportListActivity.class));
            }
        } else if (v.getId() == R.id.tv_qktb) {
            // Briefing uses the same province split as the weekly report.
            if (PELRIREXModel.getInstance().isProvince()) {
                ActivityUtil.startActivity(mActivity, BriefingActivity.class);
            } else {
                ActivityUtil.startActivity(mActivity, BriefingOhterActivity.class);
            }
        } else if (v.getId() == R.id.tv_wwqzbss) {
            ActivityUtil.startActivity(mActivity, WorkMainActivity.class);
        } else if (v.getId() == R.id.tv_pcdwgxgaqk_more) {
            ActivityUtil.startActivity(mActivity, CareMainActivity.class);
        } else if (v.getId() == R.id.tv_ztjy) {
            ActivityUtil.startActivity(mActivity, ThemEduActivity.class);
        } else if (v.getId() == R.id.tv_dysjgzs) {
            // The four web entries share AppsCommonWebActivity and differ only in the
            // HttpUrlAppoint constant passed as "url".
            Intent intent = new Intent(this, AppsCommonWebActivity.class);
            intent.putExtra("url", HttpUrlAppoint.App_DYSJGZS);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_zjk) {
            Intent intent = new Intent(this, AppsCommonWebActivity.class);
            intent.putExtra("url", HttpUrlAppoint.App_ZJK);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_alk) {
            Intent intent = new Intent(this, AppsCommonWebActivity.class);
            intent.putExtra("url", HttpUrlAppoint.App_ALK);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_zck) {
            Intent intent = new Intent(this, AppsCommonWebActivity.class);
            intent.putExtra("url", HttpUrlAppoint.App_ZCK);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initRes, which resolves views from this layout. The
        // EventBus registration is matched by unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_main);
        EventBus.getDefault().register(this);
        initRes();
        // The spinner is shown right after launch loading starts and is cleared when the notice
        // request finishes.
        refreshLayout.setRefreshing(true);

        AnalyticsReporter.clearModuleVisit("");
    }

    @Override
    protected void onDestroy() {
        // Unregistering and passing the stored handles to cancelRequests happen here, so replies
        // for this screen are not handled after it is torn down.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        RequestHelper.cancelRequests(requestHandles);

        AnalyticsReporter.reportModuleVisitById(this, "", "");
    }

    /**
     * Posts only the user's idCardHash to XUANPAICHY. On success, the returned id and name are
     * written to the "xuanpaiuserinfo" preferences, skipping empty values, and DotActivity is then
     * opened.
     */
    public void openChyPage() {
        CourseResourceSigninApply apply = new CourseResourceSigninApply();
        apply.idCardHash = UserSession.getIdCardHash();
        RequestHelper.postObjectJsonWithParams(HttpUrlAppoint.XUANPAICHY, PelrirexApiRequests.buildBaseHeaders(), apply, new ZResponse<ChyUserinfoBean>(ChyUserinfoBean.class, mActivity, "加载中,请稍后") {
            @Override
            public void onSuccess(Response response, ChyUserinfoBean obj) {
                SharedPreferences sp = getSharedPreferences("xuanpaiuserinfo", MODE_PRIVATE);
                SharedPreferences.Editor edit = sp.edit();
                if (!TextUtils.isEmpty(obj.getData().getId())) {
                    edit.putString("xpuserid", obj.getData().getId());
                }
                if (!TextUtils.isEmpty(obj.getData().getName())) {
                    edit.putString("xpusername", obj.getData().getName());
                }
                if (!TextUtils.isEmpty(obj.getData().getName())) {
                    edit.putString("", obj.getData().getRegionalismCode());
                }
                // commit writes synchronously, so the stored user values are in place before
                // DotActivity starts.
                edit.commit();
                Intent intent = new Intent(AppointMainActivity.this, DotActivity.class);
                intent.putExtra("title", "");
                intent.putExtra("url", "");
                intent.putExtra("isneedlogin", false);
                startActivity(intent);
            }

            @Override
            public void onError(int code, String errormsg) {
                super.onError(code, errormsg);
            }
        });
    }

    /**
     * Loads the help-dynamics list at province level, the same default that initHelpTab uses for
     * the study list.
     */
    private void initStudyTab() {
        loadHelpDynamicList("province");
    }

    /**
     * Nine slots. Each loader writes its handle to a fixed slot and overwrites the previous handle
     * there, so a repeated load keeps only its newest handle for cancellation in onDestroy.
     */
    private String[] requestHandles = new String[9];

    private void loadHolidays() {
        // First step of the reminder chain: a non-empty audit list means the user has leave
        // requests awaiting approval. An error counts as none, so the chain still reaches
        // showReminders.
        requestHandles[6] = PelrirexApiRequests.queryAuditListDefault(new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply obj) {
                List<PELRIREXHolidaysBean> data = obj.datalist;
                if (data != null && data.size() > 0)//存在请假审批数据
                {
                    checkHolidayRemind(true);
                } else {
                    checkHolidayRemind(false);
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                checkHolidayRemind(false);
            }
        });
    }

    /**
     * 判断是否需要显示提醒
     */
    private void checkHolidayRemind(final boolean isShowHoliday) {
        // Second step: the user's own approved vacations. Leave counts as overdue when isAfterDate
        // reports today's yyyy-MM-dd string as after the converted endTime. The first such entry
        // stops the loop, and an error or an empty list counts as not overdue. showReminders is
        // called on every path, so the date-based reminders are still evaluated.
        requestHandles[5] = PelrirexApiRequests.queryMyApprovedVacations(new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply obj) {
                boolean isShowHolidayOverdue = false;
                List<PELRIREXHolidaysBean> data = obj.datalist;
                if (data != null && data.size() > 0) {
                    for (PELRIREXHolidaysBean dataBean : obj.datalist) {
                        String currentDate = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
                        String endDate     = DateUtils.convertDateString(dataBean.endTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                        if (DateUtils.isAfterDate(currentDate, endDate)) {
                            isShowHolidayOverdue = true;
                            break;
                        }
                    }
                    showReminders(isShowHoliday, isShowHolidayOverdue);
                } else {
                    showReminders(isShowHoliday, false);
                }
            }

            @Override
            public void onError(int code, String errormsg) {
                showReminders(isShowHoliday, false);
            }
        });
    }

    /**
     * Requests page 0 with 5 policy answers at the given level, and the reply replaces the policy
     * adapter's data.
     */
    public void loadPolicyList(String level) {
        requestHandles[1] = PelrirexApiRequests.queryPolicyAnswersFirstPage("", level, 0, 5, new ZResponse<PELRIREXPolicyAnswersReply>(PELRIREXPolicyAnswersReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXPolicyAnswersReply reply) {
                policyAdapter.setDatas(reply.datalist);
            }
        });
    }

    public void loadSituationList() {
        // First 5 situation items; they are not filtered by role.
        requestHandles[2] = PelrirexApiRequests.querySituationList("", 0, 5, new ZResponse<PELRIREXSituationReply>(PELRIREXSituationReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXSituationReply reply) {
                situationAdapter.setDatas(reply.datalist);
            }
        });
    }

    /**
     * Runs on the main thread because it triggers a reload that updates views. Reloading also
     * calls setRefreshing(false), which has no visible effect when no refresh is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeRead(NoticeReadEvent event) {
        loadNoticeList();
    }

    public void loadCareList() {
        // First 5 public care items, with every optional filter passed as null.
        requestHandles[5] = PelrirexApiRequests.queryCarePublicListPaged(0, 5, null, null, null, new ZResponse<CareApply>(CareApply.class) {
            @Override
            public void onSuccess(Response response, CareApply reply) {
                careAdapter.setDatas(reply.datalist);
            }
        });
    }

    public void loadHelpDynamicList(String level) {
        // The empty_course placeholder is hidden when the reply has items and shown when it is
        // empty; the adapter's data is replaced either way.
        requestHandles[4] = PelrirexApiRequests.queryHelpList("", null, null, 0, 5, new ZResponse<PELRIREXHelpDynamicReply>(PELRIREXHelpDynamicReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicReply obj) {
                if (obj.datalist.size() > 0) {
                    getView(R.id.empty_course).setVisibility(View.GONE);
                } else {
                    getView(R.id.empty_course).setVisibility(View.VISIBLE);
                }
                helpAdapter.setDatas(obj.datalist);
            }
        });
    }

    public void loadNoticeList() {
        // The spinner is cleared in onFinished rather than onSuccess, so the notice request alone
        // decides when pull-to-refresh ends.
        requestHandles[0] = PelrirexApiRequests.queryNoticeFirstPage(new ZResponse<PELRIREXNoticeFirstPageReply>(PELRIREXNoticeFirstPageReply.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response response, PELRIREXNoticeFirstPageReply obj) {
                noticeAdapter.setDatas(obj.datalist);
            }
        });
    }
}
