package com.pelvolin.lighthouse.master.amodule.personal;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.collect.activity.CollectActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.CatalogueActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineHistoryActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderNewspaperActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderPageActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineReadingTest {

    @After
    public void closeTheApp() {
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

    /** Job 125: a collected book opens page by page from the reader's content service; its catalogue lists the chapters. */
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
        MineRun.tap(book, "目录");
        CatalogueActivity catalogue = MineRun.started(CatalogueActivity.class, book);
        MineRun.shown(catalogue, "序言");
    }

    /** Job 126: a collected journal opens its newspaper pages; its back issues list by year. */
    @Test
    public void aCollectedJournalOpensWithItsPagesAndBackIssues() {
        CollectActivity collect = collectedBooks();
        MineRun.tap(collect, "求是");
        ReaderNewspaperActivity journal = MineRun.started(ReaderNewspaperActivity.class, collect);
        ViewPager pages = journal.findViewById(R.id.viewPager);
        AppRun.waitFor("the pages", () -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 ? true : null);
        AppRun.waitFor("the collected state", () -> journal.findViewById(R.id.tv_op_collect).isSelected() ? true : null);
        MineRun.tap(journal, "往期");
        MagazineHistoryActivity history = MineRun.started(MagazineHistoryActivity.class, journal);
        MineRun.shown(history, "2026年第11期");
        MineRun.shown(history, "2025");
    }
}
