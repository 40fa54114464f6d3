package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAppsTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Job 29: the apps tab shows my apps and all apps from the stand-in and opens the tapped app. */
    @Test
    public void theAppsTabShowsMyAppsAndOpensOne() {
        MainActivity main = LhShellRun.shell();
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "应用");
        View apps = main.getFragByPosition(2).getView();
        for (String text : new String[]{"网上党校", "党员服务", "掌上党校", "编辑"}) LhShellRun.shown(main, apps, text);
        LhShellRun.tap(main, apps, "党员服务");
        AppsCommonToolBarWebActivity web = MyRun.started(main, AppsCommonToolBarWebActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        assertEquals("http://127.0.0.1/dyfw/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }
}
