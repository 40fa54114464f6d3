/*
 * Starts the app on its main screen, opens the 专题 tab and taps one topic article by its title. It
 * then checks that NewsDetailActivity opens and that its web view loads a URL carrying the
 * article's contentId and channelId. AppRun.close runs after each test.
 */
package app.navigation;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.webkit.WebView;

import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** An article of a 专题 topic opens by its type: a plain article opens the detail page by its id. */
@RunWith(RobolectricTestRunner.class)
public class NewsNavigatorTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aTopicsArticleOpensItsDetailPage() {
        // NavRun.main taps OK on the privacy screen and returns the main activity it starts.
        Activity main = NavRun.main();
        NavRun.tap(main, "专题");
        NavRun.tap(main, "理论学习中心组专题学习会召开");
        Activity detail = AppRun.next(main, NewsDetailActivity.class);
        assertTrue(detail.toString(), detail instanceof NewsDetailActivity);
        WebView web = detail.findViewById(com.pelvolin.lighthouse.R.id.webView);
        // The lambda returns null until the shadow web view has recorded a load.
        String url = AppRun.waitFor("the page", () -> Shadows.shadowOf(web).getLastLoadedUrl());
        // Both query parameters must appear, for example "...contentId=st1a...channelId=3086".
        assertTrue(url, url.contains("contentId=st1a") && url.contains("channelId=3086"));
    }
}
