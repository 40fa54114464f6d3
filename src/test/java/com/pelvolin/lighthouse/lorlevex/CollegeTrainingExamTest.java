/*
 * Tests of the training class's final exam and its consolidation test, both opened from the
 * training home built by CollegeTrainingClassTest.trainingHome. The server's start-record and
 * final-result lists are counted before each exam opens. Entries the test causes are read at the
 * old size as index and removed afterwards. dialogWith waits for the dialog that holds a given
 * view. A dialog still showing from an earlier step is therefore not taken for the next one. Each
 * exam path passes the check dialog, confirms the answer screen's opening dialog with tv_yes, and
 * then answers or lists what the store holds.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeTrainingExamTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /**
     * A showing newest dialog is not enough: it must also contain the view, so an earlier dialog
     * that is still latest is passed over until the expected one appears.
     */
    private static Dialog dialogWith(int view) {
        return AppRun.waitFor("the dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(view) != null ? latest : null;
        });
    }

    /** The training class's final exam passes its checks, opens on the stored paper and its start is recorded. */
    @Test
    public void theFinalExamOpensOnTheStoredPaper() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        JsonArray starts = AppRun.server().store.list("lorlevex3StartRecords");
        int before = starts.size();
        LhRun.tap(training, "培训考试");
        // The exam's check dialog must offer 开始考试 before the answer screen starts.
        CollegeRun.tapInDialog("开始考试");
        LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
        // The answer screen opens with a confirm dialog; the question shows only after tv_yes is
        // tapped.
        MyRun.tap(dialogWith(R.id.tv_yes).findViewById(R.id.tv_yes));
        // Searches every text in the answer screen's window, since the question text may be longer
        // than the part matched.
        AppRun.waitFor("the question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("培训班学员应当遵守哪项要求")));
        LhRun.shown(answer, "按时参加学习");
        // Waits for exactly one new start record, then reads it at the old size, the first index
        // past the earlier entries.
        JsonObject start = AppRun.waitFor("the recorded start", () -> starts.size() == before + 1 ? starts.get(before).getAsJsonObject() : null);
        // The start of a final exam is stored with kind final.
        assertEquals("final", start.get("kind").getAsString());
        starts.remove(before);
    }

    /** The final exam, rightly answered and handed in, is marked and stored, and its result screen shows the score. */
    @Test
    public void theHandedInFinalExamIsMarkedAndStored() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        JsonArray starts = AppRun.server().store.list("lorlevex3StartRecords");
        JsonArray results = AppRun.server().store.list("lorlevex3FinalResults");
        int started = starts.size();
        int before = results.size();
        // Opens the exam by its view id instead of by the 培训考试 text used above; both paths lead to
        // the same check dialog.
        MyRun.tap(training.findViewById(R.id.tv_training_examination));
        MyRun.tap(dialogWith(R.id.answering).findViewById(R.id.answering));
        LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
        MyRun.tap(dialogWith(R.id.tv_yes).findViewById(R.id.tv_yes));
        LhRun.tap(answer, "按时参加学习");
        // handIn submits the answers and returns the result screen that opens.
        NewExamResultsActivity result = CollegeRun.handIn(answer);
        // The score is shown as 100.0分, while the store holds the integer 100.
        LhRun.shown(result, "100.0分");
        LhRun.shown(result, "恭喜您通过培训考试");
        // Read without waiting, once the result screen is shown; the new result sits at the old
        // size as index.
        JsonObject stored = results.get(before).getAsJsonObject();
        assertEquals("px-1", stored.get("examId").getAsString());
        assertEquals(100, stored.get("score").getAsInt());
        results.remove(before);
        // The start record may be stored after the result, so the test waits for any growth and
        // then removes the first new entry.
        AppRun.waitFor("the recorded start", () -> starts.size() > started);
        starts.remove(started);
    }

    /** The consolidation test passes its checks and its dialog lists the stored simulated papers. */
    @Test
    public void theConsolidationTestListsTheSimulatedPapers() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        LhRun.tap(training, "巩固提升");
        CollegeRun.tapInDialog("模拟答题");
        LorlevexSimulatedListActivity list = MyRun.started(training, LorlevexSimulatedListActivity.class);
        LorlevexExamListAdapter papers = LhRun.adapter(list, LorlevexExamListAdapter.class);
        // Waits for exactly two papers, the number the list below names.
        AppRun.waitFor("the papers", () -> papers.getDatas().size() == 2);
        assertEquals(Arrays.asList("模拟答题第一套", "模拟答题第二套"), CollegeRun.each(papers.getDatas(), p -> p.name));
    }
}
