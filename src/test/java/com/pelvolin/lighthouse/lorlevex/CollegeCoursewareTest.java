/*
 * Opens the training class's video courseware list through the more link of its layout_fourItem
 * block and checks that the type tabs filter it. The list first shows every course, then only
 * those of the third tab's type. The tab count, the course count and the names are waited on
 * because the list loads after the activity starts.
 */
package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.google.android.material.tabs.TabLayout;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSubCourseListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollegeCoursewareTest {

    @After
    public void closeTheApp() {
        // Runs after each test, closing the app and restoring the banners.
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The training class's video courseware, all of it and then one course type's. */
    @Test
    public void theVideoCoursewareIsFilteredByItsTypeTabs() {
        LorlevexVideoPlayActivity training = CollegeTrainingClassTest.trainingHome();
        LhRun.shown(training, "深入学习党的二十届四中全会精神");
        // tv_more is searched only within layout_fourItem, so that block's more link is the one
        // tapped.
        MyRun.tap(training.findViewById(R.id.layout_fourItem).findViewById(R.id.tv_more));
        LorlevexSubCourseListActivity list = MyRun.started(training, LorlevexSubCourseListActivity.class);
        LorlevexSubCourseListAdapter courses = LhRun.adapter(list, LorlevexSubCourseListAdapter.class);
        TabLayout tabs = list.findViewById(R.id.tabs);
        // Three tabs are expected, the one at index 2 being 党建实务.
        AppRun.waitFor("the type tabs", () -> tabs.getTabCount() == 3);
        AppRun.waitFor("all courses", () -> courses.getDatas().size() == 2);
        assertEquals(Arrays.asList("深入学习党的二十届四中全会精神", "基层党组织建设实务"), CollegeRun.each(courses.getDatas(), c -> c.name));
        assertEquals("党建实务", tabs.getTabAt(2).getText().toString());
        // Tapping the tab's view refills the same adapter, narrowing it from two courses to one.
        AppRun.onScreen(tabs.getTabAt(2).view).performClick();
        AppRun.waitFor("the type's courses", () -> courses.getDatas().size() == 1);
        assertEquals(Collections.singletonList("基层党组织建设实务"), CollegeRun.each(courses.getDatas(), c -> c.name));
    }
}
