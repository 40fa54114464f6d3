/*
 * Opens an H5 app's banner from the main shell and checks the web screen it starts: the title
 * shows the app's name, and the WebView loads the app's address. After each test the app is closed
 * and LhMainRun.restore is called.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhWebAppTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** An online H5 app opens in the app's web screen, titled with the app's name, at the app's address. */
    @Test
    public void anH5AppOpensItsPageUnderItsName() {
        // appBanner builds a banner of type H5 with its name, code and address, and openBanner
        // returns the screen of the given class that the banner starts.
        AppsCommonToolBarWebActivity web = LhMainRun.openBanner(
                LhMainRun.appBanner("网上党校", "H5", "wsdx", "http://127.0.0.1/wsdx/index.html"),
                AppsCommonToolBarWebActivity.class);
        assertTrue(LhMainRun.shown(web, "网上党校").contains("网上党校"));
        // The WebView and its loaded URL appear only after startup, so both are polled until
        // non-null; the URL must equal the banner's address exactly.
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        assertEquals("http://127.0.0.1/wsdx/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }
}
