package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvivel.appindexdt.main.fragment.NavMainWonderfulFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 18: the 精彩图文 block's "more" opens the channel's full news list (the stand-in's stored news). */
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
        // The block's own "more" (its title bar holds another, unused tv_more, found first by id).
        ViewGroup block = (ViewGroup) HomeRun.fragment(main, NavMainWonderfulFragment.class).requireView();
        for (int i = 0; i < block.getChildCount(); i++) {
            if (block.getChildAt(i).getId() == R.id.tv_more) block.getChildAt(i).performClick();
        }
        Activity more = AppRun.next(main);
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
