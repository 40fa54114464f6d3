/*
 * Starts the exam-answer screens by packing the arguments into a Bundle and attaching it to the
 * Intent under the single extra key "data". The two DywlxyAnswerActivity launches use
 * startActivityForResult with request code 1000, so the calling Activity's onActivityResult can
 * pick up the outcome. The Lorlevex launch uses startActivity and gets no result back. The bundle
 * key strings must match exactly what the target activities read.
 */
package com.pelvolin.lighthouse.dywlxy.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;

public class DywlxySkip {
    /**
     * 跳到答题界面
     */
    public static void skipAnswer(Activity activity, String id, String title, String type, String type_exam, boolean isReview) {
        Intent intent = new Intent(activity, DywlxyAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type_exam", type_exam);
        bundle.putString("type", type);
        bundle.putString("examId", id);
        bundle.putBoolean("isReview", isReview);
        // The same flag is stored under both "isReview" and "isNetReview".
        bundle.putBoolean("isNetReview", isReview);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 跳到答题界面
     */
    public static void skipAnswer(Activity activity, String id, String title, String type, String CourseId, String classId) {
        // This overload passes courseId and classId instead of type_exam and the review flags, so
        // those keys are absent from this bundle.
        Intent intent = new Intent(activity, DywlxyAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("type", type);
        bundle.putString("examId", id);
        bundle.putString("courseId", CourseId);
        bundle.putString("classId", classId);
        intent.putExtra("data", bundle);
        activity.startActivityForResult(intent, 1000);
    }

    /**
     * 跳到网络大学答题界面
     */
    public static void skipLorlevexExam(Activity activity, String CourseId, String ExamId, String examStatus, int studyStatus, int recordStatus) {
        Intent intent = new Intent(activity, LorlevexAnswerActivity.class);
        Bundle bundle = new Bundle();
        // "type" is always "exam" here; the exam id goes under "ExamId" with a capital E, unlike
        // "examId" in the methods above.
        bundle.putString("type", "exam");
        bundle.putString("courseId", CourseId);
        bundle.putString("ExamId", ExamId);
        bundle.putString("examStatus", examStatus);
        bundle.putInt("studyStatus", studyStatus);
        bundle.putInt("recordStatus", recordStatus);
        intent.putExtra("data", bundle);
        activity.startActivity(intent);
    }
}
