/*
 * Home screen of the pelrirex module. It reads a role list passed in the intent, makes the first
 * role current in PELRIREXModel, trims the function grid by role flags, and fills several preview
 * lists. initData starts separate requests for notices, information exchange, study, help dynamics
 * and a two-step leave reminder, and each reply fills its own adapter. The study, policy and help
 * tab groups rerun their loaders with "province", "city" or "county". Request handles are kept in
 * requestTag so onDestroy can cancel them, and EventBus registration is paired between onCreate
 * and onDestroy.
 */
package com.pelvolin.lighthouse.pelrirex.activity;

import android.content.Intent;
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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.base.OnMultiItemClickListener;
import com.pelvolin.lighthouse.common.biz.UmengAnalyzeMrg;
import com.pelvolin.lighthouse.common.util.DateUtils;
import com.pelvolin.lighthouse.common.util.MultiClickUtils;
import com.pelvolin.lighthouse10.common.widget.MarqueeMuiView;
import com.pelvolin.lighthouse10.pelrirex.activity.HelpNewsDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.documentation.DocumentationListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.holidaymanagement.activity.DailyManagementMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.learning.LearningListActvity;
import com.pelvolin.lighthouse.pelrirex.activity.partyhistory.AppointPartyHistoryListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.pcdwgxgaqk.CareMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.publicopinion.PublicOpinionMainAct;
import com.pelvolin.lighthouse.pelrirex.activity.qktb.BriefingOhterActivity;
import com.pelvolin.lighthouse10.pelrirex.activity.situation.SituationDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.situation.SituationListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.statistics.StatisticsListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.study.StudyDetailActivity;
import com.pelvolin.lighthouse.pelrirex.activity.study.StudyListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.WeeklyReportMainActivity;
import com.pelvolin.lighthouse.pelrirex.activity.weeklyreport.mweekly.MWeeklyReportListActivity;
import com.pelvolin.lighthouse.pelrirex.activity.wwqzbss.WorkMainActivity;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointHelpadapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointJobAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointLearingadapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointNoticeadapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointPolicyAdapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointSituationadapter;
import com.pelvolin.lighthouse.pelrirex.adapter.AppointStudyadapter;
import com.pelvolin.lighthouse.pelrirex.biz.PELRIREXApiMgr;
import com.pelvolin.lighthouse.pelrirex.http.PELRIREXModel;
import com.pelvolin.lighthouse.pelrirex.http.entity.NoticeReadEvent;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHelpDynamicReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXHolidaysListReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXJurisdictionReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXLearlingBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeFirstPageReply;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXNoticeListBean;
import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXPolicyAnswersReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXSituationReply;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXStudyReply;
import com.pelvolin.lighthouse.pelrirex.util.EnumDateUtil;
import com.pelvolin.lighthouse.pelrirex.widget.PelrirexRemindDialog;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogMenu;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Full-screen dashboard with its own title bar in the layout, since the base toolbar is turned
 * off. Most clicks are routed through the shared onClick, and the current role in PELRIREXModel
 * decides which grid entries, tabs and reminders appear.
 */
@ActivityParam(isImmerse = false, isShowToolBar = false)
public class AppointMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references are looked up once in initRes, and later code assumes they are non-null.
     */
    private GridLayout                gridLayout;
    private ZSwipeRefreshLayout       refreshLayout;
    private RecyclerView              rcyJob;
    private RecyclerView              rctyTypical;
    private RecyclerView              rcyStudy;
    private RecyclerView              rcyPolicy;
    private RecyclerView              rcyHelp;
    private RecyclerView              rcyLearing;
    private RecyclerView              rcyNotice;
    private RecyclerView              rcyInformationExchange;
    private AppointJobAdapter         jobAdapter;
    private AppointPolicyAdapter      policyAdapter;
    private AppointSituationadapter   situationadapter;
    private AppointStudyadapter       studyadapter;
    private AppointNoticeadapter      noticeadapter;
    private AppointHelpadapter        helpAdapter;
    private AppointLearingadapter     learingAdapter;
    private RadioButton               radStudyPro;
    private RadioButton               radStudyCity;
    private RadioButton               radStudyCoun;
    private RadioGroup                radStudy;
    private RadioGroup                radHelp;
    private MarqueeMuiView            marqueeView;
    private TextView                  tvNoticeNuml;
    private TextView                  tvHelp;
    private TextView                  tvDispatch;
    private TextView                  tvQuesstion;
    private TextView                  tvManager;
    private TextView                  tv_notice_more;
    private RadioGroup                radPolicy;
    private TextView                  tv_policy_more;
    private RadioButton               tabRight;
    private ImageView                 titleBack;
    private RadioButton               tabCenter;
    private RadioButton               tabLef;
    private TextView                  tvZbgl;
    private TextView                  tvQktb;
    private TextView                  tvTjfx;
    private RadioButton               tabRightHelp;
    private RadioButton               tabCenterHelp;
    private RadioButton               tabLefHelp;
    private TextView                  tvName;
    private TextView                  tvWwqzbss;
    private TextView                  tvRole;
    private TextView                  tvSwitch;
    private TextView                  tv_help_dynamic_more;
    private TextView                  tv_learing_more;
    private ImageView                 ivLearing;
    /**
     * Role list received in the intent, or from requestForLoginTeamRuleList. The role-switch
     * dialog indexes its roleList directly, so it must stay in the same order as roleStr.
     */
    private PELRIREXJurisdictionReply    jurisdictionReply;
    /**
     * Team names in roleList order, used as the menu items of the role-switch dialog, so a chosen
     * menu index is also a roleList index.
     */
    private ArrayList<String>         roleStr;
    /**
     * Request handles by section: 0 notices, 1 policy, 2 information exchange, 3 study, 4 help, 5
     * learning and reminders. A new request overwrites its slot, so onDestroy passes only the
     * latest tag of each slot to ZHttp.cancelRequest.
     */
    private String[]                  requestTag = new String[8];
    /**
     * Last area type passed to getStudy, forwarded as the "type" extra by the study "more" link.
     * It starts as "province" to match the tab that updateStudy checks.
     */
    private String                    studyType  = "province";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appoint_main);
        // Registration lets noticeRead reload the notice list when a NoticeReadEvent is posted.
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initRes();
        // The spinner stays on until getNotice's onFinished turns it off. Other sections do not
        // touch the spinner.
        refreshLayout.setRefreshing(true);

        // Starts the module browse record. The matching end call, with the same "pelrirex" key, is in
        // onDestroy.
        UmengAnalyzeMrg.analyzeModuleBrowseStart("pelrirex");
    }

    /**
     * Runs on the main thread, so the adapter update in getNotice's callback stays on the UI
     * thread. It reloads the notice preview whenever a read event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noticeRead(NoticeReadEvent msg) {
        getNotice();
    }

    /**
     * Views, listeners and adapters are all set up before the role list is read, because initData,
     * called near the end, starts requests whose callbacks write into these adapters.
     */
    private void initRes() {
        titleBack = getView(R.id.toolbar_left);
        gridLayout = getView(R.id.gridlayout);
        refreshLayout = getView(R.id.zswipe_refresh);
        radStudyPro = getView(R.id.btn_study_province);
        radStudyCity = getView(R.id.btn_study_city);
        radStudyCoun = getView(R.id.btn_study_county);
        radStudy = getView(R.id.tab_study);
        radHelp = getView(R.id.tab_help);
        rcyJob = getView(R.id.rcy_job);
        rctyTypical = getView(R.id.rcy_typical);
        rcyPolicy = getView(R.id.rcy_policy);
        rcyStudy = getView(R.id.rcy_study);
        rcyInformationExchange = getView(R.id.rcy_information_exchange);
        marqueeView = getView(R.id.marqueeView);
        tvNoticeNuml = getView(R.id.tv_notice_num);
        tvHelp = getView(R.id.tv_help);
        tvDispatch = getView(R.id.tv_dispatch);
        tvQuesstion = getView(R.id.tv_question);
        tvManager = getView(R.id.tv_manager);
        tv_notice_more = getView(R.id.tv_notice_more);
        radPolicy = getView(R.id.tab_policy);
        tv_policy_more = getView(R.id.tv_policy_more);
        tabLef = getView(R.id.btn_policy_province);
        tabCenter = getView(R.id.btn_policy_city);
        tabRight = getView(R.id.btn_policy_county);
        tvZbgl = getView(R.id.tv_zbgl);
        tvQktb = getView(R.id.tv_qktb);
        tvWwqzbss = getView(R.id.tv_wwqzbss);
        tvTjfx = getView(R.id.tv_tjfx);
        tabLefHelp = getView(R.id.btn_help_province);
        tabCenterHelp = getView(R.id.btn_help_city);
        tabRightHelp = getView(R.id.btn_help_county);
        rcyNotice = getView(R.id.rcy_notice);
        tvName = getView(R.id.tv_name);
        tvRole = getView(R.id.tv_role);
        tvSwitch = getView(R.id.tv_switch);
        ivLearing = getView(R.id.iv_learing);
        ivLearing.setOnClickListener(this);
        rcyHelp = getView(R.id.rcy_help);
        tv_help_dynamic_more = getView(R.id.tv_help_dynamic_more);
        tv_help_dynamic_more.setOnClickListener(this);
        rcyLearing = getView(R.id.rcy_learing);
        // This field is looked up with the same id as tv_help_dynamic_more, so both fields refer
        // to one view.
        tv_learing_more = getView(R.id.tv_help_dynamic_more);
        tv_learing_more.setOnClickListener(this);
        tvSwitch.setOnClickListener(this);
        tv_notice_more.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        tvDispatch.setOnClickListener(this);
        tvQuesstion.setOnClickListener(this);
        tvManager.setOnClickListener(this);
        tvNoticeNuml.setOnClickListener(this);
        tv_policy_more.setOnClickListener(this);
        tvZbgl.setOnClickListener(this);
        tvQktb.setOnClickListener(this);
        tvWwqzbss.setOnClickListener(this);
        getView(R.id.tv_ztc).setOnClickListener(this);
        getView(R.id.tv_tjfx).setOnClickListener(this);
        getView(R.id.tv_dsxxjy).setOnClickListener(this);
        getView(R.id.tv_pcdwgxgaqk).setOnClickListener(this);
        getView(R.id.tv_file_manager).setOnClickListener(this);
        getView(R.id.tv_information_exchange_more).setOnClickListener(this);
        getView(R.id.tv_study_more).setOnClickListener(this);
        getView(R.id.tv_zcjd).setOnClickListener(this);
        titleBack.setOnClickListener(this);

        // Maps the checked tab to an area type. Any other id falls to "county", including -1,
        // which getCheckedRadioButtonId returns when the group is cleared.
        radPolicy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_policy_province) {
                    getPolicyAnswers("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_policy_city) {
                    getPolicyAnswers("city");
                } else {
                    getPolicyAnswers("county");
                }
            }
        });
        // Same mapping for the study tabs. getStudy also records the type in studyType, so the
        // study "more" link opens the tab the user last picked.
        radStudy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_study_province) {
                    getStudy("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_study_city) {
                    getStudy("city");
                } else {
                    getStudy("county");
                }
            }
        });
        // Same mapping for the help tabs, leading to getHelp.
        radHelp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (group.getCheckedRadioButtonId() == R.id.btn_help_province) {
                    getHelp("province");
                } else if (group.getCheckedRadioButtonId() == R.id.btn_help_city) {
                    getHelp("city");
                } else {
                    getHelp("county");
                }
            }
        });


        // Three empty strings give jobAdapter three placeholder rows. The same adapter instance is
        // also set on rctyTypical below, so both lists show those rows.
        List<String> temp = new ArrayList<>();
        temp.add("");
        temp.add("");
        temp.add("");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rcyJob.setLayoutManager(manager);
        jobAdapter = new AppointJobAdapter();
        jobAdapter.setDatas(temp);
        rcyJob.setAdapter(jobAdapter);


        LinearLayoutManager managerTypical = new LinearLayoutManager(this);
        rctyTypical.setLayoutManager(managerTypical);
        rctyTypical.setAdapter(jobAdapter);

        LinearLayoutManager managerPolicy = new LinearLayoutManager(this);
        rcyPolicy.setLayoutManager(managerPolicy);
        policyAdapter = new AppointPolicyAdapter();
        rcyPolicy.setAdapter(policyAdapter);

        LinearLayoutManager managerSituation = new LinearLayoutManager(this);
        rcyInformationExchange.setLayoutManager(managerSituation);
        situationadapter = new AppointSituationadapter();
        rcyInformationExchange.setAdapter(situationadapter);

        // Opens the exchange item's detail screen with its id as the "id" extra.
        situationadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXSituationReply.SituationBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXSituationReply.SituationBean data) {
                ActivityUtil.startActivity(mActivity, SituationDetailActivity.class, "id", data.id);
            }
        });

        LinearLayoutManager managerStudy = new LinearLayoutManager(this);
        rcyStudy.setLayoutManager(managerStudy);
        studyadapter = new AppointStudyadapter();
        rcyStudy.setAdapter(studyadapter);
        // Opens the study detail screen with the item's id as the "id" extra.
        studyadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXStudyReply.StudyBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXStudyReply.StudyBean data) {
                ActivityUtil.startActivity(mActivity, StudyDetailActivity.class, "id", data.id);
            }
        });

        LinearLayoutManager managerNotice = new LinearLayoutManager(this);
        rcyNotice.setLayoutManager(managerNotice);
        noticeadapter = new AppointNoticeadapter();
        rcyNotice.setAdapter(noticeadapter);

        // Sends the same three extras as the marquee click in initMarquee: id, teamId and
        // ismy=false.
        noticeadapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXNoticeListBean.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXNoticeListBean.DatalistBean data) {
                Intent intent = new Intent(mActivity, AppointNoticeDetailActivity.class);
                intent.putExtra("id", data.id);
                intent.putExtra("teamId", data.teamId);
                intent.putExtra("ismy", false);
                startActivity(intent);
            }
        });

        LinearLayoutManager managerHelp = new LinearLayoutManager(this);
        rcyHelp.setLayoutManager(managerHelp);
        helpAdapter = new AppointHelpadapter();
        rcyHelp.setAdapter(helpAdapter);

        helpAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PELRIREXHelpDynamicReply.DatalistBean>() {
            @Override
            public void onItemClick(View covertView, int position, PELRIREXHelpDynamicReply.DatalistBean data) {
                // Passes the whole item as the "data" extra, so the bean type must be accepted by
                // one of Intent.putExtra's Serializable or Parcelable overloads.
                Intent it = new Intent(AppointMainActivity.this, HelpNewsDetailActivity.class);
                it.putExtra("data", data);
                startActivity(it);

            }
        });

        LinearLayoutManager manageLearing = new LinearLayoutManager(this);
        rcyLearing.setLayoutManager(manageLearing);
        learingAdapter = new AppointLearingadapter();
        rcyLearing.setAdapter(learingAdapter);
        learingAdapter.setOnItemClickListener(new OnMultiItemClickListener<PELRIREXLearlingBean.DatalistBean>() {
            @Override
            public void onMultiItemClick(View covertView, int position, PELRIREXLearlingBean.DatalistBean data) {

            }
        });
        // Pull-to-refresh reloads the same sections as the first load. Only getNotice's onFinished
        // clears the spinner again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });

        roleStr = new ArrayList<>();
        // The caller must put a PELRIREXJurisdictionReply under "Reply". The reply object is
        // dereferenced here without a null check, while its data and roleList are checked.
        jurisdictionReply = (PELRIREXJurisdictionReply) getIntent().getSerializableExtra("Reply");
        if (jurisdictionReply.data != null && jurisdictionReply.data.roleList != null) {
            for (PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean : jurisdictionReply.data.roleList) {
                roleStr.add(roleBean.teamName);
            }
            // The first role becomes current by default. initData runs only after a role is set,
            // because showRemind reads the role flags from PELRIREXModel.
            if (jurisdictionReply.data.roleList.size() > 0) {
                PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean bean = jurisdictionReply.data.roleList.get(0);
                PELRIREXModel.getInstance().setRoleBean(bean);
                tvRole.setText(bean.teamName);
                initData();
            } else {
                // A reply that has data but an empty role list leaves the screen at once. The
                // return skips the grid trimming below.
                ToastUtil.toastShort("对不起，您无此系统的权限！");
                finish();
                return;
            }
        } else {
            // A missing data or roleList also closes the screen, with a different toast.
            ToastUtil.toastShort("权限获取失败");
            finish();
            return;
        }

        // At this point the current role is the first one from the list, so tvName and tvRole show
        // the same team name.
        tvName.setText(PELRIREXModel.getInstance().getRoleBean().teamName);

        // These five entries are removed for every role. Their branches in onClick still exist but
        // need the views to be present in the grid.
        gridLayout.removeView(tvHelp);
        gridLayout.removeView(getView(R.id.tv_zcjd));
        gridLayout.removeView(getView(R.id.tv_ztc));
        gridLayout.removeView(getView(R.id.tv_dsxxjy));
        gridLayout.removeView(tvTjfx);
        // The weekly-report entry stays only for roles flagged by isShowWeekly. That flag is read
        // after setRoleBean above has set the first role.
        if (PELRIREXModel.getInstance().isShowWeekly()) {
            tvZbgl.setVisibility(View.VISIBLE);
        } else {
            gridLayout.removeView(tvZbgl);
        }
        if (PELRIREXModel.getInstance().isFirstSecretary()) {
            gridLayout.removeView(tvTjfx);
        }
    }

    /**
     * Loads the role list from the server behind a "加载中..." loading dialog, using slot 0 of
     * requestTag. An error closes the screen. Success appends names to roleStr without clearing it
     * and makes the first role current. Unlike initRes, an empty list neither shows a toast nor
     * finishes. onFinished always stops the refresh spinner.
     */
    private void requestForLoginTeamRuleList() {
        requestTag[0] = PELRIREXApiMgr.loginTeamRuleList(new ZResponse<PELRIREXJurisdictionReply>(PELRIREXJurisdictionReply.class, this, "加载中...") {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                finish();
            }

            @Override
            public void onSuccess(Response response, PELRIREXJurisdictionReply resObj) {
                jurisdictionReply = resObj;
                if (jurisdictionReply.data != null && jurisdictionReply.data.roleList != null) {
                    for (PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean roleBean : jurisdictionReply.data.roleList) {
                        roleStr.add(roleBean.teamName);
                    }
                    if (jurisdictionReply.data.roleList.size() > 0) {
                        PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean bean = jurisdictionReply.data.roleList.get(0);
                        PELRIREXModel.getInstance().setRoleBean(bean);
                        tvRole.setText(bean.teamName);
                        initData();
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Stops the notice marquee before the reload. The requests run in parallel and can finish in
     * any order. Policy answers and learning are not loaded here; policy loads only through its
     * tab listener or updateAns.
     */
    private void initData() {
        marqueeView.stopFlipping();
        getNotice();
        getSituation();
        updateStudy();
        updateHelpDynamic();
        getAuditRemind();
    }

    /**
     * Checks the province tab so the tab matches the list. When it was not already checked,
     * radStudy's listener also requests "province", and the call below takes over slot 3.
     */
    private void updateStudy() {
        radStudyPro.setChecked(true);
        getStudy("province");
    }

    /**
     * Every branch loads "province" first. A province role gets no policy tabs. A city role sees
     * the province and city tabs, and a county tab only for other roles. Checking tabLef can also
     * fire radPolicy's listener, which requests "province" again into slot 1, so the later reply
     * wins.
     */
    private void updateAns() {
        if (PELRIREXModel.getInstance().isProvince()) {
            getPolicyAnswers("province");
            radPolicy.setVisibility(View.GONE);
        } else if (PELRIREXModel.getInstance().isCity()) {
            getPolicyAnswers("province");
            tabLef.setChecked(true);
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.GONE);
        } else {
            radPolicy.setVisibility(View.VISIBLE);
            tabRight.setVisibility(View.VISIBLE);
            tabLef.setChecked(true);
            getPolicyAnswers("province");
        }
    }

    /**
     * The help preview always starts from "province", whichever help tab is checked.
     */
    private void updateHelpDynamic() {
        getHelp("province");
    }


    @Override
    public void onClick(View v) {
        // A click goes on only when MultiClickUtils.isFastClick() returns true. Otherwise the
        // whole handler is skipped.
        if (!MultiClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.toolbar_left) {//返回
            finish();
        } else if (id == R.id.tv_ztc) {
            //舆情分析
            ActivityUtil.startActivity(mActivity, PublicOpinionMainAct.class);
        } else if (id == R.id.tv_tjfx) {
            //统计分析
            ActivityUtil.startActivity(mActivity, StatisticsListActivity.class);
        } else if (id == R.id.tv_file_manager) {//资料管理
            ActivityUtil.startActivity(mActivity, DocumentationListActivity.class);
        } else if (id == R.id.iv_learing) {
            ActivityUtil.startActivity(mActivity, LearningListActvity.class);
        } else if (id == R.id.tv_switch) {//切换角色
            // Changing roles updates PELRIREXModel, the role label and the policy section only.
            // The grid, the other sections and tvName stay as they were built for the first role.
            ZDialogMenu dlg = new ZDialogMenu(mActivity);
            dlg.setDatas(roleStr).addSubmitListener(new ZDialog.ZDialogParamSubmitInterface<Integer>() {
                @Override
                public boolean submit(Integer index) {
                    PELRIREXJurisdictionReply.DataBean.PELRIREXRoleBean bean = jurisdictionReply.data.roleList.get(index);
                    PELRIREXModel.getInstance().setRoleBean(bean);
                    tvRole.setText(bean.teamName);
                    updateAns();
                    return true;
                }
            }).show();
        } else if (id == R.id.tv_help) {//帮扶
            // Province roles get the province village screen. Roles that are neither village nor
            // first secretary get ZDFPVillageList. Village and first-secretary roles get
            // VillageListActivity.
            if (PELRIREXModel.getInstance().isProvince()) {
                Intent in = new Intent(this, ZDFPProvinceVillageActivity.class);
                startActivity(in);
            } else if (!PELRIREXModel.getInstance().isVillage() && !PELRIREXModel.getInstance().isFirstSecretary()) {
                Intent in = new Intent(this, ZDFPVillageList.class);
                startActivity(in);
            } else {
                Intent in = new Intent(this, VillageListActivity.class);
                startActivity(in);
            }
        } else if (id == R.id.tv_dispatch) {//指派
            //跳转到指派
            Intent it = new Intent(this, DisPatchMainActivity.class);
            startActivity(it);
        } else if (id == R.id.tv_question) {//信访
            startActivity(new Intent(this, SuperviseMainActivity.class));
        } else if (id == R.id.tv_manager) {//请销假管理
            // Only province, city, county and first-secretary roles can open leave management.
            // Other roles get a long toast instead.
            if (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() ||
                    PELRIREXModel.getInstance().isFirstSecretary()) {
                startActivity(new Intent(this, DailyManagementMainActivity.class));
            } else {
                Toast.makeText(mActivity, "暂仅支持省派队员在线请假", Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.tv_notice_more || id == R.id.tv_notice_num) {//通知公告更多
            Intent itNotice = new Intent(AppointMainActivity.this, AppointNoticeActivity.class);
            startActivity(itNotice);
        } else if (id == R.id.tv_zcjd || id == R.id.tv_policy_more) {//政策解读
            Intent itAns = new Intent(AppointMainActivity.this, PoliciesMainActivity.class);
            startActivity(itAns);
        } else if (id == R.id.tv_information_exchange_more) {//信息交流
            Intent itSituation = new Intent(AppointMainActivity.this, SituationListActivity.class);
            startActivity(itSituation);
        } else if (id == R.id.tv_study_more) {//学习园地
            // Passes studyType, so the list opens on the area the study tab last requested.
            ActivityUtil.startActivity(mActivity, StudyListActivity.class, "type", studyType);
        } else if (id == R.id.tv_dsxxjy) {//党史学习教育
            ActivityUtil.startActivity(mActivity, AppointPartyHistoryListActivity.class);
        } else if (id == R.id.tv_help_dynamic_more) {//帮扶动态 更多
            ActivityUtil.startActivity(mActivity, HelpNewsListActivity.class);
        } else if (id == R.id.tv_zbgl) {
            //周报管理
            if (PELRIREXModel.getInstance().isProvince()) {
                ActivityUtil.startActivity(mActivity, WeeklyReportMainActivity.class);
            } else {
                Intent intent = new Intent(AppointMainActivity.this, MWeeklyReportListActivity.class);
                startActivity(intent);
            }
        } else if (id == R.id.tv_qktb) {
            //情况通报
            if (PELRIREXModel.getInstance().isProvince()) {
                ActivityUtil.startActivity(mActivity, BriefingActivity.class);
            }else{
                ActivityUtil.startActivity(mActivity, BriefingOhterActivity.class);
            }
        } else if (id == R.id.tv_wwqzbss) {
            // Opens WorkMainActivity with no extras.
            ActivityUtil.startActivity(mActivity, WorkMainActivity.class);
        } else if (id == R.id.tv_pcdwgxgaqk) {
            ActivityUtil.startActivity(mActivity, CareMainActivity.class);
        }

    }

    /**
     * The marquee shows titles in list order, so a click position indexes the same item in
     * listMarquee. For a null list the marquee is not started, but the click listener is still
     * installed and would index listMarquee.
     */
    private void initMarquee(final List<PELRIREXNoticeListBean.DatalistBean> listMarquee) {
        if (listMarquee != null) {
            List<String> list = new ArrayList<>();
            for (PELRIREXNoticeListBean.DatalistBean newsBean : listMarquee) {
                list.add(newsBean.title);
            }
            marqueeView.startWithList(list);
        }
        marqueeView.setOnItemClickListener(new MarqueeMuiView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(mActivity, AppointNoticeDetailActivity.class);
                intent.putExtra("id", listMarquee.get(position).id);
                intent.putExtra("teamId", listMarquee.get(position).teamId);
                intent.putExtra("ismy", false);
                startActivity(intent);

            }
        });
    }

    /**
     * Fills the notice preview and is the only loader whose onFinished clears the refresh spinner.
     * The spinner therefore stops when notices finish, whether or not the other sections have
     * returned. It also runs on every NoticeReadEvent.
     */
    public void getNotice() {
        requestTag[0] = PELRIREXApiMgr.noticeFirstPage(new ZResponse<PELRIREXNoticeFirstPageReply>(PELRIREXNoticeFirstPageReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXNoticeFirstPageReply resObj) {
                noticeadapter.setDatas(resObj.datalist);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Sends an empty first argument and the fixed pair 0 and 5 with the area type. The reply's
     * list replaces the policy adapter's data.
     */
    public void getPolicyAnswers(String type) {
        requestTag[1] = PELRIREXApiMgr.policyAnswersFirstPage("", type, 0, 5, new ZResponse<PELRIREXPolicyAnswersReply>(PELRIREXPolicyAnswersReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXPolicyAnswersReply resObj) {
                policyAdapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * Fills the information-exchange preview using the same empty first argument and the 0, 5
     * pair, without an area type.
     */
    public void getSituation() {
        requestTag[2] = PELRIREXApiMgr.getSituation("", 0, 5, new ZResponse<PELRIREXSituationReply>(PELRIREXSituationReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXSituationReply resObj) {
                situationadapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * studyType is stored before the request, so the "more" link follows the tab even if this
     * request fails.
     */
    public void getStudy(String type) {
        studyType = type;
        requestTag[3] = PELRIREXApiMgr.getStudy(type, 0, 5, new ZResponse<PELRIREXStudyReply>(PELRIREXStudyReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXStudyReply resObj) {
                studyadapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * The request sends the same fixed arguments whatever area_type is. Since size() is called,
     * resObj.datalist must be non-null; an empty list shows the empty_course placeholder.
     */
    public void getHelp(String area_type) {
        requestTag[4] = PELRIREXApiMgr.getHelpDynamic("", null, null, 0, 5, new ZResponse<PELRIREXHelpDynamicReply>(PELRIREXHelpDynamicReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHelpDynamicReply resObj) {
                if (resObj.datalist.size() > 0) {
                    getView(R.id.empty_course).setVisibility(View.GONE);
                } else {
                    getView(R.id.empty_course).setVisibility(View.VISIBLE);
                }
                helpAdapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * Fills the learning list in slot 5, which the reminder requests also write to.
     */
    public void getLearing() {
        requestTag[5] = PELRIREXApiMgr.learing("", 0, 5, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class) {
            @Override
            public void onSuccess(Response response, PELRIREXLearlingBean resObj) {
                learingAdapter.setDatas(resObj.datalist);
            }
        });
    }

    /**
     * Sends the same learing request as getLearing into the same adapter and slot.
     */
    public void getRemind() {
        requestTag[5] = PELRIREXApiMgr.learing("", 0, 5, new ZResponse<PELRIREXLearlingBean>(PELRIREXLearlingBean.class) {
            @Override
            public void onSuccess(Response response, PELRIREXLearlingBean resObj) {
                learingAdapter.setDatas(resObj.datalist);
            }
        });
    }


    /**
     * First step of the reminder chain. A non-empty list means there is a pending approval. An
     * empty or null list, or an error, counts as none. Every outcome calls getCOfLeaveRemind, so
     * the dialog is decided only once both checks are known.
     */
    private void getAuditRemind() {
        requestTag[5] = PELRIREXApiMgr.auditRemind(new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply resObj) {
                if (resObj.datalist != null && resObj.datalist.size() > 0) {
                    getCOfLeaveRemind(true);
                } else {
                    getCOfLeaveRemind(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                getCOfLeaveRemind(false);
            }
        });
    }

    /**
     * Second step. The audit result is carried into this callback, and the step ends in showRemind
     * on success and on error alike.
     */
    private void getCOfLeaveRemind(boolean remind) {
        final boolean auditRemind = remind;
        requestTag[5] = PELRIREXApiMgr.COfLeaveRemind(new ZResponse<PELRIREXHolidaysListReply>(PELRIREXHolidaysListReply.class) {
            @Override
            public void onSuccess(Response response, PELRIREXHolidaysListReply resObj) {
                // True when any leave's end day is past today by DateUtils.isDateOneBigger. Both
                // values are reduced to yyyy-MM-dd, with endTime parsed from yyyy-MM-dd HH:mm:ss,
                // so the time of day is ignored. The loop stops at the first match.
                boolean coLeaveRemind = false;
                if (resObj.datalist != null && resObj.datalist.size() > 0) {
                    for (PELRIREXHolidaysBean data : resObj.datalist) {
                        String nowTime = DateUtils.format(new Date(), "yyyy-MM-dd");
                        String endTime = DateUtils.format(data.endTime, "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss");
                        if (DateUtils.isDateOneBigger(nowTime, endTime)) {
                            coLeaveRemind = true;
                            break;
                        }
                    }
                    showRemind(auditRemind, coLeaveRemind);
                } else {
                    showRemind(auditRemind, false);
                }
            }

            @Override
            public void onError(int code, String error) {
                showRemind(auditRemind, false);
            }
        });
    }

    /**
     * Builds one numbered message. temp counts the entries already added, so numbering has no
     * gaps: if only the ended-leave and month-end rules apply, they appear as "1." and "2.". The
     * dialog opens only when at least one rule matched. Role flags are read from the current role
     * in PELRIREXModel.
     */
    private void showRemind(boolean auditRemind, boolean cOfLeaveRemind) {
        StringBuilder builder = new StringBuilder();
        int temp = 0;
        String remindText = "";
        // Pending approvals are shown only to province, city and county roles.
        if (auditRemind && (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty())) {
            temp++;
            remindText += (temp + ". 您有待审批的请假申请，请前往“请销假管理”-“待我审批”页面中进行处理。\n\n");
        }
        // The ended-leave reminder also covers first-secretary roles.
        if (cOfLeaveRemind && (PELRIREXModel.getInstance().isProvince() || PELRIREXModel.getInstance().isCity() || PELRIREXModel.getInstance().isCounty() ||
                PELRIREXModel.getInstance().isFirstSecretary())) {
            temp++;
            remindText += (temp + ". 您请假时间已结束，请前往“请销假管理”-“我发起的”页面中进行销假。\n\n");
        }

        // Shown on day 28 or 29 of the month, as given by DateUtils.day(), for roles with
        // isRemindOne.
        if (PELRIREXModel.getInstance().isRemindOne() && (DateUtils.day() == 28 || DateUtils.day() == 29)) {
            temp++;
            remindText += (temp + ". 请于月底前通过“情况报送”模块，报告本月主要工作情况。\n\n");
        }
        // Shown on day 3 or 4 for roles with isRemindTwo.
        if (PELRIREXModel.getInstance().isRemindTwo() && (DateUtils.day() == 3 || DateUtils.day() == 4)) {
            temp++;
            remindText += (temp + ". 请于本月5日前通过“情况报送”模块报送省派第一书记和“加强农村党建工作队”村工作队每月帮扶计划和上月帮扶计划完成情况的公示照片。\n\n");
        }
        // Shares the day 28 or 29 window with the first rule, but is keyed on isRemindThree.
        if ((PELRIREXModel.getInstance().isRemindThree() && (DateUtils.day() == 28 || DateUtils.day() == 29))) {
            temp++;
            remindText += (temp + ". 请通过“情况报送”模块，报送驻市省派工作队、驻县（市、区）省派工作队次月值班表。\n\n");
        }
        // Today is formatted as "MM月dd日", and EnumDateUtil.belongTo decides whether it falls in a
        // listed window.
        if ((PELRIREXModel.getInstance().isRemindThree() && EnumDateUtil.belongTo(DateUtils.format(new Date(), "MM月dd日")))) {
            temp++;
            remindText += (temp + ". 请于本季度末通过“情况报送”模块，报送对各驻县（市、区）省派工作队的季评价情况和结果。\n\n");
        }


        // With no matching rule remindText stays empty and no dialog appears.
        if (!TextUtils.isEmpty(remindText)) {
            PelrirexRemindDialog.instance(this, remindText).show();
        }
    }

    /**
     * Reverses onCreate: unregisters from EventBus, cancels the tags still held in requestTag, and
     * ends the browse record with the same "pelrirex" key plus a display name.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ZHttp.cancelRequest(requestTag);
        UmengAnalyzeMrg.analyzeModuleBrowseEnd(this, "选派工作队", "pelrirex");
    }
}
