package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.master.amodule.rqgs.RQGSActivity;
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
public class LhScrNoticesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        JsonArray news = AppRun.server().store.list("lhshellChannelNews");
        for (int i = news.size() - 1; i >= 0; i--) {
            if (news.get(i).getAsJsonObject().get("id").getAsString().startsWith("lhscr-")) news.remove(i);
        }
    }

    /** Job 44: the pre-appointment notices (its manifest entry) list the notice channel's stored notices, newest first. */
    @Test
    public void theNoticesAreListedNewestFirst() {
        AppRun.server().store.add("lhshellChannelNews", notice("lhscr-n1", "干部任前公示（第一批）", "2026-11-20"));
        AppRun.server().store.add("lhshellChannelNews", notice("lhscr-n2", "干部任前公示（第二批）", "2026-12-02"));
        RQGSActivity notices = LhScrRun.open(RQGSActivity.class, new Intent());
        LhMainRun.shown(notices, "干部任前公示（第二批）");
        List<String> titles = new ArrayList<>();
        for (NewsBean n : LhMainRun.adapter(notices, ZCFGKNewsAdapter.class).getDatas()) titles.add(n.title);
        assertEquals(Arrays.asList("干部任前公示（第二批）", "干部任前公示（第一批）"), titles);
    }

    private static JsonObject notice(String id, String title, String date) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("channel_id", "1000058");
        n.addProperty("title", title);
        n.addProperty("link_url", "http://127.0.0.1/news/" + id + ".html");
        n.addProperty("img_url", "");
        n.addProperty("date_time", date);
        n.addProperty("media_type", "0");
        n.addProperty("operation", "0");
        return n;
    }
}
