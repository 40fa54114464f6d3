package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appindexdt.dttopic.DtTopicFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.SpecialSubjectMainActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The home tab's fixed sub-tabs (专题 and 本地 shown while the role hides neither) switch their pages. */
@RunWith(RobolectricTestRunner.class)
public class HomeSubTabsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theFixedTabsAreShownAndATapOpensItsPage() {
        Activity main = HomeRun.main();
        for (String tab : Arrays.asList("本地", "推荐", "要闻", "动态", "专题")) HomeRun.shown(main, tab);
        ViewPager pager = main.findViewById(R.id.baserecycleview_viewpager3);
        assertEquals(0, pager.getCurrentItem());
        // The strip shows above its pages; the chosen title is drawn in the page's red.
        View strip = AppRun.onScreen(main.findViewById(R.id.tl_713));
        assertTrue(strip.getBottom() <= pager.getTop());
        TextView title = AppRun.onScreen((TextView) HotBooksRun.find(strip, "专题"));
        HomeRun.tab(main, "专题");
        assertEquals(3, pager.getCurrentItem());
        assertEquals(main.getColor(R.color.defred), title.getCurrentTextColor());
        assertTrue(HomeRun.fragment(main, DtTopicFragment.class).isVisible());
        // The tab's topic page lies on screen as wide as the window, once the pager's slide ends (no frames run it here).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        pager.computeScroll();
        View topic = AppRun.onScreen(main.findViewById(R.id.fl_topic_one));
        assertEquals(main.getWindow().getDecorView().getWidth(), topic.getWidth());
        // Its 更多 opens the list of all the stored topics.
        MyRun.tapText(HomeRun.fragment(main, DtTopicFragment.class).requireView(), "更多");
        SpecialSubjectMainActivity topics = MyRun.started(main, SpecialSubjectMainActivity.class);
        LhComRun.laidOut(topics, "学习贯彻党的创新理论");
        LhComRun.laidOut(topics, "基层治理创新案例");
        // The topics' list lies on screen as wide as the window.
        View list = AppRun.onScreen(topics.findViewById(com.pelvolin.lighthouse.R.id.fragment_layout));
        assertEquals(topics.getWindow().getDecorView().getWidth(), list.getWidth());
    }
}
