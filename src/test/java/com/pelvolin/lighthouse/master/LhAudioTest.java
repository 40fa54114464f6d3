/*
 * Opens the dtys audio app from a home-page banner built by LhMainRun.appBanner and checks that
 * its WebView loads the address given in that banner; the teardown closes the app and then calls
 * LhMainRun.restore.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvolin.lighthouse.master.amodule.main.activity.DTYSActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAudioTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The audio programmes app (dtys) opens its programme page at the app's address. */
    @Test
    public void theAudioAppOpensItsProgrammePage() {
        DTYSActivity audio = LhMainRun.openBanner(
                LhMainRun.appBanner("灯塔有声", "NATIVE", "dtys", "http://127.0.0.1/dtys/index.html"), DTYSActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(audio.getWindow().getDecorView()));
        // The expected address is the same string passed to appBanner, so the page opened is the
        // one the banner names.
        assertEquals("http://127.0.0.1/dtys/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }
}
