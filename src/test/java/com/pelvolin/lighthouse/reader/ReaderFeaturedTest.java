/*
 * Robolectric tests that open the library's main activity through LhEduRun, switch to its 灯塔图书 tab
 * and check the featured content there. The first test checks the texts on screen and the second
 * data section of the WellChooseListAdapter. The second test taps the first banner page and checks
 * that ReaderSubjectDetailActivity starts with imgId 701. Each test polls the main looper through
 * AppRun.waitFor, because replies land after the screen is built.
 */
package com.pelvolin.lighthouse.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderSubjectDetailActivity;
import com.pelvolin.lighthouse.reader.amodule.adapter.WellChooseListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderFeaturedTest {

    /**
     * JUnit runs this after every test, a failed one too, so each test opens the app afresh.
     */
    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** The library's books tab opens on the featured picks: the stored journals and books, most read first. */
    @Test
    public void theBooksTabShowsTheFeaturedJournalsAndBooks() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "灯塔图书");
        for (String text : List.of("求是", "热门期刊", "2026年第12期")) LhEduRun.shown(reader, text);
        WellChooseListAdapter adapter = LhEduRun.adapter(reader, WellChooseListAdapter.class);
        // The condition is only true once at least two sections exist and the one at index 1 holds
        // a book. Reading the list earlier could see it still empty, since the reply arrives after
        // the tab opens.
        AppRun.waitFor("the featured books", () -> adapter.getDatas().size() > 1 && !adapter.getDatas().get(1).isEmpty());
        List<String> books = new ArrayList<>();
        adapter.getDatas().get(1).forEach(b -> books.add(b.resourceName));
        // The list comparison goes element by element, so this also checks the order of the books.
        assertEquals(List.of("红岩", "共产党宣言"), books);
    }

    /** The featured banner opens its topic (701); a topic reply without a background colour shows the page, not a crash. */
    @Test
    public void theFeaturedBannerOpensItsTopic() {
        ReaderMain2Activity reader = LhEduRun.open("灯塔数字图书馆", ReaderMain2Activity.class);
        LhEduRun.tap(reader, "灯塔图书");
        View image = AppRun.waitFor("the featured banner", () -> {
            View banner = reader.findViewById(R.id.view_banner);
            // The pager stays null while the banner is missing or hidden. The supplier then
            // returns null and waitFor keeps idling until a page is laid out.
            ViewGroup pager = banner != null && banner.isShown() ? (ViewGroup) ((ViewGroup) banner).getChildAt(0) : null;
            return pager != null && pager.getChildCount() > 0 ? pager.getChildAt(0) : null;
        });
        com.pelvivel.appmy.MyRun.tap(image);
        ReaderSubjectDetailActivity topic = LhEduRun.started(reader, ReaderSubjectDetailActivity.class);
        // The default of 0 makes a missing extra fail this assertion rather than throw.
        assertEquals(701, topic.getIntent().getIntExtra("imgId", 0));
        AppRun.waitFor("the topic's header", () -> topic.findViewById(R.id.tv_description));
    }
}
