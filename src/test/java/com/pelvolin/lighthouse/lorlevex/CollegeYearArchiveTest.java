/*
 * Opens this year's study archive from the college's personal tab and waits on three of its texts:
 * the summary sentence with its hours, classes and courses, the finished-course count, and the
 * yearly required hours. Each text is polled separately because it may be filled by a different
 * reply.
 */
package com.pelvolin.lighthouse.lorlevex;


import android.widget.TextView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexYearLearnFilesActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollegeYearArchiveTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** This year's archive counts the finished courses, their hours and the signed-up classes. */
    @Test
    public void theYearArchiveCountsThisYearsStudy() {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        // The link appears only after the personal tab has loaded, so it is waited for before it
        // is tapped.
        MyRun.tap(AppRun.waitFor("the link", () -> college.findViewById(R.id.zkeyvalue_ndxxda)));
        LorlevexYearLearnFilesActivity archive = MyRun.started(college, LorlevexYearLearnFilesActivity.class);
        TextView info = archive.findViewById(R.id.tv_info);
        // contains is used because the sentence has further text around the counts of 3.0 hours, 1
        // class and 2 courses.
        AppRun.waitFor("the year's sentence", () -> info.getText().toString().contains("一共获得了3.0学时，参与了1个专题班，完成了2个课程"));
        // The course count comes from another reply than the sentence: waited for too.
        TextView finished = archive.findViewById(R.id.tv_finish_course_num);
        AppRun.waitFor("the finished courses", () -> "2".contentEquals(finished.getText()));
        TextView all = archive.findViewById(R.id.tv_all_score);
        // The required yearly hours, 50, appear inside a longer text, so contains is used here
        // too.
        AppRun.waitFor("the year's hours", () -> all.getText().toString().contains("年度规定学时：50学时"));
    }
}
