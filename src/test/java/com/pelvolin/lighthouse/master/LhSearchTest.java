/*
 * Checks the news search reached from a video column. Each test builds a banner linked to channel
 * 7001, opens it as a VideoListActivity, taps the toolbar's right button and takes the
 * SearchActivity it starts. One test stores an extra notice in the test server's channel news,
 * searches a phrase and checks the articles tab and the notices tab. The others check a query of
 * spaces and a search screen opened with no query. Cleanup closes the app, restores the main-run
 * state and removes the stored notice, so the shared store is left as found.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.SearchActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.VideoListActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhSearchTest {

    /**
     * Set only by the first test and kept in a field so the cleanup can remove this exact object
     * from the store, also when an assertion fails midway.
     */
    private JsonObject notice;

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        // Null after the other tests, so nothing is removed then; JsonArray.remove drops the first
        // element equal to the notice.
        if (notice != null) AppRun.server().store.list("lhshellChannelNews").remove(notice);
    }

    /** The video column's search button opens the news search; its articles tab lists the stored articles whose title holds the text. */
    @Test
    public void theSearchListsTheMatchingArticles() {
        JsonObject banner = LhMainRun.banner("讲习所专栏搜索", "2");
        banner.addProperty("link_channel_id", "7001");
        VideoListActivity column = LhMainRun.openBanner(banner, VideoListActivity.class);
        MyRun.tap(column.getToolBarRightBtn());
        SearchActivity search = MyRun.started(column, SearchActivity.class);
        // A notice of the notices channel, which its tab lists.
        notice = new JsonObject();
        notice.addProperty("id", "lhs-tz1");
        notice.addProperty("channel_id", "1000936");
        notice.addProperty("title", "关于做好冬季防火工作的通知");
        notice.addProperty("origin", "组织部");
        notice.addProperty("link_url", "");
        notice.addProperty("img_url", "");
        notice.addProperty("date_time", "2026-12-12");
        notice.addProperty("media_type", "0");
        notice.addProperty("operation", "0");
        // The notice goes into the store before the query is sent, so the notices tab can find it.
        AppRun.server().store.add("lhshellChannelNews", notice);
        ((EditText) search.findViewById(R.id.et_search)).setText("冬季防火");
        MyRun.tap(search.findViewById(R.id.tv_search));
        NewsListSiteAdapter results = LhMainRun.adapter(search, NewsListSiteAdapter.class);
        List<String> titles = new ArrayList<>();
        // Waits until the adapter's list is non-empty, then collects the titles in adapter order;
        // the assertion expects exactly one match, so a second stored article holding the text
        // would fail it.
        for (NewsBean n : AppRun.waitFor("the results", () -> results.getDatas().isEmpty() ? null : results.getDatas())) titles.add(n.title);
        assertEquals(Collections.singletonList("第一书记工作日志：冬季防火"), titles);
        // The notices tab lists the notices channel's stored news whose title holds the text.
        LhShellRun.shown(search, search.getWindow().getDecorView(), "关于做好冬季防火工作的通知");
    }

    /** A search of spaces only is refused with the empty-keyword message. */
    @Test
    public void aSearchOfSpacesOnlyIsRefused() {
        JsonObject banner = LhMainRun.banner("讲习所专栏搜索", "2");
        banner.addProperty("link_channel_id", "7001");
        VideoListActivity column = LhMainRun.openBanner(banner, VideoListActivity.class);
        MyRun.tap(column.getToolBarRightBtn());
        SearchActivity search = MyRun.started(column, SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("   ");
        MyRun.tap(search.findViewById(R.id.tv_search));
        // Either a toast or the main layout turning visible ends the wait, so the assertion runs
        // on whichever outcome the screen produced.
        AppRun.waitFor("the search handled", () -> ShadowToast.getLatestToast() != null || search.findViewById(R.id.ll_main).getVisibility() == android.view.View.VISIBLE);
        assertEquals("搜索关键字不能为空", toast());
    }

    /** The search screen opened without a keyword waits for one and shows no error by itself. */
    @Test
    public void theSearchOpensWithoutAnError() {
        JsonObject banner = LhMainRun.banner("讲习所专栏搜索", "2");
        banner.addProperty("link_channel_id", "7001");
        VideoListActivity column = LhMainRun.openBanner(banner, VideoListActivity.class);
        MyRun.tap(column.getToolBarRightBtn());
        MyRun.started(column, SearchActivity.class);
        // Idles the main looper for a second so that a delayed toast would already be posted
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Passes both when no toast was shown and when a different message was shown.
        assertNotEquals("搜索关键字不能为空", toast());
    }

    /**
     * Gives the latest toast's message: the plain toast text when there is no toast or no custom
     * view, otherwise every text found in the toast's view joined with no separator.
     */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
    }
}
