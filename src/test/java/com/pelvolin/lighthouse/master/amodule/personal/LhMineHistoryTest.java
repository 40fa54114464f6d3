package com.pelvolin.lighthouse.master.amodule.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoPlayActivity;
import com.pelvolin.lighthouse.master.amodule.personal.history.activity.HistoryActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineHistoryTest {
    private JsonArray banners;

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        JsonArray stored = AppRun.server().store.list("banners");
        while (stored.size() > 0) stored.remove(0);
        stored.addAll(banners);
    }

    /** Job 69: a video watched today (from a home banner) is in today's browsing history. */
    @Test
    public void aWatchedVideoIsInTodaysHistory() {
        JsonArray stored = AppRun.server().store.list("banners");
        banners = stored.deepCopy();
        while (stored.size() > 0) stored.remove(0);
        JsonObject banner = new JsonObject();
        banner.addProperty("id", "lv-1");
        banner.addProperty("title", "党章学习视频");
        banner.addProperty("img_url", "");
        banner.addProperty("link_url", "");
        banner.addProperty("channel_id", "1000965");
        banner.addProperty("media_type", "1");
        banner.addProperty("operation", "0");
        stored.add(banner);
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity index = AppRun.next(privacy);
        MineRun.tap(index, "党章学习视频");
        VideoPlayActivity player = MineRun.started(VideoPlayActivity.class, index);
        MineRun.shown(player, "讲习所第一讲：党章学习");
        Activity main = MineRun.mine();
        MineRun.tap(main, "浏览历史");
        HistoryActivity history = MineRun.started(HistoryActivity.class, main);
        MineRun.shown(history, "讲习所第一讲：党章学习");
    }
}
