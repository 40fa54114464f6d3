/*
 * Drives the older shell's MainActivity to its 服务 tab and checks the service grid and the web
 * screen that one service opens. Each test first accepts the privacy screen and moves on to the
 * app's usual next screen. It then builds MainActivity directly from an intent that names it and
 * clicks the 服务 tab. The web tests then click the 办事指南 cell and check the NewToolBarWebActivity it
 * starts: the address loaded, the location permissions asked for, and which sites the page's
 * chrome client lets use the location. All three tests depend on this cell being among the stored
 * services.
 */
package com.pelvolin.lighthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import com.pelvolin.lighthouse.common.activity.NewToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The older app's service tab (the service grid of the lighthouse part), reached from the start. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    @After
    public void closeTheApp() {
        // Closing after each test keeps one test's activities from showing up in the next one's
        // lookups.
        AppRun.close();
    }

    @Test
    public void serviceTabListsTheStoredServicesAndOpensAWebService() {
        Activity privacy = AppRun.launch();
        // The same privacy step as the newer app's start; MainActivity is only built once the
        // privacy screen has queued its next activity.
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // The service tab of the older app's shell (its manifest entry).
        Activity main = AppRun.build(MainActivity.class, new Intent().setClassName(privacy, MainActivity.class.getName()));
        // The label itself may not listen for clicks, so the loop below climbs to the first parent
        // that does.
        View tab = AppRun.waitFor("the tab 服务", () -> find(main.findViewById(R.id.view_tabview), "服务"));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View root = main.getWindow().getDecorView();
        // The stored services, then the fixed local ones; "帮助与反馈" is left out of the grid.
        List<String> texts = AppRun.waitFor("the service grid", () -> {
            // The wait returns null, and so keeps polling, until all four expected services are
            // shown together; the list it then returns is the one checked for the left-out entry.
            List<String> t = AppRun.texts(root);
            return t.containsAll(Arrays.asList("办事指南", "党员服务热线", "组织关系查询", "老干部服务")) ? t : null;
        });
        // The help entry must not appear in the grid even though the other services are present.
        assertFalse(texts.contains("帮助与反馈"));

        // An H5 service opens in the app's web screen with its stored address.
        ((View) find(root, "办事指南").getParent()).performClick();
        // Moves on to the activity started by the cell's click, expecting it to be the web screen.
        Activity web = AppRun.next(main, NewToolBarWebActivity.class);
        assertTrue(web instanceof NewToolBarWebActivity);
        WebView page = web.findViewById(R.id.webView);
        // The shadow WebView records the last address loaded, which is polled until the page has
        // started loading.
        assertEquals("http://127.0.0.1/guide.html", AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl()));
    }

    /** An H5 service's web screen asks once for both the coarse and the fine location, so the fine one is not lost to a second, overlapping request. */
    @Test
    public void theWebServiceAsksForCoarseAndFineLocationAtOnce() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        Activity main = AppRun.build(MainActivity.class, new Intent().setClassName(privacy, MainActivity.class.getName()));
        View tab = AppRun.waitFor("the tab 服务", () -> find(main.findViewById(R.id.view_tabview), "服务"));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View root = main.getWindow().getDecorView();
        View guide = AppRun.waitFor("办事指南", () -> find(root, "办事指南"));
        ((View) guide.getParent()).performClick();
        Activity web = AppRun.next(main, NewToolBarWebActivity.class);
        // Only the latest permission request is kept, so finding both permissions in that one list
        // shows they were asked for together rather than in two requests.
        List<String> asked = Arrays.asList(shadowOf(web).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.toString(), asked.containsAll(Arrays.asList("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")));
    }

    /** The H5 service's own site may use the location; a page of another site that it goes on to may not. */
    @Test
    public void onlyTheWebServicesSiteGetsTheLocation() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        Activity main = AppRun.build(MainActivity.class, new Intent().setClassName(privacy, MainActivity.class.getName()));
        View tab = AppRun.waitFor("the tab 服务", () -> find(main.findViewById(R.id.view_tabview), "服务"));
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        View root = main.getWindow().getDecorView();
        View guide = AppRun.waitFor("办事指南", () -> find(root, "办事指南"));
        ((View) guide.getParent()).performClick();
        Activity web = AppRun.next(main, NewToolBarWebActivity.class);
        WebView page = web.findViewById(R.id.webView);
        // The origin offered as the service's own site is built from the loaded address: its
        // scheme, then "://", then its authority, then a trailing "/".
        Uri site = Uri.parse(AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl()));
        List<Boolean> allowed = new java.util.ArrayList<>();
        // Each callback records the allow flag in call order, so the expected list reads: own site
        // allowed, other site refused.
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt(site.getScheme() + "://" + site.getAuthority() + "/", (origin, allow, retain) -> allowed.add(allow));
        shadowOf(page).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://news.example.org/", (origin, allow, retain) -> allowed.add(allow));
        assertEquals(Arrays.asList(true, false), allowed);
    }

    /**
     * Depth-first search in child order, returning the first TextView whose text equals the
     * string; it ignores visibility, unlike LhRun's lookup. contentEquals compares styled text by
     * its characters.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no view in the subtree matches, which keeps the waits above polling.
        return null;
    }
}
