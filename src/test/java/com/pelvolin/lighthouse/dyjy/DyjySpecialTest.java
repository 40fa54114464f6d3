package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYSpecialDetailActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialDetailCourseAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric test that opens the party-education home, taps the first page of its banner, and
 * checks the special detail it starts. The banner's ViewPager is found by a recursive search under
 * view_banner. The detail's course adapter is polled until it is non-empty before the course names
 * are compared in order.
 */
@RunWith(RobolectricTestRunner.class)
public class DyjySpecialTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The first special of the home's banner opens its detail with its description and its courses. */
    @Test
    public void theBannersSpecialOpensWithItsCourses() {
        DYJYMainActivity module = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(module, "学习贯彻党的二十大精神");
        // The first screen shows the banner: the four-item part above it takes one row.
        AppRun.onScreen(module.findViewById(R.id.rl_banner));
        // view_banner is not itself taken to be the pager, so the pager is searched for among its
        // descendants.
        ViewPager pages = pager(module.findViewById(R.id.view_banner));
        // Child 0 of the pager is tapped as the first special.
        MyRun.tap(pages.getChildAt(0));
        DYJYSpecialDetailActivity detail = LhEduRun.started(module, DYJYSpecialDetailActivity.class);
        LhEduRun.shown(detail, "围绕党的二十大精神开展系统学习。");
        LhEduRun.shown(detail, "学习贯彻党的二十大精神");
        DYJYSpecialDetailCourseAdapter adapter = LhEduRun.adapter(detail, DYJYSpecialDetailCourseAdapter.class);
        // The lambda returns null until at least one course has loaded.
        List<String> courses = AppRun.waitFor("the special's courses", () -> {
            List<String> c = new ArrayList<>();
            adapter.getDatas().forEach(d -> c.add(d.courseName));
            return c.isEmpty() ? null : c;
        });
        assertEquals(List.of("新时代党的建设总要求", "中国式现代化的本质要求"), courses);
    }

    /**
     * Depth-first, pre-order search. It returns the view itself if it is a ViewPager, otherwise
     * the first ViewPager found among its children in order, or null if there is none.
     */
    private static ViewPager pager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = pager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
