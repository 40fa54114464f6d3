package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.pelvivel.appindexdt.main.fragment.NavMainWonderfulFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the 精彩图文 block lists the channel's news, and its "更多" opens the channel's full news list (the stand-in's stored news). */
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
        // The block's tiles show the channel's stored news; its "更多" opens the channel.
        View block = HomeRun.fragment(main, NavMainWonderfulFragment.class).requireView();
        AppRun.waitFor("the block's tiles", () -> AppRun.texts(block).contains("社区党支部开展志愿服务") ? true : null);
        // The block's own 更多 (its title row shows none).
        HomeRun.tap(block, "更多");
        Activity more = AppRun.next(main, NewsMoreAct.class);
        assertTrue(more.toString(), more instanceof NewsMoreAct);
        HotBooksRun.shown(more, "精彩图文");
        // The list holds the stand-in's stored news of the channel.
        HotBooksRun.shown(more, "社区党支部开展志愿服务");
        // The title bar's back arrow shows and closes the list.
        ImageView back = more.findViewById(com.pelvivel.common.R.id.title_left);
        assertNotNull(back.getDrawable());
        back.performClick();
        assertTrue(more.isFinishing());
    }
}
