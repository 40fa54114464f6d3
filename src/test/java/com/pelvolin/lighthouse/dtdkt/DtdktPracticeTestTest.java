/*
 * Opens the classroom, follows 模拟自测 to the practice-test list and waits on the list's adapter for
 * data. It then compares the exam names, in adapter order, with the two published tests.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktSimulationTestActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktSimulationTestListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktPracticeTestTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The practice-test link lists the published tests in their order. */
    @Test
    public void thePracticeTestsListThePublishedOnes() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "模拟自测");
        DtdktSimulationTestActivity list = LhEduRun.started(home, DtdktSimulationTestActivity.class);
        DtdktSimulationTestListAdapter adapter = LhEduRun.adapter(list, DtdktSimulationTestListAdapter.class);
        // An empty list returns null so waitFor keeps polling rather than comparing too early.
        List<String> names = AppRun.waitFor("the list", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(a -> n.add(a.examName));
            return n.isEmpty() ? null : n;
        });
        // Names are taken in adapter order, so this checks the order too: 三月 before 二月.
        assertEquals(List.of("三月模拟测试", "二月模拟测试"), names);
    }
}
