/*
 * Opens the special-course list by its manifest entry once the app has started, and waits for a
 * stored course title. The texts that shown returns must also include the section heading and that
 * course's hours.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.two.education.educationSelected.activity.EducationSpecialCourseListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The special-course list (started by its manifest entry) lists the stored academy courses. */
@RunWith(RobolectricTestRunner.class)
public class SpecialCourseListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theStoredCoursesAreListed() {
        Activity list = ScrRun.byManifest(EducationSpecialCourseListActivity.class);
        List<String> texts = HomeRun.shown(list, "深入学习党的二十届四中全会精神");
        // The whole text list is the failure message, so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.contains("课程推荐") && texts.contains("学时:2.0学时"));
    }
}
