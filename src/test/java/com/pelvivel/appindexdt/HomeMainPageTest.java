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
        List<String> texts = HomeRun.shown(main, "关于开展冬季主题党日活动的通知");
        // The banner turns by itself: the title shown is one of the stored banners'.
        assertTrue(texts.toString(), AppRun.server().store.list("banners").asList().stream()
                .anyMatch(b -> texts.contains(b.getAsJsonObject().get("title").getAsString())));
    }
}
