/*
 * Shows a training-class screen. After a login and role check it loads the user's classes, keeps
 * the first one, and fills the class header, an enrolment button and a two-page strip of up to
 * four video and four article courses. Loading the class comes first: setClassData writes
 * classBean and the static LorlevexConst ids, and only after that do the enrolment and course-list
 * requests run; pull-to-refresh runs them again. A separate main-course request picks the course
 * whose like count, like toggle and share link the screen uses. Other buttons open screens, or run
 * server checks whose flag-and-message replies decide whether an exam dialog opens or an alert
 * explains why it cannot.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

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

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.common.activity.GbXXCommonWebActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassScheduleActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.dtdkt.http.HttpUrlDtdkt;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCheckEnrolmentReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexHomeMainCourseReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.VerfiyExamReply;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexFourPartLayout;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.SwipeRefreshLayout;
import com.zcolin.gui.zrecyclerview.swiperefreshlayout.ZSwipeRefreshLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Response;

public class LorlevexVideoPlayActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llLayout;
    private ZSwipeRefreshLayout zswiperefresh;
    private LorlevexFourPartLayout layoutFourItem;
    private String layoutFourItemTitle;
    private TextView tvAssignments;
    private TextView tvClassHour;
    private TextView tvUpdateTime;
    private TextView tvBroadcastTimes;
    private TextView tvClassName;
    private TextView tvClassTime;
    private TextView tvClassType;
    private TextView tvClassLearnHour;
    private TextView tvClassIsExam;
    private TextView tvCourseIntroduction;
    private ImageView ivArrow;
    private ImageView ivLike;
    private TextView tvLike;
    private ImageView ivShare;
    private TextView tvExam;
    private Button btnExamSigin;
    private Button btnShare;


    /**
     * Set only by setClassData from the first class in the reply. checkEnrolment and
     * joinClassRequest read its id, and the credit-statistics and sign-up clicks do nothing while
     * it is null.
     */
    private LorlevexClassReply.DataBean classBean;  //第一个班级
    /**
     * Slot 0 holds the class request, 1 the enrolment check, 2 the video list, 3 the article list
     * and 4 the like toggle. onDestroy cancels only the calls whose tag is stored here, and a
     * repeated call overwrites its slot with the newer tag.
     */
    private String[] requestTag = new String[5];
    private ZAlert zAlert;

    private SlideBackUtils slideBackUtils;

    private boolean isClicked = false; //课程介绍展开状态

    /**
     * Filled by requestLikeCount. The like toggle and the share button read it and act only when
     * its data list is non-empty.
     */
    private LorlevexHomeMainCourseReply mainCourseReply; //课程点赞
    /**
     * Holds "0" or "1" once a toggle has succeeded, and starts as null. The value sent is the
     * current one: "0" means a like is being added, and any other value, null included, means the
     * like is being removed.
     */
    private String likeStatus;
    private boolean isShare = false;

    /**
     * Starts as "0". initData replaces it with six digits, year then month, before any request
     * reads it, so both the main-course request and the "more" screens are scoped to the current
     * month.
     */
    private String currentDate = "0";

    private double courseDuration;
    /**
     * The id of the course picked by requestLikeCount. The like toggle sends it, so it stays null
     * until that request succeeds.
     */
    private String courseId;
    private String scheduleId;
    /**
     * Together with scheduleId, this makes requestLikeCount look for a matching course instead of
     * taking the first one. Neither field is assigned anywhere else in this class.
     */
    private boolean fromSchedule;
    private boolean isComplete;
    private long currentPlayTime;
    private long successPlayTime;
    private boolean isRecord;
    private int studyStatus;
    private String sdPath;
    /**
     * Both guards call finish() and return before initView, so no views are bound and no request
     * starts for a user who is not logged in or has no matching role.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_video_play);
        setToolbarTitle("大数据专业素养网络培训");
        if (!UserMgr.isLogin()) {
            ToastUtil.toastShort("请先登录");
            finish();
            return;
        } else {
            boolean show = false;
            // The loop does not break, so duplicate or later roles do not matter. show ends up
            // true when any role name equals "ROLE_NC_WEB" exactly, with case counting.
            for (UserInfo.Role role : UserMgr.getCurUserInfo().roles) {
                if (role.roleName.equals("ROLE_NC_WEB")) {
                    show = true;
                }
            }

            if (!show) {
                ToastUtil.toastShort("没有权限");
                finish();
                return;
            }
        }

        initView();
        initData();
    }

    /**
     * Cancels the stored requests and dismisses zAlert before the superclass tears the activity
     * down, so late callbacks tagged here do not touch a finished screen.
     */
    @Override
    protected void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        if (zAlert != null) {
            zAlert.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Binds every view and routes all clicks to this activity's onClick. Note that tvClassHour is
     * bound to the credit-statistics id, and onClick tests that id.
     */
    protected void initView() {
        llLayout = getView(R.id.ll_layout);
        zswiperefresh = getView(R.id.zswiperefresh);
        layoutFourItem = getView(R.id.layout_fourItem);
        tvAssignments = getView(R.id.tv_assignments);
        tvClassHour = getView(R.id.tv_credit_statistics);
        tvUpdateTime = getView(R.id.tv_update_time);
        tvBroadcastTimes = getView(R.id.tv_broadcast_times);
        tvClassName = getView(R.id.tv_class_name);
        tvClassTime = getView(R.id.tv_class_time);
        tvClassLearnHour = getView(R.id.tv_class_learnhours);
        tvClassType = getView(R.id.tv_class_type);
        tvCourseIntroduction = getView(R.id.tv_course_introduction);
        tvClassIsExam = getView(R.id.tv_is_exam);
        ivArrow = getView(R.id.iv_arrow);
        ivLike = getView(R.id.iv_like);
        tvLike = getView(R.id.tv_like);
        ivShare = getView(R.id.iv_share);
        tvExam = getView(R.id.tv_exam);
        btnExamSigin = getView(R.id.btn_exam_siginup);
        btnShare = getView(R.id.btn_share);

        zswiperefresh.setIsProceeConflict(true); //处理SwipeRefreshLayout刷新和编辑框软键盘冲突
        // A refresh runs the three class-dependent requests again but not requestClass, so it
        // relies on classBean and LorlevexConst.tbtpId already being set. The spinner is cleared
        // only in the article list's onFinished.
        zswiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                checkEnrolment();
                requestSubCourseList();
                requestImageTextList();
            }
        });

        tvAssignments.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        tvClassHour.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        tvExam.setOnClickListener(this);
        btnExamSigin.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        getView(R.id.tv_competition).setOnClickListener(this);
        getView(R.id.tv_train_exam).setOnClickListener(this);
        getView(R.id.tv_consolidate).setOnClickListener(this);
        getView(R.id.tv_training_examination).setOnClickListener(this);
        getView(R.id.tv_friend_circle).setOnClickListener(this);
        getView(R.id.tv_class_schedule).setOnClickListener(this);

    }

    /**
     * The two steps run side by side: the like-count request does not need a class, while
     * requestClass decides whether the screen stays open at all.
     */
    private void initData() {
        layoutFourItem.setAText("视频");
        layoutFourItem.setBText("图文");
        currentDate = CalendarUtil.getDateTime("yyyyMM");
        requestLikeCount();
        requestClass(); //获取班级

    }



    //获取班级
    private void requestClass() {
        // This list is final so the anonymous callback can share it. onSuccess fills it and
        // onFinished reads it. If nothing was added, because of an error or an empty datalist,
        // onFinished shows a toast and closes the activity.
        final List<LorlevexClassReply.DataBean> list = new ArrayList<>();
        requestTag[0] = LorlevexApiMgr.getClassId(new ZResponse<LorlevexClassReply>(LorlevexClassReply.class, this, "加载中...") {

            @Override
            public void onSuccess(Response response, LorlevexClassReply resObj) {
                if (resObj.datalist != null) {
                    list.addAll(resObj.datalist);
                    //获取班级id 并存储本地
                    if (resObj.datalist.size() > 0) {
                        // Only the first class id is kept in preferences under "classid", which
                        // matches the single class this screen shows.
                        SPUtil.putString("classid", resObj.datalist.get(0).id);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);

            }

            @Override
            public void onFinished() {
                super.onFinished();
                if (list == null || list.size() <= 0) {
                    ToastUtil.toastShort("暂无班级");
                    finish();
                } else {
                    // Only the first class is shown. For example, a reply with three classes shows
                    // list.get(0) and ignores the other two.
                    setClassData(list.get(0));
                    // Posted rather than run inline, so this block runs on the main looper after
                    // onFinished returns. setClassData has already set classBean and
                    // LorlevexConst.tbtpId by then, and the three requests below read both.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The toolbar share icon appears only once a class exists. Tapping it
                            // reaches onToolBarRightBtnClick, which calls goShare.
                            setToolbarRightBtnCompoundDrawableRight(R.drawable.ic_lorlevex_classshare);
                            zswiperefresh.setRefreshing(true);
                            checkEnrolment();
                            requestSubCourseList();
                            requestImageTextList();
                        }
                    });
                }
            }
        });
    }

    /**
     * The toolbar right button and the btn_share button both lead to the same share screen through
     * goShare.
     */
    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        goShare();
    }

    public void goShare() {
        Intent intent = new Intent(this, LorleVexClassShareDetailActivity.class);
        startActivity(intent);
    }


    /**
     * The static LorlevexConst.tbtpId and tbtpName are written before the UI is filled, because
     * the course-list requests read tbtpId instead of classBean. The replace calls strip a
     * midnight time such as "00:00:00" from the start and end dates, so only the date part
     * remains, followed by a trailing space.
     */
    private void setClassData(LorlevexClassReply.DataBean dataBean) {
        LorlevexConst.tbtpId = dataBean.id;
        LorlevexConst.tbtpName = dataBean.tbtpName;
        classBean = dataBean;
        tvClassName.setText(dataBean.tbtpName);
        tvClassTime.setText("开班时间：" + dataBean.startDate.replace("00:00:00", "") + " — " + dataBean.endDate.replace("00:00:00", ""));
        tvClassType.setText("培训类型：" + (dataBean.getTrainingType()));
        tvClassLearnHour.setText("学时要求：" + (TextUtils.isEmpty(dataBean.creditHourRequirement) ? "" : dataBean.creditHourRequirement) + "");
        tvClassIsExam.setText("考试要求：" + (dataBean.getExamCondition()));
    }

    //查询班级是否报名
    private void checkEnrolment() {
        // A data value of exactly 1 means the user is already enrolled, and the button is locked
        // as "已报名". Any other value sets it back to an enabled sign-up button. A failed request
        // leaves the button as it was.
        requestTag[1] = LorlevexApiMgr.checkEnrolment(classBean.id, new ZResponse<LorlevexCheckEnrolmentReply>(LorlevexCheckEnrolmentReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexCheckEnrolmentReply resObj) {
                if (resObj.data == 1) {
                    btnExamSigin.setText("已报名");
                    btnExamSigin.setEnabled(false);
                } else {
                    btnExamSigin.setText("报名");
                    btnExamSigin.setEnabled(true);
                }
            }
        });
    }


    //获取课程视频列表
    private void requestSubCourseList() {
        // Requests page 0 with size 4 of type "VIDEO" for the current class. Each success rebuilds
        // the page-A entries, jumps back to page 0 and installs fresh listeners, replacing the
        // ones from the previous load.
        requestTag[2] = LorlevexApiMgr.getSubCourseList(0, 4, LorlevexConst.tbtpId, "VIDEO", null, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                List<LorlevexFourPartLayout.FourPartEntity> listFourPartContent = new ArrayList<>();
                if (resObj.datalist != null) {
                    for (LorlevexSubCourseListReply.DataBean dataBean : resObj.datalist) {
                        LorlevexFourPartLayout.FourPartEntity fourPartEntity = new LorlevexFourPartLayout.FourPartEntity();
                        fourPartEntity.id = dataBean.id;
                        // Type 0 marks a video entry. Here the cover is used as sent, with no
                        // BASE_URL prefix, unlike the article list.
                        fourPartEntity.type = 0;
                        fourPartEntity.title = dataBean.name;
                        fourPartEntity.imgUrl = dataBean.courseCover;
                        listFourPartContent.add(fourPartEntity);
                    }
                }

                layoutFourItem.setADatas(listFourPartContent);
                layoutFourItem.switchPage(0);
                layoutFourItem.setOnViewMoreClickListener(new LorlevexFourPartLayout.OnViewMoreClickListener() {
                    @Override
                    public void onClick(int curPage) {
                        // Page 0 of the strip opens the full video list, and any other page opens
                        // the article list. Both receive the month string so they query the same
                        // period.
                        Intent intent = new Intent(mActivity, curPage == 0 ? LorlevexSubCourseListActivity.class : LorlevexImageTextListActivity.class);
                        intent.putExtra("currentDate", currentDate);
                        String text = "学习资料-视频";
                        // A single fixed yyyyMM value swaps the title text. Every other month uses
                        // the default video-materials title.
                        if ("201909".equals(currentDate)) {
                            text = "100首优秀歌曲";
                        }
                        intent.putExtra("Title", text);
                        startActivity(intent);

                    }
                });
                layoutFourItem.setOnItemClickListener(new LorlevexFourPartLayout.OnItemClickListener() {
                    // curPos chooses the detail screen: 0 opens the video player and any other
                    // value opens the image-text detail. Both pass the entity id as "courseId".
                    @Override
                    public void onItemClick(int curPos, LorlevexFourPartLayout.FourPartEntity entity) {
                        //0 视频详情  1图文详情

                        if (curPos == 0) {
                            Intent intent = new Intent(mActivity, LorlevexCourseDetailVideoPlayActivity.class);
                            intent.putExtra("courseId", entity.id);
                            mActivity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, LorlevexCourseDetailImageTextActivity.class);
                            intent.putExtra("courseId", entity.id);
                            mActivity.startActivity(intent);

                        }
                    }
                });
                if (listFourPartContent.size() == 0) {

                }
            }

            @Override
            public void onFinished() {
                super.onFinished();

            }
        });
    }

    //获取课程图文列表
    private void requestImageTextList() {
        // Same paging as the video request but with type "ARTICLE", filling page B. This request
        // also owns ending the refresh spinner, both at startup and on pull-to-refresh.
        requestTag[3] = LorlevexApiMgr.getSubCourseList(0, 4, LorlevexConst.tbtpId, "ARTICLE", null, new ZResponse<LorlevexSubCourseListReply>(LorlevexSubCourseListReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexSubCourseListReply resObj) {
                List<LorlevexFourPartLayout.FourPartEntity> listFourPartContent = new ArrayList<>();
                if (resObj != null && resObj.datalist != null) {
                    for (LorlevexSubCourseListReply.DataBean dataBean : resObj.datalist) {
                        LorlevexFourPartLayout.FourPartEntity fourPartEntity = new LorlevexFourPartLayout.FourPartEntity();
                        fourPartEntity.id = dataBean.id;
                        // Type 1 marks an article entry. imgUrl holds either a full URL string or
                        // a drawable resource id when the cover is empty.
                        fourPartEntity.type = 1;
                        fourPartEntity.title = dataBean.name;
                        if (!TextUtils.isEmpty(dataBean.courseCover)) {
                            // An article cover arrives as a path that is joined to
                            // HttpUrlMaster.BASE_URL. A cover such as "/img/a.png" becomes
                            // BASE_URL + "/img/a.png".
                            fourPartEntity.imgUrl = HttpUrlMaster.BASE_URL + dataBean.courseCover;
                        } else {
                            fourPartEntity.imgUrl = R.drawable.lorlevex_placeholder;
                        }
                        listFourPartContent.add(fourPartEntity);
                    }
                }

                layoutFourItem.setBDatas(listFourPartContent);
            }

            // The spinner stops whether the request succeeded or not, so a failed article load
            // still ends the refresh animation.
            @Override
            public void onFinished() {
                super.onFinished();
                zswiperefresh.setRefreshing(false);
            }
        });
    }

    //课程点赞与取消点赞
    private void likeAndNontLike() {
        // likeStatus is copied into a final local so the callback compares against the value that
        // was sent, even if the field changes before the reply arrives. Nothing is sent until
        // requestLikeCount has loaded at least one course.
        final String isLike = likeStatus;
        if (mainCourseReply != null && mainCourseReply.data != null && mainCourseReply.data.size() > 0) {
            requestTag[4] = LorlevexApiMgr.doAndDontLike(UserMgr.getHash(), courseId, isLike, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
                @Override
                public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                    // A successful reply flips the local state. If "0" was sent, the icon turns
                    // red and the state becomes "1". Otherwise it turns gray and the state becomes
                    // "0". When success is false the icon and state are left as they were.
                    if (resObj.success) {
                        if ("0".equals(isLike)) {
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_red);
                            ToastUtil.toastShort("点赞成功");
                            likeStatus = "1";
                        } else {
                            ivLike.setImageResource(R.drawable.icon_dtdkt_like_gray);
                            ToastUtil.toastShort("取消点赞成功");
                            likeStatus = "0";
                        }
                    }
                }

                // The count is always fetched again afterwards, so the number shown reflects the
                // server's state rather than being changed locally.
                @Override
                public void onFinished() {
                    super.onFinished();
                    requestLikeCount();
                }
            });
        }
    }

    /**
     * The index of the chosen course in mainCourseReply.data. The like count, courseId and the
     * share link all read the same entry, so they stay aligned.
     */
    private int courseIndex = 0;

    //获取点赞数目
    private void requestLikeCount() {
        // The request is not stored in requestTag. Its reply replaces mainCourseReply, then picks
        // a course, sets courseId and formats its like count. It does not set likeStatus.
        LorlevexApiMgr.getMainCourseList(currentDate, new ZResponse<LorlevexHomeMainCourseReply>(LorlevexHomeMainCourseReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexHomeMainCourseReply resObj) {
                mainCourseReply = resObj;
                if (mainCourseReply != null && mainCourseReply.data != null) {
                    if (mainCourseReply.data.size() > 0) {
                        if (fromSchedule) {
                            //课程表直接跳过来的课程，需要在该月推荐课程列表里面定位到该课程
                            for (int i = 0; i < mainCourseReply.data.size(); i++) {
                                // If no id matches scheduleId, the loop leaves courseIndex at its
                                // earlier value, which starts at 0.
                                if (mainCourseReply.data.get(i).id.equals(scheduleId)) {
                                    courseIndex = i;
                                    break;
                                }
                            }

                        } else {
                            courseIndex = 0;
                        }

                        final LorlevexHomeMainCourseReply.DataBean courseDataBean = mainCourseReply.data.get(courseIndex);
                        courseId = courseDataBean.id;


                        long likeCount = courseDataBean.likeCount; //点赞数
                        // Counts above 10000 are shown in units of ten thousand with one decimal
                        // and a "w" suffix. For example, 12345 gives 1.2345, which shows as
                        // "1.2w". Exactly 10000 fails the strict test and shows as "10000".
                        if (likeCount > 10000) {
                            tvLike.setText(new DecimalFormat("0.0").format(likeCount / 10000.0) + "w");
                        } else {
                            tvLike.setText(likeCount + "");
                        }
                    }
                }
            }
        });
    }





    //报名确认框
    private void classSigin() {
        // Does nothing until the class has loaded. Otherwise it asks for confirmation, and only
        // the submit button sends the enrolment request.
        if (classBean == null) {
            return;
        }
        new ZConfirm(this)
                .setTitle("提示")
                .setMessage("确认报名吗?")
                .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        joinClassRequest();
                        return true;
                    }
                }).show();
    }

    //报名请求
    private void joinClassRequest() {
        // A success reply switches the button to the same locked "已报名" state that checkEnrolment
        // shows for data == 1. This request is not stored in requestTag.
        LorlevexApiMgr.classSigin(classBean.id, null, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, this, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                ToastUtil.toastShort("报名成功");
                btnExamSigin.setText("已报名");
                btnExamSigin.setEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Compares the view id against each known id in order. The credit-statistics branch also
        // needs classBean, so a tap before the class loads matches no branch and does nothing.
        int i = view.getId();
        if (i == R.id.tv_class_schedule) {
            Intent intent = new Intent(mActivity, DtdktClassScheduleActivity.class);
            startActivity(intent);

        } else if (i == R.id.tv_assignments) {
            Intent intent = new Intent(mActivity, DtdktClassWorkListActivity.class);
            startActivity(intent);

        } else if (i == R.id.tv_friend_circle) {
            Intent intent = new Intent(mActivity, LorlevexFriendCircleActivity.class);
            startActivity(intent);

        } else if (i == R.id.tv_credit_statistics && classBean != null) {
            Intent intent = new Intent(mActivity, LorlevexCreditStatisticsActivity.class);
            intent.putExtra("classId", classBean.id);
            startActivity(intent);
        } else if (i == R.id.iv_arrow) {
            // Each tap flips the expanded state: checkClick receives the opposite of isClicked and
            // stores the new value.
            checkClick(!isClicked);

        } else if (i == R.id.iv_like) {
            likeAndNontLike();

        } else if (i == R.id.iv_share) {
            //判断课程列表是否为空
            if (mainCourseReply != null && mainCourseReply.data != null) {
                if (mainCourseReply.data.size() > 0) {
                    isShare = true;
                    String sharekecheng_url = HttpUrlDtdkt.BASE_SHARE_URL + "/#/share?id=" + mainCourseReply.data.get(courseIndex).id;
                    ShareSocialMgr.showShare(mActivity, mainCourseReply.data.get(courseIndex).courseName, "", sharekecheng_url, "https://app.portal.example/r/cms/qilu/qilu/common/img/wx-icon.png");

                }
            }

        } else if (i == R.id.tv_exam) {
            //进入模拟考试
            Intent intent = new Intent(mActivity, DtdktSimulationTestActivity.class);
            startActivity(intent);

        } else if (i == R.id.btn_share) {
            goShare();
        } else if (i == R.id.btn_exam_siginup) {
            classSigin();
        } else if (i == R.id.tv_competition) {
            Intent intent = new Intent(mActivity, GbXXCommonWebActivity.class);
            intent.putExtra("title", "考试说明");
            intent.putExtra("url", "https://mp.weixin.qq.com/s?__biz=MzI0NDcyOTI5MA==&mid=2247533778&idx=1&sn=851d9b75c5b54cfd6a56c1f98bcefbbd");
            intent.putExtra("isneedlogin", false);

            startActivity(intent);
        } else if (i == R.id.tv_train_exam) {

            // The last three branches each ask the server for eligibility first, and a dialog
            // opens only from that reply.
            verfiyInterest();

        } else if (i == R.id.tv_consolidate) {
            checkConsolidateExamTime();
        }
        else if (i == R.id.tv_training_examination) {
            verfiyFinal();
        }
    }



    /**
     * true removes the line limits on the class name and the introduction. false clamps them to 1
     * and 2 lines with an end ellipsis. The arrow icon follows the state.
     */
    public void checkClick(boolean isClick) {
        if (isClick) {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_sl);
            tvClassName.setMaxLines(Integer.MAX_VALUE);
            tvClassName.setEllipsize(null);
            tvCourseIntroduction.setMaxLines(Integer.MAX_VALUE);
            tvCourseIntroduction.setEllipsize(null);
            isClicked = true;
        } else {
            ivArrow.setImageResource(R.drawable.icon_dtdkt_arrow_xl);
            tvClassName.setMaxLines(1);
            tvClassName.setEllipsize(TextUtils.TruncateAt.END);
            tvCourseIntroduction.setMaxLines(2);
            tvCourseIntroduction.setEllipsize(TextUtils.TruncateAt.END);
            isClicked = false;
        }
    }

    /**
     * The toolbar back button goes through onBackPressed, so both ways of leaving set isFinish.
     */
    @Override
    protected void onToolBarLeftBtnClick() {
        onBackPressed();
    }


    private boolean isFinish = false;
    private long delayMilles = 30000;
    @Override
    public void onBackPressed() {
        isFinish = true;
        super.onBackPressed();
    }
    /**
     * Must run only after checkConsolidateExamTime has stored ggtsVerInfo, because the button
     * handlers read its _2002 and _2003 flags at tap time. The prize-list and close buttons are
     * not gated.
     */
    private void showRuleDialog() {
        Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_consolidate, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is 80% of the display width. On a 1080-pixel-wide display that gives 864,
        // with the height wrapping its content.
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView simulation = view.findViewById(R.id.simulation);
        TextView formal = view.findViewById(R.id.formal);
        TextView getprize = view.findViewById(R.id.getprize);
        simulation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Simulated practice needs _2002. When it is false, the server's own message is
               // shown and the dialog stays open.
               if(ggtsVerInfo._2002.flag){
                   startActivity(new Intent(mActivity, LorlevexSimulatedListActivity.class));
                   dialog.cancel();
               }
               else {
                   new ZAlert(LorlevexVideoPlayActivity.this)
                           .setMessage(ggtsVerInfo._2002.msg)
                           .setBtnText("知道了")
                           .show();
               }

            }
        });
        getprize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                intent.putExtra("title", "获奖名单");
                intent.putExtra("url","https://wlpx.portal.example/wlpx-images/html/rankingH5.html");
                intent.putExtra("isneedlogin",false);
                startActivity(intent);

                dialog.cancel();
            }
        });
        formal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Formal answering needs _2002 and then _2003. The first false flag decides which
               // server message appears, and the dialog closes only when the answer screen starts.
               if(ggtsVerInfo._2002.flag){
                   if(ggtsVerInfo._2003.flag){
                       Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                       Bundle bundle = new Bundle();
                       bundle.putString("title", "正式答题");
                       // The bundle goes under the key "data". Its "type_exam" value tells
                       // LorlevexAnswerActivity which exam to load, and the same keys are used by
                       // the other two dialogs.
                       bundle.putString("type_exam", "ggts-zsdt");
                       bundle.putString("type", "exam");
                       intent.putExtra("data", bundle);
                       startActivity(intent);

                       dialog.cancel();
                   }
                   else {
                       new ZAlert(LorlevexVideoPlayActivity.this)
                               .setMessage(ggtsVerInfo._2003.msg)
                               .setBtnText("知道了")
                               .show();
                   }

               }
                else{
                   new ZAlert(LorlevexVideoPlayActivity.this)
                           .setMessage(ggtsVerInfo._2002.msg)
                           .setBtnText("知道了")
                           .show();
                }

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Built the same way as the rule dialog and read from qwdtVerInfo, which verfiyInterest stores
     * before calling this. Only the start button is gated, while the lottery and award-list
     * buttons open web pages directly.
     */
    private void showfunanswerDialog() {
        Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_funanswer, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView begin = view.findViewById(R.id.begin);
        TextView lottery = view.findViewById(R.id.lottery);
        TextView share = view.findViewById(R.id.share);
        begin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting needs _1002 and then _3002. If _1002 is false its message wins, even
                // when _3002 is also false.
                if(qwdtVerInfo._1002.flag){
                    if(qwdtVerInfo._3002.flag){
                        Intent intent = new Intent(mActivity, LorlevexAnswerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "趣味答题");
                        bundle.putString("type_exam", "qwdt");
                        bundle.putString("type", "exam");
                        intent.putExtra("data", bundle);
                        startActivity(intent);

                        dialog.cancel();
                    }
                    else {
                        new ZAlert(LorlevexVideoPlayActivity.this)
                                .setMessage(qwdtVerInfo._3002.msg)
                                .setBtnText("知道了")
                                .show();
                    }
                }
                else{
                    new ZAlert(LorlevexVideoPlayActivity.this)
                            .setMessage(qwdtVerInfo._1002.msg)
                            .setBtnText("知道了")
                            .show();
                }

            }
        });
        lottery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 //抽奖
                Intent intent = new Intent(mActivity, GbXXCommonWebActivity.class);
                intent.putExtra("title", "抽奖");
                intent.putExtra("url", "https://wlpx.portal.example/#/h5raffle");
                intent.putExtra("isneedlogin", false);
                startActivity(intent);

                dialog.cancel();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获奖名单
                Intent intent = new Intent(mActivity, AppsCommonToolBarWebActivity.class);
                intent.putExtra("title", "获奖名单");
                intent.putExtra("url","https://wlpx.portal.example/wlpx-images/html/awardH5.html");
                intent.putExtra("isneedlogin",false);
                startActivity(intent);

                dialog.cancel();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }
    /**
     * Formats the current time as year-month-day with SimpleDateFormat, which uses the device's
     * default time zone and locale.
     */
    public String getdate(){
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        String str = formatter.format(curDate);
        return str;
    }
    /**
     * This dialog does no checks of its own. verfiyFinal opens it only after all five of its flags
     * have passed.
     */
    private void showansweringDialog() {
        Dialog dialog = new Dialog(this, R.style.exit_cast_activity_style);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_netstduy_answering, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (display.getWidth() * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.5f;
        dialog.getWindow().setAttributes(lp);

        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView answering = view.findViewById(R.id.answering);
        answering.setOnClickListener(new View.OnClickListener() {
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

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        dialog.show();
    }

    /**
     * Holds the last consolidation reply, so the rule dialog's buttons can check more flags
     * without a new request.
     */
    private VerfiyExamReply.DataBean ggtsVerInfo;

    /**
     * Checks _2001 first and then _1001. The first false flag shows its message, and the dialog
     * opens only when both pass. A reply with null data does nothing.
     */
    private   void checkConsolidateExamTime() {
        LorlevexApiMgr.verfiyConsolidate(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply resObj) {
                if (resObj.data != null) {
                     ggtsVerInfo = resObj.data;
                     if(ggtsVerInfo._2001.flag){
                         if (ggtsVerInfo._1001.flag){
                              showRuleDialog();
                         }
                         else{
                             new ZAlert(LorlevexVideoPlayActivity.this)
                                     .setMessage(ggtsVerInfo._1001.msg)
                                     .setBtnText("知道了")
                                     .show();
                         }
                     }
                     else{
                         new ZAlert(LorlevexVideoPlayActivity.this)
                                 .setMessage(ggtsVerInfo._2001.msg)
                                 .setBtnText("知道了")
                                 .show();
                     }

                }
            }
        });
    }

    private VerfiyExamReply.DataBean qwdtVerInfo;

    /**
     * Opens the answer dialog only when _3001 is true. The reply is kept in qwdtVerInfo for the
     * dialog's start button.
     */
    private void verfiyInterest() {
        LorlevexApiMgr.verfiyInterest(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply resObj) {
                if (resObj.data != null) {
                    qwdtVerInfo = resObj.data;
                    if(qwdtVerInfo._3001.flag){
                        showfunanswerDialog();
                    }
                    else {
                        new ZAlert(LorlevexVideoPlayActivity.this)
                                .setMessage(qwdtVerInfo._3001.msg)
                                .setBtnText("知道了")
                                .show();
                    }

                }
            }
        });
    }

    private VerfiyExamReply.DataBean pxksVerInfo;

    /**
     * Checks five flags in a fixed order: _4001, _1001, _1002, _4002, then _4003. The first false
     * one shows its message. For example, with _4001 and _1001 true and _1002 false, the _1002
     * message is shown and the dialog does not open.
     */
    private   void verfiyFinal() {
        LorlevexApiMgr.verfiyFinal(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply resObj) {
                if (resObj.data != null) {
                    pxksVerInfo = resObj.data;
                    if(pxksVerInfo._4001.flag){
                        if (pxksVerInfo._1001.flag) {
                            if (pxksVerInfo._1002.flag) {
                                if (pxksVerInfo._4002.flag) {
                                    if (pxksVerInfo._4003.flag) {
                                      showansweringDialog();
                                    } else {
                                        new ZAlert(LorlevexVideoPlayActivity.this)
                                                .setMessage(pxksVerInfo._4003.msg)
                                                .setBtnText("知道了")
                                                .show();
                                    }
                                } else {
                                    new ZAlert(LorlevexVideoPlayActivity.this)
                                            .setMessage(pxksVerInfo._4002.msg)
                                            .setBtnText("知道了")
                                            .show();
                                }
                            } else {
                                new ZAlert(LorlevexVideoPlayActivity.this)
                                        .setMessage(pxksVerInfo._1002.msg)
                                        .setBtnText("知道了")
                                        .show();
                            }
                        } else {
                            new ZAlert(LorlevexVideoPlayActivity.this)
                                    .setMessage(pxksVerInfo._1001.msg)
                                    .setBtnText("知道了")
                                    .show();
                        }
                    }
                    else{
                        new ZAlert(LorlevexVideoPlayActivity.this)
                                .setMessage(pxksVerInfo._4001.msg)
                                .setBtnText("知道了")
                                .show();
                    }

                }
            }
        });
    }


    private void checkNumber() {
        LorlevexApiMgr.checkNumber(new ZResponse<VerfiyExamReply>(VerfiyExamReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, VerfiyExamReply resObj) {
                VerfiyExamReply.DataBean dataBean = resObj.data;
            }
        });
    }
}
