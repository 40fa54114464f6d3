package com.pelvivel.appexam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appexam.activity.AnswerActivity;
import com.pelvivel.appexam.activity.ExamResultsActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 27: a branch study test (its route) shows the stored paper; the start and the handed-in answers are stored and marked. */
@RunWith(RobolectricTestRunner.class)
public class AnswerExamTest {

    @After
    public void closeTheApp() {
        for (String list : new String[] {"ezbExamStarts", "ezbExamResults"}) {
            JsonArray stored = AppRun.server().store.list(list);
            while (stored.size() > 0) stored.remove(0);
        }
        AppRun.close();
    }

    @Test
    public void theAnswersHandedInAreMarkedAndStored() {
        MyRun.personalCentre();
        Intent route = new Intent(AppUtils.getAppPackageName() + ".hs.act.slexam.AnswerActivity");
        route.putExtra("examId", "ep-1");
        route.putExtra("type", "exam");
        Activity answer = AppRun.build(AnswerActivity.class, route);
        confirm("本次测试共有2题，总分100分，测试时长10分钟，本次测试无通过要求。");
        AppRun.waitFor("the stored start", () -> AppRun.server().store.find("ezbExamStarts", "examPaperId", "ep-1"));
        tapOption(answer, "实现共产主义");
        MyRun.tap(answer.findViewById(R.id.next));
        tapOption(answer, "全心全意为人民服务");
        MyRun.tapText(answer.getWindow().getDecorView(), "交卷");
        confirm("您是否交卷？");
        JsonObject result = AppRun.waitFor("the marked paper", () -> AppRun.server().store.find("ezbExamResults", "examPaperId", "ep-1"));
        assertEquals("100", result.get("score").getAsString());
        assertEquals(2, result.get("rightNum").getAsInt());
        Activity marks = MyRun.started(answer, ExamResultsActivity.class);
        MyRun.tapText(marks.getWindow().getDecorView(), "退出答题");
        assertTrue(marks.isFinishing());
    }

    private static void confirm(String message) {
        Dialog ask = AppRun.waitFor(message, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(message) ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
    }

    private static void tapOption(Activity screen, String text) {
        View option = AppRun.waitFor(text, () -> find(screen.getWindow().getDecorView(), text));
        while (!option.hasOnClickListeners()) option = (View) option.getParent();
        MyRun.tap(option);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }
}
