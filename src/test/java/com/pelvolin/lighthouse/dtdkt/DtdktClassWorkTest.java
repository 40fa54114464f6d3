/*
 * Opens the big classroom, follows its homework link and waits for the list adapter to fill. It
 * then checks the assignment names and their order against the server's published assignments.
 */
package com.pelvolin.lighthouse.dtdkt;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktClassWorkListActivity;
import com.pelvolin.lighthouse.dtdkt.activity.DtdktVideoPlayActivity;
import com.pelvolin.lighthouse.dtdkt.adapter.DtdktClassWorkListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DtdktClassWorkTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The homework link lists the published assignments, newest first. */
    @Test
    public void theHomeworkListShowsThePublishedAssignments() {
        DtdktVideoPlayActivity home = LhEduRun.open("灯塔大课堂", DtdktVideoPlayActivity.class);
        LhEduRun.shown(home, "自我革命的历史逻辑");
        LhEduRun.tap(home, "课堂作业");
        DtdktClassWorkListActivity list = LhEduRun.started(home, DtdktClassWorkListActivity.class);
        DtdktClassWorkListAdapter adapter = LhEduRun.adapter(list, DtdktClassWorkListAdapter.class);
        // The lambda gives null while the adapter is empty, so the wait lasts until the reply is
        // in. The assertion then checks both the names and their newest-first order.
        List<String> names = AppRun.waitFor("the assignments", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(a -> n.add(a.name));
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("三月作业：谈谈自我革命的体会", "二月作业：党史故事分享"), names);
    }
}
