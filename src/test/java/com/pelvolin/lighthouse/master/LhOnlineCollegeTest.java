/*
 * Checks that the dywlxy app banner first opens the sign-in screen and, after LhRun.signIn, starts
 * CommonYewuWebActivity, whose web view loads the banner's own url unchanged.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse10.common.activity.CommonYewuWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhOnlineCollegeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The online college (dywlxy) asks for sign-in; a stored member gets the college's page. */
    @Test
    public void aMemberGetsTheCollegePage() {
        SlbLoginNewActivity login = LhMainRun.openBanner(
                LhMainRun.appBanner("党员网络学院", "NATIVE", "dywlxy", "http://127.0.0.1/dywlxy/index.html"), SlbLoginNewActivity.class);
        // The college screen is looked for as started from the login screen, not from the main
        // screen, since sign-in leads on to it.
        LhRun.signIn(login);
        CommonYewuWebActivity college = MyRun.started(login, CommonYewuWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(college.getWindow().getDecorView()));
        // waitFor retries while the web view has not loaded any address yet.
        assertEquals("http://127.0.0.1/dywlxy/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }
}
