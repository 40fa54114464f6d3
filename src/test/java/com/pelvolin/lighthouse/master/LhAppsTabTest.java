/*
 * Checks the main shell's apps tab under Robolectric. Each test opens MainActivity through
 * LhShellRun.shell, taps the tab labelled 应用 and works inside the fragment at position 2. One test
 * opens an app and checks the address its WebView last loaded. Two others first change the server
 * record for app lhs-wsdx so it is flagged for maintenance, then expect a showing PublishingDialog
 * whose tv_content holds the stored notice. The field maintained links each such test to the
 * teardown that undoes its changes.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.appsquare.widget.PublishingDialog;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LhAppsTabTest {

    /**
     * Server record changed by a maintenance test, or null when the test left the server as it
     * was; reset in the teardown so later tests do not see the maintenance flags.
     */
    private JsonObject maintained;

    @After
    public void closeTheApp() {
        AppRun.close();
        if (maintained != null) {
            // Sets advance to "0" and removes the two added fields; whatever values these fields
            // held before the test are not kept.
            maintained.addProperty("advance", "0");
            for (String f : new String[]{"maintain", "maintainContent"}) maintained.remove(f);
        }
    }

    /** The apps tab shows my apps and all apps from the stand-in and opens the tapped app. */
    @Test
    public void theAppsTabShowsMyAppsAndOpensOne() {
        MainActivity main = LhShellRun.shell();
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "应用");
        // Position 2 is the fragment behind the 应用 tab; searching only its root view keeps labels
        // elsewhere in the shell from matching.
        View apps = main.getFragByPosition(2).getView();
        for (String text : new String[]{"网上党校", "党员服务", "掌上党校", "编辑"}) LhShellRun.shown(main, apps, text);
        LhShellRun.tap(main, apps, "党员服务");
        AppsCommonToolBarWebActivity web = MyRun.started(main, AppsCommonToolBarWebActivity.class);
        // The WebView is looked up inside the new activity's window, then a second wait covers a
        // load that starts only after the view exists.
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(web.getWindow().getDecorView()));
        assertEquals("http://127.0.0.1/dyfw/index.html", AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
    }

    /** An app whose state is checked (advance "1") and is under maintenance shows the stored notice instead of opening. */
    @Test
    public void anAppUnderMaintenanceShowsItsNotice() {
        // The properties are added to the record returned by find before the shell is built, so
        // the app list loaded afterwards can carry them.
        maintained = AppRun.server().store.find("lhshellApps", "id", "lhs-wsdx");
        maintained.addProperty("advance", "1");
        maintained.addProperty("maintain", "1");
        maintained.addProperty("maintainContent", "网上党校系统升级维护中，请稍后访问。");
        MainActivity main = LhShellRun.shell();
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "应用");
        View apps = main.getFragByPosition(2).getView();
        LhShellRun.tap(main, apps, "网上党校");
        // The lambda accepts only a PublishingDialog that is showing, so another dialog the shell
        // opens first is not taken for the notice.
        Dialog notice = AppRun.waitFor("the maintenance notice", () -> ShadowDialog.getLatestDialog() instanceof PublishingDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("网上党校系统升级维护中，请稍后访问。", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
    }

    /** The maintenance notice shows its text as stored: only its span tags are taken as tags, a word holding the letters "span" stays whole. */
    @Test
    public void aMaintenanceNoticeKeepsAWordHoldingSpan() {
        maintained = AppRun.server().store.find("lhshellApps", "id", "lhs-wsdx");
        maintained.addProperty("advance", "1");
        maintained.addProperty("maintain", "1");
        // The notice mixes a span element with the word timespan; the expected text drops only the
        // tags, so any rule that cut every run of the letters span would fail this check.
        maintained.addProperty("maintainContent", "<span>网上党校</span>升级维护，维护时段（timespan）约两小时。");
        MainActivity main = LhShellRun.shell();
        LhShellRun.tap(main, main.findViewById(R.id.view_tabview), "应用");
        View apps = main.getFragByPosition(2).getView();
        LhShellRun.tap(main, apps, "网上党校");
        Dialog notice = AppRun.waitFor("the maintenance notice", () -> ShadowDialog.getLatestDialog() instanceof PublishingDialog && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        assertEquals("网上党校升级维护，维护时段（timespan）约两小时。", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
    }
}
