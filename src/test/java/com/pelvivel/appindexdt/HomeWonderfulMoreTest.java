package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.pelvivel.appindexdt.main.fragment.NavMainWonderfulFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 精彩图文 block lists the channel's news, and its "更多" opens the channel's full news list (the stand-in's stored news). */
@RunWith(RobolectricTestRunner.class)
public class HomeWonderfulMoreTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreOpensTheChannelList() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        // The pager's slide to the page ends (this test draws no frames to run it).
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        main.findViewById(R.id.baserecycleview_viewpager3).computeScroll();
        // The block's tiles show the channel's stored news; its "更多" opens the channel.
        View block = HomeRun.fragment(main, NavMainWonderfulFragment.class).requireView();
        AppRun.waitFor("the block's tiles", () -> AppRun.texts(block).contains("社区党支部开展志愿服务") ? true : null);
        // A left-column tile's title is readable on screen.
        View left = ((androidx.recyclerview.widget.RecyclerView) block.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title);
        AppRun.scrolledTo(left);
        // Its title row names the block; the block's own 更多 (the row shows none), beside 换一批, opens the channel.
        View row = block.findViewById(R.id.title_view);
        AppRun.scrolledTo(HotBooksRun.find(row, "精彩图文"));
        View refresh = block.findViewById(R.id.tv_refresh);
        View own = ((View) refresh.getParent()).findViewById(R.id.tv_more);
        assertEquals(refresh.getTop(), own.getTop());
        HomeRun.tap(AppRun.onScreen(own, 48), "更多");
        Activity more = AppRun.next(main, NewsMoreAct.class);
        assertTrue(more.toString(), more instanceof NewsMoreAct);
        HotBooksRun.shown(more, "精彩图文");
        // The list holds the stand-in's stored news of the channel.
        HotBooksRun.shown(more, "社区党支部开展志愿服务");
        // The list lies on screen as wide as the window.
        View list = AppRun.onScreen(more.findViewById(R.id.baserecycleview_recycler_view1));
        assertEquals(more.getWindow().getDecorView().getWidth(), list.getWidth());
        // The title bar's back arrow shows and closes the list.
        ImageView back = more.findViewById(com.pelvivel.common.R.id.title_left);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(more.isFinishing());
    }
}
