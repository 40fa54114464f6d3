/*
 * Opens the my-space tools from the home screen and taps 灯塔客服. It waits for the dialog that asks
 * whether to call the service line, confirms with 立即拨打, and expects an ACTION_DIAL intent whose
 * data is that number as a tel: URI. It then taps 帮助与反馈 and expects the help activity's web view
 * to load the help page with size 1.0 and show its title.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.dangqun.DangQunActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The my-space tools: "灯塔客服" asks, then dials the service line; "帮助与反馈" opens the help page. */
@RunWith(RobolectricTestRunner.class)
public class MySpaceToolsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theServiceLineDialsAndHelpOpensItsPage() {
        Activity main = HomeRun.main();
        MyRun.personTab(main, R.id.rc_ezb_app);
        MyRun.tap(BranchTilesTest.tile(main, "灯塔客服"));
        // The latest dialog is taken only once its texts include the question; until then the
        // lambda gives null.
        Dialog ask = AppRun.waitFor("the question", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && AppRun.texts(d.getWindow().getDecorView()).contains("是否立即致电400-000-0000?") ? d : null;
        });
        MyRun.tapText(ask.getWindow().getDecorView(), "立即拨打");
        // ACTION_DIAL opens the dialler with the number filled in but does not place the call.
        Intent dial = AppRun.started(main, Intent.ACTION_DIAL);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        MyRun.tap(BranchTilesTest.tile(main, "帮助与反馈"));
        Activity help = MyRun.started(main, DangQunActivity.class);
        WebView page = help.findViewById(com.pelvolin.lighthouse.R.id.dangqun_webview);
        assertEquals("https://help.example/#/?size=1.0", AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl()));
        HomeRun.shown(help, "帮助与反馈");
    }
}
