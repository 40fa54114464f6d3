/*
 * Opens the zxdc survey app from a banner, waits for its WebView and checks the URL it loaded: the
 * bundled asset page, with the survey site passed as the baseUrl query parameter. It then reads
 * that asset and checks that it contains location.replace(baseUrl), so together the two checks
 * show the page goes on to the given site.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvolin.lighthouse.master.amodule.survey.SurveyActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LhSurveyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The online survey (zxdc) loads the bundled survey page with the survey site's address, which the page opens. */
    @Test
    public void theSurveyLoadsTheBundledPageWithTheSurveySite() throws Exception {
        SurveyActivity survey = LhMainRun.openBanner(LhMainRun.appBanner("在线调查横幅", "NATIVE", "zxdc", ""), SurveyActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(survey.getWindow().getDecorView()));
        // Compares the whole URL, including its query string, so any change to the parameter's
        // name or value fails the test.
        assertEquals("file:///android_asset/zzbapp/online.html?&baseUrl=http://portal.example/member",
                AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
        // try-with-resources closes the asset stream; the page is read whole and decoded as UTF-8
        // before the text check.
        try (InputStream in = survey.getAssets().open("zzbapp/online.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("location.replace(baseUrl)"));
        }
    }
}
