package com.pelvolin.lighthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.entity.ReaderResourceInfo;
import com.pelvolin.lighthouse.reader.amodule.activity.MagazineOrBookMoreActivity;
import com.pelvolin.lighthouse.reader.amodule.activity.ReaderMain2Activity;
import com.pelvolin.lighthouse.reader.amodule.fragment.ReadingRankingFragment;
import com.pelvolin.lighthouse.reader.amodule.adapter.ReadingRankingListAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhReaderTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The library's banner asks for a login, then opens the library; its ranking lists the stored books (journals left out), most read first; its 期刊 and 图书 tabs list their recommendations, a category's 更多 its books. */
    @Test
    public void theLibraryBannerOpensTheReadingRanking() {
        Activity main = LhRun.mainWithModuleBanner("灯塔数字图书馆");
        LhRun.tap(main, "灯塔数字图书馆");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        ReaderMain2Activity reader = MyRun.started(main, ReaderMain2Activity.class);
        LhRun.tap(reader, "阅读排行");
        List<String> texts = LhRun.shown(reader, "红岩");
        assertTrue(texts.toString(), texts.indexOf("NO.1") >= 0);
        List<String> books = new ArrayList<>();
        for (ReaderResourceInfo b : LhRun.adapter(reader, ReadingRankingListAdapter.class).getDatas()) books.add(b.resourceName);
        assertEquals(Arrays.asList("红岩", "共产党宣言"), books);
        // The bottom bar spans the window, its labels on one line each; the chosen tab's label stands apart.
        android.view.ViewGroup bar = AppRun.onScreen(reader.findViewById(R.id.view_tabview));
        assertEquals(reader.getWindow().getDecorView().getWidth(), bar.getWidth());
        for (int i = 0; i < bar.getChildCount(); i++) assertEquals(1, ((android.widget.TextView) bar.getChildAt(i)).getLineCount());
        // 灯塔图书: the 期刊 and 图书 tabs list their stored recommendations.
        LhRun.chooseTab(reader, "灯塔图书");
        TabLayout tabs = AppRun.waitFor("the library's tabs", () -> {
            TabLayout t = reader.findViewById(R.id.tabs);
            return t != null && t.getTabCount() == 5 ? t : null;
        });
        tabs.getTabAt(1).select();
        assertTrue(LhRun.shown(reader, "新刊推荐").contains("求是"));
        tabs.getTabAt(2).select();
        List<String> shown = LhRun.shown(reader, "新书推荐");
        assertTrue(shown.toString(), shown.contains("共产党宣言"));
        // The 新书推荐 row's 更多 opens all the category's books.
        ArrayList<View> row = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(row, "新书推荐", View.FIND_VIEWS_WITH_TEXT);
        MyRun.tapText((View) row.get(0).getParent(), "更多");
        MagazineOrBookMoreActivity more = MyRun.started(reader, MagazineOrBookMoreActivity.class);
        assertTrue(LhRun.shown(more, "红岩").contains("共产党宣言"));
        // The ranking's 返回 leaves the library.
        MyRun.tapText(MyRun.fragment(reader, ReadingRankingFragment.class).requireView(), "返回");
        assertTrue(reader.isFinishing());
    }

    /** A cover in the 期刊 tab shows its issue under the journal's name. */
    @Test
    public void aJournalCoverShowsItsIssue() {
        Activity main = LhRun.mainWithModuleBanner("灯塔数字图书馆");
        LhRun.tap(main, "灯塔数字图书馆");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        ReaderMain2Activity reader = MyRun.started(main, ReaderMain2Activity.class);
        LhRun.tap(reader, "阅读排行");
        LhRun.shown(reader, "红岩");
        LhRun.chooseTab(reader, "灯塔图书");
        AppRun.waitFor("the library's tabs", () -> {
            TabLayout t = reader.findViewById(R.id.tabs);
            return t != null && t.getTabCount() == 5 ? t : null;
        }).getTabAt(1).select();
        LhRun.shown(reader, "新刊推荐");
        ArrayList<View> row = new ArrayList<>();
        reader.getWindow().getDecorView().findViewsWithText(row, "新刊推荐", View.FIND_VIEWS_WITH_TEXT);
        List<String> shown = AppRun.texts((View) row.get(0).getParent());
        assertTrue(shown.toString(), shown.contains("2026年第12期"));
    }
}
