package com.pelvolin.lighthouse.lorlevex;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexGuidanceActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.activity.NetMyStudySpecialActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexMySpecialAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CollegeStudyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    private static LorlevexMainActivity personalLink(int link) {
        LorlevexMainActivity college = CollegeRun.college();
        LhRun.tap(college, "个人");
        MyRun.tap(AppRun.waitFor("the link", () -> college.findViewById(link)));
        return college;
    }

    /** My special columns open on those still in study (a course of them begun, not all finished), with their finished courses and hours. */
    @Test
    public void mySpecialColumnsInStudy() {
        LorlevexMainActivity college = personalLink(R.id.zkeyvalue_myspecial);
        NetMyStudySpecialActivity mine = MyRun.started(college, NetMyStudySpecialActivity.class);
        LorlevexMySpecialAdapter columns = LhRun.adapter(mine, LorlevexMySpecialAdapter.class);
        AppRun.waitFor("my columns", () -> !columns.getDatas().isEmpty());
        assertEquals(Collections.singletonList("党纪学习教育"), CollegeRun.each(columns.getDatas(), c -> c.name));
        // Its row reads the courses finished and their hours over the column's.
        AppRun.onScreen(CollegeRun.shownText(mine, "1/2"));
        AppRun.onScreen(CollegeRun.shownText(mine, "1.0/2.5"));
    }

    /** The study guide opens from the personal tab. */
    @Test
    public void theStudyGuideOpens() {
        LorlevexMainActivity college = personalLink(R.id.zkeyvalue_zndx);
        LhRun.shown(MyRun.started(college, LorlevexGuidanceActivity.class), "智能导学");
    }
}
