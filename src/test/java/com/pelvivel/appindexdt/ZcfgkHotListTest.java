/*
 * Checks that the policy library's hot list, started from its manifest entry, shows a news record
 * the test adds to the server's store, and that tapping its title opens the detail screen for that
 * record. The record is kept in a field so the @After step can take it out of the store once
 * AppRun has closed.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.zcfgk.ZcfgkActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The policy library's hot list (started by its manifest entry) shows the channel's stored news; a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class ZcfgkHotListTest {
    /**
     * Shared with closeTheApp, which removes this same record from the "news" list so later tests
     * do not see it.
     */
    private final JsonObject news = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        // This runs after every test, so the added record leaves the store even when an assertion
        // failed first.
        AppRun.server().store.list("news").remove(news);
    }

    @Test
    public void theChannelsStoredNewsIsListedAndOpens() {
        news.addProperty("id", "zc1");
        news.addProperty("title", "政策法规：党员教育管理工作条例");
        // The list shows the stored news of its channel, so the record needs this channel_id to be
        // listed.
        news.addProperty("channel_id", "3107");
        news.addProperty("date_time", "2026-12-14");
        AppRun.server().store.add("news", news);
        Activity list = ScrRun.byManifest(ZcfgkActivity.class);
        // The list's page lies on screen as wide as the window.
        View page = AppRun.onScreen(list.findViewById(R.id.fragment_item_0));
        // The page's width must equal the decor view's width.
        assertEquals(list.getWindow().getDecorView().getWidth(), page.getWidth());
        HomeRun.tap(list, "政策法规：党员教育管理工作条例");
        Intent opened = AppRun.started(list, NewsDetailActivity.class.getName());
        // The detail screen receives the tapped record as a parcelable NewsBean under "data", and
        // its id must be the stored zc1.
        assertEquals("zc1", ((NewsBean) opened.getParcelableExtra("data")).id);
    }
}
