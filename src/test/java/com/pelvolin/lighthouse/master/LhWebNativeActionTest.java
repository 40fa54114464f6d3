package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.pelvolin.lighthouse.beijing.amodule.activity.BJEBranchMainActivity;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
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
        ModuleRun.restore();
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

    /** Job 66 (Beijing): a signed-in member's page opens the Beijing e-branch through the bridge; its opening check finds his branch by his hash and the tabs show; the roster lists the members. */
    @Test
    public void aPageOpensTheBeijingEBranchThroughTheBridge() {
        ModuleRun.store("lhBanners", LhMainRun.appBanner("党建服务", "H5", "djfw", "http://127.0.0.1/djfw/index.html"));
        Activity main = ModuleRun.signedInMain("党建服务");
        ModuleRun.tap(main, "党建服务");
        AppsCommonToolBarWebActivity web = MyRun.started(main, AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        ((JavaScriptInterface) shadowOf(page).getJavascriptInterface("android")).startBJEBranch();
        BJEBranchMainActivity branch = MyRun.started(web, BJEBranchMainActivity.class);
        LhMainRun.shown(branch, "支部简介");
        assertEquals("第一党支部", BJUserMgr.getBranchName());
        // 支部成员: the roster lists the branch's members (their pictures from the sign-on server).
        ModuleRun.tap(branch, "支部成员");
        LhMainRun.shown(branch, "王芳");
    }
}
