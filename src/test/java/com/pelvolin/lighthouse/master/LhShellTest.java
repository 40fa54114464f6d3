/*
 * Opens the older app's main shell through LhShellRun.shell and checks its tab bar. Each of the
 * five labels must be at least 11 sp in size. Tapping 服务 must turn the pager to page index 3, and
 * a first back press must show the quit prompt while the activity keeps running.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;
import com.zcolin.gui.ZViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhShellTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The older app's shell shows its five tabs, turns to the tapped one and asks for a second back press before it quits. */
    @Test
    public void theShellTurnsToATabAndAsksBeforeQuitting() {
        MainActivity main = LhShellRun.shell();
        View tabs = main.findViewById(R.id.view_tabview);
        // Each label is readable (textsize_small).
        float sp = main.getResources().getDisplayMetrics().scaledDensity;
        for (String tab : new String[]{"门户", "推荐", "应用", "服务", "我的"}) {
            float size = ((android.widget.TextView) LhShellRun.shown(main, tabs, tab)).getTextSize();
            assertTrue(tab + " " + size + "px", size >= 11 * sp);
        }
        LhShellRun.tap(main, tabs, "服务");
        ZViewPager pager = main.findViewById(R.id.view_pager);
        // Index 3 is the fourth page, matching 服务's place in the tab list above; the lambda
        // answers null rather than false while the page is still another one.
        AppRun.waitFor("the service page", () -> pager.getCurrentItem() == 3 ? true : null);
        main.onBackPressed();
        assertEquals("再按一次退出程序", AppRun.waitFor("the toast", ShadowToast::getTextOfLatestToast));
        // Still running after one press, so the first press only warned.
        assertFalse(main.isFinishing());
    }
}
