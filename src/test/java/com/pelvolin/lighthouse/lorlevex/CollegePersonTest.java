package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMyCourseActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMyCourseAdapter;
import com.pelvolin.lighthouse.lorlevex.widget.LorlevexHourExplainDialog;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollegePersonTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    private static LorlevexMainActivity personalTab() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        return college;
    }

    /** The personal tab shows this year's hours of the finished courses and their share of the 50 asked for; 学时说明 shows the hour rules. */
    @Test
    public void thePersonalTabShowsThisYearsFinishedHours() {
        LorlevexMainActivity college = personalTab();
        LhRun.shown(college, "已完成:3学时");
        TextView progress = college.findViewById(R.id.tv_progress);
        AppRun.waitFor("the share of the year's hours", () -> "6%".contentEquals(progress.getText()));
        // 学时说明 shows the college's hour rules (a tap before their reply only toasts).
        AppRun.waitFor("the rules", () -> {
            if (!(ShadowDialog.getLatestDialog() instanceof LorlevexHourExplainDialog)) LhRun.tap(college, "学时说明");
            return ShadowDialog.getLatestDialog() instanceof LorlevexHourExplainDialog
                && AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("每年度需完成50学时，视频课程按实际学习时长折算学时。");
        });
        // with the time the rules were set
        assertTrue(AppRun.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("2026-01-01 00:00:00"));
    }

    /** My courses open on this year's video courses still being studied. */
    @Test
    public void myCoursesListThisYearsVideoCoursesInStudy() {
        LorlevexMainActivity college = personalTab();
        MyRun.tap(AppRun.waitFor("my courses", () -> college.findViewById(R.id.zkeyvalue_mycourse)));
        LorlevexMyCourseActivity mine = MyRun.started(college, LorlevexMyCourseActivity.class);
        LorlevexMyCourseAdapter courses = LhRun.adapter(mine, LorlevexMyCourseAdapter.class);
        AppRun.waitFor("my courses", () -> courses.getDatas().size() > 0);
        assertEquals(Collections.singletonList("基层党组织建设实务"), CollegeRun.each(courses.getDatas(), c -> c.name));
    }
}
