/*
 * Stores one news item in the server's "news" list, opens the unit overview through its manifest
 * action, taps the item's title and checks that the news detail screen receives a NewsBean with
 * the stored id. It then checks that the nav bar's back arrow lies on screen and that tapping it
 * finishes the overview. The item is kept in a field so the teardown can remove that same object
 * from the store, leaving the list as it was for other tests.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.three.DwgkActivity;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The unit overview (started by its manifest action) lists the stored meeting news; a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class DwgkTest {
    /**
     * Filled by the test and then added to the store; teardown removes this same object.
     */
    private final JsonObject news = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        // Runs after the app is closed, so the entry leaves the store only once no screen is still
        // loading from it.
        AppRun.server().store.list("news").remove(news);
    }

    @Test
    public void theStoredMeetingNewsIsListedAndOpens() {
        news.addProperty("id", "dwgk1");
        news.addProperty("title", "单位概况：季度党员大会召开");
        news.addProperty("channel_id", "1001715");
        news.addProperty("date_time", "2026-12-14");
        // Stored before the overview opens, so the screen's first load already includes the item.
        AppRun.server().store.add("news", news);
        Activity overview = ScrRun.byManifest(DwgkActivity.class, new Intent("com.pelvolin.qhdj.hs.act.slbapp.DwgkActivity"));
        HomeRun.tap(overview, "单位概况：季度党员大会召开");
        Intent opened = AppRun.started(overview, NewsDetailActivity.class.getName());
        // The detail screen gets the tapped item as a parcelable NewsBean under "data"; its id
        // must match the id stored above.
        assertEquals("dwgk1", ((NewsBean) opened.getParcelableExtra("data")).id);
        // The back arrow is the iv_left view inside the FSNavBar whose id is title.
        ImageView back = ((FSNavBar) overview.findViewById(R.id.title)).findViewById(R.id.iv_left);
        // The bar lies above the news, its back arrow big enough to tap.
        AppRun.onScreen(back, 24);
        back.performClick();
        // A finishing overview shows that the click went through.
        assertTrue(overview.isFinishing());
    }
}
