/*
 * Checks the plain and the download web pages, which are opened straight from their manifest
 * entries, and the JavaScript bridge of the plain page. Each test builds the page with a URL on
 * the local test server, then waits for the shadow web view to report that URL as loaded. The
 * bridge test hands the page a user-info request through the named JavaScript interface and reads
 * the answer from the last script the web view evaluated. It does this once on the given site and
 * once after moving to a page of another host.
 */
package com.pelvolin.lighthouse.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.CommonWebActivity;
import com.pelvolin.lighthouse.common.activity.DownLoadWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class CommonWebPagesTest {

    /**
     * Shuts the app down after each test so that no page or server state carries into the next.
     */
    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Nothing starts them (started by their manifest entries): each opens the page it is given, the download page under its title. */
    @Test
    public void theWebPagesOpenTheGivenPage() {
        String url = AppRun.server().baseUrl() + "/lhcfiles/notice.html";
        CommonWebActivity web = LhComRun.byManifest(CommonWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "通知"));
        // The shadow web view records the last URL passed to it, so this checks that the URL from
        // the intent is the one the page was told to load.
        assertEquals(url, loaded(web));
        DownLoadWebActivity download = AppRun.build(DownLoadWebActivity.class,
                new Intent(web, DownLoadWebActivity.class).putExtra("url", url).putExtra("title", "下载中心"));
        LhRun.shown(download, "下载中心");
        assertEquals(url, loaded(download));
    }

    /** The page asks through the bridge for the user's data; a page of another site that the web view goes on to gets none. */
    @Test
    public void onlyTheGivenSiteGetsTheUsersData() throws Exception {
        String url = AppRun.server().baseUrl() + "/lhcfiles/notice.html";
        CommonWebActivity web = LhComRun.byManifest(CommonWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "通知"));
        WebView page = web.findViewById(R.id.webView);
        assertEquals(url, loaded(web));
        // The shadow web view runs no client callbacks by itself, so the test reports the finished
        // page to the page's own client to put the bridge in that page's state.
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        String answer = askForTheUser(page, "cb-1");
        assertTrue(answer, answer.contains("sourceClient"));
        // The bridge is asked again after the page moves to a host other than the test server, and
        // the answer must then lack the user fields.
        page.loadUrl("https://news.example.org/page.html");
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://news.example.org/page.html");
        answer = askForTheUser(page, "cb-2");
        assertFalse(answer, answer.contains("sourceClient"));
    }

    /**
     * Calls the bridge's send method by reflection with a getUserInfo message, then waits for an
     * evaluated script that names this call's id. Each call needs its own id, such as cb-1 and
     * then cb-2, or the second wait could match the first answer.
     */
    private static String askForTheUser(WebView page, String callbackId) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("ZWebViewJsBridge");
        Method send = bridge.getClass().getMethod("send", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"handlerName\":\"getUserInfo\",\"callbackId\":\"" + callbackId + "\"}");
        return AppRun.waitFor("the answer", () -> {
            String js = shadowOf(page).getLastEvaluatedJavascript();
            return js != null && js.contains(callbackId) ? js : null;
        });
    }

    /**
     * Waits until the web view of the given page has been told to load some URL, and returns that
     * URL.
     */
    private static String loaded(Activity a) {
        WebView page = a.findViewById(R.id.webView);
        return AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
    }
}
