/*
 * Shows one image-text course. onCreate continues only for a logged-in user holding the
 * ROLE_NC_WEB role and a "courseId" in dataBundle, and finishes with a toast otherwise. It then
 * binds the views and requests the course info. showContent fills the title, the provider/date
 * line and the HTML body from course, and shows the exam icon only when the course has an
 * assessment id. Tapping that icon opens LorlevexAnswerActivity for the assessment, and sharing
 * sends a WeChat share whose link carries courseId.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.util.ShareSocialMgr;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.account.session.UserSession;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.learning.api.LorlevexApi;
import com.pelvolin.lighthouse.learning.state.CurrentCourse;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.webview.ZWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class LorlevexCourseDetailImageTextActivity extends BaseActivity implements View.OnClickListener {

    private TextView    titleView;
    private TextView    noteView;
    private ZWebView    webView;
    private ImageView   examIcon;
    private String      courseId;
    private String[]    requests = new String[2];
    /**
     * Course on display. showContent and loadResourceContent dereference it directly, so it must
     * be set before they run; onShare and onClick check it for null.
     */
    LorlevexSubCourseListReply.DataBean course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_detail_imagetext);
        // Each failed check finishes and returns early, so initViews and the course request never
        // run.
        if (!UserSession.isLoggedIn()) {
            ToastUtil.show("请先登录...");
            finish();
            return;
        }

        boolean isOk = false;
        // Any one role named ROLE_NC_WEB grants access; the loop keeps scanning after a match,
        // which leaves the result unchanged.
        for (UserInfo.Role role : UserSession.getUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) isOk = true;
        }
        if (isOk == false) {
            ToastUtil.show("没有权限");
            finish();
            return;
        }

        if (dataBundle != null) {
            courseId = dataBundle.getString("courseId");
        }
        if (courseId == null) {
            ToastUtil.show("数据传递错误!");
            finish();
            return;
        }
        setToolbarTitle("详情");
        initViews();
    }

    private void initViews() {
        titleView = (TextView) getView(R.id.tv_title);
        noteView = (TextView) getView(R.id.tv_note);
        webView = (ZWebView) getView(R.id.webView);
        examIcon = (ImageView) getView(R.id.iv_exam);
        examIcon.setOnClickListener(this);
        loadCourseInfo();
    }

    private void loadCourseInfo() {
        // CourseInfoCallback handles the reply and the "加载中..." loading text; the handle sits in
        // slot 0 so onDestroy can cancel it.
        requests[0] = LorlevexApi.getCourseInfo(courseId, new CourseInfoCallback(this, LorlevexCourseInfoReply.class, this, "加载中..."));
    }

    final void showContent() {
        // A null or empty assessementId hides the exam icon; onClick checks the same condition
        // again.
        if (TextUtils.isEmpty(course.assessementId)) {
            examIcon.setVisibility(View.GONE);
        } else {
            examIcon.setVisibility(View.VISIBLE);
        }
        titleView.setText(course.name);
        // The two fields are joined by two spaces, and a null field shows as "null".
        noteView.setText(course.provider + "  " + course.publishDate);
        String source = course.resourceContent;
        String string = "";
        try {
            // The HTML is passed base64-encoded so characters such as '#' or '%' in it are not
            // read as URL syntax; UTF-8 is a standard charset, so the catch is not expected to
            // run.
            string = Base64.encodeToString(source.getBytes("UTF-8"), Base64.DEFAULT);
            webView.loadData(string, "text/html; charset=utf-8", "base64");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onShare() {
        super.onShare();
        //分享到sd卡
        File file = new File(AppDirs.imageDir + "icon_share_new.png");
        if (!file.exists()) {
            FileUtil.copyFileFromAssets(activity, "ic_launcher.png", file.getAbsolutePath());
        }
        if (course == null) return;
        String title = course.name;
        // When CurrentCourse.courseName is set, the title becomes an invitation naming that
        // course; the course name is still passed as the share text.
        if (CurrentCourse.courseName != null) {
            title = "我正在星光课堂参加" + CurrentCourse.courseName + ",邀请你一起来参加";
        }
        ShareSocialMgr.showWechatAndMomentsShare(activity, title, course.name, "https://learning.example/#/contentShareBook?id=" + courseId, file.getAbsolutePath());
    }

    @Override
    protected void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    public void loadResourceContent() {
        // Reads course.resourceType, so the course must already be loaded; the handle goes in slot
        // 1 for cancellation.
        requests[1] = LorlevexApi.getCourseResource(courseId, course.resourceType, new ResourceCallback(this, BaseReplyBeanLorlevex.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_exam:
                //考试
                if (course == null || TextUtils.isEmpty(course.assessementId)) {
                    // With no loaded course or no assessment id there is nothing to open, so only
                    // a toast is shown.
                    ToastUtil.show("无随堂测试");
                    return;
                }
                Intent intent = new Intent(this, LorlevexAnswerActivity.class);
                Bundle t = new Bundle();
                // These are the same "data" bundle keys that LorlevexConsolidateActivity reads.
                t.putString("type", "exam");
                t.putString("ExamId", course.assessementId);
                intent.putExtra("data", t);
                startActivity(intent);
                break;
        }
    }
}
