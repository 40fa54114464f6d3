/*
 * Robolectric test of the college module. It opens the college from its banner after signing in,
 * switches to the class tab and reads the class names from the list adapter. It then taps the
 * ended-classes tab and waits for the same adapter to hold the one ended class. closeTheApp also
 * restores the banners.
 */
package com.pelvolin.lighthouse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexMainActivity;
import com.pelvolin.lighthouse.lorlevex.adapter.LorlevexClassSearchFilterListAdapter;
import com.pelvolin.lighthouse.lorlevex.fragment.ClassListFragment;
import com.pelvolin.lighthouse.lorlevex.http.entity.LorlevexClassReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhCollegeClassesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The college's banner checks the signed-in trainee and opens the college; its first tab lists the ongoing classes of the first organisation and those below it, 已经举办 the ended ones. */
    @Test
    public void theCollegeBannerOpensTheCollegeWithItsOngoingClasses() {
        Activity main = LhRun.mainWithModuleBanner("干部网络学院");
        LhRun.tap(main, "干部网络学院");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        LorlevexMainActivity college = MyRun.started(main, LorlevexMainActivity.class);
        LhRun.tap(college, "班级");
        List<String> classes = new ArrayList<>();
        LorlevexClassSearchFilterListAdapter adapter = LhRun.adapter(college, LorlevexClassSearchFilterListAdapter.class);
        // Waits for exactly two rows, then collects their names in adapter order so that the
        // assertion checks the order too.
        AppRun.waitFor("the classes", () -> adapter.getDatas().size() == 2);
        for (LorlevexClassReply.DataBean c : adapter.getDatas()) classes.add(c.tbtpName);
        assertEquals(Arrays.asList("学习贯彻党的二十届四中全会精神专题班", "基层党组织书记能力提升班"), classes);
        // 已经举办 lists the ended classes instead.
        MyRun.tapText(MyRun.fragment(college, ClassListFragment.class).requireView(), "已经举办");
        // The adapter fetched earlier is expected to be refilled with a single row, the ended
        // class.
        AppRun.waitFor("the ended class", () -> adapter.getDatas().size() == 1 && "2025年度党员冬训班".equals(adapter.getDatas().get(0).tbtpName));
    }
}
