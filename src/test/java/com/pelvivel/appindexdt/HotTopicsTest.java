package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.three.DTHotFragment;
import com.pelvivel.appindexdt.three.DtHouListAct;
import com.pelvolin.qhdj.AppRun;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** Job 18: hot-topic news by channel on the 党建要闻 tab, and its "more" list. */
@RunWith(RobolectricTestRunner.class)
public class HotTopicsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theChannelListsItsNewsAndMoreOpensTheFullList() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "党建要闻");
        // The first channel (党建要闻, 1000965) lists its news from the stand-in.
        HomeRun.shown(main, "社区党支部开展志愿服务");
        DTHotFragment page = HomeRun.fragment(main, DTHotFragment.class);
        page.requireView().findViewById(R.id.tv_more).performClick();
        Activity list = AppRun.next(main);
        assertTrue(list instanceof DtHouListAct);
        // The full list opens on the channel it was asked for, under its title.
        List<String> texts = HomeRun.shown(list, "社区党支部开展志愿服务");
        assertTrue(texts.toString(), texts.contains("党建要闻"));
    }
}
