/*
 * Exercises the short-video feature against the test server's store: sign-in from a banner, the
 * list of stored videos, and a search with no hit and with one hit. It then checks the like and
 * favourite of a found video, and the player's paging, which asks the search's further pages as
 * the user nears the end of the loaded videos. A second test drives the paging layout manager
 * alone with no items. Cleanup removes the like and favourite of video lhm3-sv2 and every video
 * whose id starts with lhm3-test-, so the 45 videos the first test adds do not reach other tests.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhComRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SmallVideoListAdapter;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.OnLineVideoActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoSearchActivity;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LhShortVideoTest {

    @After
    public void closeTheApp() {
        // Both lists hold records whose nested "video" object carries the id; they are scanned
        // backwards so that removing index i does not shift entries still to be checked.
        for (String list : new String[] {"lhm3VideoLikes", "lhmineVideoCollects"}) {
            JsonArray stored = AppRun.server().store.list(list);
            for (int i = stored.size() - 1; i >= 0; i--) {
                if ("lhm3-sv2".equals(stored.get(i).getAsJsonObject().getAsJsonObject("video").get("id").getAsString())) stored.remove(i);
            }
        }
        // Only the videos the test adds have the lhm3-test- prefix, so the stored videos of the
        // fixture stay.
        JsonArray videos = AppRun.server().store.list("lhm3SmallVideos");
        for (int i = videos.size() - 1; i >= 0; i--) {
            if (videos.get(i).getAsJsonObject().get("id").getAsString().startsWith("lhm3-test-")) videos.remove(i);
        }
        AppRun.close();
        LhMainRun.restore();
    }

    /** The short-video app (dtws) asks for sign-in, then lists the stored short videos, newest first; its search finds by text, a found video's like and favourite are stored, and the player opened from a search asks the search's next page. */
    @Test
    public void theShortVideosAreListedNewestFirst() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("灯塔微视", "NATIVE", "dtws", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        SmallVideoListActivity list = MyRun.started(login, SmallVideoListActivity.class);
        SmallVideoListAdapter videos = LhMainRun.adapter(list, SmallVideoListAdapter.class);
        List<String> names = new ArrayList<>();
        // The expected order rests on the stored videos' creation times, and exactly two stored
        // videos are expected.
        for (SmallVideoListReply.DatalistBean v : AppRun.waitFor("the videos", () -> videos.getDatas().isEmpty() ? null : videos.getDatas())) names.add(v.name);
        assertEquals(Arrays.asList("党员志愿者在行动", "村里的新变化"), names);

        // The search lists only the videos that hold the text; the picked one's like and favourite are stored.
        MyRun.tap(list.getToolBarRightBtn());
        SmallVideoSearchActivity search = MyRun.started(list, SmallVideoSearchActivity.class);
        // A search with no result shows the list's empty notice and no views of other screens.
        ((EditText) search.findViewById(R.id.et_search)).setText("没有这样的视频");
        // The search button is brought on screen first; tapText then looks for the text 搜索 inside
        // the search box's parent.
        AppRun.onScreen(search.findViewById(R.id.tv_search));
        MyRun.tapText((View) search.findViewById(R.id.et_search).getParent(), "搜索");
        LhComRun.laidOut(search, "暂无数据");
        List<String> none = AppRun.texts(search.getWindow().getDecorView());
        // Filters the shown texts for player controls and month headings of the form N年N月; any
        // match means views of other screens are showing, so the filtered list must be empty.
        assertEquals(Collections.emptyList(), none.stream().filter(s -> s.equals("小窗") || s.equals("投屏") || s.equals("全屏") || s.matches("\\d+年\\d+月")).collect(Collectors.toList()));
        ((EditText) search.findViewById(R.id.et_search)).setText("志愿者");
        MyRun.tapText((View) search.findViewById(R.id.et_search).getParent(), "搜索");
        SmallVideoListAdapter found = LhMainRun.adapter(search, SmallVideoListAdapter.class);
        List<String> hits = new ArrayList<>();
        for (SmallVideoListReply.DatalistBean v : AppRun.waitFor("the found videos", () -> found.getDatas().isEmpty() ? null : found.getDatas())) hits.add(v.name);
        assertEquals(Collections.singletonList("党员志愿者在行动"), hits);
        // The tap needs the row itself, so the loop below climbs from the title view to the
        // RecyclerView's direct child.
        View item = LhMainRun.find(search.getWindow().getDecorView(), "党员志愿者在行动");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        MyRun.tap(item);
        OnLineVideoActivity player = MyRun.started(search, OnLineVideoActivity.class);
        // The paging list may not lay its page out under Robolectric, so the player is taken from the screen.
        View likes = AppRun.waitFor("the like button", () -> {
            // Reads the player's private currentPlayer by reflection on each poll, because it is
            // only set once a page is bound; the like button is found by its shown text ♡ 25.
            View shown = (View) currentPlayer(player);
            return shown == null ? null : LhMainRun.find(shown, "♡ 25");
        });
        // The player shows the video's study period.
        AppRun.waitFor("the period", () -> LhMainRun.find((View) currentPlayer(player), "1学时"));
        // This wait passes on any stored like, not only one for this video.
        MyRun.tap(AppRun.onScreen(likes));
        AppRun.waitFor("the stored like", () -> AppRun.server().store.list("lhm3VideoLikes").size() > 0 ? true : null);
        // The favourite button is taken as the like button's sibling at index 1.
        MyRun.tap(((ViewGroup) likes.getParent()).getChildAt(1));
        JsonObject collected = AppRun.waitFor("the stored favourite", () -> {
            // Iterating the server's live list can throw ConcurrentModificationException while the
            // server adds to it; the catch leaves the answer null, so the wait polls again.
            try {
                for (JsonElement e : AppRun.server().store.list("lhmineVideoCollects")) {
                    if ("lhm3-sv2".equals(e.getAsJsonObject().getAsJsonObject("video").get("id").getAsString())) return e.getAsJsonObject();
                }
            } catch (java.util.ConcurrentModificationException storing) {
                // the server is storing it right now: looked at again
            }
            return null;
        });
        // The favourite must carry the signed-in account's user name.
        assertEquals("13800000001", collected.get("username").getAsString());

        // With 45 matches, the player opened from the last row of the search's first page asks the
        // search's page 2 next and adds its 20 videos.
        player.onBackPressed();
        JsonArray stored = AppRun.server().store.list("lhm3SmallVideos");
        // Each copy of the first stored video gets a two-digit number n; a createTime minute of 59
        // - n makes lower numbers newer, e.g. n = 1 gets 10:58 and n = 45 gets 10:14, so 微课堂 01
        // comes first.
        for (int n = 1; n <= 45; n++) {
            JsonObject v = stored.get(0).getAsJsonObject().deepCopy();
            v.addProperty("id", String.format("lhm3-test-mk%02d", n));
            v.addProperty("name", String.format("微课堂 %02d", n));
            v.addProperty("description", String.format("微课堂 %02d", n));
            v.addProperty("createTime", String.format("2026-11-01 10:%02d", 59 - n));
            stored.add(v);
        }
        ((EditText) search.findViewById(R.id.et_search)).setText("微课堂");
        MyRun.tapText((View) search.findViewById(R.id.et_search).getParent(), "搜索");
        // A first page of 20 that starts with 微课堂 01 confirms both the page size and the
        // newest-first order.
        AppRun.waitFor("the first page of 微课堂", () -> found.getDatas().size() == 20 && "微课堂 01".equals(found.getDatas().get(0).name) ? true : null);
        RecyclerView rows = (RecyclerView) AppRun.waitFor("the found rows", () -> {
            View first = LhMainRun.find(search.getWindow().getDecorView(), "微课堂 01");
            while (first != null && !(first.getParent() instanceof RecyclerView)) first = (View) first.getParent();
            return first == null ? null : first.getParent();
        });
        // Scrolls to the adapter's last position, index 19, so the row 微课堂 20 gets laid out and
        // can be found.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        View last = AppRun.waitFor("the row 微课堂 20", () -> LhMainRun.find(rows, "微课堂 20"));
        while (!(last.getParent() instanceof RecyclerView)) last = (View) last.getParent();
        MyRun.tap(last);
        OnLineVideoActivity next = MyRun.started(search, OnLineVideoActivity.class);
        // Videos past index 19 are the ones the player fetched itself; getting 21 to 40 shows it
        // asked page 2 with a page size of 20.
        List<String> added = AppRun.waitFor("the videos the player adds", () -> next.videos.size() > 20
                ? next.videos.subList(20, next.videos.size()).stream().map(v -> v.name).collect(Collectors.toList()) : null);
        List<String> page2 = new ArrayList<>();
        for (int n = 21; n <= 40; n++) page2.add(String.format("微课堂 %02d", n));
        assertEquals(page2, added);

        // Swiping from video 39 on to 40 releases 39's page, which asks the search's last page: videos 41 to 45 come.
        AppRun.waitFor("the player's pages", () -> next.videos.size() == 40 ? true : null);
        // The wait above needs exactly 40 videos, so page 3 has not been asked yet when the
        // release is sent.
        RecyclerView feed = (RecyclerView) next.findViewById(R.id.recycler);
        // Calls the listener directly with position 38, the 0-based index of video 39, as a swipe
        // would; the last page then holds 45 - 40 = 5 videos.
        pageListener(feed).onPageRelease(true, 38);
        List<String> last5 = AppRun.waitFor("videos 41 to 45", () -> next.videos.size() == 45
                ? next.videos.subList(40, 45).stream().map(v -> v.name).collect(Collectors.toList()) : null);
        List<String> page3 = new ArrayList<>();
        for (int n = 41; n <= 45; n++) page3.add(String.format("微课堂 %02d", n));
        assertEquals(page3, last5);
        // The feed's adapter must show all 45 as well, not only the activity's list.
        assertEquals(45, feed.getAdapter().getItemCount());
    }

    /** The player's paging list can be dragged while it holds no video yet. */
    @Test
    public void anEmptyPagingListCanBeDragged() {
        // A bare RecyclerView with the player's layout manager and no adapter: a drag start
        // followed by idle must leave it with no children and throw nothing.
        RecyclerView feed = new RecyclerView(org.robolectric.RuntimeEnvironment.getApplication());
        com.pelvolin.lighthouse.master.amodule.onlinevideo.ViewPagerLayoutManager pages =
                new com.pelvolin.lighthouse.master.amodule.onlinevideo.ViewPagerLayoutManager(feed.getContext(), RecyclerView.VERTICAL);
        feed.setLayoutManager(pages);
        pages.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        pages.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(0, pages.getChildCount());
    }

    /** The page listener of the player's paging list (the layout manager calls it as pages come and go). */
    private static com.pelvolin.lighthouse.master.amodule.onlinevideo.OnViewPagerListener pageListener(RecyclerView feed) {
        try {
            // pageListener is a private field of ViewPagerLayoutManager, so it is read by
            // reflection from the feed's manager; a missing field fails the test as an
            // AssertionError.
            java.lang.reflect.Field f = com.pelvolin.lighthouse.master.amodule.onlinevideo.ViewPagerLayoutManager.class.getDeclaredField("pageListener");
            f.setAccessible(true);
            return (com.pelvolin.lighthouse.master.amodule.onlinevideo.OnViewPagerListener) f.get(feed.getLayoutManager());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Object currentPlayer(OnLineVideoActivity player) {
        try {
            // currentPlayer is private, so it is read by reflection; it can be null until the
            // player binds a page, which the callers' waits allow for.
            java.lang.reflect.Field f = OnLineVideoActivity.class.getDeclaredField("currentPlayer");
            f.setAccessible(true);
            return f.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
