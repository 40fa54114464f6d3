package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appindexdt.dttopic.DtTopicFragment;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Job 7: the home tab's fixed sub-tabs (专题 and 本地 shown while the role hides neither) switch their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubTabsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theFixedTabsAreShownAndATapOpensItsPage() {
        Activity main = HomeRun.main();
        List<String> tabs = HomeRun.shown(main, "本地");
        assertTrue(tabs.toString(), tabs.containsAll(Arrays.asList("推荐", "要闻", "动态", "专题")));
        ViewPager pager = main.findViewById(R.id.baserecycleview_viewpager3);
        assertEquals(0, pager.getCurrentItem());
        HomeRun.tab(main, "专题");
        assertEquals(3, pager.getCurrentItem());
        assertTrue(HomeRun.fragment(main, DtTopicFragment.class).isVisible());
    }
}
