/*
 * Runs the training class's consolidation test end to end against the server store. The formal
 * test is answered, handed in, marked and stored, then reviewed. A second formal go is refused
 * once a result exists. The first test adds a second question to the stored paper, the second test
 * adds a result, and each undoes its change in a finally block so other tests see the store as
 * before.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZAlert;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollegeConsolidationTest {

    /**
     * Runs after each test, closing the app and restoring the banners.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The formal consolidation test, handed in, is marked against the stored paper and stored; its review marks the wrong answer only and its card tells right from wrong. */
    @Test
    public void theFormalTestIsMarkedAndStored() {
        JsonArray questions = AppRun.server().store.find("lorlevex3Papers", "examId", "gg-zs-1").getAsJsonArray("questions");
        // A copy of the paper's first question, given a new id and content, is appended so the
        // paper holds two questions.
        JsonObject second = questions.get(0).getAsJsonObject().deepCopy();
        second.addProperty("questionId", "gg-zs-1-q-2");
        second.addProperty("content", "党员应当按期交纳党费。");
        questions.add(second);
        try {
            LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
            JsonArray starts = AppRun.server().store.list("lorlevex3StartRecords");
            JsonArray results = AppRun.server().store.list("lorlevex3FinalResults");
            // The list sizes before the run mark where the new start record and result land, so
            // they can be checked and removed by index.
            int started = starts.size();
            int before = results.size();
            LhRun.tap(training, "巩固提升");
            CollegeRun.tapInDialog("正式答题");
            LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
            CollegeRun.tapInDialog(R.id.tv_yes);
            // The questions come shuffled: the stored one is answered rightly, the added one wrongly.
            boolean[] right = new boolean[2];
            for (int i = 0; i < 2; i++) {
                // e.g. "1/2" then "2/2"; waiting on this counter makes sure question i is on the
                // page before its text is read.
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                // The stored question is told apart by a phrase of its content, which the copy's
                // replaced content lacks.
                right[i] = AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("当前重要政治任务"));
                LhRun.tap(answer, right[i] ? "正确" : "错误");
                // 下一题 is tapped only after the first question, since the second is the last.
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            NewExamResultsActivity result = CollegeRun.handIn(answer);
            LhRun.shown(result, "100.0分");
            // The new result is the one appended at index before.
            JsonObject stored = results.get(before).getAsJsonObject();
            assertEquals("gg-zs-1", stored.get("examId").getAsString());
            assertEquals(100, stored.get("score").getAsInt());
            // Removed at once, so the store holds no result of this run for later tests.
            results.remove(before);
            // The start record is waited for before it is removed.
            AppRun.waitFor("the recorded start", () -> starts.size() > started);
            starts.remove(started);
            // 答题解析: the wrong mark shows on my wrong answer only; the answer card tells the right answer from the wrong one.
            LhRun.tap(result, "答题解析");
            // The result activity's set result is handed to the answer activity by hand, as if the
            // result screen had finished with RESULT_OK.
            shadowOf(answer).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
            for (int i = 0; i < 2; i++) {
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                View mark = answer.findViewById(R.id.reviewIsError);
                // reviewIsError must be hidden on the rightly answered question and on screen on
                // the wrong one.
                if (right[i]) assertFalse(mark.isShown());
                else AppRun.onScreen(mark, 24);
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            // Tapping the 2/2 counter opens the answer card.
            LhRun.tap(answer, "2/2");
            Dialog card = AppRun.waitFor("the answer card", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
            });
            ViewGroup list = card.findViewById(R.id.list);
            for (int i = 0; i < 2; i++) {
                // n is an effectively final copy of i for the lambda below.
                int n = i;
                View row = AppRun.onScreen(AppRun.waitFor("the card's " + (i + 1), () -> list.getChildAt(n)), 48);
                // Cells of right answers use bt_item_shape_actived, cells of wrong ones
                // bt_item_shape_select.
                assertEquals(right[i] ? R.drawable.bt_item_shape_actived : R.drawable.bt_item_shape_select, shadowOf(row.getBackground()).getCreatedFromResId());
            }
        } finally {
            // Runs even when an assertion fails, so the paper goes back to its one stored
            // question.
            questions.remove(second);
        }
    }

    /** Once the trainee has handed the formal test in, a second go is refused with the reason. */
    @Test
    public void aHandedInFormalTestIsRefused() {
        JsonArray results = AppRun.server().store.list("lorlevex3FinalResults");
        // A consolidate result for gg-zs-1 under the trainee's account makes the app see the
        // formal test as already handed in.
        JsonObject done = new JsonObject();
        done.addProperty("examId", "gg-zs-1");
        done.addProperty("kind", "consolidate");
        done.addProperty("ssoAccount", "13800000001");
        done.addProperty("score", 100);
        results.add(done);
        try {
            LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
            MyRun.tap(training.findViewById(R.id.tv_consolidate));
            CollegeRun.tapInDialog(R.id.formal);
            // The refusal is recognised by being a ZAlert; its text must then contain the reason
            // 您已完成正式答题.
            Dialog alert = AppRun.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof ZAlert ? ShadowDialog.getLatestDialog() : null);
            AppRun.waitFor("its reason", () -> AppRun.texts(alert.getWindow().getDecorView()).contains("您已完成正式答题") ? true : null);
        } finally {
            results.remove(done);
        }
    }
}
