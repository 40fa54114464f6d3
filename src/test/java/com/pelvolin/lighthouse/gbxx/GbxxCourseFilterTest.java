/*
 * Opens the course library from the home's toolbar button, checks its three listed courses,
 * narrows them by a name search, and then opens the filter dialog to check that its
 * classifications are stacked. Every list check goes through names, which polls the adapter until
 * it holds the expected count.
 */
package com.pelvolin.lighthouse.gbxx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.pelvivel.appmy.MyRun;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXCourseFilterActivity;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.lighthouse.gbxx.amodule.adapter.GBXXCourseFilterAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GbxxCourseFilterTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The home's resource library lists the stored courses, newest first, its search keeps those whose name holds the text, and its filter shows every classification. */
    @Test
    public void theCourseLibraryListsAndSearchesTheCourses() {
        GBXXMainActivity home = LhEduRun.open("干部网络学习", GBXXMainActivity.class);
        LhEduRun.shown(home, "关于开展2026年度干部网络学习的通知");
        LhEduRun.tapId(home.getWindow().getDecorView(), R.id.toolbar_btn_right);
        GBXXCourseFilterActivity library = LhEduRun.started(home, GBXXCourseFilterActivity.class);
        GBXXCourseFilterAdapter adapter = LhEduRun.adapter(library, GBXXCourseFilterAdapter.class);
        assertEquals(List.of("新时代党的建设总要求", "发展党员工作流程", "中国式现代化的本质要求"), names(adapter, 3));
        ((EditText) library.findViewById(R.id.et_search)).setText("党");
        LhEduRun.tapId(library.getWindow().getDecorView(), R.id.tv_search);
        // Of the three names only the first two contain 党, so the search keeps those two in the
        // same order.
        assertEquals(List.of("新时代党的建设总要求", "发展党员工作流程"), names(adapter, 2));
        // Its filter shows each classification, one under another.
        MyRun.tap(library.getToolBarRightBtn());
        // The filter opens as a dialog, so its views are found through the latest dialog's window
        // rather than the activity.
        View filter = AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView();
        assertTrue(LhEduRun.stacked(filter, filter.findViewById(R.id.ll_container)));
    }

    /**
     * Reads the course names in adapter order; a list of any other length yields null and the wait
     * goes on, so after a search the old three-row list is not taken for the two-row one.
     */
    private static List<String> names(GBXXCourseFilterAdapter adapter, int size) {
        return AppRun.waitFor(size + " courses", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(c -> n.add(c.courseName));
            return n.size() == size ? n : null;
        });
    }
}
