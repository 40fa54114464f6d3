package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListHomeAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollegeColumnTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** Job 12: a column of the column tab opens on its courses, in the column's order. */
    @Test
    public void aColumnOpensOnItsCourses() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "专栏");
        CollegeRun.tapItem(college, LorlevexSpecialListAdapter.class, 1);
        LorlevexSpecialDetailActivity column = MyRun.started(college, LorlevexSpecialDetailActivity.class);
        LorlevexSubCourseListHomeAdapter courses = LhRun.adapter(column, LorlevexSubCourseListHomeAdapter.class);
        AppRun.waitFor("the courses", () -> courses.getDatas().size() == 2);
        assertEquals(Arrays.asList("中国共产党纪律处分条例解读", "基层党组织建设实务"), CollegeRun.each(courses.getDatas(), c -> c.name));
    }
}
