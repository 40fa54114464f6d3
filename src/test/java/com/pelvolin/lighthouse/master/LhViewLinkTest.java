package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;
import com.pelvolin.lighthouse.master.entity.ViewIntentInfo;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LhViewLinkTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /**
     * A news link from outside (the splash's view_intent, handed on to the shell) opens the
     * stored news item's article page by its id. The manifest names no scheme for such links, and
     * the splash refuses this rooted host, so the shell is started the way the splash hands it on.
     */
    @Test
    public void aNewsLinkOpensItsArticle() {
        JsonObject news = AppRun.server().store.find("lhshellChannelNews", "title", "村党组织换届工作综述");
        String id = news.get("id").getAsString();
        LhScrRun.start();
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .putExtra("view_intent", new ViewIntentInfo(id, "news", null, null, "?type=news&id=" + id, null));
        MainActivity main = AppRun.build(MainActivity.class, intent);
        NewsDetailActivity detail = MyRun.started(main, NewsDetailActivity.class);
        WebView page = AppRun.waitFor("the page", () -> LhMainRun.webView(detail.getWindow().getDecorView()));
        String url = AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl());
        assertTrue(url, url.contains("contentId=" + id));
    }
}
