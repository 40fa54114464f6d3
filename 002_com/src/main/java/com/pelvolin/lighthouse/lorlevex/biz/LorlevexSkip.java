/*
 * Static helpers that open learning screens from a course, exam, topic or banner entry. The course
 * helpers pick the video or image-text detail screen from the resource type and pass the ids those
 * screens read. The exam helpers open the answer screen with a Bundle under the "data" key. The
 * topic helpers first fetch the topic from the server and choose the screen from its groupStatus
 * in the success callback, and nothing is kept between calls.
 */
package com.pelvolin.lighthouse.lorlevex.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexCourseDetailImageTextActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMuSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialArticleDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.http.entity.HomeBanner;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;

import okhttp3.Response;

public class LorlevexSkip {
    //我的考试跟课程
    /**
     * 网络学院课程跳转
     *
     * @param context     Context
     * @param resourceTpe 资源类型，VIDEO 为视频
     * @param id          课程id
     */
    public static void skipLorlevexCourseDetial(Context context, String resourceTpe, String id, String courseName) {
        //跳转的界面
        if (TextUtils.isEmpty(resourceTpe)) return;
        // Execution only reaches here with a non-empty type; a null or empty type has already
        // returned without opening any screen.
        Intent intent = new Intent();
        // The match is exact and case-sensitive: only "VIDEO" opens the video screen, and any
        // other non-empty type, including "video", opens the image-text screen.
        if (resourceTpe.equals("VIDEO")) {
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", id);
            bundle.putString("className", courseName);
            // The video screen gets its values nested in a Bundle under "data", while the
            // image-text branch puts courseId straight on the Intent, so each screen must read
            // from its matching place.
            intent.putExtra("data", bundle);
        } else {
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", id);
        }
        context.startActivity(intent);
    }

    /**
     * 网络学院课程跳转
     *
     * @param context     Context
     * @param resourceTpe 资源类型，VIDEO 为视频
     * @param id          课程id
     * @param courseName  当前课程名字
     */
    public static void skipLorlevexCourseDetial(Context context, String resourceTpe, String id, String courseName, String speId) {
        //跳转的界面
        if (TextUtils.isEmpty(resourceTpe)) return;
        Intent intent = new Intent();

        // The branching is the same as in the four-argument overload; the only difference is that
        // the video Bundle also carries speId, which the image-text branch drops.
        if (resourceTpe.equals("VIDEO")) {  //视频
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", id);
            bundle.putString("className", courseName);
            bundle.putString("speId", speId);
            intent.putExtra("data", bundle);
        } else {  //图文
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", id);
        }
        context.startActivity(intent);
    }

    public static void skipLorlevexClassCourseDetial(Context context, String resourceTpe, String id, String courseName, String classId) {
        //跳转的界面
        if (TextUtils.isEmpty(resourceTpe)) return;

        Intent intent = new Intent();

        // This works like the other course helpers, but the video Bundle carries classId instead
        // of speId, and the image-text branch again passes only courseId.
        if (resourceTpe.equals("VIDEO")) {  //视频
            intent.setClass(context, LorlevexCourseDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("courseId", id);
            bundle.putString("className", courseName);
            bundle.putString("classId", classId);
            intent.putExtra("data", bundle);
        } else {  //图文
            intent.setClass(context, LorlevexCourseDetailImageTextActivity.class);
            intent.putExtra("courseId", id);
        }
        context.startActivity(intent);
    }

    /**
     * 网络学院考试跳转
     *
     * @param classId 班级id
     */
    public static void skipLorlevexExam(Activity context, String classId, String examId, String title, String examType, String status) {
        //跳转的界面
        Intent intent = new Intent(context, LorlevexAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type_exam", examType);
        bundle.putString("type", status);
        bundle.putString("ExamId", examId);
        bundle.putString("classId", classId);
        intent.putExtra("data", bundle);
        // The screen is started for a result with request code 1000, so the calling Activity's
        // onActivityResult receives that code when the answer screen returns; here the status goes
        // under "type".
        context.startActivityForResult(intent, 1000);
    }


    //考试
    public static void skipLorlevexExam(Activity context, String courseId, String examId, String status, int type, int examRecordStatus) {
        Intent intent = new Intent(context, LorlevexAnswerActivity.class);
        Bundle bundle = new Bundle();
        // This overload fixes "type" to "exam" and puts the status under "examStatus", unlike the
        // class-exam overload, which puts its status under "type"; it is started without waiting
        // for a result.
        bundle.putString("type", "exam");
        bundle.putString("courseId", courseId);
        bundle.putString("ExamId", examId);
        bundle.putString("examStatus", status);
        bundle.putInt("studyStatus", type);
        bundle.putInt("recordStatus", examRecordStatus);

        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    public static void skipSpecialDetail(Activity context, LorlevexSpecialReply.DataBean data) {
        // data.id is read here before the request, and the entry's fields are copied into the
        // Intent inside the callback, so the screen opens only after the topic fetch succeeds.
        LorlevexApiMgr.Subject_Get(data.id, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, context, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {

                Intent intent;
                // groupStatus 0 opens a single-topic screen, and the "ARTICLE" type picks the
                // article one. Any other groupStatus opens LorlevexMuSpecialDetailActivity.
                if (resObj.data.groupStatus == 0) {
                    if (data != null && "ARTICLE".equals(data.resourceType)) {
                        intent = new Intent(context, LorlevexSpecialArticleDetailActivity.class);
                    } else {
                        intent = new Intent(context, LorlevexSpecialDetailActivity.class);
                    }
                } else {
                    intent = new Intent(context, LorlevexMuSpecialDetailActivity.class);
                }
                intent.putExtra("id", data.id);
                intent.putExtra("name", data.name);
                intent.putExtra("url", data.cover);
                // count and groupStatus come from the server response, while name, cover, hours
                // and introduction come from the entry passed in.
                intent.putExtra("count", resObj.data.courseCount);
                intent.putExtra("hour", data.courseHour);
                intent.putExtra("introduction", data.introduction);
                intent.putExtra("groupStatus", resObj.data.groupStatus);
                context.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                // Errors go to ZResponse's default handling, and no screen is opened.
                super.onError(code, error);
            }
        });
    }

    public static void skipSpecialDetail(Activity context, HomeBanner.DatalistBean data) {
        // This is the banner version of the topic jump: the topic id is the banner's targetId, and
        // the banner's title and imgUrls fill the name and url extras; the screen is chosen as in
        // the other overload.
        LorlevexApiMgr.Subject_Get(data.targetId, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, context, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                Intent intent;
                if (resObj.data.groupStatus == 0) {
                    if (data != null && "ARTICLE".equals(data.resourceType)) {
                        intent = new Intent(context, LorlevexSpecialArticleDetailActivity.class);
                    } else {
                        intent = new Intent(context, LorlevexSpecialDetailActivity.class);
                    }
                } else {
                    intent = new Intent(context, LorlevexMuSpecialDetailActivity.class);
                }
                intent.putExtra("id", data.targetId);
                intent.putExtra("name", data.title);
                intent.putExtra("url", data.imgUrls);
                intent.putExtra("count", resObj.data.courseCount);
                intent.putExtra("hour", data.courseHour);
                intent.putExtra("introduction", data.introduction);
                intent.putExtra("groupStatus", resObj.data.groupStatus);
                context.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }
}
