/*
 * Checks that the yjfk app banner asks for sign-in, after which PartyFeedBackActivity loads the
 * bundled feedback.html. That page's query carries the signed-in user's name, a size of 1.0 and
 * HttpUrlMaster.BASE_URL.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.master.amodule.partfeedback.PartyFeedBackActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LhPartyFeedbackTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** Party-member feedback (yjfk) asks for sign-in, then loads the bundled form with the member's name and the server it sends to. */
    @Test
    public void aMemberGetsTheFeedbackFormForHisName() throws Exception {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("意见反馈横幅", "NATIVE", "yjfk", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        PartyFeedBackActivity feedback = MyRun.started(login, PartyFeedBackActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(feedback.getWindow().getDecorView()));
        // The expected address is built from the same UserMgr and HttpUrlMaster values the app
        // reads, joined raw with no URL encoding.
        assertEquals("file:///android_asset/zzbapp/feedback.html?username=" + UserMgr.getUserName() + "&size=1.0&baseUrl=" + HttpUrlMaster.BASE_URL,
                AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
        // Because the form's script is not run, the asset is read as text to check that it posts
        // to addAppIdeas.jspx.
        try (InputStream in = feedback.getAssets().open("zzbapp/feedback.html")) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("/app/addAppIdeas.jspx"));
        }
    }
}
