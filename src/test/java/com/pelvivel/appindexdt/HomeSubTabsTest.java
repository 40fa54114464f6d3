package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job 7: the home tab's sub-tabs, renamed from the stand-in's navigation, switch their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubTabsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theOrgWorkTabShowsItsFixedTypesAndTheirNews() {
        Activity main = HomeRun.main();
        List<String> tabs = HomeRun.shown(main, "组工言论");
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("首页", "党建要闻", "组织工作", "组工言论")));
        HomeRun.tab(main, "组织工作");
        // The page's first fixed type is 基层党建 (channel 3099); the stand-in holds one news item there.
        List<String> texts = HomeRun.shown(main, "干部培训班开班");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基层党建", "干部工作")));
    }
}
