package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYExamDetailActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYExamDetailAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYExamListAdapter;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZAlert;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyExamListTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The exams tab lists the unified exams, newest first, with the user's state in each; one opens with its paper and a hand-in is stored as the user's attempt. */
    @Test
    public void theExamsTabListsTheExamsWithTheUsersState() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.tap(module, "统一考试");
        DYJYExamListAdapter adapter = LhEduRun.adapter(module, DYJYExamListAdapter.class);
        List<String> rows = AppRun.waitFor("the exams", () -> {
            List<String> r = new ArrayList<>();
            adapter.getDatas().forEach(e -> r.add(e.unifiedName + ":" + e.examFlag));
            return r.size() == 2 ? r : null;
        });
        assertEquals(List.of("2026年第一季度党员应知应会测试:0", "2025年度党章党规知识考试:2"), rows);
        // The exam the user has taken shows his score chart (its holder was empty, 0 px).
        // (The list lies below its bar: its last row is scrolled into view.)
        RecyclerView list = ((ZRecyclerView) module.findViewById(R.id.pullLoadMoreRecyclerView)).getRecyclerView();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        LhEduRun.inRow(module, "2025年度党章党规知识考试", R.id.rl_chart_show);
        list.scrollToPosition(0);
        LhEduRun.tap(module, "2026年第一季度党员应知应会测试");
        DYJYExamDetailActivity exam = LhEduRun.started(module, DYJYExamDetailActivity.class);
        LhEduRun.shown(exam, "\t\t\t\t\t\t\t中国共产党的宗旨是什么？");
        // A question's options stand one under another (side by side only the first showed); B is picked by its word.
        assertTrue("the options a line each", LhEduRun.optionsStacked(exam));
        LhEduRun.tap(exam, "实现共同富裕");
        assertEquals("B", LhEduRun.adapter(exam, DYJYExamDetailAdapter.class).getDatas().get(0).optionIds);
        JsonArray records = AppRun.server().store.list("lhEduExamUsers");
        int before = records.size();
        try {
            // 交卷 reads at a finger's size while the exam runs; it hands the exam in once confirmed.
            AppRun.onScreen(exam.findViewById(R.id.tv_commit_answer), 48);
            LhEduRun.tap(exam, "交卷");
            MyRun.tapText(AppRun.waitFor("确定要交卷么?", () -> ShadowDialog.getLatestDialog() instanceof ZAlert && ShadowDialog.getLatestDialog().isShowing()
                    ? ShadowDialog.getLatestDialog() : null).getWindow().getDecorView(), "确定");
            JsonObject record = AppRun.waitFor("the stored attempt", () -> records.size() > before ? records.get(before).getAsJsonObject() : null);
            assertEquals(7001, record.get("unifiedId").getAsInt());
            assertEquals(1, record.get("examNo").getAsInt());
            assertEquals(0, record.get("userScore").getAsInt());
        } finally {
            while (records.size() > before) records.remove(before);
        }
    }
}
