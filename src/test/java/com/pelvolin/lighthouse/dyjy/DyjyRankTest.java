/*
 * Robolectric test of the party-education home's ranking part, which has two tabs. The course
 * tab's 更多 opens the course ranking, and the test polls that screen's adapter until it holds three
 * titles. The test then switches the same part to 学时排行, whose 更多 opens the study-time ranking, and
 * checks the order of the learners. The @After hook closes the module, so each test starts from a
 * freshly opened app.
 */
package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYCourseRankActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseRankAdapter;
import com.pelvolin.lighthouse.dyjy.activity.DYJYTimeRankActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYTimeRankAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyRankTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The ranking's "more" on the party-education home lists the stored courses, most clicked first; its study-time tab's the learners, a line each. */
    @Test
    public void theCourseRankingListsTheMostClickedFirst() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "发展党员工作流程");
        LhEduRun.tapId(home.findViewById(R.id.layout_texttoppart), R.id.tv_more);
        DYJYCourseRankActivity rank = LhEduRun.started(home, DYJYCourseRankActivity.class);
        DYJYCourseRankAdapter adapter = LhEduRun.adapter(rank, DYJYCourseRankAdapter.class);
        // The adapter fills after the screen starts. The lambda returns null until exactly three
        // titles are in, which waitFor treats as not ready, so the order assertion never sees a
        // partial list.
        List<String> titles = AppRun.waitFor("the ranked courses", () -> {
            List<String> t = new ArrayList<>();
            adapter.getDatas().forEach(c -> t.add(c.courseTitle));
            return t.size() == 3 ? t : null;
        });
        assertEquals(List.of("发展党员工作流程", "新时代党的建设总要求", "中国式现代化的本质要求"), titles);
        // The study-time tab's "more": the learners by their hours of this year, most first.
        LhEduRun.tap(home, "学时排行");
        // The part's 更多 is its own, not an empty copy inside a learner's row.
        View part = home.findViewById(R.id.layout_texttoppart);
        // Waits until a learner's name shows inside the part before reading tv_more. This way the
        // 更多 check runs against the study-time content and not the course tab's leftovers.
        AppRun.waitFor("the learners' rows", () -> AppRun.texts(part).contains("李四") ? true : null);
        assertEquals("更多", ((TextView) part.findViewById(R.id.tv_more)).getText().toString());
        assertTrue("the learners a line each", LhEduRun.stacked(home.getWindow().getDecorView(), part.findViewById(R.id.ll_content)));
        // Same part and same tv_more id as on the course tab. After the tab switch the tap must
        // start the time ranking instead of the course ranking.
        LhEduRun.tapId(home.findViewById(R.id.layout_texttoppart), R.id.tv_more);
        DYJYTimeRankActivity time = LhEduRun.started(home, DYJYTimeRankActivity.class);
        LhComRun.laidOut(time, "李四");
        DYJYTimeRankAdapter learners = LhEduRun.adapter(time, DYJYTimeRankAdapter.class);
        List<String> names = new ArrayList<>();
        // The assertion pins the exact order, not just who is listed.
        learners.getDatas().forEach(l -> names.add(l.nickName));
        assertEquals(List.of("李四", "张三"), names);
    }
}
