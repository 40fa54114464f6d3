package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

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

@RunWith(RobolectricTestRunner.class)
public class CollegePracticeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 30: a practice paper of the consolidation test's list, rightly answered and handed in, is stored with its score; 重新考试 opens the paper again. */
    @Test
    public void aPracticePaperIsHandedInAndStored() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        JsonArray results = AppRun.server().store.list("lorlevex3PracticeResults");
        int before = results.size();
        LhRun.tap(training, "巩固提升");
        CollegeRun.tapInDialog("模拟答题");
        LorlevexSimulatedListActivity list = MyRun.started(training, LorlevexSimulatedListActivity.class);
        LorlevexExamListAdapter papers = LhRun.adapter(list, LorlevexExamListAdapter.class);
        AppRun.waitFor("the papers", () -> papers.getDatas().size() == 2);
        MyRun.tap(CollegeRun.row(list, LorlevexExamListAdapter.class, 1).findViewById(R.id.tv_start_exam));
        LorlevexAnswerActivity answer = MyRun.started(list, LorlevexAnswerActivity.class);
        NewExamResultsActivity result = CollegeRun.answerAndHandIn(answer, "当前重要政治任务", "正确");
        LhRun.shown(result, "100.0分");
        JsonObject stored = AppRun.waitFor("the stored paper", () -> results.size() == before + 1 ? results.get(before).getAsJsonObject() : null);
        assertEquals("gg-mn-2", stored.get("examId").getAsString());
        assertEquals(100, stored.get("score").getAsInt());
        results.remove(before);
        LhRun.tap(result, "重新考试");
        assertEquals("ggts-mndt", MyRun.started(result, LorlevexAnswerActivity.class).getIntent().getBundleExtra("data").getString("type_exam"));
    }
}
