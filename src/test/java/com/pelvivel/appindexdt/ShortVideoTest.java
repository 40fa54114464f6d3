package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.pelvivel.appindexdt.main.activity.SmVideoActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The recommend page's 新媒体短视频 block lists the short-video channel; its title opens the full list. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    private final JsonObject video = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("news").remove(video);
    }

    @Test
    public void theBlockAndItsListShowTheStoredVideos() {
        // A video whose title takes two lines (Robolectric's legacy text layout breaks lines only at a
        // line break), stored next to 红色足迹寻访 so that both share a row.
        String title = "微视频｜党员志愿者走进社区\n开展冬季送温暖活动";
        video.addProperty("id", "cc-sv9");
        video.addProperty("title", title);
        video.addProperty("img_url", "");
        video.addProperty("date_time", "2026-12-07");
        video.addProperty("origin", "融媒中心");
        video.addProperty("channel_id", "1001747");
        java.util.List<JsonElement> news = AppRun.server().store.list("news").asList();
        news.add(news.indexOf(AppRun.server().store.find("news", "id", "cc-sv1")) + 1, video);
        Activity main = HomeRun.main();
        HomeRun.shown(main, "微视频｜红色足迹寻访");
        // Both titles of the row are drawn, the long one on more than one line.
        View block = HomeRun.fragment(main, com.pelvivel.appindexdt.main.fragment.recommend.SmVideoFragment.class).requireView();
        TextView wrapped = AppRun.scrolledTo((TextView) AppRun.waitFor(title, () -> HomeRun.find(block, title)), 8);
        assertTrue(wrapped.getLineCount() > 1);
        AppRun.scrolledTo(HomeRun.find(block, "微视频｜红色足迹寻访"), 8);
        HomeRun.tap(main, "新媒体短视频");
        Activity list = AppRun.next(main, SmVideoActivity.class);
        assertTrue(list instanceof SmVideoActivity);
        HomeRun.shown(list, "微视频｜支部书记讲党课");
        HomeRun.shown(list, "微视频｜红色足迹寻访");
    }
}
