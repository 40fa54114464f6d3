/*
 * Drives the classroom's practice-test flow: handInOneRightOneWrong goes from the classroom home
 * to the test list, confirms the start dialog, picks the first option on each of the two answer
 * pages and confirms the hand-in, then returns the answer screen. Both tests then check the result
 * screen that this starts. The first test also checks the stored result and the review pages,
 * which page finds among the answer screen's fragments by their title. The server store's result
 * list and its size are captured when the test instance is built, so closeTheApp can trim whatever
 * the test appended.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktAnswerActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktExamResultsActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DtdktPracticeAnswerTest {
    /**
     * This is the server's live list, not a copy, so results the app stores show up here and
     * removing entries from it undoes them.
     */
    private final JsonArray results = AppRun.server().store.list("lhDtdktExamResults");
    /**
     * JUnit builds a new instance for each test, so each test gets its own baseline size.
     */
    private final int before = results.size();

    @After
    public void closeTheApp() {
        LhEduRun.close();
        while (results.size() > before) results.remove(results.size() - 1);
    }

    /** The first practice test, its first answer right and its second wrong, is marked and stored with 5 of 10 points; its review marks the wrong answer only. */
    @Test
    public void aHandedInPracticeTestIsMarked() {
        DtdktAnswerActivity answer = handInOneRightOneWrong();
        DtdktExamResultsActivity result = LhEduRun.started(answer, DtdktExamResultsActivity.class);
        LhEduRun.shown(result, "5分");
        // Polls until the list has grown, then takes the newest entry as this hand-in's stored
        // result.
        JsonObject stored = AppRun.waitFor("the stored result", () -> results.size() > before ? results.get(results.size() - 1).getAsJsonObject() : null);
        // The four fields are joined into one string so a single assert shows every mismatch; one
        // right answer of two gives 5 points and a rightCount of 1.
        assertEquals("ex-1 hash-u-1001 5 1", stored.get("examId").getAsString() + " " + stored.get("userId").getAsString()
                + " " + stored.get("totalScore").getAsInt() + " " + stored.get("rightCount").getAsInt());
        // 回顾试题: the review marks the wrong second answer and not the right first one, each with its 参考答案.
        MyRun.tapText(result.getWindow().getDecorView(), "回顾试题");
        // Robolectric does not pass a finished screen's result back by itself, so the result
        // intent set after 回顾试题 is handed to the answer screen by hand.
        shadowOf(answer).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
        View first = page(answer, "1/2");
        assertEquals("参考答案：A", AppRun.onScreen((TextView) first.findViewById(R.id.reviewRightAnswer)).getText().toString());
        // The right first answer keeps its error mark hidden.
        assertFalse(first.findViewById(R.id.reviewIsError).isShown());
        MyRun.tapText(first, "下一题");
        View second = page(answer, "2/2");
        assertEquals("参考答案：B", AppRun.onScreen((TextView) second.findViewById(R.id.reviewRightAnswer)).getText().toString());
        // The wrong answer's error mark must lie on screen, checked at the size 24 used for icons
        // in these tests.
        AppRun.onScreen(second.findViewById(R.id.reviewIsError), 24);
    }

    /** A score of 5 with one wrong answer is no full mark, so the result draws no prize. */
    @Test
    public void aPracticeTestWithAWrongAnswerOffersNoPrize() {
        // Repeats the same hand-in; only the score and the prize frame are checked here.
        DtdktExamResultsActivity result = LhEduRun.started(handInOneRightOneWrong(), DtdktExamResultsActivity.class);
        LhEduRun.shown(result, "5分");
        assertFalse(result.findViewById(R.id.fl_Winning).isShown());
    }

    /** Opens the first practice test, answers its first question right and its second wrong and hands it in. */
    private static DtdktAnswerActivity handInOneRightOneWrong() {
        // Each step waits for visible text or a started screen before acting, so the flow keeps
        // pace with the app's asynchronous loading.
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "模拟自测");
        DtdktSimulationTestActivity list = LhEduRun.started(home, DtdktSimulationTestActivity.class);
        LhEduRun.shown(list, "三月模拟测试");
        // The start button is looked up in the list's whole window after 三月模拟测试 has shown.
        LhEduRun.tapId(list.getWindow().getDecorView(), R.id.tv_start);
        DtdktAnswerActivity answer = LhEduRun.started(list, DtdktAnswerActivity.class);
        // The start dialog is found by the yes button it holds, and that button is tapped.
        MyRun.tap(dialogWith(R.id.tv_yes).findViewById(R.id.tv_yes));
        // The first option (child 0 of ll_layout) is tapped on each page; the expected references
        // A and B below make it right on page 1 and wrong on page 2.
        for (String pos : new String[] {"1/2", "2/2"}) {
            View page = page(answer, pos);
            ((ViewGroup) page.findViewById(R.id.ll_layout)).getChildAt(0).performClick();
            page.findViewById(R.id.next).performClick();
        }
        // After the last page, waits for the newest showing dialog whose text contains 您是否交卷？ and
        // taps 确定 in it.
        MyRun.tapText(AppRun.waitFor("the hand-in question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains("您是否交卷？") ? d : null;
        }).getWindow().getDecorView(), "确定");
        return answer;
    }

    /** The answer sheet's page titled pos ("1/2"). */
    private static View page(DtdktAnswerActivity answer, String pos) {
        // Polls the fragment manager, returning the first fragment view whose tvTitle reads pos,
        // or null to keep waiting while pages are still being created.
        return AppRun.waitFor(pos, () -> {
            for (Fragment f : answer.getSupportFragmentManager().getFragments()) {
                View v = f.getView();
                if (v != null && v.findViewById(R.id.tvTitle) != null && pos.contentEquals(((TextView) v.findViewById(R.id.tvTitle)).getText())) return v;
            }
            return null;
        });
    }

    /**
     * Only the latest dialog counts, and only while it is showing and holds the view with the
     * given id.
     */
    private static Dialog dialogWith(int id) {
        return AppRun.waitFor("the start question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(id) != null ? d : null;
        });
    }
}
