/*
 * Robolectric tests that drive a signed-up class's graduation exam from its detail screen against
 * the shared store of AppRun's in-process server. The first test answers the exam, hands it in,
 * and checks both the score passed to the result screen and the last record in
 * lorlevex2ExamResults. The second changes the stored exam's tbtpId before the exam screen loads
 * it. It then checks that a toast refuses the exam and that 开始考试 starts no answer screen. Teardown
 * removes the handed-in record, and the second test restores the exam's tbtpId in its finally
 * block.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnswerActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexClassDetialActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexGraduationExamActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NewExamResultsActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollegeExamTest {
    /**
     * The result record the first test finds in lorlevex2ExamResults, kept so teardown can take it
     * out of the shared store; JUnit makes a new instance per test, so it stays null in the second
     * test or when the first fails before storing.
     */
    private JsonObject handedIn;

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        if (handedIn != null) AppRun.server().store.list("lorlevex2ExamResults").remove(handedIn);
    }

    /**
     * Polls until the latest dialog is showing and holds a view with the given id, then taps that
     * view in the dialog the check returned.
     */
    private static void yes(int button) {
        Dialog d = AppRun.waitFor("the dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(button) != null ? latest : null;
        });
        MyRun.tap(d.findViewById(button));
    }

    /** The class's graduation exam, answered rightly and handed in, is stored and shown with full marks. */
    @Test
    public void aRightlyAnsweredGraduationExamScoresFullMarks() {
        LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
        LhRun.tap(detail, "结业考试");
        LorlevexGraduationExamActivity info = MyRun.started(detail, LorlevexGraduationExamActivity.class);
        TextView name = info.findViewById(R.id.tv_name);
        // 开始考试 is tapped only after the exam screen shows the exam's title in tv_name.
        AppRun.waitFor("the exam", () -> "专题班结业考试".contentEquals(name.getText()));
        LhRun.tap(info, "开始考试");
        LorlevexAnswerActivity answer = MyRun.started(info, LorlevexAnswerActivity.class);
        // The answer screen opens behind a dialog, which its tv_yes button dismisses before any
        // answer is tapped.
        yes(R.id.tv_yes);
        LhRun.tap(answer, "“十五五”时期");
        // No wrong mark while answering: it belongs to the review.
        assertFalse(answer.findViewById(R.id.reviewIsError).isShown());
        MyRun.tap(AppRun.waitFor("the hand-in button", () -> answer.findViewById(R.id.next)));
        // The check requires a showing ZConfirm, so an older dialog that is still the latest, such
        // as the tv_yes one, is not taken for the confirmation.
        Dialog confirm = AppRun.waitFor("the hand-in confirmation", () -> ShadowDialog.getLatestDialog() instanceof com.zcolin.gui.ZConfirm
                && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        MyRun.tapText(confirm.getWindow().getDecorView(), "确定");
        NewExamResultsActivity result = MyRun.started(answer, NewExamResultsActivity.class);
        // The result screen gets the score as a double in its "data" bundle; delta 0 demands
        // exactly 100.0.
        assertEquals(100.0, result.getIntent().getBundleExtra("data").getDouble("score"), 0);
        com.google.gson.JsonArray results = AppRun.server().store.list("lorlevex2ExamResults");
        // The hand-in is taken as the list's last entry, and handedIn is set before the score
        // assert so teardown removes it even when that assert fails.
        JsonObject stored = results.get(results.size() - 1).getAsJsonObject();
        handedIn = stored;
        assertEquals(100, stored.get("score").getAsInt());
    }

    /** 开始考试 on a graduation exam screen whose exam did not load is passed over, and opens nothing. */
    @Test
    public void startingAGraduationExamThatDidNotLoadOpensNothing() {
        // The exam record is fetched from the live store, so the change below is what the server
        // serves next.
        JsonObject exam = AppRun.server().store.find("lorlevex2Exams", "examId", "ex-1");
        try {
            LorlevexClassDetialActivity detail = CollegeClassTest.signedUpClass();
            LhRun.shown(detail, "结业考试");
            // (the class's exam is withdrawn before its screen loads it)
            exam.addProperty("tbtpId", "tb-none-g2");
            LhRun.tap(detail, "结业考试");
            LorlevexGraduationExamActivity info = MyRun.started(detail, LorlevexGraduationExamActivity.class);
            AppRun.waitFor("the refusal", () -> "该专题班暂无结业考试".equals(ShadowToast.getTextOfLatestToast()));
            LhRun.tap(info, "开始考试");
            // Drains every intent started from the exam screen; none may target
            // LorlevexAnswerActivity, and an intent without a component is counted as not the
            // answer screen.
            for (android.content.Intent i = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity(); i != null; i = org.robolectric.Shadows.shadowOf(info).getNextStartedActivity()) {
                assertNotEquals(LorlevexAnswerActivity.class.getName(), i.getComponent() == null ? null : i.getComponent().getClassName());
            }
        } finally {
            // Puts tb-1 back whatever the outcome, so later tests find the class's exam again.
            exam.addProperty("tbtpId", "tb-1");
        }
    }
}
