package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.main.fragment.NavMainAudioFragment;
import com.pelvivel.appindexdt.main.fragment.NavMainDtTopFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.biz2.FsHttpUrls;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMainPageTest {

    private final JsonObject audioItem = new JsonObject();
    private final JsonObject topic = new JsonObject();

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("library").remove(audioItem);
        AppRun.server().store.list("topics").remove(topic);
    }

    /** The 要闻 tab's home page's pull-to-refresh loads its sections; the banner, the notices and the audio come from the stand-in. */
    @Test
    public void theHomePageShowsTheStandInsBannerAndNotices() {
        // The server setting first: FsHttpUrls below loads the app's addresses once, from it.
        AppRun.server();
        audioItem.addProperty("id", "9111");
        audioItem.addProperty("courseName", "精品赏听：红色家书");
        audioItem.addProperty("categoryId", FsHttpUrls.INSTANCE.getHomepage_Wonderful_Audio_CategoryId());
        AppRun.server().store.add("library", audioItem);
        // The first stored topic is the block's big cover; this second one is a tile under it.
        topic.addProperty("id", "t2");
        topic.addProperty("title", "基层党建专题");
        topic.addProperty("img_url", "");
        topic.addProperty("operation", "1");
        topic.addProperty("link_channel_id", "1001290");
        AppRun.server().store.add("topics", topic);
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        // The pager's slide to the page ends (this test draws no frames to run it).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.baserecycleview_viewpager3).computeScroll();
        HomeRun.shown(main, "关于开展冬季主题党日活动的通知");
        // The banner turns by itself, and comes after the notices: one of the stored banners' titles shows.
        List<String> titles = new java.util.ArrayList<>();
        AppRun.server().store.list("banners").forEach(b -> titles.add(b.getAsJsonObject().get("title").getAsString()));
        List<String> texts = AppRun.waitFor("a stored banner's title", () -> {
            List<String> t = AppRun.texts(main.getWindow().getDecorView());
            return titles.stream().anyMatch(t::contains) ? t : null;
        });
        assertTrue(texts.contains("关于开展冬季主题党日活动的通知"));
        // The topics block's title row shows 专题 and its 更多, which switches to the 专题 tab.
        View row = HomeRun.fragment(main, NavMainDtTopFragment.class).requireView().findViewById(R.id.titleView);
        AppRun.scrolledTo(HotBooksRun.find(row, "专题"));
        AppRun.onScreen(HotBooksRun.find(row, "更多"));
        // The first topic's cover takes the block's width; the tile's cover fills its cell, and tapped opens its topic.
        androidx.recyclerview.widget.RecyclerView grid = HomeRun.fragment(main, NavMainDtTopFragment.class).requireView().findViewById(R.id.recyclerView);
        View cover = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover);
        assertEquals(grid.getWidth(), AppRun.scrolledTo(cover).getWidth());
        View tile = AppRun.waitFor("the topic's tile", () -> {
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(1);
            return h == null ? null : h.itemView.findViewById(R.id.iv_cover);
        });
        AppRun.scrolledTo(tile, 48);
        assertEquals(((View) tile.getParent()).getHeight(), tile.getHeight());
        tile.performClick();
        assertEquals("1001290", AppRun.started(main, "com.pelvolin.lighthouse.master.amodule.specialsubject.activity.OtherSpecialSubjectActivity").getStringExtra("id"));
        HomeRun.tap(row, "更多");
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.baserecycleview_viewpager3)).getCurrentItem());
        HomeRun.tab(main, "要闻");
        // The audio block lists the stored audio; for a visitor its "更多" asks for the sign-in first.
        View audio = HomeRun.fragment(main, NavMainAudioFragment.class).requireView();
        AppRun.waitFor("the stored audio", () -> AppRun.texts(audio).contains("精品赏听：红色家书") ? true : null);
        HomeRun.blockFits(audio);
        MyRun.tapText(audio, "换一批");
        HomeRun.blockFits(audio);
        MyRun.tapText(audio, "更多");
        AppRun.waitFor("the sign-in", () -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && String.valueOf(i.getAction()).endsWith(".hs.act.slbapp.SlbLoginActivity") ? i : null;
        });
    }
}
