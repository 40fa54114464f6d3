/*
 * Checks that a banner for a NATIVE app with access path jjsx opens ComingSoonActivity showing
 * 敬请期待; the after-hook closes the app and puts back the home banners that the banner helper
 * replaced.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;

import com.pelvolin.lighthouse.common.activity.ComingSoonActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhComingSoonTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        // Must run after every test because the server's banners list outlives each test.
        LhMainRun.restore();
    }

    /** An app that is not online yet (access path jjsx) opens the coming-soon page. */
    @Test
    public void aComingSoonAppShowsTheComingSoonPage() {
        ComingSoonActivity page = LhMainRun.openBanner(
                LhMainRun.appBanner("即将上线的应用", "NATIVE", "jjsx", ""), ComingSoonActivity.class);
        assertTrue(LhMainRun.shown(page, "敬请期待").contains("敬请期待"));
    }
}
