/*
 * Shows a training class screen to logged-in users who hold the role ROLE_NC_WEB; anyone else gets
 * a toast and the activity closes. Startup binds the views and then requests the class list.
 * fillClassInfo, which other classes reach through showClassInfo, stores the class and writes its
 * id into the static CurrentCourse.classId; the video and article list loaders read that id, so
 * they must run after it. The ids of most requests are kept in slots of the requests array and
 * cancelled together in onDestroy. The package-private load, sign-up and dialog methods are not
 * called inside this class; instead, the callback and listener objects are built with this
 * activity as an argument.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.common.activity.GbXXCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassScheduleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckEnrolmentReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexHomeMainCourseReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.VerfiyExamReply;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexFourPartLayout;
import com.pelvolin.lighthouse.study.api.LorlevexApi;
import com.pelvolin.lighthouse.study.state.CurrentCourse;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * 网上学习视频播放主Activity
 */
public class LorlevexVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The package-private fields below can be read and written by other classes in this package;
     * within this class, courseId is the id that likeCourse sends.
     */
    String courseId;
    private String courseKey;
    String courseName;
    boolean liked;
    /**
     * Main course list; sharing and liking do nothing unless its data holds at least one entry,
     * and sharing uses the entry at selectedIndex.
     */
    LorlevexHomeMainCourseReply courseReply;
    private LinearLayout ll_layout;
    ZSwipeRefreshLayout swipeRefresh;
    LorlevexFourPartLayout fourPartLayout;
    /**
     * Null until fillClassInfo runs. signUpClass and checkEnrolment dereference it without a
     * check, so they may only run once class info has arrived.
     */
    private LorlevexClassReply.DataBean classData;
    private TextView tvAssignments;//作业
    private TextView tvCreditStatistics;
    private TextView tvUpdateTime;
    private TextView tvBroadcastTimes;//播出次数
    private TextView tvClassName;
    private TextView tvClassTime;
    private TextView tvClassType;
    private TextView tvClassLearnHours;
    private TextView tvCourseIntroduction;
    private TextView tvIsExam;
    private ImageView ivArrow;
    ImageView ivLike;
    TextView tvLike;
    private ImageView ivShare;
    private TextView tvExam;
    Button btnExamSignup;
    private Button btnShare;
    /**
     * One slot per request kind: 0 class list, 1 enrolment check, 2 video list, 3 article list, 4
     * like. A new request of the same kind overwrites the older id, so only the latest one is
     * cancelled. Course-list, exam-verification and sign-up requests are not stored here.
     */
    private String[] requests = new String[5];
    /**
     * Mirrors the state last applied by setExpanded, so that the iv_arrow tap can flip it.
     */
    private boolean expanded = false;
    private boolean shareClicked = false;
    /**
     * Holds "0" until initData replaces it with the current month as six digits, year then month;
     * loadCourseList sends this value.
     */
    String yearMonth = "0";
    private com.zcolin.gui.a_2 loadingDialog;
    /**
     * Index into courseReply.data used for the shared course; it must stay below the list size.
     */
    int selectedIndex = 0;
    private long requestTimeout = 30 * 1000;
    private boolean exiting = false;

    @Override
    public void onBackPressed() {
        // Set before super so the flag is already true while the back press finishes the activity.
        exiting = true;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_video_play);
        setToolbarTitle("大数据专业素养网络培训");
        // The login check comes first because the role loop below dereferences the user info.
        // Returning after finish keeps bindViews and the loads from running.
        if (!UserSession.isLogin()) {
            ToastUtil.toastLong("请先登录");
            finish();
            return;
        }
        boolean isNetCadre = false;
        // Access needs at least one role whose name equals ROLE_NC_WEB exactly, with case and
        // spelling as written.
        for (UserInfo.Role role : UserSession.getUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                isNetCadre = true;
                break;
            }
        }
        if (!isNetCadre) {
            ToastUtil.toastLong("没有权限");
            finish();
            return;
        }
        // Views must be bound before initData, because initData writes to fourPartLayout.
        bindViews();
        initData();
    }

    private void initData() {
        fourPartLayout.setAText("视频");
        fourPartLayout.setBText("图文");
        // yearMonth is set here, before any course-list request can read it.
        yearMonth = DateUtil.formatCurrentDate("yyyyMM");
        loadClassList();
    }

    private void loadClassList() {
        // A fresh empty list is handed to the callback together with this activity and the loading
        // text, so each load starts with no stale entries.
        ArrayList<LorlevexClassReply.DataBean> classList = new ArrayList<>();
        String request = LorlevexApi.getClassList(new ClassListCallback(this, LorlevexClassReply.class, this, "加载中...", classList));
        requests[0] = request;
    }

    final void loadCourseList() {
        LorlevexApi.getMainCourseList(yearMonth, new MainCourseCallback(this, LorlevexHomeMainCourseReply.class));
    }

    final void loadVideoCourses() {
        // Reads the static CurrentCourse.classId, so it sends the id set by the latest
        // fillClassInfo; called earlier, it would send whatever value that static held before. The
        // type string VIDEO picks the video list.
        String request = LorlevexApi.getSubCourseList(0, 4, CurrentCourse.classId, "VIDEO", null, new VideoCourseCallback(this, LorlevexSubCourseListReply.class));
        requests[2] = request;
    }

    final void loadArticleCourses() {
        // Same request as loadVideoCourses, but with type ARTICLE, and its id goes in slot 3.
        String request = LorlevexApi.getSubCourseList(0, 4, CurrentCourse.classId, "ARTICLE", null, new ArticleCourseCallback(this, LorlevexSubCourseListReply.class));
        requests[3] = request;
    }

    @Override
    protected void onDestroy() {
        // Cancels every request id still recorded, so that late replies are dropped once the
        // activity is gone.
        RequestCanceller.cancel(requests);
        if (loadingDialog != null) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_assignments://作业
                Intent intent = new Intent(activity, DtdktClassWorkListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_competition:
                Intent intentCompetition = new Intent(activity, GbXXCommonWebActivity.class);
                intentCompetition.putExtra("title", "考试说明");
                intentCompetition.putExtra("url", "https://mp.weixin.qq.com/s?__biz=MzI0NDcyOTI5MA==&mid=2247533778&idx=1&sn=851d9b75c5b54cfd6a56c1f98bcefbbd");
                intentCompetition.putExtra("isneedlogin", false);
                startActivity(intentCompetition);
                break;
            case R.id.tv_credit_statistics:
                Intent intent2 = new Intent(activity, LorlevexCreditStatisticsActivity.class);
                // classData is null until fillClassInfo has run, so this tap does nothing until
                // the class list has loaded.
                if (classData == null) break;
                intent2.putExtra("classId", classData.id);
                startActivity(intent2);
                break;
            case R.id.iv_arrow:
                setExpanded(!expanded);
                break;
            case R.id.iv_share:
                // Sharing needs a loaded, non-empty course list. The title and id come from the
                // entry at selectedIndex.
                if (courseReply != null && courseReply.data != null && courseReply.data.size() > 0) {
                    shareClicked = true;
                    // The launcher icon is copied from assets into the app file directory only
                    // once; later shares reuse the copied file as the share image.
                    File shareImgLogo = new File(AppDirs.FILE_DIR + "icon_share_new.png");
                    if (!shareImgLogo.exists()) {
                        FileUtil.copyFileFromAssets(activity, "ic_launcher.png", shareImgLogo.getAbsolutePath());
                    }
                    // The share link ends with the id of the selected course.
                    String shareUrl = "http://share.example/#/share?id=" + courseReply.data.get(selectedIndex).id;
                    ShareSocialMgr.showShare(activity, courseReply.data.get(selectedIndex).courseName, "", shareUrl, shareImgLogo.getAbsolutePath());
                }
                break;
            case R.id.iv_like:
                likeCourse();
                break;
            case R.id.tv_exam://模拟考试
                startActivity(new Intent(activity, DtdktSimulationTestActivity.class));
                break;
            case R.id.btn_exam_siginup:
                showSignupConfirm();
                break;
            case R.id.btn_share:
                shareClass();
                break;
            case R.id.tv_friend_circle: //朋友圈
                startActivity(new Intent(activity, LorlevexFriendCircleActivity.class));
                break;
            case R.id.tv_class_schedule:
                Intent intent_sche = new Intent(activity, DtdktClassScheduleActivity.class);
                startActivity(intent_sche);
                break;
            case R.id.tv_train_exam:
                loadTrainExam();
                break;
            case R.id.tv_consolidate: //巩固练习
                loadConsolidate();
                break;
            case R.id.tv_training_examination: //实训考核
                loadTrainingExam();
                break;
        }
    }

    private void loadConsolidate() {
        LorlevexApi.verifyConsolidate(new ConsolidateCallback(this, VerfiyExamReply.class, this, "加载中..."));
    }

    private void loadTrainExam() {
        LorlevexApi.verifyTrainExam(new TrainExamCallback(this, VerfiyExamReply.class, this, "加载中..."));
    }

    VerfiyExamReply.DataBean examDataA;
    VerfiyExamReply.DataBean examDataB;
    VerfiyExamReply.DataBean examDataC;

    private void loadTrainingExam() {
        LorlevexApi.verifyTrainingExamination(new TrainingExaminationCallback(this, VerfiyExamReply.class, this, "加载中..."));
    }

    private void likeCourse() {
        // The id sent is courseId, not taken from courseReply; the list check only decides whether
        // to send it. The same id goes into the callback, so the reply can be matched to that
        // course.
        String id = courseId;
        if (courseReply != null && courseReply.data != null && courseReply.data.size() > 0) {
            String request = LorlevexApi.likeCourse(UserSession.getUserId(), courseKey, id, new LikeCourseCallback(this, BaseReplyBeanLorlevex.class, id));
            requests[4] = request;
        }
    }

    final void signUpClass() {
        // No null check here; showSignupConfirm refuses to open the confirm dialog while classData
        // is null.
        String classId = classData.id;
        LorlevexApi.signUpClass(classId, new SignUpCallback(this, BaseReplyBeanLorlevex.class, this, "报名中..."));
    }

    @Override
    protected void onBackAction() {
        onBackPressed();
    }

    @Override
    protected void onShareAction() {
        // After the base handling, this opens the same share-detail screen as btn_share.
        super.onShareAction();
        shareClass();
    }

    public void shareClass() {
        Intent intent = new Intent(this, LorleVexClassShareDetailActivity.class);
        startActivity(intent);
    }

    final void showAnsweringDialog() {
        // The three dialog builders share this window setup and differ only in layout and buttons.
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_netstduy_answering, null);
        dialog.setContentView(view);
        // Outside taps do not close the dialog, but the back key does, because it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is 80% of the display width, for example 1080 px wide gives 864 px, and the
        // height wraps the content.
        attributes.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        attributes.gravity = Gravity.CENTER; //显示在屏幕中间
        attributes.dimAmount = 0.5f; //周围阴影为50%透明度
        window.setAttributes(attributes);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView answering = view.findViewById(R.id.answering);
        // Each listener receives this activity and the dialog.
        answering.setOnClickListener(new AnsweringClickListener(this, dialog));
        ivClose.setOnClickListener(new AnsweringCloseListener(this, dialog));
        dialog.show();
    }

    final void showFunAnswerDialog() {
        // Same window setup as showAnsweringDialog, but with begin, lottery and share buttons.
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_netstduy_funanswer, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        attributes.gravity = Gravity.CENTER; //显示在屏幕中间
        attributes.dimAmount = 0.5f; //周围阴影为50%透明度
        window.setAttributes(attributes);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView begin = view.findViewById(R.id.begin);
        TextView lottery = view.findViewById(R.id.lottery);
        TextView share = view.findViewById(R.id.share);
        begin.setOnClickListener(new FunAnswerBeginListener(this, dialog));
        lottery.setOnClickListener(new FunAnswerLotteryListener(this, dialog));
        share.setOnClickListener(new FunAnswerShareListener(this, dialog));
        ivClose.setOnClickListener(new FunAnswerCloseListener(this, dialog));
        dialog.show();
    }

    final void showSimulationDialog() {
        // Same window setup again, but with simulation, formal and get-prize buttons.
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_netstduy_consolidate, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (d.getWidth() * 0.8); //宽度为屏幕80%
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT; //高度自适应
        attributes.gravity = Gravity.CENTER; //显示在屏幕中间
        attributes.dimAmount = 0.5f; //周围阴影为50%透明度
        window.setAttributes(attributes);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView simulation = view.findViewById(R.id.simulation);
        TextView formal = view.findViewById(R.id.formal);
        TextView getprize = view.findViewById(R.id.getprize);
        simulation.setOnClickListener(new SimulationClickListener(this, dialog));
        getprize.setOnClickListener(new GetPrizeClickListener(this, dialog));
        formal.setOnClickListener(new FormalClickListener(this, dialog));
        ivClose.setOnClickListener(new ConsolidateCloseListener(this, dialog));
        dialog.show();
    }

    protected void bindViews() {
        ll_layout = (LinearLayout) getView(R.id.ll_layout);
        swipeRefresh = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        fourPartLayout = (LorlevexFourPartLayout) getView(R.id.layout_fourItem);
        tvAssignments = (TextView) getView(R.id.tv_assignments);
        tvCreditStatistics = (TextView) getView(R.id.tv_credit_statistics);
        tvUpdateTime = (TextView) getView(R.id.tv_update_time);
        tvBroadcastTimes = (TextView) getView(R.id.tv_broadcast_times);
        tvClassName = (TextView) getView(R.id.tv_class_name);
        tvClassTime = (TextView) getView(R.id.tv_class_time);
        tvClassLearnHours = (TextView) getView(R.id.tv_class_learnhours);
        tvClassType = (TextView) getView(R.id.tv_class_type);
        tvCourseIntroduction = (TextView) getView(R.id.tv_course_introduction);
        tvIsExam = (TextView) getView(R.id.tv_is_exam);
        ivArrow = (ImageView) getView(R.id.iv_arrow);
        ivLike = (ImageView) getView(R.id.iv_like);
        tvLike = (TextView) getView(R.id.tv_like);
        ivShare = (ImageView) getView(R.id.iv_share);
        tvExam = (TextView) getView(R.id.tv_exam);
        btnExamSignup = (Button) getView(R.id.btn_exam_siginup);
        btnShare = (Button) getView(R.id.btn_share);
        swipeRefresh.setIsProceeConflict(true);
        // Pull-to-refresh is handled by a separate listener that holds this activity.
        swipeRefresh.setOnRefreshListener(new VideoPlayRefreshListener(this));
        tvAssignments.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvCreditStatistics.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        tvExam.setOnClickListener(this);
        btnExamSignup.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        // These four views have no fields; they are looked up only to register this activity as
        // their click handler.
        getView(R.id.tv_competition).setOnClickListener(this);
        getView(R.id.tv_train_exam).setOnClickListener(this);
        getView(R.id.tv_consolidate).setOnClickListener(this);
        getView(R.id.tv_training_examination).setOnClickListener(this);
    }

    final void checkEnrolment() {
        // Needs classData to be set; the request id goes in slot 1.
        String request = LorlevexApi.checkEnrolment(classData.id, new CheckEnrolmentCallback(this, LorlevexCheckEnrolmentReply.class));
        requests[1] = request;
    }

    /**
     * 显示是否报名弹框
     */
    private void showSignupConfirm() {
        // Without class data there is nothing to sign up for, so no dialog appears.
        if (classData == null) return;
        final com.zcolin.gui.d alertDialog = new com.zcolin.gui.d(this);
        alertDialog.d("提示");
        alertDialog.b("确认报名吗?");
        alertDialog.a(new SignUpConfirmListener(this));
        alertDialog.show();
    }

    // Lets the request callbacks of this package fill in the class info.
    static void showClassInfo(LorlevexVideoPlayActivity activity, LorlevexClassReply.DataBean bean) {
        activity.fillClassInfo(bean);
    }

    private void fillClassInfo(LorlevexClassReply.DataBean classData) {
        // The CurrentCourse statics are written first, because the video and article loaders read
        // the class id from there.
        CurrentCourse.classId = classData.id;
        CurrentCourse.className = classData.tbtpName;
        this.classData = classData;
        tvClassName.setText(CurrentCourse.className);
        // Only the text 00:00:00 is removed from each date, so a value like X 00:00:00 shows as X
        // followed by a space; any other time stays as it is.
        tvClassTime.setText("开班时间：" + classData.startDate.replace("00:00:00", "") + " — " + classData.endDate.replace("00:00:00", ""));
        tvClassType.setText("培训类型：" + classData.getTrainingType());
        // Shows the label alone when the requirement is null or empty.
        tvClassLearnHours.setText("学时要求：" + (!TextUtils.isEmpty(classData.creditHourRequirement) ? classData.creditHourRequirement : ""));
        tvIsExam.setText("考试要求：" + classData.getExamCondition());
    }

    public void setExpanded(boolean expanded) {
        // Expanded lifts the line limits with no ellipsis. Collapsed cuts the name to one line and
        // the introduction to two, each ending with an ellipsis.
        if (expanded) {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            tvClassName.setMaxLines(Integer.MAX_VALUE);
            tvClassName.setEllipsize(null);
            tvCourseIntroduction.setMaxLines(Integer.MAX_VALUE);
            tvCourseIntroduction.setEllipsize(null);
            this.expanded = true;
        } else {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            tvClassName.setMaxLines(1);
            tvClassName.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseIntroduction.setMaxLines(2);
            tvCourseIntroduction.setEllipsize(TextUtils.TruncateAt.END);
            this.expanded = false;
        }
    }
}
