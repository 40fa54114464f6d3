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

    private static void tapIn(int view) {
        Dialog d = AppRun.waitFor("the dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(view) != null ? latest : null;
        });
        MyRun.tap(d.findViewById(view));
    }

    /** Job 30: the fun quiz passes its checks, opens on the stored paper and, answered and handed in, is stored with its score. */
    @Test
    public void theFunQuizOpensItsPaperAndStoresTheHandIn() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        JsonArray results = AppRun.server().store.list("lorlevex3PracticeResults");
        int before = results.size();
        LhRun.tap(training, "趣味答题");
        CollegeRun.tapInDialog("开始答题");
        LorlevexAnswerActivity answer = MyRun.started(training, LorlevexAnswerActivity.class);
        tapIn(R.id.tv_yes);
        AppRun.waitFor("the question", () -> AppRun.texts(answer.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("最高理想和最终目标")));
        LhRun.tap(answer, "实现共产主义");
        NewExamResultsActivity result = CollegeRun.handIn(answer);
        LhRun.shown(result, "100.0分");
        JsonObject stored = results.get(before).getAsJsonObject();
        assertEquals("qw-1", stored.get("examId").getAsString());
        assertEquals(100, stored.get("score").getAsInt());
        results.remove(before);
    }
}
