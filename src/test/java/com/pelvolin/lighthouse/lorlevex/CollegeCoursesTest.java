/*
 * Opens the college's course tab and checks that it lists the four stored courses by name, in the
 * expected order.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorleVexCourseSearchListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeCoursesTest {

    /**
     * Runs after each test, closing the app and restoring the banners.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The course tab lists the college's courses of every category. */
    @Test
    public void theCourseTabListsTheCourses() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "课程");
        LorleVexCourseSearchListAdapter courses = LhRun.adapter(college, LorleVexCourseSearchListAdapter.class);
        // Exactly four rows are waited for, and the order of the names is asserted as well as the
        // names themselves.
        AppRun.waitFor("the courses", () -> courses.getDatas().size() == 4);
        assertEquals(Arrays.asList("深入学习党的二十届四中全会精神", "基层党组织建设实务", "中国共产党纪律处分条例解读", "新时代党的建设总要求"),
                CollegeRun.each(courses.getDatas(), c -> c.name));
    }
}
