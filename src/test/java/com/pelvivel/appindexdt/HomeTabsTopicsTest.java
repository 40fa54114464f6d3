package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvivel.appindexdt.fragments.TopicFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 20: the 专题 tab lists the stand-in's special subjects of the recommend channel with their articles. */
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
    }
}
