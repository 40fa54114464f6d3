/*
 * Shows one online topic class whose id arrives as the "id" intent extra. On creation it binds the
 * views and starts three independent requests for the chat token, the class detail and the class
 * notices, whose replies can arrive in any order. The detail reply decides the rest: whether the
 * screen closes, how the exam and sign-in buttons look, whether a questionnaire prompt is fetched,
 * and which course-list fragments fill the two tabs. Click handlers read the stored detail and
 * token and open other screens only for registered users. A successful sign-up reruns all three
 * loads and posts an event on the default EventBus.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.ActivityParam;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.widget.MarqueeView;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorleVexClassApplyEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexClassTokenReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexDetialReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassNewsReply;
import com.google.android.material.tabs.TabLayout;
import com.zcolin.gui.ZViewPager;

import lorlevex.adapter.TabPagerAdapter;
import lorlevex.ui.LorlevexCourseListFragment2;
import lorlevex.ui.CourseMuListFragment;
import lorlevex.ui.CourseEleListFragment;

import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.frame.util.ToastUtil;
import app.http.RequestHelper;
import com.pelvolin.frame.imageloader.ImageLoaderUtils;
import com.pelvolin.frame.http.response.ZResponse;

import api3.LorlevexApiRequests;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

@ActivityParam(isShowToolBar = true)
public class LorlevexClassDetialActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The four course-list fields are filled only by the first setupTabs call. Each tab holds one
     * of two types, so at most two of them are non-null. Later calls see a non-null field and just
     * push the new registration status into it.
     */
    private LorlevexCourseListFragment2 requiredCourses;
    private LorlevexCourseListFragment2 electiveCourses;
    private CourseMuListFragment requiredStatusCourse;
    private CourseEleListFragment electiveStatusCourse;

    private ImageView coverImage;
    private TextView titleView;
    private TextView signInButton;
    private TextView learningButton;
    private TextView peopleButton;
    private TextView dataButton;
    private TextView chatButton;
    private TextView examButton;
    private TextView noticeButton;

    private TabLayout tabLayout;
    private ZViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    /**
     * Request handles, all cancelled in onDestroy. Slot 0 is the token, 1 the notices, 3 the
     * detail, and 2 is written by both the questionnaire request and the sign-up request.
     */
    private String[] requestHandles = new String[4];

    private String classId;

    /**
     * Null until a detail reply is accepted. It stays null when the reply is rejected, so every
     * click guard that checks it does nothing.
     */
    private LorlevexClassReply.DataBean classData;
    /**
     * Chat token from loadToken. It stays null if that request fails or has not replied yet, which
     * the chat click checks for.
     */
    private String token;

    private LinearLayout marqueeContainer;
    private MarqueeView newsMarquee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_special_detial);
        setToolbarTitle("网上专题班");
        classId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests before the base teardown, so no callback touches views of a
        // destroyed activity.
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    private void initView() {
        coverImage = getView(R.id.iv_cover);
        titleView = getView(R.id.tv_title);
        signInButton = getView(R.id.tv_sigin);
        learningButton = getView(R.id.learing);
        examButton = getView(R.id.tv_exam);
        chatButton = getView(R.id.tv_class_chat);
        dataButton = getView(R.id.tv_class_data);
        viewPager = getView(R.id.viewPager);
        peopleButton = getView(R.id.tv_class_people);
        newsMarquee = getView(R.id.marqueeView);
        marqueeContainer = getView(R.id.ll_marquee);
        noticeButton = getView(R.id.iv_button);
        tabLayout = getView(R.id.tabLayout);


        getView(R.id.tv_class_people).setOnClickListener(this);
        getView(R.id.tv_class_info).setOnClickListener(this);
        getView(R.id.tv_share).setOnClickListener(this);
        getView(R.id.tv_exam).setOnClickListener(this);
        signInButton.setOnClickListener(this);
        learningButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        dataButton.setOnClickListener(this);
        getView(R.id.btn_lorlevex_help).setOnClickListener(this);
        // Listeners are attached before any data arrives. Until the detail reply is stored, the
        // clicks return early through their null or canView checks.
        hideHelpBtn((TextView) getView(R.id.btn_lorlevex_help));
        loadAllData();
    }

    /**
     * The three requests are started together and do not depend on each other. Only the detail
     * reply leads to further requests and to the tabs being built.
     */
    private void loadAllData() {
        loadToken();
        loadDetail();
        loadNews();
    }

    private void loadToken() {
        requestHandles[0] = LorlevexApiRequests.getClassToken(new ZResponse<LorlevexClassTokenReply>(LorlevexClassTokenReply.class) {
            @Override
            public void onSuccess(Response response, LorlevexClassTokenReply data) {
                // Only the token is kept. Nothing else in the reply is stored.
                token = data.data.newToken;
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void loadNews() {
        requestHandles[1] = LorlevexApiRequests.getClassNotices(classId, 0, 5, new ZResponse<NetudyClassNewsReply>(NetudyClassNewsReply.class) {
            @Override
            public void onSuccess(Response response, NetudyClassNewsReply data) {
                // The marquee row appears only when at least one notice comes back. A null or
                // empty list hides it, and so does a later reload that returns none.
                if (data.datalist != null && data.datalist.size() > 0) {
                    marqueeContainer.setVisibility(View.VISIBLE);
                    showNotices(data.datalist);
                } else {
                    marqueeContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtil.toastLong("" + errorMsg);
            }
        });
    }

    private void loadDetail() {
        requestHandles[3] = LorlevexApiRequests.getClassDetail(classId, new ZResponse<LorlevexDetialReply>(LorlevexDetialReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexDetialReply reply) {
                // With no detail data there is nothing to show, so the screen closes after the
                // toast.
                if (reply.data == null) {
                    ToastUtil.toastShort("暂无班級信息");
                    finish();
                    return;
                }


                // Organizer types 2 and 4 need registration (registStatus 1) before the class can
                // be seen. For example, type 4 with registStatus 0 shows the dialog, and its
                // confirm button closes the screen. classData is not set here, so the click guards
                // stay closed while the dialog is up.
                if ((reply.data.organizerType == 2 || reply.data.organizerType == 4) && reply.data.registStatus != 1) {
                    //这两类组织者的专题班必须报名后才能查看
                    AlertDialog.Builder builder = new AlertDialog.Builder(LorlevexClassDetialActivity.this);
                    builder.setMessage("您未报名该专题班,无法查看!");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    builder.create().show();
                    return;
                }

                classData = reply.data;

                ImageLoaderUtils.displayImage(mActivity, reply.data.tbtpCover, coverImage, R.drawable.lorlevex_placeholder);
                titleView.setText(reply.data.tbtpName);

                // Status 3 always hides the exam entry. Otherwise it shows only when examCondition
                // is non-empty and not "2". For example, "1" shows it, while "" or "2" hides it.
                if (reply.data.status == 3) {
                    examButton.setVisibility(View.GONE);
                } else {
                    examButton.setVisibility(TextUtils.isEmpty(reply.data.examCondition) || reply.data.examCondition.equals("2") ? View.GONE : View.VISIBLE);
                }

                // The server sends the label text. labelCode 0, 1 and 3 turn the button into a
                // disabled look, and any other code keeps it tappable, which leads to the sign-up
                // confirmation.
                signInButton.setText(reply.data.labelMsg);
                if (reply.data.labelCode == 0 || reply.data.labelCode == 1 || reply.data.labelCode == 3) {
                    signInButton.setEnabled(false);
                    signInButton.setBackgroundResource(R.drawable.lorlevex_sigin_no);
                } else {
                    signInButton.setBackgroundResource(R.drawable.lorlevex_sigin_bg);
                    signInButton.setEnabled(true);
                }


                // The questionnaire prompt is fetched only for registered users. After a sign-up,
                // this runs again on the reloaded detail.
                if (classData.registStatus == 1) {
                    showQuestionnaire();
                }
                // Called on every accepted detail reply, including the reload after sign-up. The
                // tabs are therefore built once and only updated later.
                setupTabs(classData.registStatus);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed detail load also closes the screen, because the page cannot work
                // without classData.
                finish();
            }
        });
    }

    private void showQuestionnaire() {
        requestHandles[2] = LorlevexApiRequests.getQuestionnaire(classId, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex data) {
                //显示调研问卷
                com.zcolin.gui.b_2.g(LorlevexClassDetialActivity.this, R.layout.lorlevex_dialog_questionnaire).setDialogBackground(R.drawable.shape_red_cos5).e(new com.zcolin.gui.c_2.c_3() {
                    @Override
                    public boolean submit() {
                        Intent intent = new Intent(LorlevexClassDetialActivity.this, SurveyQuestionnaireWebActivity.class);
                        // The classId from the intent goes into the questionnaire page address as
                        // a query parameter. A successful reply is the only thing that causes the
                        // prompt to show.
                        intent.putExtra("url", HttpUrlLorlevex.Questionnaire_H5 + "?classid=" + classId);
                        intent.putExtra("title", "调研问卷");
                        startActivity(intent);
                        // Returns true once the survey page has been started.
                        return true;
                    }
                }).show();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    private void setupTabs(int status) {

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // If any fragment exists, the tabs were built before. Recreating the adapter would replace
        // the pages, so only their registration state is refreshed.
        if (requiredCourses != null ||
                electiveCourses != null || requiredStatusCourse != null ||
                electiveStatusCourse != null) {
            if (requiredCourses != null) requiredCourses.setRegisterState(status);
            if (electiveCourses != null) electiveCourses.setRegisterState(status);
            if (requiredStatusCourse != null) requiredStatusCourse.setRegisterState(status);
            if (electiveStatusCourse != null) electiveStatusCourse.setRegisterState(status);
        } else {

            // comStatus 0 chooses the plain list for the required tab. Any other value chooses the
            // status-aware list and passes the value on. The elective tab follows the same rule
            // with eleStatus. There are always two tabs, required first, and the lists receive 1
            // or 2 as the second argument.
            if (classData.comStatus == 0) {
                requiredCourses = LorlevexCourseListFragment2.newInstance(classId, 1, status);
                titles.add("必修课程");
                fragments.add(requiredCourses);
            } else {
                requiredStatusCourse = CourseMuListFragment.newInstance(classId, 1, status, classData.comStatus);
                titles.add("必修课程");
                fragments.add(requiredStatusCourse);
            }
            if (classData.eleStatus == 0) {
                electiveCourses = LorlevexCourseListFragment2.newInstance(classId, 2, status);
                titles.add("选修课程");
                fragments.add(electiveCourses);
            } else {
                electiveStatusCourse = CourseEleListFragment.newInstance(classId, 2, status, classData.eleStatus);
                titles.add("选修课程");
                fragments.add(electiveStatusCourse);
            }


            pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
            viewPager.setAdapter(pagerAdapter);
            // Tab titles come from the adapter, so the TabLayout is linked only after the adapter
            // is set.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sigin) {
            // Sign-up needs the detail, because signUp reads classData.id.
            if (classData == null) {
                return;
            }
            showSignInConfirm();
        } else if (v.getId() == R.id.learing) {//学习档案


            if (!canView()) {
                return;
            }

            Intent intent = new Intent(mActivity, LorlevexLearningArchivesActivity.class);
            intent.putExtra("classId", classId);
            // The class name comes from the loaded detail, and canView has already confirmed it is
            // there.
            intent.putExtra("className", classData.tbtpName);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_class_people) {//班级同学
            if (!canView()) {
                return;
            }
            Intent intent = new Intent(mActivity, LorlevexClassPeopleActivity.class);
            intent.putExtra("id", classId);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_class_info) {//班级详情
            if (!canView()) {
                return;
            }
            Intent intent = new Intent(mActivity, LorlevexSpecialClassDetailActivity.class);
            // The whole detail bean goes to the next screen under "bean".
            intent.putExtra("bean", classData);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_share) {//分享
            if (!canShare()) {
                return;
            }

            if (classData == null) {
                return;
            }

            Intent intent = new Intent(this, LorleVexClassShareImageActivity.class);
            // The share screen gets only the class code URL from the detail.
            intent.putExtra("url", classData.qtCodeUrl);
            startActivity(intent);
        } else if (v.getId() == R.id.btn_lorlevex_help) {
            switchHelpBtn((TextView) getView(R.id.btn_lorlevex_help));

        } else if (v.getId() == R.id.tv_exam) {//结业考试
            if (!canView()) {
                return;
            }
            Intent intent = new Intent(this, LorlevexGraduationExamActivity.class);
            intent.putExtra("id", classId);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_class_data) {//班级资料
            if (!canView()) {
                return;
            }

            Intent intent = new Intent(mActivity, LorlevexClassDataActivity.class);
            intent.putExtra("id", classId);
            startActivity(intent);
        } else if (v.getId() == R.id.tv_class_chat) {//班级互动
            if (!canView()) {
                return;
           }

            // A token that never arrived only leads to a toast here. Nothing in this class
            // requests it again except a sign-up reload.
            if (token == null) {
                ToastUtil.toastLong("初始化失败");
            } else {
                Intent intent = new Intent(mActivity, LorlevexClassTalkActivity.class);
                // Both the token and the device id go into the chat page URL as query parameters.
                intent.putExtra("url", "http://203.0.113.10:65100/mobile.html#/auth?token=" + token + "&client_id=" + DeviceUtil.getDeviceId());
                intent.putExtra("title", "班级交流");
                startActivity(intent);
            }
        }
    }

    /**
     * Returns false silently before the detail is stored. It returns false with a toast when the
     * user is not registered (registStatus not 1). Apart from the message, canShare applies the
     * same rules.
     */
    private boolean canView() {
        if (classData == null) {
            return false;
        }

        if (classData.registStatus != 1) {
            ToastUtil.toastShort("您未参加本专题班，无法查看");
            return false;
        }

        return true;
    }

    private boolean canShare() {
        if (classData == null) {
            return false;
        }

        if (classData.registStatus != 1) {
            ToastUtil.toastShort("您未参加本专题班，无法进行分享");
            return false;
        }

        return true;
    }


    private void showNotices(List<NetudyClassNewsReply.DatalistBean> data) {
        // Each notice becomes its title alone in the marquee list, in the order received.
        if (data != null) {
            List<String> notices = new ArrayList<>();
            for (NetudyClassNewsReply.DatalistBean d : data) {
                notices.add(d.title);
            }
            newsMarquee.updateNotices(notices);
        }

        // Tapping a marquee item does nothing. Full notices are reached only through the notice
        // button, which applies the same registration check as the other entries.
        newsMarquee.setOnItemClickListener(new MarqueeView.OnNoticeItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
            }
        });

        // This listener is set again on every notice reload that returns items, and each new one
        // replaces the last.
        noticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!canView()) {
                    return;
                }
                Intent intent = new Intent(mActivity, LorlevexClassNoticeListActivity.class);
                intent.putExtra("id", classId);
                startActivity(intent);
            }
        });
    }


    private void showSignInConfirm() {
        if (classData == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认报名吗?");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // signUp runs before the dialog is dismissed. Its own loading indicator is tied to
                // this activity, not to the dialog.
                signUp();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    private void signUp() {
        // Sends the id from the detail bean, not the classId from the intent.
        requestHandles[2] = LorlevexApiRequests.signClass(classData.id, null, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class, this, "报名中...") {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex data) {
                ToastUtil.toastShort("报名成功");
                // Reloading everything fetches a fresh registration status. The detail reply then
                // shows the questionnaire and updates the existing tab fragments instead of
                // rebuilding them.
                loadAllData();

                // Tells other subscribers on the default EventBus that a class application went
                // through.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LorleVexClassApplyEvent());
            }
        });
    }

}
