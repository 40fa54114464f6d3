package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXExamListAdapter;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxExamListTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The exams tab lists the unified exams, newest first, with the user's state in each. */
    @Test
    public void theExamsTabListsTheExamsWithTheUsersState() {
        GBXXMainActivity module = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.tap(module, "统一考试");
        GBXXExamListAdapter adapter = LhEduRun.adapter(module, GBXXExamListAdapter.class);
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
    }
}
