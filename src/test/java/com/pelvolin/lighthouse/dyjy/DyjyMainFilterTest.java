/*
 * Signs in by opening the module screen, then builds the course search screen straight from an
 * intent with a title extra. It waits for the screen's three courses, enters 党, taps 搜索 and
 * expects the two names that contain it. names polls the adapter until it holds the expected
 * count.
 */
package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.amodule.apps.dyjy.activity.DYJYMainFilterActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYCourseFilterAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyMainFilterTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The older course search screen (nothing in the app starts it: opened by its manifest entry once signed in to the module) lists and searches the stored courses. */
    @Test
    public void theSearchScreenListsAndSearchesTheCourses() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        Intent intent = new Intent(home, DYJYMainFilterActivity.class).putExtra("title", "课程查询");
        // AppRun.build creates the screen from the intent, standing in for the app starting it.
        DYJYMainFilterActivity search = AppRun.build(DYJYMainFilterActivity.class, intent);
        DYJYCourseFilterAdapter adapter = LhEduRun.adapter(search, DYJYCourseFilterAdapter.class);
        // The names are compared in adapter order.
        assertEquals(List.of("新时代党的建设总要求", "发展党员工作流程", "中国式现代化的本质要求"), names(adapter, 3));
        ((EditText) search.findViewById(R.id.et_search)).setText("党");
        AppRun.onScreen(search.findViewById(R.id.tv_search));
        LhEduRun.tap(search, "搜索");
        assertEquals(List.of("新时代党的建设总要求", "发展党员工作流程"), names(adapter, 2));
    }

    private static List<String> names(DYJYCourseFilterAdapter adapter, int size) {
        // Waiting for an exact size keeps the old three-row list from being read as the search
        // result before it is replaced.
        return AppRun.waitFor(size + " courses", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(c -> n.add(c.courseName));
            return n.size() == size ? n : null;
        });
    }
}
