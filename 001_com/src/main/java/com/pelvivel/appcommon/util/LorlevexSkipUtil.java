/*
 * Opens course, exam and topic screens by building Intents whose action is the app package name
 * plus a fixed ".hs.act.gbwlxy." activity suffix. The course helpers branch on a type string, and
 * each one passes its ids under slightly different extra keys. The topic helper first calls
 * getSubject and navigates only inside the success callback, choosing the screen from the reply
 * and the clicked bean. No state is kept between calls.
 */
package com.pelvivel.appcommon.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.pelvolin.lighthouse10.lorlevex.http.entity.LorlevexSpecialReply;
import com.pelvivel.biz2.bean.studycenter.LorlevexSpecialBean;

import api3.LorlevexApiRequests;

import okhttp3.Response;

import com.pelvolin.frame.http.response.ZResponse;

/**
 * 网络学习-跳转工具
 */
public class LorlevexSkipUtil {

    /**
     * 进入网络学习课程概览
     */
    public static void skipLorlevexClassCourseDetial(Context act, String type, String courseid, String classTitle, String classId) {
        // A null or empty type returns without starting anything. The comparison is
        // case-sensitive, so only exactly "VIDEO" reaches the video screen and any other non-empty
        // value opens the image-text screen.
        if (TextUtils.isEmpty(type)) return;
        Intent startIntent;
        if (type.equals("VIDEO")) {
            // Intent(String) sets only the action, so this resolves just to an activity whose
            // intent filter declares that exact action name.
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            startIntent.putExtra("courseId", courseid);
            startIntent.putExtra("className", classTitle);
            startIntent.putExtra("classId", classId);
            act.startActivity(startIntent);
        } else {
            // The image-text screen receives courseId alone; the title and class id are dropped.
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            startIntent.putExtra("courseId", courseid);
            act.startActivity(startIntent);
        }
    }

    /**
     * 进入网络学习课程概览
     */
    public static void skipLorlevexCourseDetial(Context act, String type, String courseid, String classTitle) {
        if (TextUtils.isEmpty(type)) return;
        Intent startIntent;
        if (type.equals("VIDEO")) {
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            // Unlike the other course helpers, courseId and className travel inside a Bundle under
            // the "data" extra, so the receiver must read that bundle rather than top-level
            // extras.
            Bundle bundle = new Bundle();
            bundle.putString("courseId", courseid);
            bundle.putString("className", classTitle);
            startIntent.putExtra("data", bundle);
            act.startActivity(startIntent);
        } else {
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            startIntent.putExtra("courseId", courseid);
            act.startActivity(startIntent);
        }
    }

    /**
     * 进入考试
     */
    public static void skipLorlevexExam(Activity act, String classId, String ExamId, String leixing, String leixing_shijuan, String type) {
        Intent startIntent;
        startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexAnswerActivity");
        Bundle bundle = new Bundle();
        // leixing is sent as "title" and leixing_shijuan as "type_exam", also wrapped in the
        // "data" bundle.
        bundle.putString("title", leixing);
        bundle.putString("type_exam", leixing_shijuan);
        bundle.putString("type", type);
        bundle.putString("ExamId", ExamId);
        bundle.putString("classId", classId);
        startIntent.putExtra("data", bundle);
        // Request code 1000 is what the caller's onActivityResult must match, and this is why an
        // Activity is required here instead of a Context.
        act.startActivityForResult(startIntent, 1000);
    }

    /**
     * 进入网络学习课程概览
     */
    public static void skipLorlevexCourseDetial(Context act, String type, String courseid, String classTitle, String speid) {
        if (TextUtils.isEmpty(type)) return;
        Intent startIntent;
        if (type.equals("VIDEO")) {
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailActivity");
            startIntent.putExtra("courseId", courseid);
            startIntent.putExtra("className", classTitle);
            // Sends speId where skipLorlevexClassCourseDetial sends classId; both take the same
            // five parameters, so callers choose by method name.
            startIntent.putExtra("speId", speid);
            act.startActivity(startIntent);
        } else {
            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexCourseDetailImageTextActivity");
            startIntent.putExtra("courseId", courseid);
            act.startActivity(startIntent);
        }
    }

    public static void skipSpecialDetail(Activity act, LorlevexSpecialBean.DataBean data) {
        // Navigation waits for the getSubject reply for data.id; on failure onError only runs the
        // default handling, so no screen opens.
        LorlevexApiRequests.getSubject(data.id,
                new ZResponse<LorlevexSpecialReply>(LorlevexSpecialReply.class, act, "加载中...")  {
                    @Override
                    public void onSuccess(Response js, LorlevexSpecialReply data2) {
                        Intent startIntent;
                        // groupStatus 0 with resource type "ARTICLE" opens the article screen, 0
                        // with any other or null type opens LorlevexSpecialDetailActivity, and any
                        // non-zero value opens LorlevexMuSpecialDetailActivity.
                        if (data2.data.groupStatus == 0) {
                            if ("ARTICLE".equals(data.resourceType))
                                startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexSpecialArticleDetailActivity");
                            else
                                startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexSpecialDetailActivity");
                        } else {
                            startIntent = new Intent(AppUtils.getAppPackageName() + ".hs.act.gbwlxy.LorlevexMuSpecialDetailActivity");
                        }
                        // Extras mix two sources: id, name, cover (as "url"), hours and
                        // introduction come from the clicked bean, while count and groupStatus
                        // come from the fresh reply.
                        startIntent.putExtra("id", data.id);
                        startIntent.putExtra("name", data.name);
                        startIntent.putExtra("url", data.cover);
                        startIntent.putExtra("count", data2.data.courseCount);
                        startIntent.putExtra("hour", data.courseHour);
                        startIntent.putExtra("introduction", data.introduction);
                        startIntent.putExtra("groupStatus", data2.data.groupStatus);
                        act.startActivity(startIntent);
                    }

                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                    }
                });
    }

}
