package com.pelvivel.appexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.activity.ExamResultsActivity;
import com.pelvivel.appezhibu.activity.studyExam.EzbStudyExamListActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The branch's study test list opens a paper by its 开始考试 (the paper's route); it shows the stored paper; the start and the handed-in answers are stored and marked, and the review says whether each answer was right. */
@RunWith(RobolectricTestRunner.class)
public class AnswerExamTest {

    @After
    public void closeTheApp() {
        for (String list : new String[] {"ezbExamStarts", "ezbExamResults"}) {
            JsonArray stored = AppRun.server().store.list(list);
            while (stored.size() > 0) stored.remove(0);
        }
        AppRun.close();
    }

    @Test
    public void theAnswersHandedInAreMarkedAndStored() {
        MyRun.personalCentre();
        // The native list is started by its manifest entry (the built centre's tile opens the H5 list).
        Activity list = AppRun.build(EzbStudyExamListActivity.class, new Intent(RuntimeEnvironment.getApplication(), EzbStudyExamListActivity.class));
        // Its one tab (全部) with the list comes a second after the screen opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.waitFor("党章知识学习测试", () -> find(list.getWindow().getDecorView(), "党章知识学习测试"));
        MyRun.tap(AppRun.onScreen(AppRun.waitFor("开始考试", () -> find(list.getWindow().getDecorView(), "开始考试"))));
        Intent route = AppRun.started(list, AppUtils.getAppPackageName() + ".hs.act.slexam.AnswerActivity");
        assertEquals("ep-1", route.getStringExtra("examId"));
        Activity answer = AppRun.build(AnswerActivity.class, route);
        confirm("本次测试共有2题，总分100分，测试时长10分钟，本次测试无通过要求。");
        AppRun.waitFor("the stored start", () -> AppRun.server().store.find("ezbExamStarts", "examPaperId", "ep-1"));
        // The bar: the back (24dp), the title beside it and the running timer.
        View back = AppRun.onScreen(answer.findViewById(R.id.iv_back), 24);
        TextView title = AppRun.onScreen((TextView) answer.findViewById(R.id.tv_title));
        assertEquals("学习测试", title.getText().toString());
        int[] backAt = new int[2], titleAt = new int[2];
        back.getLocationInWindow(backAt);
        title.getLocationInWindow(titleAt);
        assertTrue("the title lies beside the back, not under it", titleAt[1] < backAt[1] + back.getHeight() && titleAt[0] >= backAt[0] + back.getWidth());
        AppRun.waitFor("the timer", () -> ((TextView) answer.findViewById(R.id.tv_right)).getText().toString().contains("00:"));
        AppRun.onScreen(answer.findViewById(R.id.tv_right));
        tapOption(answer, "实现共产主义");
        MyRun.tap(answer.findViewById(R.id.next));
        tapOption(answer, "全心全意为人民服务");
        MyRun.tapText(answer.getWindow().getDecorView(), "交卷");
        confirm("您是否交卷？");
        JsonObject result = AppRun.waitFor("the marked paper", () -> AppRun.server().store.find("ezbExamResults", "examPaperId", "ep-1"));
        assertEquals("100", result.get("score").getAsString());
        assertEquals(2, result.get("rightNum").getAsInt());
        Activity marks = MyRun.started(answer, ExamResultsActivity.class);
        // The marks are drawn, and 回顾试题 takes the paper back for review.
        assertEquals("正确：2", AppRun.onScreen((TextView) marks.findViewById(R.id.tv_right_num)).getText().toString());
        AppRun.onScreen(marks.findViewById(R.id.tv_test_num));
        AppRun.onScreen(marks.findViewById(R.id.exitExam));
        AppRun.onScreen(marks.findViewById(R.id.reviewExam));
        AppRun.onScreen(marks.findViewById(R.id.iv_back), 24);
        MyRun.tapText(marks.getWindow().getDecorView(), "回顾试题");
        assertTrue(marks.isFinishing());
        assertTrue(Shadows.shadowOf(marks).getResultIntent().getBooleanExtra("isReview", false));
        // In the review each question says whether the answer was right.
        Shadows.shadowOf(answer).receiveResult(marks.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(marks).getResultIntent());
        TextView verdict = AppRun.waitFor("the review's verdict", () -> find(answer.getWindow().getDecorView(), "您的答案正确"));
        AppRun.onScreen(verdict);
        // The review's back returns to the marks, whose back closes the marks and the paper.
        MyRun.tap(AppRun.onScreen(answer.findViewById(R.id.iv_back), 24));
        Activity marksAgain = MyRun.started(answer, ExamResultsActivity.class);
        MyRun.tap(AppRun.onScreen(marksAgain.findViewById(R.id.iv_back), 24));
        assertTrue(marksAgain.isFinishing());
        Shadows.shadowOf(answer).receiveResult(marksAgain.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(marksAgain).getResultIntent());
        assertTrue(answer.isFinishing());
    }

    private static void confirm(String message) {
        Dialog ask = AppRun.waitFor(message, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(message) ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
    }

    private static void tapOption(Activity screen, String text) {
        View option = AppRun.waitFor(text, () -> find(screen.getWindow().getDecorView(), text));
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        // The option row is drawn on the page (the second one too), not under 上一题.
        MyRun.tap(AppRun.onScreen(option));
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
