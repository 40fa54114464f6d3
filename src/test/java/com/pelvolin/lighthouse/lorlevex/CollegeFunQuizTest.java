/*
 * Robolectric test of the training home's 趣味答题 quiz, run on the stored paper qw-1 after a second
 * question is added to it. The quiz is started through its dialog, and the two pages, which may
 * come in either order, are answered one right and one wrong. After the hand-in, the test checks
 * the record in lorlevex3PracticeResults and the score shown. It then sends the result screen's
 * result back to the answer screen to open the review, where it checks the wrong mark on each page
 * and each answer card row's background. The added question is removed in a finally block, and the
 * stored result is removed once checked.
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollegeFunQuizTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /**
     * Waits for the latest showing dialog that holds the given view id, then taps that view.
     */
    private static void tapIn(int view) {
        Dialog d = AppRun.waitFor("the dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(view) != null ? latest : null;
        });
        MyRun.tap(d.findViewById(view));
    }

    /** The fun quiz passes its checks, opens on the stored paper and, answered (one right, one wrong) and handed in, is stored with its score; its review marks the wrong answer only and its card tells right from wrong. */
    @Test
    public void theFunQuizOpensItsPaperAndStoresTheHandIn() {
        // The paper's question array comes from the live store, so adding to it changes the paper
        // the server serves.
        JsonArray questions = AppRun.server().store.find("lorlevex3Papers", "examId", "qw-1").getAsJsonArray("questions");
        // A deep copy leaves the stored question untouched when the id and content change; the
        // copy keeps the same options, so both pages offer 实现共产主义 and 建设城市.
        JsonObject second = questions.get(0).getAsJsonObject().deepCopy();
        second.addProperty("questionId", "qw-q-2");
        second.addProperty("content", "党员的最终奋斗目标是什么？");
        questions.add(second);
        try {
            LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
            JsonArray results = AppRun.server().store.list("lorlevex3PracticeResults");
            // The hand-in's record is expected at this index, the first slot after the existing
            // results.
            int before = results.size();
            LhRun.tap(training, "趣味答题");
            CollegeRun.tapInDialog("开始答题");
            LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
            tapIn(R.id.tv_yes);
            // The questions come shuffled: the stored one is answered rightly, the added one wrongly.
            boolean[] right = new boolean[2];
            for (int i = 0; i < 2; i++) {
                // The counter, such as "1/2", is awaited so that the texts read next belong to
                // that page.
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                right[i] = AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("最高理想和最终目标"));
                LhRun.tap(answer, right[i] ? "实现共产主义" : "建设城市");
                // 下一题 is tapped only after the first page, because the second page is handed in.
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            NewExamResultsActivity result = CollegeRun.handIn(answer);
            LhRun.shown(result, "100.0分");
            JsonObject stored = results.get(before).getAsJsonObject();
            assertEquals("qw-1", stored.get("examId").getAsString());
            assertEquals(100, stored.get("score").getAsInt());
            results.remove(before);
            // 答题解析: the wrong mark shows on my wrong answer only; the answer card tells the right answer from the wrong one.
            LhRun.tap(result, "答题解析");
            // Delivers the result screen's result intent to the answer screen, because Robolectric
            // does not pass activity results between activities by itself.
            shadowOf(answer).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
            for (int i = 0; i < 2; i++) {
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                View mark = answer.findViewById(R.id.reviewIsError);
                if (right[i]) assertFalse("a wrong mark on the right answer's page " + at, mark.isShown());
                else AppRun.onScreen(mark, 24);
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            // Tapping the 2/2 counter opens the answer card, found as the latest showing dialog
            // that has a list.
            LhRun.tap(answer, "2/2");
            Dialog card = AppRun.waitFor("the answer card", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
            });
            ViewGroup list = card.findViewById(R.id.list);
            for (int i = 0; i < 2; i++) {
                // i changes each loop and cannot be captured in the lambda, so n holds a copy.
                int n = i;
                View row = AppRun.onScreen(AppRun.waitFor("the card's " + (i + 1), () -> list.getChildAt(n)), 48);
                // The row's background must come from bt_item_shape_actived for a right answer and
                // bt_item_shape_select for a wrong one, judged by the resource the drawable was
                // created from.
                assertEquals("the card's " + (i + 1), right[i] ? R.drawable.bt_item_shape_actived : R.drawable.bt_item_shape_select, shadowOf(row.getBackground()).getCreatedFromResId());
            }
        } finally {
            // Removing the added question restores the stored paper for other tests, whatever the
            // outcome.
            questions.remove(second);
        }
    }
}
