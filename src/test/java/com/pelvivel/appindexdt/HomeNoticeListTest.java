package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.main.fragment.NavMainHeadlinesFragment;
import com.pelvivel.appindexdt.three.DtNoticePartyListAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 要闻 page's notice strip "more" opens the notice list, which shows the stored notices. */
@RunWith(RobolectricTestRunner.class)
public class HomeNoticeListTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreOpensTheListOfStoredNotices() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        NavMainHeadlinesFragment strip = HomeRun.fragment(main, NavMainHeadlinesFragment.class);
        // The strip sets its "more" link once the notices have come.
        AppRun.waitFor("the more link", () -> strip.requireView().findViewById(R.id.tv_more).hasOnClickListeners() ? true : null);
        // 更多 stands after the notice text, not over it.
        assertTrue(strip.requireView().findViewById(R.id.marqueeView).getRight() <= strip.requireView().findViewById(R.id.tv_more).getLeft());
        MyRun.tapText(strip.requireView(), "更多");
        Activity list = AppRun.next(main, DtNoticePartyListAct.class);
        assertTrue(list.toString(), list instanceof DtNoticePartyListAct);
        List<String> texts = HomeRun.shown(list, "关于开展冬季主题党日活动的通知");
        // The title comes from the route's title parameter, the row's date from the stored notice.
        assertTrue(texts.toString(), texts.contains("通知公告") && texts.contains("2026-12-10"));
        // A notice opens its article.
        HomeRun.tap(list, "关于开展冬季主题党日活动的通知");
        String article = HomeRun.article(list);
        assertTrue(article, article.contains("关于开展冬季主题党日活动的通知"));
    }
}
