package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.one.local.LocalChildFragment;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The home tab's 本地 page shows the default city's columns, news and regional apps. */
@RunWith(RobolectricTestRunner.class)
public class LocalPageTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theLocalTabShowsTheCitysNewsColumnsAndApps() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "本地");
        // With no city picked yet the page is 济南市's: the stand-in holds one column there with two items.
        HomeRun.shown(main, "济南市基层党建工作推进会召开");
        // The regional apps come in their own reply.
        for (String text : Arrays.asList("济南要闻", "历下区党员冬训全面启动")) HomeRun.shown(main, text);
        List<String> texts = HomeRun.shown(main, "地区切换");
        assertTrue(texts.toString(), !texts.contains("青岛市人才工作会议召开"));
        // The column's tab title is drawn in a readable colour on the light page, not the strip's white.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = main.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888))); // a drawn frame ends the pager's scroll to 本地
        SlidingTabLayout strip = HomeRun.fragment(main, LocalChildFragment.class).requireView().findViewById(R.id.tab);
        TextView title = AppRun.onScreen(strip.getTitleView(0));
        assertNotEquals(Color.WHITE, title.getCurrentTextColor() | Color.BLACK);
        HomeRun.tab(main, "本地首页");
        // The page's apps section lies on screen as wide as the window.
        View apps = AppRun.onScreen(HomeRun.fragment(main, com.pelvivel.appindexdt.one.local.LocalItemFragment.class).requireView().findViewById(R.id.fl_apps));
        assertEquals(screen.getWidth(), apps.getWidth());
        // The city's banner picture fills the banner's band, its title over it.
        View band = HomeRun.fragment(main, com.pelvivel.appindexdt.one.local.BannerFragment.class).requireView().findViewById(R.id.banner);
        View picture = ((View) AppRun.waitFor("the banner's title", () -> HomeRun.find(band, "泉城基层党建观摩活动举行")).getParent()).findViewById(R.id.image);
        AppRun.scrolledTo(picture, 48);
        assertEquals(band.getWidth(), picture.getWidth());
        assertTrue(picture.getHeight() + " of " + band.getHeight(), picture.getHeight() >= band.getHeight() - 4);
        // The column's title row lies above its news, whose rows open their articles.
        View column = HomeRun.fragment(main, com.pelvivel.appindexdt.one.local.LocalItemFragment.class).requireView();
        View news = column.findViewById(R.id.rv_news);
        assertTrue(((View) news.getParent()).findViewById(R.id.title_view).getBottom() <= news.getTop());
        // The column is drawn: its title and row lie on screen (a column of 0 px hides both).
        View row = AppRun.scrolledTo(HomeRun.find(news, "济南市基层党建工作推进会召开"), 8);
        AppRun.onScreen(((View) news.getParent()).findViewById(R.id.title_view), 8);
        HomeRun.tap(row, "济南市基层党建工作推进会召开");
        String article = HomeRun.article(main);
        assertTrue(article, article.contains("济南市基层党建工作推进会召开"));
    }

    @Test
    public void tappingTheTitleOfAColumnWithNoNewsKeepsThePage() {
        JsonObject column = new JsonObject();
        column.addProperty("city", "济南市");
        column.addProperty("id", "lcEmptyG4");
        column.addProperty("name", "济南空栏目");
        column.add("list", new JsonArray());
        AppRun.server().store.add("localColumns", column);
        Activity main = HomeRun.main();
        HomeRun.tab(main, "本地");
        HomeRun.tab(main, "本地首页");
        // The column has no first item to open "more" on: the tap must not crash the page.
        HomeRun.tap(HomeRun.fragment(main, com.pelvivel.appindexdt.one.local.LocalItemFragment.class).requireView(), "济南空栏目");
        assertTrue(HomeRun.shown(main, "济南空栏目").contains("济南要闻"));
    }
}
