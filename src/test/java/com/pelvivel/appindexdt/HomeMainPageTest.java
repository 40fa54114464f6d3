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

    @After
    public void closeTheApp() {
        AppRun.close();
        AppRun.server().store.list("library").remove(audioItem);
    }

    /** Job 13: the 要闻 tab's home page's pull-to-refresh loads its sections; the banner, the notices and the audio come from the stand-in. */
    @Test
    public void theHomePageShowsTheStandInsBannerAndNotices() {
        audioItem.addProperty("id", "9111");
        audioItem.addProperty("courseName", "精品赏听：红色家书");
        audioItem.addProperty("categoryId", FsHttpUrls.INSTANCE.getHomepage_Wonderful_Audio_CategoryId());
        AppRun.server().store.add("library", audioItem);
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
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppRun.onScreen(HotBooksRun.find(row, "专题"));
        AppRun.onScreen(HotBooksRun.find(row, "更多"));
        HomeRun.tap(row, "更多");
        assertEquals(3, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.baserecycleview_viewpager3)).getCurrentItem());
        HomeRun.tab(main, "要闻");
        // The audio block lists the stored audio; for a visitor its "更多" asks for the sign-in first.
        View audio = HomeRun.fragment(main, NavMainAudioFragment.class).requireView();
        AppRun.waitFor("the stored audio", () -> AppRun.texts(audio).contains("精品赏听：红色家书") ? true : null);
        MyRun.tapText(audio, "更多");
        AppRun.waitFor("the sign-in", () -> {
            Intent i = shadowOf(main).getNextStartedActivity();
            return i != null && String.valueOf(i.getAction()).endsWith(".hs.act.slbapp.SlbLoginActivity") ? i : null;
        });
    }
}
