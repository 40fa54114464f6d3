/*
 * Launches the course-detail, exam and special-topic screens by building intents whose action is
 * the app's package name plus a fixed activity suffix, so each target must be reachable through
 * that action. The three course-detail methods share one rule: a null or empty type stops
 * navigation, exactly "VIDEO" picks the video screen, and any other type picks the image-text
 * screen with only the course id. The special-topic method first fetches the topic from the server
 * and picks its screen in the success callback, so that navigation happens asynchronously.
 */
package com.pelvivel.appcommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.lighthouse.lorlevex.biz.LorlevexApiMgr;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;

import okhttp3.Response;

public class LorlevexSkipUtil {
    /**
     * Puts courseId and className in a nested Bundle under the "data" extra for the video screen,
     * whereas the overloads below put them directly on the intent; the image-text branch ignores
     * title.
     */
    public static void skipLorlevexCourseDetial(Context context, String type, String cousrId, String title) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        Intent intent;
        if (type.equals("VIDEO")) {
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            Bundle bundle = new Bundle();
            bundle.putString("courseId", cousrId);
            bundle.putString("className", title);
            intent.putExtra("data", bundle);
            context.startActivity(intent);
        } else {
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            intent.putExtra("courseId", cousrId);
            context.startActivity(intent);
        }
    }
    /**
     * Same branching as the previous overload, but the video screen gets courseId, className and
     * speId as top-level extras.
     */
    public static void skipLorlevexCourseDetial(Context context, String type,String cousrId,String title,String speId){
        if (TextUtils.isEmpty(type)){
            return;
        }
        Intent intent;
        if (type.equals("VIDEO")) {
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            intent.putExtra("courseId", cousrId);
            intent.putExtra("className", title);
            intent.putExtra("speId",speId);
            context.startActivity(intent);
        } else {
            intent =new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            intent.putExtra("courseId", cousrId);
            context.startActivity(intent);
        }
    }
    /**
     * Same as the speId overload with classId in its place; the image-text branch passes neither
     * title nor classId.
     */
    public static void skipLorlevexClassCourseDetial(Context context, String type,String cousrId,String title,String classId){
        if (TextUtils.isEmpty(type)){
            return;
        }
        Intent intent;
        if (type.equals("VIDEO")) {
            intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            intent.putExtra("courseId", cousrId);
            intent.putExtra("className", title);
            intent.putExtra("classId",classId);
            context.startActivity(intent);
        } else {
            intent =new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            intent.putExtra("courseId", cousrId);
            context.startActivity(intent);
        }
    }
    public static void skipLorlevexExam(Activity context,String classid,String examId, String title, String type_exam, String type) {
        Intent _intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexAnswerActivity");
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type_exam", type_exam);
        bundle.putString("type", type);
        bundle.putString("ExamId", examId);
        bundle.putString("classId",classid);
        _intent.putExtra("data", bundle);
        // Request code 1000 is what the calling Activity receives in onActivityResult when the
        // answer screen returns.
        context.startActivityForResult(_intent, 1000);
    }
    public static void skipSpecialDetail(Activity context, LorlevexSpecialBean.DataBean data){
        // Requests the topic by data.id, so data must be non-null; ZResponse receives the reply
        // class, the Activity and a loading message, and the callbacks below run once the response
        // arrives.
        LorlevexApiMgr.Subject_Get(data.id, new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class,context, "加载中...") {
            @Override
            public void onSuccess(Response response, LorlevexSpecialReply resObj) {
                Intent intent;
                // A groupStatus of 0 picks a single-subject screen, chosen by resourceType
                // "ARTICLE". Any other value opens LorlevexMuSpecialDetailActivity.
                if (resObj.data.groupStatus==0){
                    if ("ARTICLE".equals(data.resourceType)){
                        intent =new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexSpecialArticleDetailActivity");
                    }else {
                        intent =new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexSpecialDetailActivity");
                    }
                }else {
                    intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexMuSpecialDetailActivity");
                }
                // Most extras come from the list item passed in, but count and groupStatus come
                // from the server reply.
                intent.putExtra("id", data.id);
                intent.putExtra("name", data.name);
                intent.putExtra("url", data.cover);
                intent.putExtra("count", resObj.data.courseCount);
                intent.putExtra("hour", data.courseHour);
                intent.putExtra("introduction", data.introduction);
                intent.putExtra("groupStatus", resObj.data.groupStatus);
                context.startActivity(intent);
            }

            @Override
            public void onError(int code, String error) {
                // Only the base class's error handling runs here, so this callback opens no screen
                // when the request fails.
                super.onError(code, error);

            }
        });


    }
}
