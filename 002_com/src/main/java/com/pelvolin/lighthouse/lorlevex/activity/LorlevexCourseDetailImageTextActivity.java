/*
 * Shows one image-and-text course. It first checks login and the ROLE_NC_WEB role, then reads
 * courseId from the launch bundle and fetches the course. It fills the attachment list, title,
 * note and HTML body, and starts a study-time record. courseDetail is set in the fetch's
 * onSuccess, and onFinished continues only when it is non-null; setData, passAddTimeCount, the
 * share button and the exam icon all read it. A successful record sets isRefresh, so onDestroy
 * posts LorlevexCourseRefreshEvent on EventBus before cancelling both requests held in requestTag.
 */
package com.pelvolin.lighthouse.lorlevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import cn.sharesdk.util.ShareSocialMgr;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.entity.UserInfo;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexImageFileAdapter;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse.lorlevex.consts.LorlevexConst;
import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.HttpUrlLorlevex;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseInfoReply;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexCourseRefreshEvent;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexSubCourseListReply;
import com.zcolin.gui.webview.ZWebView;

import java.io.UnsupportedEncodingException;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LorlevexCourseDetailImageTextActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Slot 0 holds the course-info request tag and slot 1 the record request tag, so onDestroy can
     * cancel both with one call.
     */
    private String[] requestTag = new String[2];

    private String courseId;

    private TextView tvTitle;
    private TextView tvNote;
    private ZWebView zWebView;
    private ImageView ivExam;
    private LorlevexSubCourseListReply.DataBean courseDetail;
    private LorlevexImageFileAdapter fileadapter;

    private RecyclerView material;
    private TextView imagedesc;

    /**
     * Set only after the server accepts startImageTextRecord; onDestroy reads it to decide whether
     * to post the refresh event.
     */
    private boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lorlevex_detail_imagetext);

        // Each failed check shows a toast, finishes and returns before initView, so no view is
        // bound and no request is sent.
        if (!UserMgr.isLogin()) {
            ToastUtil.toastShort("请先登录...");
            finish();
            return;
        }
        boolean authority = false;
        // The loop does not stop at the first match: any role named ROLE_NC_WEB grants access, and
        // an empty role list leaves authority false.
        for (UserInfo.Role role : UserMgr.getCurUserInfo().roles) {
            if (role.roleName.equals("ROLE_NC_WEB")) {
                authority = true;
            }
        }
        if (!authority) {
            ToastUtil.toastShort("没有权限");
            finish();
            return;
        }

        // mBundle comes from BaseActivity. courseId stays null if the bundle or its "courseId" key
        // is absent, and the check below then ends the screen.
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

    private void initView() {
        tvTitle = (TextView) getView(R.id.tv_title);
        tvNote = (TextView) getView(R.id.tv_note);
        zWebView = (ZWebView) getView(R.id.webView);
        ivExam = (ImageView) getView(R.id.iv_exam);
        imagedesc = (TextView) getView(R.id.imagedesc);
        ivExam.setOnClickListener(this);
        material = (RecyclerView) getView(R.id.imagematerial);

        // The adapter is attached before the request is sent, so onSuccess can hand attachments
        // straight to it.
        fileadapter = new LorlevexImageFileAdapter(this);
        LinearLayoutManager filermanager = new LinearLayoutManager(this);
        filermanager.setOrientation(LinearLayoutManager.VERTICAL);
        material.setLayoutManager(filermanager);
        material.setAdapter(fileadapter);

        requestImageTextDetail();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        super.onToolBarRightBtnClick();
        String title;
        // When LorlevexConst.tbtpName is set, the share title names it instead of the course. The
        // code reads courseDetail without a check, and the share button text is set only after a
        // course has loaded.
        if (LorlevexConst.tbtpName != null) {
            title = "我正在灯塔-干部学习网参加" + LorlevexConst.tbtpName + ",邀请你一起来参加";
        } else {
            title = courseDetail.name;
        }
        ShareSocialMgr.showWechatAndMomentsShare(mActivity, title, courseDetail.name, HttpUrlLorlevex.SHARE_BASE + "/#/contentShareBook?id=" + courseId, "https://cms.example/r/cms/qilu/qilu/common/img/wx-icon.png");
    }

    /**
     * 加载图文详情数据
     */
    private void requestImageTextDetail() {
        // The tag goes in slot 0 for cancellation. Any exception while storing the reply is caught
        // and printed, so courseDetail keeps whatever was assigned before the failure.
        requestTag[0] = LorlevexApiMgr.getCourseInfo(courseId, new ZResponse<LorlevexCourseInfoReply>(LorlevexCourseInfoReply.class, this, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexCourseInfoReply resObj) {
                try {
                    courseDetail = resObj.data;
                    fileadapter.setDatas(resObj.data.attachmentList);
                    // The attachment label follows the list: 0 attachments hide it, and 3
                    // attachments show it.
                    if (fileadapter.getItemCount() <= 0) {
                        imagedesc.setVisibility(View.GONE);
                    } else {
                        imagedesc.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // onFinished runs after success and after failure. The null check means a failed
                // fetch leaves only the toolbar title, with no share button, content or time
                // record.
                if (courseDetail != null) {
                    setToolbarRightBtnText("分享");
                    setData();
                    // The record is started only after the data is in place, because it sends
                    // courseDetail.resourceType.
                    passAddTimeCount();
                }
            }
        });
    }

    private void setData() {
        // The exam icon is visible only when the course carries an assessment id.
        if (TextUtils.isEmpty(courseDetail.assessementId)) {
            ivExam.setVisibility(View.GONE);
        } else {
            ivExam.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(courseDetail.name);
        tvNote.setText(courseDetail.provider + "  " + courseDetail.publishDate);
        String htmlData = courseDetail.resourceContent;
        // The literal text "null" is treated the same as empty content, so the WebView stays
        // blank.
        if (!TextUtils.isEmpty(htmlData) && !"null".equals(htmlData)) {
            try {
                // Every "<img" tag gets an inline style with max-width:100%, so images are scaled
                // to the WebView's width.
                htmlData = htmlData.replace("<img", "<img style=\"display:        ;max-width:100%;\"");
                // The HTML is encoded as UTF-8 bytes and then Base64 and loaded with the "base64"
                // encoding, so characters such as '#' or '%' in the content are not read as URL
                // syntax by loadData.
                String base64Html = Base64.encodeToString(htmlData.getBytes("UTF-8"), Base64.DEFAULT);
                zWebView.loadData(base64Html, "text/html; charset=utf-8", "base64");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 图文记录开始
     */
    public void passAddTimeCount() {
        // The tag goes in slot 1. The empty onError drops failures silently, and isRefresh then
        // stays false.
        requestTag[1] = LorlevexApiMgr.startImageTextRecord(courseId, courseDetail.resourceType, new ZResponse<BaseReplyBeanLorlevex>(BaseReplyBeanLorlevex.class) {
            @Override
            public void onSuccess(Response response, BaseReplyBeanLorlevex resObj) {
                isRefresh = true;
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_exam) {
            // This covers taps made before the course has loaded, or on a course without an
            // assessment.
            if (courseDetail == null || TextUtils.isEmpty(courseDetail.assessementId)) {
                ToastUtil.toastShort("无随堂测试");
                return;
            }
            Intent intent = new Intent(this, LorlevexAnswerActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "exam");
            // LorlevexAnswerActivity reads these keys from the bundle stored under the "data"
            // extra, so the key names must match.
            bundle.putString("courseId", courseDetail.id);
            bundle.putString("ExamId", courseDetail.assessementId);
            bundle.putString("examStatus", courseDetail.examStatus);
            bundle.putInt("studyStatus", courseDetail.studyStatus);
            bundle.putInt("recordStatus", courseDetail.recordStatus);
            intent.putExtra("data", bundle);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // The event is posted before the requests are cancelled, and only if the time record
        // succeeded.
        if (isRefresh) {
            EventBus.getDefault().post(new LorlevexCourseRefreshEvent());
        }
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }
}
