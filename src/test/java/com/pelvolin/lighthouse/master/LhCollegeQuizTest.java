/*
 * Tests the in-class test flow of the network college app. Each test opens the app from a banner,
 * signs in on SlbLoginNewActivity, waits for CommonYewuWebActivity's WebView and its
 * ZWebViewJsBridge interface, and calls the bridge's send method by reflection with a goExam
 * message that starts DywlxyAnswerActivity. The tests confirm the start dialog, answer both
 * questions through answer(), and confirm 您是否交卷？. They then check the paper stored in
 * lhcExamPapers or the marks screen. Each test sends its own classId, so the paper found by
 * classId is the one that test handed in.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyAnswerActivity;
import com.pelvolin.lighthouse.dywlxy.ui.exam.DywlxyExamResultsActivity;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhCollegeQuizTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        // @After runs even when a test fails, so the app is always closed before LhMainRun.restore
        // runs.
        LhMainRun.restore();
    }

    /** The college page's "goExam" opens the in-class test; both answers handed in are stored and marked. */
    @Test
    public void anInClassTestIsHandedInAndMarked() throws Exception {
        SlbLoginNewActivity login = LhMainRun.openBanner(
                LhMainRun.appBanner("党员网络学院", "NATIVE", "dywlxy", "http://127.0.0.1/dywlxy/index.html"), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        CommonYewuWebActivity college = MyRun.started(login, CommonYewuWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(college.getWindow().getDecorView()));
        // The bridge object is read from the WebView's shadow under its registered name; its class
        // is not referenced in this code, so send is reached by reflection.
        Object bridge = AppRun.waitFor("the bridge", () -> shadowOf(page).getJavascriptInterface("ZWebViewJsBridge"));
        Method send = bridge.getClass().getMethod("send", String.class);
        // setAccessible lets the call go through even when the bridge's class itself is not
        // public.
        send.setAccessible(true);
        // The message is JSON whose data field is itself a JSON string, hence the doubled
        // escaping: handlerName selects goExam, and data carries examType COURSE_TEST with the
        // exam, course and class ids.
        send.invoke(bridge, "{\"handlerName\":\"goExam\",\"data\":\"{\\\"examType\\\":\\\"COURSE_TEST\\\",\\\"examId\\\":\\\"lhc-quiz-1\\\",\\\"courseId\\\":\\\"c-1\\\",\\\"classId\\\":\\\"k-1\\\"}\"}");
        DywlxyAnswerActivity quiz = MyRun.started(college, DywlxyAnswerActivity.class);
        // The start dialog is matched by its full text; tapping its tv_yes begins the questions.
        MyRun.tap(AppRun.waitFor("the start dialog", () -> dialog("随堂测试共有2道测试题，答对1道合格，学习完本课程后将计入学时；若测试不合格，可重新开始随堂测试。确定开始答题？")).findViewById(R.id.tv_yes));
        answer(quiz, "党的最高理想和最终目标是______。");
        answer(quiz, "党员应当按时交纳党费。");
        // The hand-in prompt is found among the shown dialogs by its text, then the 确定 inside it
        // is tapped.
        MyRun.tap(LhMainRun.find(AppRun.waitFor("您是否交卷？", () -> dialog("您是否交卷？")).getWindow().getDecorView(), "确定"));
        // Looks the paper up by the classId sent in the goExam message; the lambda yields null
        // until the paper is stored.
        JsonObject paper = AppRun.waitFor("the stored paper", () -> AppRun.server().store.find("lhcExamPapers", "classId", "k-1"));
        // With the first option picked for both questions, the stored score must be 2.0.
        assertEquals("2.0", paper.get("userScore").getAsString());
        DywlxyExamResultsActivity marks = MyRun.started(quiz, DywlxyExamResultsActivity.class);
        // The marks are drawn, and 答题解析 takes the paper back for review.
        AppRun.onScreen(marks.findViewById(R.id.tv_right_num));
        AppRun.onScreen(marks.findViewById(R.id.reviewExam));
        MyRun.tapText(marks.getWindow().getDecorView(), "答题解析");
        // isFinishing shows that tapping 答题解析 closed the marks screen.
        assertTrue(marks.isFinishing());
    }

    /** An in-class test handed in carries the time it was handed in, not an empty one. */
    @Test
    public void anInClassTestIsHandedInWithItsSubmitTime() throws Exception {
        SlbLoginNewActivity login = LhMainRun.openBanner(
                LhMainRun.appBanner("党员网络学院", "NATIVE", "dywlxy", "http://127.0.0.1/dywlxy/index.html"), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        CommonYewuWebActivity college = MyRun.started(login, CommonYewuWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(college.getWindow().getDecorView()));
        Object bridge = AppRun.waitFor("the bridge", () -> shadowOf(page).getJavascriptInterface("ZWebViewJsBridge"));
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        // A separate classId keeps this paper apart from the one the first test stores, so find
        // cannot return that test's paper.
        send.invoke(bridge, "{\"handlerName\":\"goExam\",\"data\":\"{\\\"examType\\\":\\\"COURSE_TEST\\\",\\\"examId\\\":\\\"lhc-quiz-1\\\",\\\"courseId\\\":\\\"c-1\\\",\\\"classId\\\":\\\"k-g1-submit-time\\\"}\"}");
        DywlxyAnswerActivity quiz = MyRun.started(college, DywlxyAnswerActivity.class);
        MyRun.tap(AppRun.waitFor("the start dialog", () -> dialog("随堂测试共有2道测试题，答对1道合格，学习完本课程后将计入学时；若测试不合格，可重新开始随堂测试。确定开始答题？")).findViewById(R.id.tv_yes));
        answer(quiz, "党的最高理想和最终目标是______。");
        answer(quiz, "党员应当按时交纳党费。");
        MyRun.tap(LhMainRun.find(AppRun.waitFor("您是否交卷？", () -> dialog("您是否交卷？")).getWindow().getDecorView(), "确定"));
        JsonObject paper = AppRun.waitFor("the stored paper", () -> AppRun.server().store.find("lhcExamPapers", "classId", "k-g1-submit-time"));
        // The field must exist and hold more than whitespace; its format is not checked.
        assertTrue("the submit time", paper.has("submitExamTime") && !paper.get("submitExamTime").getAsString().trim().isEmpty());
    }

    /** 再来一次 on the marks takes the in-class test again: its start dialog shows once more. */
    @Test
    public void anInClassTestIsTakenAgain() throws Exception {
        SlbLoginNewActivity login = LhMainRun.openBanner(
                LhMainRun.appBanner("党员网络学院", "NATIVE", "dywlxy", "http://127.0.0.1/dywlxy/index.html"), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        CommonYewuWebActivity college = MyRun.started(login, CommonYewuWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(college.getWindow().getDecorView()));
        Object bridge = AppRun.waitFor("the bridge", () -> shadowOf(page).getJavascriptInterface("ZWebViewJsBridge"));
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"goExam\",\"data\":\"{\\\"examType\\\":\\\"COURSE_TEST\\\",\\\"examId\\\":\\\"lhc-quiz-1\\\",\\\"courseId\\\":\\\"c-1\\\",\\\"classId\\\":\\\"k-again\\\"}\"}");
        DywlxyAnswerActivity quiz = MyRun.started(college, DywlxyAnswerActivity.class);
        // Kept in a variable because the same dialog text is awaited twice, before and after 再来一次.
        String start = "随堂测试共有2道测试题，答对1道合格，学习完本课程后将计入学时；若测试不合格，可重新开始随堂测试。确定开始答题？";
        MyRun.tap(AppRun.waitFor("the start dialog", () -> dialog(start)).findViewById(R.id.tv_yes));
        answer(quiz, "党的最高理想和最终目标是______。");
        answer(quiz, "党员应当按时交纳党费。");
        MyRun.tap(LhMainRun.find(AppRun.waitFor("您是否交卷？", () -> dialog("您是否交卷？")).getWindow().getDecorView(), "确定"));
        DywlxyExamResultsActivity marks = MyRun.started(quiz, DywlxyExamResultsActivity.class);
        MyRun.tapText(marks.getWindow().getDecorView(), "再来一次");
        assertTrue(marks.isFinishing());
        // receiveResult hands the marks screen's result intent and RESULT_OK to the answer
        // activity, as the system would when the marks screen finishes; the start dialog showing
        // again then proves the test restarts.
        shadowOf(quiz).receiveResult(marks.getIntent(), Activity.RESULT_OK, shadowOf(marks).getResultIntent());
        AppRun.waitFor("the start dialog again", () -> dialog(start));
    }

    /** The newest showing dialog with the text: the main screen's own dialogs (the location notice, a notice) may open above it meanwhile. */
    private static Dialog dialog(String text) {
        // Walks the shown dialogs from newest to oldest, skipping hidden ones, and returns the
        // first whose window holds the text; null lets the caller wait again.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && LhMainRun.find(dialogs.get(i).getWindow().getDecorView(), text) != null) return dialogs.get(i);
        }
        return null;
    }

    /** Picks the first option of the shown question, then 下一题 / 交卷. */
    private static void answer(Activity quiz, String question) {
        // Waits until the question text is shown before looking for its options.
        LhMainRun.shown(quiz, question);
        ViewGroup options = AppRun.waitFor("the options", () -> {
            // Searches under the parent of the question's view, not the whole window, so the
            // ll_layout matched is the one beside this question; the lambda yields null until it
            // holds at least one option.
            ViewGroup g = ((View) LhMainRun.find(quiz.getWindow().getDecorView(), question).getParent()).findViewById(R.id.ll_layout);
            return g != null && g.getChildCount() > 0 ? g : null;
        });
        MyRun.tap(options.getChildAt(0));
        // After the second question this same tap is what brings up the 您是否交卷？ dialog the tests
        // wait for.
        MyRun.tap(quiz.findViewById(R.id.next));
    }
}
