/*
 * Opens DywlxyAnswerActivity either to take an exam or to review one. The arguments are packed
 * into a Bundle stored under the "data" extra, so the activity must read them from that Bundle
 * rather than from top-level extras.
 */
package exam;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyAnswerActivity;

public class ExamNavigator {

    /**
     * 打开答题页面
     */
    public static void startAnswer(Activity context, String id, String title, String type, String courseId, String classId) {
        Intent intent = new Intent(context, DywlxyAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);//题目
        bundle.putString("type", type);
        bundle.putString("examId", id); //考试ID
        bundle.putString("courseId", courseId);  //所属课程
        bundle.putString("classId", classId);
        // startAnswer puts no isReview key, so Bundle.getBoolean on it in the activity yields
        // false.
        intent.putExtra("data", bundle);
        // Request code 1000 lets the caller's onActivityResult recognize the answer page's return;
        // both methods use it.
        context.startActivityForResult(intent, 1000);
    }

    /**
     * 以回顾模式打开答题页面
     */
    public static void startReview(Activity context, String id, String title, String type, String typeExam, boolean isReview) {
        Intent intent = new Intent(context, DywlxyAnswerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);//题目
        bundle.putString("type_exam", typeExam);
        bundle.putString("type", type);
        bundle.putString("examId", id); //考试ID
        bundle.putBoolean("isReview", isReview);
        // One flag fills both isReview and isNetReview, so the two keys always match when opened
        // this way.
        bundle.putBoolean("isNetReview", isReview);
        intent.putExtra("data", bundle);
        context.startActivityForResult(intent, 1000);
    }


}
