package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXCourseRankAdapter;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXTimeRankActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXTimeRankAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxRankTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The ranking's "more" on the cadre-study home lists the stored courses, most clicked first; its study-time tab's the learners, a line each. */
    @Test
    public void theCourseRankingListsTheMostClickedFirst() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        // The ranking part (filled last) shows the courses that the types part may show before it.
        AppRun.waitFor("the ranking part", () -> AppRun.texts(home.findViewById(R.id.layout_texttoppart)).contains("新时代党的建设总要求") ? true : null);
        LhEduRun.tapId(home.findViewById(R.id.layout_texttoppart), R.id.tv_more);
        GBXXCourseRankActivity rank = LhEduRun.started(home, GBXXCourseRankActivity.class);
        GBXXCourseRankAdapter adapter = LhEduRun.adapter(rank, GBXXCourseRankAdapter.class);
        List<String> titles = AppRun.waitFor("the ranked courses", () -> {
            List<String> t = new ArrayList<>();
            adapter.getDatas().forEach(c -> t.add(c.courseTitle));
            return t.size() == 3 ? t : null;
        });
        assertEquals(List.of("发展党员工作流程", "新时代党的建设总要求", "中国式现代化的本质要求"), titles);
        // The study-time tab's "more": the learners by their hours of all years, most first.
        LhEduRun.tap(home, "学时排行");
        // The part's 更多 is its own, not an empty copy inside a learner's row.
        View part = home.findViewById(R.id.layout_texttoppart);
        AppRun.waitFor("the learners' rows", () -> AppRun.texts(part).contains("李四") ? true : null);
        assertEquals("更多", ((TextView) part.findViewById(R.id.tv_more)).getText().toString());
        assertTrue("the learners a line each", LhEduRun.stacked(home.getWindow().getDecorView(), part.findViewById(R.id.ll_content)));
        LhEduRun.tapId(home.findViewById(R.id.layout_texttoppart), R.id.tv_more);
        GBXXTimeRankActivity time = LhEduRun.started(home, GBXXTimeRankActivity.class);
        LhComRun.laidOut(time, "李四");
        GBXXTimeRankAdapter learners = LhEduRun.adapter(time, GBXXTimeRankAdapter.class);
        List<String> names = new ArrayList<>();
        learners.getDatas().forEach(l -> names.add(l.nickName));
        assertEquals(List.of("张三", "李四"), names);
    }
}
