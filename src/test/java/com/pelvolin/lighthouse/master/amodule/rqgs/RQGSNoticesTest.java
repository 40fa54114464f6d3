/*
 * Seeds two notices into the test server's news list, opens the pre-appointment notices screen
 * through its manifest entry and checks that its adapter holds them newest first. Each seeded
 * object is also kept in added, so the @After step removes only those from the shared list.
 */
package com.pelvolin.lighthouse.master.amodule.rqgs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZCFGKNewsAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RQGSNoticesTest {
    /**
     * The store's list itself, so the notices added here are the ones the screen is served.
     */
    private final JsonArray news = AppRun.server().store.list("lhshellChannelNews");
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void closeTheApp() {
        AppRun.close();
        // Removes only the seeded notices and leaves the rest of the shared list for other tests.
        for (JsonObject n : added) news.remove(n);
    }

    /** Nothing starts the screen (started by its manifest entry): the notices channel's stored news, newest first. */
    @Test
    public void thePreAppointmentNoticesListTheStoredNews() {
        notice("任前公示：张某某同志拟任职务", "2026-12-01");
        notice("任前公示：李某某同志拟任职务", "2026-12-10");
        // An empty intent is enough: the screen is expected to open with no extras.
        RQGSActivity notices = LhComRun.byManifest(RQGSActivity.class, new Intent());
        LhRun.shown(notices, "任前公示：李某某同志拟任职务");
        List<String> titles = new ArrayList<>();
        // Titles come from the adapter's data, so the order checked is the order the adapter
        // holds.
        for (NewsBean n : LhRun.adapter(notices, ZCFGKNewsAdapter.class).getDatas()) titles.add(n.title);
        // The later-dated notice is seeded second yet must come first, which proves the list is
        // sorted by date and not kept in insertion order.
        assertEquals(Arrays.asList("任前公示：李某某同志拟任职务", "任前公示：张某某同志拟任职务"), titles);
    }

    private void notice(String title, String date) {
        JsonObject n = new JsonObject();
        // The id is built from the date, so the two notices get distinct ids; two notices seeded
        // with one date would share an id.
        n.addProperty("id", "rqgs-" + date);
        n.addProperty("channel_id", "1000058");
        n.addProperty("title", title);
        n.addProperty("origin", "组织部");
        n.addProperty("link_url", "");
        n.addProperty("img_url", "");
        n.addProperty("date_time", date);
        n.addProperty("media_type", "0");
        n.addProperty("operation", "0");
        news.add(n);
        added.add(n);
    }
}
