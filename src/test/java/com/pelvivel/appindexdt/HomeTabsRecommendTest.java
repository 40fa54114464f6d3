package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.main.fragment.NavRecommendFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.BannerFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.NewsBreakfastFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.TzggFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: the 推荐 tab builds the blocks the stand-in's page config shows; a hidden module gets none. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsRecommendTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theConfiguredBlocksAreShownAndTheHiddenOneIsNot() {
        Activity main = HomeRun.main();
        // The config holds BANNER and TZGG (visible) and XWZCC (hidden).
        TzggFragment notices = HomeRun.fragment(main, TzggFragment.class);
        AppRun.waitFor("the stored notice", () ->
                AppRun.texts(notices.requireView()).contains("关于开展冬季主题党日活动的通知") ? true : null);
        NavRecommendFragment page = HomeRun.fragment(main, NavRecommendFragment.class);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag(BannerFragment.class.getName()));
        assertNull(page.getChildFragmentManager().findFragmentByTag(NewsBreakfastFragment.class.getName()));
        assertTrue(notices.getParentFragment() == page);
    }
}
