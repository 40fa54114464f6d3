package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhNewsDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** Job 19: a news banner of the portal opens the article page, rendered by its content id from the portal. */
    @Test
    public void aPortalNewsBannerOpensTheArticleByItsContentId() {
        String base = AppRun.server().baseUrl();
        JsonObject news = LhMainRun.banner("基层党建工作新进展", "0");
        news.addProperty("link_url", base + "/news/2026/12/88123.html");
        NewsDetailActivity detail = LhMainRun.openBanner(news, NewsDetailActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(detail.getWindow().getDecorView()));
        String url = AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
        assertTrue(url, url.contains("contentId=88123"));
        assertTrue(url, url.contains("baseUrl=" + base) && url.contains("channelId=1000965"));
    }
}
