/*
 * Starts the shell through LhShellRun and checks that the first tab's fragment shows a fixed set
 * of labels and items. It then taps an app in the quick row and follows the started web activity
 * to its WebView.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhPortalTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The portal tab shows its channel tabs, the site's banner, the focus news in its marquee and my apps in its quick row, which opens an app. */
    @Test
    public void thePortalShowsItsBannerMarqueeAndApps() {
        MainActivity main = LhShellRun.shell();
        // Position 0 is the first tab's fragment; its root view limits the text search below.
        View portal = main.getFragByPosition(0).getView();
        for (String text : new String[]{"首页", "党建要闻", "组织工作", "先进典型", "奋进新征程 建功新时代", "全省组织部长会议召开", "党员服务", "更多"}) {
            LhShellRun.shown(main, portal, text);
        }
        LhShellRun.tap(main, portal, "网上党校");
        AppsCommonToolBarWebActivity web = MyRun.started(main, AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        // Both waits are needed: the WebView may not exist yet when the activity starts, and the
        // URL is compared only once Robolectric's shadow has recorded a load.
        assertEquals("http://127.0.0.1/wsdx/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }
}
