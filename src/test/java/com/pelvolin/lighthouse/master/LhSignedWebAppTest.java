/*
 * Checks four web-backed native apps that open through the sign-in screen. Each test passes an app
 * path, a needLogin flag and the expected activity to pageAfterSignIn, then compares the URL the
 * page last loaded with that app's main URL constant. The helper builds the banner, sets needLogin
 * in its appInfo object, opens the banner, signs in, takes the started activity, and waits first
 * for its WebView and then for a loaded URL.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.HttpUrlDQ;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.DangXingActivity;
import com.pelvolin.lighthouse.master.amodule.dxjyjd.HttpUrlDxjyjd;
import com.pelvolin.lighthouse.master.amodule.sbd.HttpUrlSBD;
import com.pelvolin.lighthouse.master.amodule.sbd.SBDActivity;
import com.pelvolin.lighthouse.master.amodule.tyks.HttpUrlTYKS;
import com.pelvolin.lighthouse.master.amodule.tyks.TYKSActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhSignedWebAppTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The party-group service centre (dqfwzx1) asks for sign-in, then opens its page. */
    @Test
    public void theServiceCentreOpensItsPageAfterSignIn() {
        // With needLogin 0, the sign-in screen is still the expected first screen, as openBanner
        // is asked for SlbLoginNewActivity.
        assertEquals(HttpUrlDQ.DQ_MAIN_URL, pageAfterSignIn("dqfwzx1", 0, DangQunActivity.class));
    }

    /** The party education base app (dxjyjd) asks for sign-in, then opens its page. */
    @Test
    public void theEducationBaseOpensItsPageAfterSignIn() {
        assertEquals(HttpUrlDxjyjd.DXJYJD_MAIN_URL, pageAfterSignIn("dxjyjd", 0, DangXingActivity.class));
    }

    /** The dual-registration app (sbd) asks for sign-in, then opens its page. */
    @Test
    public void theDualRegistrationAppOpensItsPageAfterSignIn() {
        assertEquals(HttpUrlSBD.SBD_MAIN_URL, pageAfterSignIn("sbd", 0, SBDActivity.class));
    }

    /** The unified exam app (tyks, needs sign-in) opens its exam page once signed in. */
    @Test
    public void theUnifiedExamAppOpensItsPageAfterSignIn() {
        // Only this app is given needLogin 1; the flow and the checks are the same as for the
        // other three.
        assertEquals(HttpUrlTYKS.TYKS_MAIN_URL, pageAfterSignIn("tyks", 1, TYKSActivity.class));
    }

    /**
     * path serves as both the banner name's suffix and its app path, and needLogin is written into
     * the banner's appInfo object before the banner is opened.
     */
    private static String pageAfterSignIn(String path, int needLogin, Class<? extends Activity> type) {
        JsonObject banner = LhMainRun.appBanner("应用" + path, "NATIVE", path, "");
        banner.getAsJsonObject("appInfo").addProperty("needLogin", needLogin);
        SlbLoginNewActivity login = LhMainRun.openBanner(banner, SlbLoginNewActivity.class);
        LhRun.signIn(login);
        Activity app = MyRun.started(login, type);
        // Two waits: the WebView can be added after the activity starts, and a URL is only known
        // once the page has been told to load.
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(app.getWindow().getDecorView()));
        return AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
    }
}
