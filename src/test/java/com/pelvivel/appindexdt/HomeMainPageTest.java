package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeMainPageTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** Job 13: the 要闻 tab's home page's pull-to-refresh loads its sections; the banner and the notices come from the stand-in. */
    @Test
    public void theHomePageShowsTheStandInsBannerAndNotices() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        HomeRun.shown(main, "关于开展冬季主题党日活动的通知");
        // The banner turns by itself, and comes after the notices: one of the stored banners' titles shows.
        List<String> titles = new java.util.ArrayList<>();
        AppRun.server().store.list("banners").forEach(b -> titles.add(b.getAsJsonObject().get("title").getAsString()));
        List<String> texts = AppRun.waitFor("a stored banner's title", () -> {
            List<String> t = AppRun.texts(main.getWindow().getDecorView());
            return titles.stream().anyMatch(t::contains) ? t : null;
        });
        assertTrue(texts.contains("关于开展冬季主题党日活动的通知"));
    }
}
