package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhWebNativeActionTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** Job 78: an H5 app's page asks the app (its "android" bridge) for the policy library, which opens with the stored articles. */
    @Test
    public void aPageOpensThePolicyLibraryThroughTheBridge() {
        AppsCommonToolBarWebActivity web = LhMainRun.openBanner(
                LhMainRun.appBanner("党建服务", "H5", "djfw", "http://127.0.0.1/djfw/index.html"),
                AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("android")).startZCFG();
        ZCFGKActivity library = MyRun.started(web, ZCFGKActivity.class);
        assertTrue(LhMainRun.shown(library, "中国共产党党员教育管理工作条例").contains("政策法规库"));
    }
}
