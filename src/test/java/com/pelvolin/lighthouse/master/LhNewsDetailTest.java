/*
 * Checks that a portal news banner of operation 0 opens NewsDetailActivity on the bundled page,
 * with contentId, baseUrl and channelId in the query. It also checks that the test server answers
 * that page's article request with the stored text and title.
 */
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

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LhNewsDetailTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** A news banner of the portal opens the article page, rendered by its content id from the portal, which serves the stored text. */
    @Test
    public void aPortalNewsBannerOpensTheArticleByItsContentId() throws IOException {
        String base = AppRun.server().baseUrl();
        JsonObject news = LhMainRun.banner("基层党建工作新进展", "0");
        // The page name 88123 in this link is what appears as contentId=88123 in the loaded
        // address.
        news.addProperty("link_url", base + "/news/2026/12/88123.html");
        news.addProperty("txt", "<p>各地基层党建工作取得新进展。</p>");
        NewsDetailActivity detail = LhMainRun.openBanner(news, NewsDetailActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(detail.getWindow().getDecorView()));
        String url = AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
        assertTrue(url, url.contains("contentId=88123"));
        assertTrue(url, url.contains("baseUrl=" + base) && url.contains("channelId=1000965"));
        // The bundled page asks the portal for the article by its id (its script does not run here).
        assertTrue(url, url.startsWith("file:///android_asset/zzbapp/title-detial-video.html?"));
        // Because the page's script is not run, the asset is checked as text instead: it must
        // build the contentdetail.jspx request.
        try (InputStream asset = detail.getAssets().open("zzbapp/title-detial-video.html")) {
            String html = new String(asset.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("\"/app/contentdetail.jspx?contentId=\""));
        }
        // Fetches the article straight from the server to show that it serves the banner's txt and
        // title under that id.
        String article = new String(new URL(base + "/app/contentdetail.jspx?contentId=88123").openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(article, article.contains("各地基层党建工作取得新进展。") && article.contains("基层党建工作新进展"));
    }
}
