package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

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

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 30: the formal consolidation test, rightly answered and handed in, is marked against the stored paper and stored. */
    @Test
    public void theFormalTestIsMarkedAndStored() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        JsonArray starts = AppRun.server().store.list("lorlevex3StartRecords");
        JsonArray results = AppRun.server().store.list("lorlevex3FinalResults");
        int started = starts.size();
        int before = results.size();
        LhRun.tap(training, "巩固提升");
        CollegeRun.tapInDialog("正式答题");
        LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
        NewExamResultsActivity result = CollegeRun.answerAndHandIn(answer, "当前重要政治任务", "正确");
        LhRun.shown(result, "100.0分");
        JsonObject stored = results.get(before).getAsJsonObject();
        assertEquals("gg-zs-1", stored.get("examId").getAsString());
        assertEquals(100, stored.get("score").getAsInt());
        results.remove(before);
        AppRun.waitFor("the recorded start", () -> starts.size() > started);
        starts.remove(started);
    }

    /** Job 30: once the trainee has handed the formal test in, a second go is refused with the reason. */
    @Test
    public void aHandedInFormalTestIsRefused() {
        JsonArray results = AppRun.server().store.list("lorlevex3FinalResults");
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
            Dialog alert = AppRun.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() instanceof ZAlert ? ShadowDialog.getLatestDialog() : null);
            AppRun.waitFor("its reason", () -> AppRun.texts(alert.getWindow().getDecorView()).contains("您已完成正式答题") ? true : null);
        } finally {
            results.remove(done);
        }
    }
}
