/*
 * Walks from the cadre-study home through the course archive to its finished-course list and
 * checks the course names its adapter holds, in adapter order.
 */
package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourselistActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.CoursearchivesAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxCourseArchiveTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The home's course archive lists the partner college's courses that the signed-in cadre passed. */
    @Test
    public void theCourseArchiveListsTheCadresPassedCourses() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        // Waiting for the stored notice first makes sure the home has loaded before its archive
        // entry is tapped.
        LhEduRun.shown(home, "关于开展2026年度干部网络学习的通知");
        LhEduRun.tap(home, "课程档案");
        // Each started call picks up the activity launched by the tap before it, so the taps must
        // come in this order.
        ZhongWangDanActivity archive = LhEduRun.started(home, ZhongWangDanActivity.class);
        LhEduRun.tap(archive, "已完成课程");
        GBXXCourselistActivity courses = LhEduRun.started(archive, GBXXCourselistActivity.class);
        CoursearchivesAdapter adapter = LhEduRun.adapter(courses, CoursearchivesAdapter.class);
        List<String> names = AppRun.waitFor("the passed courses", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(c -> n.add(c.courseName));
            // An empty list yields null, so the names are read only after the courses arrive.
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("习近平新时代中国特色社会主义思想概论", "领导干部法治思维"), names);
    }
}
