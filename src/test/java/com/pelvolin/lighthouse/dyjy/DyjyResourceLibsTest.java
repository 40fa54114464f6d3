package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYLearnResourceLibsActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseListFilterAdapter;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialListFilterAdapter;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyResourceLibsTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
        // Removes the classifications the first test stored in lhEduClassifications.
        ModuleRun.restore();
    }

    /** The library part's "view more" opens the course library on its first classification's tab, listing that classification's specials; its filter shows every classification. */
    @Test
    public void viewMoreOpensTheLibraryOnTheClassificationsTab() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "新时代党的建设总要求");
        // Stores three children with ids c-1-1, c-1-2 and c-1-3 under parentId c-1, the
        // classification shown as 理论学习. They are stored before 查看更多 is tapped, so the library and
        // its filter read them when they load.
        String[] children = {"党的创新理论", "党史学习", "政策解读"};
        for (int i = 0; i < children.length; i++) {
            JsonObject child = new JsonObject();
            child.addProperty("classificationId", "c-1-" + (i + 1));
            child.addProperty("classificationName", children[i]);
            child.addProperty("parentId", "c-1");
            ModuleRun.store("lhEduClassifications", child);
        }
        MyRun.tapText(home.findViewById(R.id.layout_xxzyk_fourItem), "查看更多");
        DYJYLearnResourceLibsActivity libs = LhEduRun.started(home, DYJYLearnResourceLibsActivity.class);
        LhEduRun.shown(libs, "党务知识");
        ViewPager pager = libs.findViewById(R.id.viewPager);
        // The pager must open on its first classification's tab, whose title is 理论学习.
        assertEquals("理论学习", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        DYJYSpecialListFilterAdapter adapter = LhEduRun.pageAdapter(pager, DYJYSpecialListFilterAdapter.class);
        // waitFor retries while the lambda returns null, that is, while the page's adapter is
        // still empty.
        List<String> names = AppRun.waitFor("the classification's specials", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(sp -> n.add(sp.specialName));
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("学习贯彻党的二十大精神"), names);
        // Its filter shows each classification, one under another.
        MyRun.tap(libs.getToolBarRightBtn());
        // The filter is a dialog; the latest dialog stays null until it shows, so waitFor polls
        // it.
        View filter = AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView();
        assertTrue(LhEduRun.stacked(filter, filter.findViewById(R.id.ll_container)));
        // The filter's outer panel must have a background drawn behind its content.
        assertNotNull("the filter's panel", ((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        // A classification opens on its sub-classifications, three to a line, the lines one under another.
        MyRun.tapText(filter, "理论学习");
        ViewGroup lines = filter.findViewById(R.id.gl_group);
        assertTrue("the lines one under another", LhEduRun.stacked(filter, lines));
        assertEquals(List.of("不限", "党的创新理论", "党史学习"), AppRun.texts(lines.getChildAt(0)));
        MyRun.tapText(filter, "政策解读");
        assertTrue(((ViewGroup) lines.getChildAt(1)).getChildAt(0).isSelected());
    }
    /** The filter turns a classification's list to courses, back to specials and to courses again; the list shows the courses. */
    @Test
    public void theFilterTurnsTheListToCoursesASecondTime() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "新时代党的建设总要求");
        MyRun.tapText(home.findViewById(R.id.layout_xxzyk_fourItem), "查看更多");
        DYJYLearnResourceLibsActivity libs = LhEduRun.started(home, DYJYLearnResourceLibsActivity.class);
        LhEduRun.shown(libs, "党务知识");
        ViewPager pager = libs.findViewById(R.id.viewPager);
        DYJYSpecialListFilterAdapter specials = LhEduRun.pageAdapter(pager, DYJYSpecialListFilterAdapter.class);
        AppRun.waitFor("the classification's specials", () -> specials.getItemCount() > 0 ? true : null);
        // The page's ZRecyclerView is fetched once, and each filter pass below reuses the same
        // list view.
        ZRecyclerView list = (ZRecyclerView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem()).getView().findViewById(R.id.pullLoadMoreRecyclerView);
        // The ranges 课件, 专题, 课件 turn the list to courses, back to specials, then to courses again.
        for (String range : new String[]{"课件", "专题", "课件"}) {
            MyRun.tap(libs.getToolBarRightBtn());
            View filter = AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView();
            MyRun.tapText(filter, "理论学习");
            // Taps the first cell of the first line, which is 不限 as the other test shows.
            MyRun.tap(((ViewGroup) ((ViewGroup) filter.findViewById(R.id.gl_group)).getChildAt(0)).getChildAt(0));
            MyRun.tapText(filter, range);
            MyRun.tap(filter.findViewById(R.id.tv_commit));
            // Waits for the list's refresh to finish before the next pass opens the filter again.
            AppRun.waitFor("the " + range + " list", () -> list.isRefreshing() ? null : true);
        }
        DYJYCourseListFilterAdapter courses = null;
        // The list's adapter is a ConcatAdapter, so its parts are scanned for the course adapter.
        // If several match, the last one wins; if none does, courses stays null.
        for (Object a : ((androidx.recyclerview.widget.ConcatAdapter) list.getRecyclerView().getAdapter()).getAdapters()) {
            if (a instanceof DYJYCourseListFilterAdapter) courses = (DYJYCourseListFilterAdapter) a;
        }
        assertNotNull("the courses' list is shown", courses);
        List<String> names = new ArrayList<>();
        courses.getDatas().forEach(c -> names.add(c.courseName));
        // Uses contains rather than a full-list comparison, and prints the names on failure.
        assertTrue(names.toString(), names.contains("中国式现代化的本质要求"));
    }
}
