package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.dyjy.activity.DYJYArchivesResourcesActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyArchivesTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 99: the archives tab sums the user's year: hours, finished and going courses. */
    @Test
    public void theArchivesTabSumsTheUsersYear() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.tap(module, "参学档案");
        String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
        for (String text : List.of("年份：" + year, "12.0", "2", "1")) LhEduRun.shown(module, text);
        // 已完成的课程 lists my finished courses.
        LhEduRun.tap(module, "已完成的课程");
        DYJYArchivesResourcesActivity archive = LhEduRun.started(module, DYJYArchivesResourcesActivity.class);
        LhEduRun.shown(archive, "新时代党的建设总要求");
        LhEduRun.shown(archive, "中国式现代化的本质要求");
    }
}
