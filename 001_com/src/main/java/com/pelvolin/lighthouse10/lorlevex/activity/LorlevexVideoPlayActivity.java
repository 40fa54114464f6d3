/*
 * Shows a training class page with its courses, enrolment state, likes, sharing and exam entries.
 * onCreate admits only a logged-in user holding the ROLE_NC_WEB role, then loads the month's main
 * course list and the class list in parallel. When the class list arrives, its first class is
 * bound and a posted task starts the enrolment check and the video and article sub-course loads;
 * pull-to-refresh runs those same three loads again. Each exam entry fetches a verification reply,
 * caches it in a field and checks its flags in a fixed order, so a dialog opens only when every
 * checked flag passes; otherwise the first failing flag's msg is shown. Requests whose handles sit
 * in requestHandles are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse10.common.activity.GbXXCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.dtdkt.activity.DtdktClassScheduleActivity;
import com.pelvolin.lighthouse10.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse10.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse10.dtdkt.http.HttpUrlDtdkt;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCheckEnrolmentReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexHomeMainCourseReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.VerfiyExamReply;
import com.pelvolin.lighthouse10.lorlevex.widget.LorlevexFourPartLayout;
import com.zcolin.gui.a_2;
import com.zcolin.gui.b_2;
import com.zcolin.gui.c_2;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import app.constants.AppConstants;
import app.http.RequestHelper;
import app.launch.ShareHelper;
import app.launch.UserSession;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import api3.LorlevexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import config.ApiUrls;
import okhttp3.Response;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Several parts depend on each other through fields: currentClass and AppConstants.storeName are
 * filled by bindClassInfo before the sub-course and enrolment loads use them, and homeMainCourse
 * plus selectedIndex decide which course is liked, counted and shared.
 */
public class LorlevexVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout rootLayout;
    private ZSwipeRefreshLayout refreshLayout;
    private TextView assignmentsView;
    private TextView creditStatisticsView;
    private TextView updateTimeView;
    private TextView broadcastTimesView;
    private TextView classNameView;
    private TextView classTimeView;
    private TextView classHoursView;
    private TextView classTypeView;
    private TextView introView;
    private TextView examConditionView;
    private ImageView arrowIconView;
    private ImageView likeIconView;
    private TextView likeCountView;
    private ImageView shareIconView;
    private TextView examView;
    private Button enrolButton;
    private Button shareButton;
    /**
     * When true, loadHomeMainCourse picks the course whose id equals selectedCourseId instead of
     * index 0; if no id matches, selectedIndex keeps whatever value it had before.
     */
    private boolean preselected;
    private String selectedCourseId;
    private LorlevexFourPartLayout fourPartLayout;
    private boolean descriptionExpanded = false;
    private boolean shareClicked = false;
    private LorlevexHomeMainCourseReply homeMainCourse;
    /**
     * Index into homeMainCourse.data; the like count and the share link both read the course at
     * this index, so it must stay below that list's size.
     */
    private int selectedIndex = 0;
    /**
     * Sent as the object id of the like request in toggleLike.
     */
    private String likeObjectId;
    /**
     * Holds "0" until initData replaces it with the current month as yyyyMM, for example "201909";
     * the main course request and the view-more screens both receive it.
     */
    private String currentMonth = "0";
    private a_2 loadingDialog;
    private long refreshIntervalMillis = 30_000L;
    private boolean exitRequested = false;
    /**
     * Slot 0 is the class list, 1 the enrolment check, 2 the video list, 3 the article list and 4
     * the like request. onDestroy cancels whatever handles are stored here.
     */
    private String[] requestHandles = new String[5];
    /**
     * "0" means not liked and "1" liked: toggleLike sends this value and flips it on success.
     * While it is still null the request goes out with null, and a successful reply takes the else
     * branch, showing the gray icon and setting "0".
     */
    private String likeState;
    /**
     * Verification replies cached by the check methods so that the click handlers inside the
     * dialogs can read the same flags later without another request.
     */
    private VerfiyExamReply.DataBean trainingVerify;
    private VerfiyExamReply.DataBean funVerify;
    private VerfiyExamReply.DataBean consolidateVerify;
    /**
     * Set only by bindClassInfo. Enrolment, the enrolment check and the credit statistics entry
     * all read its id, so they depend on the class list having loaded.
     */
    private LorlevexClassReply.DataBean currentClass;
    /**
     * Asks for confirmation before enrolling; without a bound class there is no id to enrol with,
     * so it returns before building the dialog. Confirming calls enrol and returns true from
     * submit.
     */
    private void showEnrollDialog() {
    if (currentClass==null){
        return;
    }
        new b_2(this)
                .k("提示")
                .i("确认报名吗?")
                .e(new c_2.c_3() {
                    @Override
                    public boolean submit() {

                        enrol();

                        return true;
                    }
                })
                .show();
    }

    /**
     * Sends a like or unlike for the current course, but only once the main course list holds at
     * least one course, the same guard the share entry uses.
     */
    private void toggleLike() {
       String rfLikeState = likeState;
        List<LorlevexHomeMainCourseReply.DataBean> dataList;
        LorlevexHomeMainCourseReply mainCourse = this.homeMainCourse;
        if (mainCourse == null || mainCourse.data == null || (dataList = this.homeMainCourse.data).size() <= 0) {
            return;
        }

      // The state is copied into a final local so the callback compares against the value that was
      // actually sent, even if likeState changes while the request is in flight.
      final   String currentLikeState = rfLikeState;
        // The handle goes into slot 4 so onDestroy can cancel the like request.
        requestHandles[4] = LorlevexApiRequests.likeCourse(UserSession.getToken(), likeObjectId, currentLikeState, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onFinished() {
                super.onFinished();
                // Runs after success and after failure alike, so the like count shown is always
                // reloaded from the server instead of being adjusted locally.
                loadHomeMainCourse();
            }

            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex reply2) {
                // Only a reply whose success flag is set changes the icon and likeState. Sending
                // "0" turns the icon red and sets "1"; any other sent value turns it gray and sets
                // "0".
                if (reply2.success) {
                    if ("0".equals(currentLikeState)) {
                        likeIconView.setImageResource(R.drawable.icon_dtdkt_like_red);
                        ToastUtil.toastShort("点赞成功");
                        likeState = "1";
                    } else {
                        likeIconView.setImageResource(R.drawable.icon_dtdkt_like_gray);
                        ToastUtil.toastShort("取消点赞成功");
                        likeState = "0";
                    }
                }
            }
        });
    }

    /**
     * Collects the reply's classes into a local list in onSuccess and decides in onFinished, which
     * runs whether or not the request succeeded. An empty list, whether from an error or an empty
     * reply, closes the screen.
     */
    private void loadClassList() {

     final   List<LorlevexClassReply.DataBean> classes = new ArrayList<>();

     requestHandles[0]=LorlevexApiRequests.getClassList(new ZResponse<LorlevexClassReply>(LorlevexClassReply.class,LorlevexVideoPlayActivity.this,"加载中...") {
         @Override
         public void onFinished() {
             super.onFinished();

             // classes is a final local and never null, so only the size decides; a failed request
             // leaves it empty and takes the else branch.
             if (classes != null && classes.size() > 0) {
                 // Only the first class is shown. It must be bound before the posted task runs,
                 // because loadEnrolmentStatus reads currentClass.id and the sub-course loads read
                 // AppConstants.storeName, both set by bindClassInfo.
                 bindClassInfo(classes.get(0));

                 // Posting to a new Handler defers the toolbar icon, the refresh indicator and the
                 // three follow-up loads to a later pass of the main message loop rather than
                 // running them inside the finish callback.
                 new Handler().post(new Runnable() {
                     @Override
                     public void run() {
                         setToolbarRightBtnCompoundDrawableRight(R.drawable.ic_lorlevex_classshare);
                         refreshLayout.setRefreshing(true);

                         loadEnrolmentStatus();
                         loadVideoCourses();
                         loadArticleCourses();

                     }
                 });

             } else {
                 ToastUtil.toastShort("暂无班级");
                 finish();
             }
         }

         @Override
         public void onSuccess(Response response, LorlevexClassReply lorlevexClassReply) {
             List<LorlevexClassReply.DataBean> datalist = lorlevexClassReply.datalist;
             if (datalist != null) {
                 classes.addAll(datalist);
                 if (lorlevexClassReply.datalist.size() > 0) {
                     // Persists the first class id under the "classid" key, the same class that
                     // onFinished binds.
                     SPUtil.putString("classid", lorlevexClassReply.datalist.get(0).id);

                 }
             }
         }

         @Override
         public void onError(int code, String msg) {
             super.onError(code, msg);
         }
     }) ;

    }

    /**
     * Copies the class id into AppConstants.storeName, which loadVideoCourses and
     * loadArticleCourses send as a request argument, and the class name into
     * AppConstants.storeKey, then fills the header texts.
     */
    private void bindClassInfo(LorlevexClassReply.DataBean data) {
        AppConstants.storeName=data.id;
        final String className = AppConstants.storeKey=data.tbtpName;
        currentClass = data;
        classNameView.setText(className);
        // Removes the midnight time part from the date strings; for example "2019-09-01 00:00:00"
        // becomes "2019-09-01 " with its trailing space kept, and a date without that time part
        // stays unchanged.
        final String startDate = data.startDate.replace("00:00:00", "");
        final String endDate = data.endDate.replace("00:00:00", "");
        classTimeView.setText("开班时间：" + startDate + " — " + endDate);
        classTypeView.setText("培训类型：" + data.getTrainingType());
        // An empty or null requirement shows only the label, with nothing after it.
        classHoursView.setText("学时要求：" + (!TextUtils.isEmpty(data.creditHourRequirement) ? data.creditHourRequirement : ""));
        examConditionView.setText("考试要求：" + data.getExamCondition());

    }

    /**
     * Builds the consolidation dialog from consolidateVerify, so checkConsolidateExam must have
     * stored a reply before this is called.
     */
    private void showConsolidateDialog() {
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_consolidate, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // The dialog width is 80% of the display width, truncated to an int; a 1080 px wide
        // display gives 864 px. Height wraps the content.
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(p);  //设置生效
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_simulation = (TextView) view.findViewById(R.id.simulation);
        TextView tv_formal = (TextView) view.findViewById(R.id.formal);
        TextView tv_getprize = (TextView) view.findViewById(R.id.getprize);
        tv_simulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Simulation practice needs only flag _2002; when it fails, that flag's msg is
                // shown and the dialog stays open.
                if (consolidateVerify._2002.flag) {
                    startActivity(new Intent(mActivity, LorlevexSimulatedListActivity.class));
                    dialog.cancel();
                } else {
                    new a_2(LorlevexVideoPlayActivity.this).g(consolidateVerify._2002.msg).f("知道了").show();

                }

            }
        });
        // The prize list link needs no flag check and closes the dialog after starting the web
        // page.
        tv_getprize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                intent.putExtra("title", "获奖名单");
                intent.putExtra("url", "https://training.example/wlpx-images/html/rankingH5.html");
                intent.putExtra("isneedlogin", false);
                startActivity(intent);
                dialog.cancel();


            }
        });

        tv_formal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The formal exam checks _2002 first and then _2003, showing the msg of the first
                // flag that fails; only when both pass does it start the answer screen and close
                // the dialog.
                if (consolidateVerify._2002.flag) {
                    if (consolidateVerify._2003.flag) {

                        // The answer screen receives its title and exam types packed in a Bundle
                        // under the "data" extra, the same layout the training and fun exams use.
                        Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "正式答题");
                        bundle.putString("type_exam", "ggts-zsdt");
                        bundle.putString("type", "exam");
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                        dialog.cancel();
                    } else {
                        new a_2(LorlevexVideoPlayActivity.this).g(consolidateVerify._2003.msg).f("知道了").show();

                    }

                } else {
                    new a_2(LorlevexVideoPlayActivity.this).g(consolidateVerify._2002.msg).f("知道了").show();

                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Shown by checkTrainingExam only after all of its flags pass, so its single entry starts the
     * "pxks" exam without checking anything further.
     */
    private void showAnsweringDialog() {
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_answering, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(p);  //设置生效
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_answering = (TextView) view.findViewById(R.id.answering);
        tv_answering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "培训考试");
                bundle.putString("type_exam", "pxks");
                bundle.putString("type", "exam");
                intent.putExtra("data", bundle);
                startActivity(intent);
                dialog.cancel();

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * Built from funVerify, which checkFunExam stores before opening this dialog.
     */
    private void showFunAnswerDialog() {
        final Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_funanswer, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        Display d = getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度为屏幕80%
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.CENTER;
        p.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(p);  //设置生效
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        TextView tv_begin = (TextView) view.findViewById(R.id.begin);
        TextView tv_lottery = (TextView) view.findViewById(R.id.lottery);
        TextView tv_share = (TextView) view.findViewById(R.id.share);
        tv_begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the fun exam checks _1002 and then _3002; the first failing flag's msg
                // is shown and the dialog stays open.
                if (funVerify._1002.flag) {
                    if (funVerify._3002.flag) {
                        Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "趣味答题");
                        bundle.putString("type_exam", "qwdt");
                        bundle.putString("type", "exam");
                        intent.putExtra("data", bundle);
                        startActivity(intent);
                        dialog.cancel();
                    } else {
                        new a_2(LorlevexVideoPlayActivity.this).g(funVerify._3002.msg).f("知道了").show();

                    }

                } else {
                    new a_2(LorlevexVideoPlayActivity.this).g(funVerify._1002.msg).f("知道了").show();

                }
            }
        });
        // The lottery and award pages open without flag checks, each closing the dialog after
        // starting its web page.
        tv_lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mActivity, GbXXCommonWebActivity.class);
                intent.putExtra("title", "抽奖");
                intent.putExtra("url", "https://training.example/#/h5raffle");
                intent.putExtra("isneedlogin", false);
                startActivity(intent);
                dialog.cancel();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                intent.putExtra("title", "获奖名单");
                intent.putExtra("url", "https://training.example/wlpx-images/html/awardH5.html");
                intent.putExtra("isneedlogin", false);
                startActivity(intent);
                dialog.cancel();

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

    }

    /**
     * The month must be computed before loadHomeMainCourse, because that request sends
     * currentMonth. The main course and class list requests then run in parallel, and neither
     * waits for the other.
     */
    private void initData() {
        fourPartLayout.setAText("视频");
        fourPartLayout.setBText("图文");
        currentMonth = DateUtil.formatCurrentDate("yyyyMM");
        loadHomeMainCourse();
        loadClassList();
    }

    /**
     * Collapsed, the class name is cut to one line and the introduction to two, both ending in an
     * ellipsis; expanded removes both limits. descriptionExpanded records the state so the arrow
     * click can invert it.
     */
    public void setDescriptionExpanded(boolean value) {
        if (value) {
            arrowIconView.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            classNameView.setMaxLines(Integer.MAX_VALUE);
            classNameView.setEllipsize(null);
            introView.setMaxLines(Integer.MAX_VALUE);
            introView.setEllipsize(null);
            descriptionExpanded = true;
        } else {
            arrowIconView.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            classNameView.setMaxLines(1);
            classNameView.setEllipsize(TextUtils.TruncateAt.END);
            introView.setMaxLines(2);
            introView.setEllipsize(TextUtils.TruncateAt.END);
            descriptionExpanded = false;
        }

    }

    public void openShareDetail() {

        startActivity(new Intent(this, LorleVexClassShareDetailActivity.class));

    }

    /**
     * Looks up the views and wires the listeners; it has to run before initData because the load
     * callbacks write into these views.
     */
    protected void initView() {
        rootLayout = (LinearLayout) getView(R.id.ll_layout);
        refreshLayout = (ZSwipeRefreshLayout) getView(R.id.zswiperefresh);
        fourPartLayout = (LorlevexFourPartLayout) getView(R.id.layout_fourItem);
        assignmentsView = (TextView) getView(R.id.tv_assignments);
        creditStatisticsView = (TextView) getView(R.id.tv_credit_statistics);
        updateTimeView = (TextView) getView(R.id.tv_update_time);
        broadcastTimesView = (TextView) getView(R.id.tv_broadcast_times);
        classNameView = (TextView) getView(R.id.tv_class_name);
        classTimeView = (TextView) getView(R.id.tv_class_time);
        classHoursView = (TextView) getView(R.id.tv_class_learnhours);
        classTypeView = (TextView) getView(R.id.tv_class_type);
        introView = (TextView) getView(R.id.tv_course_introduction);
        examConditionView = (TextView) getView(R.id.tv_is_exam);
        arrowIconView = (ImageView) getView(R.id.iv_arrow);
        likeIconView = (ImageView) getView(R.id.iv_like);
        likeCountView = (TextView) getView(R.id.tv_like);
        shareIconView = (ImageView) getView(R.id.iv_share);
        examView = (TextView) getView(R.id.tv_exam);
        enrolButton = (Button) getView(R.id.btn_exam_siginup);
        shareButton = (Button) getView(R.id.btn_share);
        refreshLayout.setIsProceeConflict(true);
        // Pull-to-refresh reloads the enrolment state and both sub-course lists; it does not
        // reload the class list or the main course list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                loadEnrolmentStatus();
                loadVideoCourses();
                loadArticleCourses();


            }

        });
        assignmentsView.setOnClickListener(this);
        shareIconView.setOnClickListener(this);
        creditStatisticsView.setOnClickListener(this);
        arrowIconView.setOnClickListener(this);
        likeIconView.setOnClickListener(this);
        examView.setOnClickListener(this);
        enrolButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        getView(R.id.tv_competition).setOnClickListener(this);
        getView(R.id.tv_train_exam).setOnClickListener(this);
        getView(R.id.tv_consolidate).setOnClickListener(this);
        getView(R.id.tv_training_examination).setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        exitRequested = true;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_class_schedule) {
            startActivity(new Intent(mActivity, DtdktClassScheduleActivity.class));
        } else if (id == R.id.tv_assignments) {
            startActivity(new Intent(mActivity, DtdktClassWorkListActivity.class));
        } else if (id == R.id.tv_friend_circle) {
            startActivity(new Intent(mActivity, LorlevexFriendCircleActivity.class));
        } else if (id == R.id.tv_credit_statistics && currentClass != null) {
            Intent intent = new Intent(mActivity, LorlevexCreditStatisticsActivity.class);
            // currentClass is set only after the class list loads, so this entry does nothing
            // until that load has finished.
            intent.putExtra("classId", currentClass.id);
            startActivity(intent);
        } else if (id == R.id.iv_arrow) {
            setDescriptionExpanded(!descriptionExpanded);
        } else if (id == R.id.iv_like) {
            toggleLike();
        } else if (id == R.id.iv_share) {

            List<LorlevexHomeMainCourseReply.DataBean> dataList;
            LorlevexHomeMainCourseReply mainCourse = this.homeMainCourse;
            // Sharing uses the same non-empty guard as liking, because it reads the course at
            // selectedIndex.
            if (mainCourse != null && mainCourse.data != null && (dataList = this.homeMainCourse.data).size() > 0) {
                shareClicked = true;
                // The link is BASE_SHARE_URL, then "/#/share?id=", then the selected course's id;
                // the course name becomes the share title and the description is empty.
                String shareUrl = HttpUrlDtdkt.BASE_SHARE_URL + "/#/share?id=" + this.homeMainCourse.data.get(this.selectedIndex).id;
                ShareHelper.shareToAnyPlatform(mActivity, this.homeMainCourse.data.get(this.selectedIndex).courseName,
                        "", shareUrl, "https://portal.example/r/cms/qilu/qilu/common/img/wx-icon.png");

            }

        } else if (id == R.id.tv_exam) {
            startActivity(new Intent(mActivity, DtdktSimulationTestActivity.class));
        } else if (id == R.id.btn_share) {
            openShareDetail();
        } else if (id == R.id.btn_exam_siginup) {
            showEnrollDialog();
        } else if (id == R.id.tv_competition) {
            // Opens a fixed article page in the common web screen without requiring login.
            Intent intent = new Intent(mActivity, GbXXCommonWebActivity.class);
            intent.putExtra("title", "考试说明");
            intent.putExtra("url", "https://mp.weixin.qq.com/s?__biz=MzI0NDcyOTI5MA==&mid=2247533778&idx=1&sn=851d9b75c5b54cfd6a56c1f98bcefbbd");
            intent.putExtra("isneedlogin", false);
            startActivity(intent);
        } else if (id == R.id.tv_train_exam) {
            checkFunExam();
        } else if (id == R.id.tv_consolidate) {
            checkConsolidateExam();
        } else if (id == R.id.tv_training_examination) {
            checkTrainingExam();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_video_play);
        setToolbarTitle("大数据专业素养网络培训");
        if (!UserSession.isLogin()) {
            ToastUtil.toastShort("请先登录");
            finish();
            return;
        }
        boolean b = false;
        // Every role is scanned; a single role named ROLE_NC_WEB is enough, and a user without it
        // is told so and the screen closes before any view is wired or any request starts.
        for (UserInfo.Role role : UserSession.getUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                b = true;
            }
        }
        if (!b) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }
        // initView has to come before initData because the load callbacks write into the views it
        // looks up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {

        // Cancels the requests whose handles were stored in requestHandles, so their callbacks do
        // not touch the views of a destroyed screen; the loading dialog is dismissed only if one
        // was created.
        RequestHelper.cancelRequests(requestHandles);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        openShareDetail();

    }

    /**
     * Fetches the consolidation verification and caches it for the dialog's click handlers. The
     * dialog opens only when _2001 and then _1001 both pass; a reply with null data does nothing
     * at all.
     */
    private void checkConsolidateExam() {
        LorlevexApiRequests.getConsolidateVerify(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, LorlevexVideoPlayActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply verfiyExamReply) {
                VerfiyExamReply.DataBean data = verfiyExamReply.data;
                if (data != null) {
                    LorlevexVideoPlayActivity.this.consolidateVerify = data;


                    if (consolidateVerify._2001.flag) {
                        if (consolidateVerify._1001.flag) {
                            showConsolidateDialog();
                        } else {
                            new a_2(LorlevexVideoPlayActivity.this).g(consolidateVerify._1001.msg).f("知道了").show();

                        }
                    } else {
                        new a_2(LorlevexVideoPlayActivity.this).g(consolidateVerify._2001.msg).f("知道了").show();

                    }

                }

            }
        });

    }

    /**
     * Reads currentClass.id, so it may run only after bindClassInfo; both the posted task in
     * loadClassList and pull-to-refresh call it after that point.
     */
    private void loadEnrolmentStatus() {
        requestHandles[1]=LorlevexApiRequests.checkEnrollment(currentClass.id, new ZResponse<LorlevexCheckEnrolmentReply>
                (LorlevexCheckEnrolmentReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexCheckEnrolmentReply reply) {
                // A data value of 1 means already enrolled and disables the button; any other
                // value re-enables it so the user can enrol.
                if (reply.data == 1) {
                    enrolButton.setText("已报名");
                    enrolButton.setEnabled(false);
                } else {
                    enrolButton.setText("报名");
                    enrolButton.setEnabled(true);
                }
            }
        });

    }

    /**
     * Enrols the user into currentClass; showEnrollDialog checks it is non-null before this can
     * run. On success the button switches to the enrolled state and is disabled, so it cannot be
     * pressed a second time.
     */
    private void enrol() {
        LorlevexApiRequests.signClass(currentClass.id, null, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class,LorlevexVideoPlayActivity.this,"报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex replyBeanLorlevex) {
                ToastUtil.toastShort("报名成功");
                enrolButton.setText("已报名");
                enrolButton.setEnabled(false);
            }
        });
    }

    /**
     * Sends the same arguments as loadVideoCourses except for the "ARTICLE" type, with the bound
     * class id from AppConstants.storeName, and fills the second tab.
     */
    private void loadArticleCourses() {
        requestHandles[3]=LorlevexApiRequests.getSubCourseList(0, 4, AppConstants.storeName, "ARTICLE",null,
                new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Only this load turns the refresh indicator off, so the indicator stops
                        // when the article request finishes, whether or not the video request has
                        // finished.
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply reply) {
                        List<LorlevexFourPartLayout.ContentItem> items = new ArrayList<>();
                        if (reply != null) {

                            List<LorlevexSubCourseListReply.DataBean> dataList = reply.datalist;
                            if (dataList != null) {
                                for (LorlevexSubCourseListReply.DataBean response2 : dataList) {
                                    LorlevexFourPartLayout.ContentItem item = new LorlevexFourPartLayout.ContentItem();
                                    // The course id travels in subtitle, and the item click
                                    // handler passes it on as the courseId extra.
                                    item.subtitle = response2.id;
                                    // Items in the article tab carry id 1, while video items carry
                                    // 0.
                                    item.id = 1;
                                    item.title = response2.name;
                                    // A non-empty cover is prefixed with ApiUrls.resourceBaseUrl;
                                    // an empty or null one falls back to a placeholder drawable,
                                    // so image holds either a URL string or a resource id.
                                    if (!TextUtils.isEmpty(response2.courseCover)) {
                                        item.image = ApiUrls.resourceBaseUrl + response2.courseCover;
                                    } else {
                                        item.image = R.drawable.lorlevex_placeholder;
                                    }
                                    items.add(item);
                                }
                            }

                        }
                        // An empty or null reply still produces an empty list here, which replaces
                        // whatever the tab showed before.
                        fourPartLayout.setBDatas(items);

                    }
                });

    }

    /**
     * Reloads the course list for currentMonth, replaces homeMainCourse and shows the like count
     * of the course at selectedIndex; toggleLike also calls it after every like request.
     */
    private void loadHomeMainCourse() {
        LorlevexApiRequests.getMainCourseList(currentMonth, new ZResponse<LorlevexHomeMainCourseReply>(LorlevexHomeMainCourseReply.class) {

            @Override
            public void onSuccess(Response response, LorlevexHomeMainCourseReply lorlevexHomeMainCourseReply) {

                LorlevexVideoPlayActivity.this.homeMainCourse = lorlevexHomeMainCourseReply;

                if (LorlevexVideoPlayActivity.this.homeMainCourse != null &&
                        LorlevexVideoPlayActivity.this.homeMainCourse.data != null &&
                        LorlevexVideoPlayActivity.this.homeMainCourse.data.size() > 0) {
                    if (LorlevexVideoPlayActivity.this.preselected) {
                        final int size = LorlevexVideoPlayActivity.this.homeMainCourse.data.size();
                        for (int i = 0; i < size; i++) {
                            LorlevexHomeMainCourseReply.DataBean course = LorlevexVideoPlayActivity.this.
                                    homeMainCourse.data.get(i);
                            if (course.id.equals(LorlevexVideoPlayActivity.this.selectedCourseId)) {
                                LorlevexVideoPlayActivity.this.selectedIndex = i;
                                break;
                            }
                        }
                    } else {
                        LorlevexVideoPlayActivity.this.selectedIndex = 0;
                    }
                    LorlevexHomeMainCourseReply.DataBean course = LorlevexVideoPlayActivity.this.
                            homeMainCourse.data.get(LorlevexVideoPlayActivity.this.selectedIndex);
                    // Counts above 10,000 are shown in units of 10,000 with one decimal and a "w"
                    // suffix: 12345 gives 1.2345, which formats as "1.2w". A count of exactly
                    // 10,000 is not above the limit and shows as "10000".
                    if (course.likeCount > 10_000) {
                        likeCountView.setText(new DecimalFormat("0.0").format(course.likeCount / 10_000.0) + "w");
                    } else {
                        likeCountView.setText("" + course.likeCount);
                    }
                }
            }

        });
    }

    /**
     * Fills the video tab, selects it and then re-installs both tab listeners on every successful
     * load; only the video load installs them.
     */
    private void loadVideoCourses() {
        requestHandles[2]= LorlevexApiRequests.getSubCourseList(0, 4, AppConstants.storeName, "VIDEO",null,
                new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
                    @Override
                    public void onFinished() {
                        super.onFinished();



                    }

                    @Override
                    public void onSuccess(Response response, LorlevexSubCourseListReply reply) {
                        List<LorlevexFourPartLayout.ContentItem> items = new ArrayList<>();
                        // A null datalist is treated as an empty list, so the tab is cleared
                        // instead of failing.
                        for (LorlevexSubCourseListReply.DataBean response2 : reply.datalist != null ? reply.datalist : new ArrayList<LorlevexSubCourseListReply.DataBean>()) {
                            LorlevexFourPartLayout.ContentItem item = new LorlevexFourPartLayout.ContentItem();
                            item.subtitle = response2.id;
                            item.id = 0;
                            item.title = response2.name;
                            // Video covers are passed through unchanged, without the base URL
                            // prefix or the placeholder that the article list applies.
                            item.image = response2.courseCover;
                            items.add(item);
                        }
                        fourPartLayout.setADatas(items);
                        fourPartLayout.selectTab(0);
                        fourPartLayout.setOnViewMoreClickListener(new LorlevexFourPartLayout.ViewMoreListener() {
                            @Override
                            public void onViewMoreClick(int index) {
                                // Tab index 0 opens the video course list and any other index
                                // opens the image-text list, both for currentMonth.
                                Intent intent = new Intent(mActivity, index == 0 ? LorlevexSubCourseListActivity.class :
                                        LorlevexImageTextListActivity.class);
                                intent.putExtra("currentDate", currentMonth);
                                // The title depends only on the month: "201909" gets the special
                                // title and every other month gets the video materials title, for
                                // both tabs.
                                intent.putExtra("Title",
                                        "201909".equals(currentMonth) ? "100首优秀歌曲" : "学习资料-视频");
                                startActivity(intent);
                            }
                        });
                        fourPartLayout.setOnItemClickListener(new LorlevexFourPartLayout.ItemClickListener() {
                            @Override
                            public void onItemClick(int index, LorlevexFourPartLayout.ContentItem item) {
                                // The course id read from subtitle goes to the video detail screen
                                // for tab 0 and to the image-text detail screen for any other tab.
                                if (index == 0) {
                                    Intent intent = new Intent(mActivity, LorlevexCourseDetailVideoPlayActivity.class);
                                    intent.putExtra("courseId", item.subtitle);
                                    mActivity.startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                                    intent.putExtra("courseId", item.subtitle);
                                    mActivity.startActivity(intent);
                                }
                            }
                        });

                        if (items.size() > 0) {

                        }
                    }
                });

    }

    /**
     * Flags are checked in the order _4001, _1001, _1002, _4002, _4003; the first one that fails
     * has its msg shown, and only when all five pass does the exam dialog open.
     */
    private void checkTrainingExam() {
        LorlevexApiRequests.getFinalVerify(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, LorlevexVideoPlayActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply verfiyExamReply) {
                VerfiyExamReply.DataBean data = verfiyExamReply.data;
                if (data != null) {
                    LorlevexVideoPlayActivity.this.trainingVerify = data;


                    if (trainingVerify._4001.flag) {


                        if (trainingVerify._1001.flag) {
                            if (trainingVerify._1002.flag) {
                                if (trainingVerify._4002.flag) {
                                    if (trainingVerify._4003.flag) {
                                        showAnsweringDialog();
                                    } else {
                                        new a_2(LorlevexVideoPlayActivity.this).g(trainingVerify._4003.msg).f("知道了").show();

                                    }
                                } else {
                                    new a_2(LorlevexVideoPlayActivity.this).g(trainingVerify._4002.msg).f("知道了").show();

                                }
                            } else {
                                new a_2(LorlevexVideoPlayActivity.this).g(trainingVerify._1002.msg).f("知道了").show();

                            }
                        } else {
                            new a_2(LorlevexVideoPlayActivity.this).g(trainingVerify._1001.msg).f("知道了").show();

                        }
                    } else {
                        new a_2(LorlevexVideoPlayActivity.this).g(trainingVerify._4001.msg).f("知道了").show();

                    }

                }

            }
        });

    }

    /**
     * Flag _3001 decides only whether the fun exam dialog opens; inside it, starting the exam
     * checks _1002 and _3002 against the reply cached here.
     */
    private void checkFunExam() {
        LorlevexApiRequests.getInterestVerify(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, LorlevexVideoPlayActivity.this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply verfiyExamReply) {
                VerfiyExamReply.DataBean data = verfiyExamReply.data;
                if (data != null) {
                    LorlevexVideoPlayActivity.this.funVerify = data;


                    if (funVerify._3001.flag) {
                        showFunAnswerDialog();
                    } else {
                        new a_2(LorlevexVideoPlayActivity.this).g(funVerify._3001.msg).f("知道了").show();

                    }

                }

            }
        });

    }

    /**
     * The left toolbar button goes through onBackPressed, so it behaves exactly like the system
     * back key.
     */
    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }
}
