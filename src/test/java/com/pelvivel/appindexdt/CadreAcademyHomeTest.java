/*
 * Opens the learning screen, switches to the 言论 tab and checks the academy home fragment against
 * stored data: the top news title, two ongoing classes, the 党的建设 category and two specials. It
 * then follows the first banner page to the video screen and its class name, and the scrolling
 * news item to a JS web screen whose loaded URL is fetched to find the article body. Last, 课程档案
 * must open the course archive. A second test makes the top-news route fail and checks that 干教资讯
 * still opens the announcement list.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appcommon.web.activity.H5JsWebActivity;
import com.pelvivel.appindexdt.fragments.LorlevexHomrTopFragment;
import com.pelvivel.appindexdt.index.activity.DtFragmentPropagandaAct;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexAnnouncementListActivity;
import com.pelvolin.lighthouse.lorlevex.activity.LorlevexVideoPlayActivity;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.StandInServer;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** Signed in, the learning tab's fourth tab is the cadre network-academy home, showing the stored top news, the two ongoing classes (not the ended one), the course categories and the specials; a top news row opens the college's news page, on the server setting's address, with the stored article. */
@RunWith(RobolectricTestRunner.class)
public class CadreAcademyHomeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theAcademyHomeShowsTheStoredNewsAndClasses() {
        MyRun.personalCentre();
        // The learning screen is opened directly with an explicit intent after sign-in, not
        // reached by navigation.
        Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
        HomeRun.tab(tab, "言论");
        RecyclerView classes = HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.rcl_class);
        HomeRun.shown(tab, "关于开展年度学时核查的通知");
        List<?> ongoing = AppRun.waitFor("the ongoing classes", () -> {
            List<?> d = ((BaseRecyclerAdapter<?>) classes.getAdapter()).getDatas();
            // Before the reply arrives the adapter's data may be null or empty, and either case
            // returns null to keep waiting.
            return d == null || d.isEmpty() ? null : d;
        });
        // The count, not the names, is what shows that the ended class was left out.
        assertEquals(2, ongoing.size());
        HomeRun.shown(tab, "党的建设");
        RecyclerView specials = HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.rcl_special);
        // The lambda returns null while the adapter is empty, so a list that stays empty times out
        // instead of failing as 0.
        assertEquals(2, AppRun.waitFor("the specials", () -> specials.getAdapter().getItemCount() > 0 ? specials.getAdapter().getItemCount() : null).intValue());
        // The stored big-data banner opens the network training's class home.
        View banner = HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.view_banner);
        ViewPager pages = AppRun.waitFor("the banner", () -> {
            // The pager is searched for inside the banner view, and a pager with no child pages is
            // not ready yet.
            ViewPager p = pager(banner);
            return p != null && p.getChildCount() > 0 ? p : null;
        });
        MyRun.tap(pages.getChildAt(0));
        LorlevexVideoPlayActivity training = MyRun.started(tab, LorlevexVideoPlayActivity.class);
        android.widget.TextView name = training.findViewById(com.pelvolin.lighthouse.R.id.tv_class_name);
        AppRun.waitFor("the class", () -> "学习贯彻党的二十届四中全会精神专题班".contentEquals(name.getText()));
        // A college news row opens its page, which the stand-in serves from the stored news.
        MyRun.tapText(HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView().findViewById(R.id.marqueeView), "关于开展年度学时核查的通知");
        Activity news = MyRun.started(tab, H5JsWebActivity.class);
        WebView page = AppRun.waitFor("the web view", () -> webView(news.getWindow().getDecorView()));
        // The last loaded URL is null until the web view is told to load, which keeps the wait
        // going.
        String loaded = AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl());
        assertEquals(AppRun.server().baseUrl() + "/informationNewDetail?id=ar-2", loaded);
        String html;
        // The page is fetched again over a real connection, because Robolectric's web view only
        // records the address, and the HTML must contain the stored article text.
        try (InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // Any I/O failure becomes a test failure that keeps its cause.
            throw new AssertionError(e);
        }
        assertTrue(html, html.contains("请各单位组织学员于年底前完成年度学时核查。"));
        // 课程档案 opens the cadre's course archive.
        MyRun.tapText(HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView(), "课程档案");
        MyRun.started(tab, com.pelvolin.lighthouse.gbxx.amodule.activity.ZhongWangDanActivity.class);
    }

    /** When the top news cannot be had, 干教资讯 still opens the college's news list. */
    @Test
    public void theNewsButtonOpensTheNewsWhenTheTopNewsFail() throws Exception {
        String topNews = "/api/portal/article/queryTop";
        // The server lives for the whole run: its handler is put back after this test.
        Method registered = StandInServer.class.getDeclaredMethod("registered", String.class);
        registered.setAccessible(true);
        // registered is private, so reflection reads the current handler for this path before it
        // is replaced.
        StandInServer.Handler original = (StandInServer.Handler) registered.invoke(AppRun.server(), topNews);
        // Every request to the top-news path now gets a 500 reply carrying a message.
        AppRun.server().route(topNews, req -> StandInServer.fail(500, "服务繁忙"));
        try {
            MyRun.personalCentre();
            Activity tab = ScrRun.open(DtFragmentPropagandaAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentPropagandaAct.class));
            HomeRun.tab(tab, "言论");
            MyRun.tapText(HomeRun.fragment(tab, LorlevexHomrTopFragment.class).requireView(), "干教资讯");
            MyRun.started(tab, LorlevexAnnouncementListActivity.class);
        } finally {
            AppRun.server().route(topNews, original);
        }
    }

    private static ViewPager pager(View view) {
        // Depth-first search that returns the first ViewPager, the view itself included; a view
        // that is not a group ends the loop at once through the instanceof check in its condition.
        if (view instanceof ViewPager) return (ViewPager) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static WebView webView(View v) {
        // The same depth-first search as pager, but for the first WebView.
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView hit = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (hit != null) return hit;
            }
        }
        return null;
    }
}
