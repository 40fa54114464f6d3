package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMuSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexSpecialDetailActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSpecialListAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexSubCourseListHomeAdapter;
import com.pelvolin.lighthouse.lorlevex.adapter.MuSpecialClassAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollegeColumnTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
        AppRun.server().store.find("lorlevexSpecials", "id", "sp-2").addProperty("groupStatus", 0);
    }

    /** A column of the column tab reads its courses' hours and opens on its courses, in the column's order; a grouped column on its groups. */
    @Test
    public void aColumnOpensOnItsCourses() {
        LorlevexMainActivity college = CollegeRun.college();
        AppRun.onScreen(college.findViewById(com.pelvolin.lighthouse.R.id.view_tabview));
        LhRun.tap(college, "专栏");
        // Each column reads its courses' hours and count.
        AppRun.onScreen(CollegeRun.shownText(college, "学时：5.0学时        课程数量：2节"));
        AppRun.onScreen(CollegeRun.shownText(college, "学时：2.5学时        课程数量：2节"));
        CollegeRun.tapItem(college, LorlevexSpecialListAdapter.class, 1);
        LorlevexSpecialDetailActivity column = MyRun.started(college, LorlevexSpecialDetailActivity.class);
        LorlevexSubCourseListHomeAdapter courses = LhRun.adapter(column, LorlevexSubCourseListHomeAdapter.class);
        AppRun.waitFor("the courses", () -> courses.getDatas().size() == 2);
        // The column's header picture spans the screen at a size that shows it.
        android.view.View header = AppRun.onScreen(column.findViewById(com.pelvolin.lighthouse.R.id.iv_ztd_header), 100);
        assertEquals(column.getWindow().getDecorView().getWidth(), header.getWidth());
        // A course row shows the course's cover.
        AppRun.onScreen(CollegeRun.row(column, LorlevexSubCourseListHomeAdapter.class, 0).findViewById(com.pelvolin.lighthouse.R.id.imageView), 48);
        assertEquals(Arrays.asList("中国共产党纪律处分条例解读", "基层党组织建设实务"), CollegeRun.each(courses.getDatas(), c -> c.name));
        // Grouped (groupStatus 2), the column opens on its groups, each with its sub-groups' courses.
        AppRun.server().store.find("lorlevexSpecials", "id", "sp-2").addProperty("groupStatus", 2);
        CollegeRun.tapItem(college, LorlevexSpecialListAdapter.class, 1);
        MuSpecialClassAdapter groups = LhRun.adapter(MyRun.started(college, LorlevexMuSpecialDetailActivity.class), MuSpecialClassAdapter.class);
        AppRun.waitFor("the groups", () -> groups.getDatas().size() == 1);
        assertEquals(Arrays.asList("条例解读", "组织实务"), CollegeRun.each(groups.getDatas().get(0).children, g -> g.name));
        assertEquals(Collections.singletonList("基层党组织建设实务"), CollegeRun.each(groups.getDatas().get(0).children.get(1).children, c -> c.name));
        // A course row reads its length as its page gives it (c-1's content: 3600 seconds).
        CollegeRun.tapItem(college, LorlevexSpecialListAdapter.class, 0);
        AppRun.scrolledTo(CollegeRun.shownText(MyRun.started(college, LorlevexSpecialDetailActivity.class), "时长:60分钟"));
    }
}
