package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.fragments.TopicFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 专题 tab lists the stand-in's special subjects of the recommend channel with their articles. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTopicsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theTopicsTabListsTheStoredTopics() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "专题");
        TopicFragment list = HomeRun.fragment(main, TopicFragment.class);
        // Each topic row shows its cover and its articles; the first row is laid out on the small screen.
        List<String> texts = AppRun.waitFor("the stored topics", () -> {
            List<String> t = AppRun.texts(list.requireView());
            return t.contains("理论学习中心组专题学习会召开") ? t : null;
        });
        RecyclerView rows = list.requireView().findViewById(R.id.baserecycleview_recycler_view1);
        assertEquals(texts.toString(), 2, rows.getAdapter().getItemCount());
        // A topic's sub-article row shows its title once, readable on screen, and opens its article.
        assertEquals(texts.toString(), 1, java.util.Collections.frequency(texts, "理论学习中心组专题学习会召开"));
        android.view.View sub = HotBooksRun.find(rows.findViewHolderForAdapterPosition(0).itemView, "理论学习中心组专题学习会召开");
        // The pager's slide to the page ends (this test draws no frames to run it).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.baserecycleview_viewpager3).computeScroll();
        AppRun.scrolledTo(sub);
        HomeRun.tap(sub, "理论学习中心组专题学习会召开");
        String article = HomeRun.article(main);
        assertTrue(article, article.contains("理论学习中心组专题学习会召开"));
        // The topic's cover opens the topic's own article.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_cover).performClick();
        article = HomeRun.article(main);
        assertTrue(article, article.contains("学习贯彻党的创新理论"));
    }
}
