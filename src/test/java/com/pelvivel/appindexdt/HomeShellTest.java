package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the home shell shows its bottom tabs, and none of the agreement dialog's check box and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theShellHoldsItsTabsOnly() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "教育活动");
        for (int id : new int[]{R.id.rad_agreement, R.id.btn_cancle}) assertNull(main.findViewById(id));
        // On a web tab the page takes the screen and the bar lies at its bottom.
        HomeRun.tap(main, "党员教育");
        View bar = AppRun.onScreen(main.findViewById(R.id.startpath_shouye_bottom_bar));
        View content = main.findViewById(android.R.id.content);
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(bar) < bar.getHeight());
        HomeRun.tap(AppRun.onScreen(HotBooksRun.find(bar, "个人专区")), "个人专区");
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(AppRun.onScreen(bar)) < bar.getHeight());
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
