package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNull;

import android.app.Activity;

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
    }
}
