package com.pelvolin.lighthouse.master.amodule.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.db.DaoManager;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.CatalogueActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineHistoryActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.lighthouse.reader.entity.ReaderHistory;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LhMineReadingTest {

    @After
    public void closeTheApp() {
        latestArticle().remove("imgs");
        MineRun.close();
        AppRun.close();
    }

    private static CollectActivity collectedBooks() {
        Activity main = MineRun.signedIn();
        MineRun.tap(main, "我的收藏");
        CollectActivity collect = MineRun.started(CollectActivity.class, main);
        MineRun.tab(collect, "书籍");
        return collect;
    }

    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollToEnd(((ViewGroup) view).getChildAt(i));
        }
    }

    /** A collected book opens page by page from the reader's content service; its catalogue lists the chapters. */
    @Test
    public void aCollectedBookOpensWithItsPagesAndCatalogue() {
        CollectActivity collect = collectedBooks();
        MineRun.shown(collect, "求是");
        // Each row fills the screen, so the list is scrolled to its second row.
        scrollToEnd(collect.getWindow().getDecorView());
        MineRun.tap(collect, "共产党宣言");
        ReaderPageActivity book = MineRun.started(ReaderPageActivity.class, collect);
        ViewPager pages = book.findViewById(R.id.viewPager);
        AppRun.waitFor("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 ? true : null);
        // The book is on his shelf: its 收藏 shows selected, in another colour than unselected.
        AppRun.waitFor("the collected state", () -> book.findViewById(R.id.tv_op_collect).isSelected() ? true : null);
        android.widget.TextView collected = book.findViewById(R.id.tv_op_collect);
        org.junit.Assert.assertNotEquals(collected.getTextColors().getDefaultColor(), collected.getCurrentTextColor());
        // The pages take the window, its bars hidden; a page is drawn at the pager's size.
        View bar = book.findViewById(R.id.ll_bottom);
        org.junit.Assert.assertEquals(View.GONE, bar.getVisibility());
        MineRun.layOut(book.getWindow().getDecorView());
        View page = AppRun.onScreen(book.findViewById(R.id.zoomImageView));
        org.junit.Assert.assertEquals(book.getWindow().getDecorView().getHeight(), pages.getHeight());
        org.junit.Assert.assertEquals(pages.getWidth() + "x" + pages.getHeight(), page.getWidth() + "x" + page.getHeight());
        // A tap on the page shows the bars: the operations and the seek bar.
        showBars(book);
        MineRun.view(book, "分享");
        AppRun.onScreen(book.findViewById(R.id.seekBar), 48);
        // The seek bar's thumb dragged from page 1 (a third of its track) to two thirds reads 2/3 and turns to page 2.
        SeekBar seek = book.findViewById(R.id.seekBar);
        float third = (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 3f, y = seek.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.getPaddingLeft() + third, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, seek.getPaddingLeft() + 2 * third, y, 0));
        org.junit.Assert.assertEquals("2/3", ((android.widget.TextView) book.findViewById(R.id.tv_seekbar)).getText().toString());
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, seek.getPaddingLeft() + 2 * third, y, 0));
        org.junit.Assert.assertEquals(1, pages.getCurrentItem());
        MineRun.tap(book, "目录");
        CatalogueActivity catalogue = MineRun.started(CatalogueActivity.class, book);
        MineRun.shown(catalogue, "序言");
        // Reopened from 往期, the book lists its chapters at their own pages.
        MineRun.tap(book, "往期");
        MagazineHistoryActivity history = MineRun.started(MagazineHistoryActivity.class, book);
        MineRun.tap(history, "人民出版社");
        ReaderPageActivity reopened = MineRun.started(ReaderPageActivity.class, history);
        AppRun.waitFor("the reopened pages", () -> ((ViewPager) reopened.findViewById(R.id.viewPager)).getAdapter() != null ? true : null);
        showBars(reopened);
        MineRun.tap(reopened, "目录");
        CatalogueActivity chapters = MineRun.started(CatalogueActivity.class, reopened);
        View preface = (View) MineRun.view(chapters, "序言").getParent();
        org.junit.Assert.assertEquals("1", ((android.widget.TextView) preface.findViewById(R.id.tv_page)).getText().toString());
        // Another tap on the page hides the bars again.
        tapPage(page);
        org.junit.Assert.assertEquals(View.GONE, bar.getVisibility());
    }

    /** Taps the shown page until the reader's bars show: on a loaded machine its picture may not be drawn yet, and a tap lands only on the picture. */
    private static void showBars(Activity reader) {
        ViewPager pages = reader.findViewById(R.id.viewPager);
        AppRun.waitFor("the reader's bars", () -> {
            MineRun.layOut(reader.getWindow().getDecorView());
            if (AppRun.texts(reader.getWindow().getDecorView()).contains("目录")) return true;
            for (int i = 0; i < pages.getChildCount(); i++) {
                View shown = pages.getChildAt(i);
                if (shown.getLeft() == pages.getScrollX()) tapPage(shown.findViewById(R.id.zoomImageView));
            }
            return null;
        });
    }

    /** A single tap on the page, confirmed once the double-tap time has passed. */
    private static void tapPage(View page) {
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
    }

    @Test
    public void leavingAJournalWhosePagesHaveNotLoadedKeepsThePageLastRead() {
        MineRun.signedIn();
        ReaderResourceInfo info = new ReaderResourceInfo();
        info.id = 987654L;
        info.resourceType = 1;
        info.resourceId = "qs-test";
        info.resourceName = "求是";
        info.issueId = 987654;
        DaoManager.getDaoHelper().insertOrReplaceObject(new ReaderHistory(info, 3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReaderNewspaperActivity.class).putExtra("resourceInfo", info);
        ActivityController<ReaderNewspaperActivity> journal = Robolectric.buildActivity(ReaderNewspaperActivity.class, intent).setup();
        journal.pause().stop();
        org.junit.Assert.assertEquals(3, DaoManager.getDaoHelper().queryObject(ReaderHistory.class, info.id).currentPage);
        journal.destroy();
    }

    /** A collected journal opens its newspaper pages; its back issues list by year. */
    @Test
    public void aCollectedJournalOpensWithItsPagesAndBackIssues() {
        // His journal's first article has a picture.
        JsonObject pic = new JsonObject();
        pic.addProperty("url", AppRun.server().baseUrl() + "/reader/510311.png");
        pic.addProperty("title", "党的全面领导");
        latestArticle().add("imgs", new JsonArray());
        latestArticle().getAsJsonArray("imgs").add(pic);
        CollectActivity collect = collectedBooks();
        MineRun.tap(collect, "求是");
        ReaderNewspaperActivity journal = MineRun.started(ReaderNewspaperActivity.class, collect);
        ViewPager pages = journal.findViewById(R.id.viewPager);
        AppRun.waitFor("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 ? true : null);
        AppRun.waitFor("the collected state", () -> journal.findViewById(R.id.tv_op_collect).isSelected() ? true : null);
        android.widget.TextView collected = journal.findViewById(R.id.tv_op_collect);
        org.junit.Assert.assertNotEquals(collected.getTextColors().getDefaultColor(), collected.getCurrentTextColor());
        // The pages take the window, its bars hidden; the article's page (which takes the tap) is the pager's size.
        View bar = journal.findViewById(R.id.ll_bottom);
        org.junit.Assert.assertEquals(View.GONE, bar.getVisibility());
        View page = (View) MineRun.view(journal, "坚持和加强党的全面领导").getParent();
        org.junit.Assert.assertEquals(journal.getWindow().getDecorView().getHeight(), pages.getHeight());
        org.junit.Assert.assertEquals(pages.getWidth() + "x" + pages.getHeight(), page.getWidth() + "x" + page.getHeight());
        // The article reads its title, its picture and its text, all on screen.
        AppRun.onScreen(page.findViewById(R.id.tv_title));
        AppRun.onScreen(page.findViewById(R.id.iv_pic), 48);
        org.junit.Assert.assertTrue(AppRun.onScreen((android.widget.TextView) page.findViewById(R.id.tv_content)).getText().toString().contains("根本所在"));
        // A tap on the page shows the bars: the operations and the seek bar.
        MineRun.tap(journal, "坚持和加强党的全面领导");
        MineRun.view(journal, "分享");
        SeekBar seek = AppRun.onScreen(journal.findViewById(R.id.seekBar), 48);
        // Touching the thumb on page 1 (half its track) stays on page 1; its end turns to page 2.
        seek(seek, 0.5f);
        org.junit.Assert.assertEquals("1/2 0", ((android.widget.TextView) journal.findViewById(R.id.tv_seekbar)).getText() + " " + pages.getCurrentItem());
        seek(seek, 1f);
        org.junit.Assert.assertEquals("2/2 1", ((android.widget.TextView) journal.findViewById(R.id.tv_seekbar)).getText() + " " + pages.getCurrentItem());
        MineRun.tap(journal, "往期");
        MagazineHistoryActivity history = MineRun.started(MagazineHistoryActivity.class, journal);
        MineRun.shown(history, "2026年第11期");
        MineRun.shown(history, "2025");
        // Another tap on the page hides the bars again.
        MineRun.tap(journal, "推进基层党组织建设");
        org.junit.Assert.assertEquals(View.GONE, bar.getVisibility());
    }

    /** The first article of his journal's latest issue (2026年第12期) in the stand-in's store. */
    private static JsonObject latestArticle() {
        JsonObject issue = AppRun.server().store.find("lhReaderIssues", "issueId", "5103");
        return issue.getAsJsonArray("catalogue").get(0).getAsJsonObject().getAsJsonArray("sublevels").get(0).getAsJsonObject();
    }

    /** Touches the seek bar at that part of its track and lifts the finger there. */
    private static void seek(SeekBar seek, float part) {
        float x = seek.getPaddingLeft() + part * (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()), y = seek.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
