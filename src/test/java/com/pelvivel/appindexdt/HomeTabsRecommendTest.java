package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.main.fragment.NavRecommendFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.BannerFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.FxbyFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.HjzpzbFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.NewsBreakfastFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.TzggFragment;
import com.pelvivel.appindexdt.main.fragment.recommend.YxzpzbFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 推荐 tab builds the blocks the stand-in's page config shows; a hidden module gets none. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsRecommendTest {

    private final java.util.Map<JsonObject, String> added = new java.util.LinkedHashMap<>();

    @After
    public void closeTheApp() {
        AppRun.close();
        added.forEach((item, list) -> AppRun.server().store.list(list).remove(item));
    }

    @Test
    public void theConfiguredBlocksAreShownAndTheHiddenOneIsNot() {
        Activity main = HomeRun.main();
        // The config holds BANNER and TZGG (visible) and XWZCC (hidden).
        TzggFragment notices = HomeRun.fragment(main, TzggFragment.class);
        AppRun.waitFor("the stored notice", () ->
                AppRun.texts(notices.requireView()).contains("关于开展冬季主题党日活动的通知") ? true : null);
        NavRecommendFragment page = HomeRun.fragment(main, NavRecommendFragment.class);
        assertNotNull(page.getChildFragmentManager().findFragmentByTag(BannerFragment.class.getName()));
        assertNull(page.getChildFragmentManager().findFragmentByTag(NewsBreakfastFragment.class.getName()));
        assertTrue(notices.getParentFragment() == page);
        // The banner's caption and page number share the line under it.
        View banner = ((BannerFragment) page.getChildFragmentManager().findFragmentByTag(BannerFragment.class.getName())).requireView();
        android.widget.TextView name = banner.findViewById(R.id.tv_name), num = banner.findViewById(R.id.tv_num);
        AppRun.waitFor("the banner's caption", () -> name.getText().length() > 0 ? true : null);
        // (the banner turns on its own, so the number is the shown page's)
        assertTrue(num.getText().toString(), num.getText().toString().matches("0[1-9]"));
        assertTrue(AppRun.onScreen(name).getRight() <= AppRun.onScreen(num).getLeft());
    }

    /** The role-model (XXSBBY) and 优秀作品展播 (YXZPZB) blocks, when the config holds them, list their channels' news; 获奖作品展播 (HJZPZB) the stored works. */
    @Test
    public void theListBlocksShowTheirChannelsNews() {
        block("XXSBBY", "3401", "身边榜样：老支书的三十年");
        block("YXZPZB", "3402", "优秀作品：红色记忆微电影");
        block("HJZPZB", "", null);
        Activity main = HomeRun.main();
        listed(HomeRun.fragment(main, FxbyFragment.class).requireView(), "身边榜样：老支书的三十年");
        listed(HomeRun.fragment(main, YxzpzbFragment.class).requireView(), "优秀作品：红色记忆微电影");
        listed(HomeRun.fragment(main, HjzpzbFragment.class).requireView(), "获奖作品：第一书记的驻村日记");
    }

    private static void listed(View block, String title) {
        AppRun.waitFor(title, () -> AppRun.texts(block).contains(title) ? true : null);
    }

    /** Stores a visible recommend-page module of that code on the channel, and one news item of the channel (if titled). */
    private void block(String code, String channel, String title) {
        JsonObject module = new JsonObject();
        for (String[] kv : new String[][] {{"appId", "dtapp_v2"}, {"pageId", "recommend"}, {"moduleCode", code}, {"moduleTitle", code},
                {"moduleCover", ""}, {"moduleLink", ""}, {"sort", "8"}, {"params", "{\"page\": \"0\", \"pageSize\": 3, \"channelId\": \"" + channel + "\"}"}}) {
            module.addProperty(kv[0], kv[1]);
        }
        module.addProperty("visible", true);
        AppRun.server().store.add("hometabsPageModules", module);
        added.put(module, "hometabsPageModules");
        if (title == null) return;
        JsonObject news = new JsonObject();
        news.addProperty("id", "n" + channel);
        news.addProperty("title", title);
        news.addProperty("channel_id", channel);
        news.addProperty("date_time", "2026-12-12");
        AppRun.server().store.add("news", news);
        added.put(news, "news");
    }
}
