/*
 * Gives the stored practice paper gg-mn-2 a second question by copying its first and changing the
 * copy's id and content. It then opens the paper from the training home through 巩固提升 and 模拟答题,
 * answers the first question rightly and the second wrongly, and hands it in. It checks the result
 * screen and the stored practice result, then the review's wrong marks, the answer card's
 * backgrounds and 重新考试. The finally block removes the added question, so the stored paper has one
 * question again for other tests.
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
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSimulatedListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexExamListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CollegePracticeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** A practice paper of the consolidation test's list, answered one right and one wrong and handed in, is stored with its score; its review marks the wrong answer only and its card tells right from wrong; 重新考试 opens the paper again. */
    @Test
    public void aPracticePaperIsHandedInAndStored() {
        // The tests change the paper through this array, so the server serves the added question
        // too.
        JsonArray questions = AppRun.server().store.find("lorlevex3Papers", "examId", "gg-mn-2").getAsJsonArray("questions");
        // deepCopy keeps the two questions apart; setting the id and content on a shared object
        // would rename the first question as well.
        JsonObject second = questions.get(0).getAsJsonObject().deepCopy();
        second.addProperty("questionId", "gg-mn-2-q-2");
        second.addProperty("content", "党员应当按期交纳党费。");
        questions.add(second);
        try {
            LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
            JsonArray results = AppRun.server().store.list("lorlevex3PracticeResults");
            int before = results.size();
            LhRun.tap(training, "巩固提升");
            CollegeRun.tapInDialog("模拟答题");
            LorlevexSimulatedListActivity list = MyRun.started(training, LorlevexSimulatedListActivity.class);
            LorlevexExamListAdapter papers = LhRun.adapter(list, LorlevexExamListAdapter.class);
            // Both papers must be listed before row 1, the second paper, is tapped; its examId is
            // checked as gg-mn-2 below.
            AppRun.waitFor("the papers", () -> papers.getDatas().size() == 2);
            MyRun.tap(CollegeRun.row(list, LorlevexExamListAdapter.class, 1).findViewById(R.id.tv_start_exam));
            LorlevexAnswerActivity answer = MyRun.started(list, LorlevexAnswerActivity.class);
            // tv_yes confirms the dialog shown before answering starts.
            CollegeRun.tapInDialog(R.id.tv_yes);
            // The stored question is answered rightly, the added one wrongly.
            for (int i = 0; i < 2; i++) {
                // The position label, "1/2" then "2/2", must show before answering, so each tap
                // lands on the intended question.
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                // The copy keeps the first question's answer, so the same 正确 that is right for the
                // first is answered as 错误 on the second, making it wrong.
                LhRun.tap(answer, i == 0 ? "正确" : "错误");
                // The second question has no further question to move to; the hand-in follows the
                // loop.
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            NewExamResultsActivity result = CollegeRun.handIn(answer);
            LhRun.shown(result, "100.0分");
            JsonObject stored = AppRun.waitFor("the stored paper", () -> results.size() == before + 1 ? results.get(before).getAsJsonObject() : null);
            assertEquals("gg-mn-2", stored.get("examId").getAsString());
            assertEquals(100, stored.get("score").getAsInt());
            // The stored result is removed as soon as it is checked, so other tests do not find an
            // extra result.
            results.remove(before);
            // 答题解析: the wrong mark shows on the wrong answer only; the answer card tells the right answer from the wrong one.
            LhRun.tap(result, "答题解析");
            // The result is not passed back by itself here: the result screen's intent and set
            // result are handed to the answer screen, which then shows the review.
            shadowOf(answer).receiveResult(result.getIntent(), Activity.RESULT_OK, shadowOf(result).getResultIntent());
            for (int i = 0; i < 2; i++) {
                String at = (i + 1) + "/2";
                AppRun.waitFor(at, () -> AppRun.texts(answer.getWindow().getDecorView()).contains(at));
                View mark = answer.findViewById(R.id.reviewIsError);
                // On the rightly answered question the wrong mark must be hidden; on the second it
                // must be shown on screen.
                if (i == 0) assertFalse("the wrong mark on the right answer", mark.isShown());
                else AppRun.onScreen(mark, 24);
                if (i == 0) LhRun.tap(answer, "下一题");
            }
            // Tapping the position label opens the answer card dialog.
            LhRun.tap(answer, "2/2");
            Dialog card = AppRun.waitFor("the answer card", () -> {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a shown dialog holding the card's list counts, so an earlier dialog is not
                // taken for the card.
                return d != null && d.isShowing() && d.findViewById(R.id.list) != null ? d : null;
            });
            ViewGroup rows = card.findViewById(R.id.list);
            for (int i = 0; i < 2; i++) {
                int n = i;
                // n is a copy of i that the lambda can capture.
                View row = AppRun.onScreen(AppRun.waitFor("the card's " + (i + 1), () -> rows.getChildAt(n)), 48);
                // Row 1 is the right answer, with the actived background; row 2 is the wrong one,
                // with the select background.
                assertEquals("the card's " + (i + 1), i == 0 ? R.drawable.bt_item_shape_actived : R.drawable.bt_item_shape_select, shadowOf(row.getBackground()).getCreatedFromResId());
            }
            MyRun.tapText(card.getWindow().getDecorView(), "1");
            LhRun.tap(answer, "退出回看");
            NewExamResultsActivity again = MyRun.started(answer, NewExamResultsActivity.class);
            LhRun.tap(again, "重新考试");
            // Retaking the paper opens the answer screen again with the simulated exam's type.
            assertEquals("ggts-mndt", MyRun.started(again, LorlevexAnswerActivity.class).getIntent().getBundleExtra("data").getString("type_exam"));
        } finally {
            // Runs even when an assertion fails, so the stored paper always loses the added
            // question.
            questions.remove(second);
        }
    }
}
