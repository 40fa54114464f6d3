/*
 * Shows the image-and-text content of one course: title, provider and date, an HTML body in a web
 * view, an attachment list and an exam icon. onCreate lets through only logged-in users holding
 * the "ROLE_NC_WEB" role and having a courseId in mBundle; everyone else gets a toast and the
 * activity finishes. initView builds the views and starts loadCourseInfo. Once the course is set,
 * loadCourseInfo's onFinished enables the share button, calls showCourse and calls
 * loadCourseRecord. A successful record reply sets shouldRefresh, which makes onDestroy post a
 * refresh event.
 */
package com.pelvolin.lighthouse10.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.master.entity.UserInfo;
import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.webview.ZWebView;

import app.launch.ShareHelper;
import app.launch.UserSession;

import lorlevex.adapter.CourseAttachmentAdapter;

import java.io.UnsupportedEncodingException;

import api3.LorlevexApiRequests;

import com.pelvolin.frame.http.response.ZResponse;

import app.http.RequestHelper;

import app.constants.AppConstants;

import com.pelvolin.frame.util.ToastUtil;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LorlevexCourseDetailImageTextActivity extends BaseActivity implements View.OnClickListener {
    private ZWebView webView;
    private String courseId;

    private CourseAttachmentAdapter adapter;
    private RecyclerView materialList;
    /**
     * Course details from the info reply; null until loadCourseInfo succeeds, and the record
     * request, the exam click and sharing all read it.
     */
    private LorlevexSubCourseListReply.DataBean course;
    private boolean shouldRefresh;

    /**
     * Slot 0 holds the info request and slot 1 the record request; onDestroy cancels both.
     */
    private String[] requestCalls = new String[2];
    private TextView titleView;
    private TextView noteView;
    private ImageView examIcon;
    private TextView imageDescView;

    private void initView() {
        titleView = getView(R.id.tv_title);
        noteView = getView(R.id.tv_note);
        webView = getView(R.id.webView);
        examIcon = getView(R.id.iv_exam);
        imageDescView = getView(R.id.imagedesc);

        examIcon.setOnClickListener(this);
        materialList = getView(R.id.imagematerial);
        adapter = new CourseAttachmentAdapter(this);
        LinearLayoutManager ms = new LinearLayoutManager(this);
        ms.setOrientation(RecyclerView.VERTICAL);
        materialList.setLayoutManager(ms);
        materialList.setAdapter(adapter);
        loadCourseInfo();
    }

    /**
     * Needs course to be non-null; it is called only from onFinished after that check.
     */
    private void showCourse() {

        if (TextUtils.isEmpty(course.assessementId)) {
            examIcon.setVisibility(View.GONE);
        } else {
            examIcon.setVisibility(View.VISIBLE);
        }

        titleView.setText(course.name);
        noteView.setText(course.provider + "  " + course.publishDate);
        String urlOrContent = course.resourceContent;
        // Empty content and the literal text "null" both leave the web view unloaded.
        if (!TextUtils.isEmpty(urlOrContent) && !"null".equals(urlOrContent)) {
            // A style is added to every <img tag so that max-width:100% keeps images within the
            // web view's width.
            String content = urlOrContent.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
            try {
                // The UTF-8 bytes are passed as Base64 with the encoding "base64", so characters
                // such as '#' or '%' in the HTML need no URL-escaping.
                String base64 = Base64.encodeToString(content.getBytes("UTF-8"), Base64.DEFAULT);
                webView.loadData(base64, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exam) {
            // Also covers a click that comes before course has loaded.
            if (course == null || TextUtils.isEmpty(course.assessementId)) {
                ToastUtil.toastShort("无随堂测试");
                return;
            }

            // The exam details go in one Bundle under the "data" extra: type "exam", the course
            // and exam ids, and the three status values.
            Intent intent = new Intent(this, LorlevexAnswerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "exam");
            bundle.putString("courseId", course.id);
            bundle.putString("ExamId", course.assessementId);
            bundle.putString("examStatus", course.examStatus);
            bundle.putInt("studyStatus", course.studyStatus);
            bundle.putInt("recordStatus", course.recordStatus);
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lorlevex_detail_imagetext);
        //判断用户是否登录
        if (!UserSession.isLoggedIn()) {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }
        boolean isHave = false;

        // Every role is checked, and a "ROLE_NC_WEB" entry anywhere in the list grants access.
        for (UserInfo.Role role : UserSession.getUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                isHave = true;
            }
        }
        if (!isHave) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        // mBundle is inherited from BaseActivity; a missing bundle and a missing courseId both end
        // at the error toast below.
        if (mBundle != null) {
            courseId = mBundle.getString("courseId");
        }
        if (courseId == null) {
            ToastUtil.toastShort("数据传递错误!");
            finish();
            return;
        }

        setToolbarTitle("详情");
        initView();
    }

    @Override
    protected void onDestroy() {
        // shouldRefresh is set only by a successful course-record reply. Only then is a
        // LorlevexCourseRefreshEvent passed to EventBus.getDefault().post.
        if (shouldRefresh) {
            EventBus.getDefault().post(new LorlevexCourseRefreshEvent());
        }
        RequestHelper.cancelRequests(requestCalls);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        // The share text defaults to the course name and becomes an invitation naming
        // AppConstants.storeKey when that is set; the link joins HttpUrlLorlevex.SHARE_BASE with
        // the course id.
        String content = course.name;
        if (AppConstants.storeKey != null) {
            content = "我正在灯塔-干部学习网参加" + AppConstants.storeKey + ",邀请你一起来参加";
        }
        ShareHelper.shareWithoutQqAndQzone(mActivity, content, course.name, HttpUrlLorlevex.SHARE_BASE + "/#/contentShareBook?id=" + courseId, "https://app.portal.example/r/cms/site/common/img/wx-icon.png");
    }

    private void loadCourseInfo() {
        requestCalls[0] = LorlevexApiRequests.requestCourseInfo(courseId, new ZResponse<LorlevexCourseInfoReply>(LorlevexCourseInfoReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response call, LorlevexCourseInfoReply lorlevexCourseInfoReply) {
                try {
                    // course is assigned before data is dereferenced, so a reply whose data is
                    // null leaves course null; the exception is printed and onFinished skips
                    // rendering.
                    course = lorlevexCourseInfoReply.data;
                    adapter.setDatas(lorlevexCourseInfoReply.data.attachmentList);
                    // The attachment heading is shown only when the adapter holds at least one
                    // item.
                    if (adapter.getItemCount() <= 0) {
                        imageDescView.setVisibility(View.GONE);
                    }else{
                        imageDescView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Rendering and the record request go ahead only when course was set;
                // loadCourseRecord reads course.resourceType, so it has to come after this check.
                if (course != null) {
                    setToolbarRightBtnText("分享");
                    //刷新课程
                    showCourse();

                    loadCourseRecord();
                }
            }
        });
    }

    /**
     * Reads course.resourceType, so it runs only after course is loaded; its request handle goes
     * into slot 1.
     */
    public void loadCourseRecord() {
        requestCalls[1] = LorlevexApiRequests.requestCourseRecord(courseId, course.resourceType, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response Call, BaseReplyBeanLorlevex lorlevexCourseInfoReply) {
                shouldRefresh = true;
            }

            @Override
            public void onError(int code, String msg) {
                // errors are silently ignored
            }
        });
    }
}
