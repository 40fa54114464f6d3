package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity;
import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The 要闻 book block's "more" opens the digital library on its third column, listing that column's stored categories and books. */
@RunWith(RobolectricTestRunner.class)
// A phone's height: the column's second category lies below the bar and the first one.
@Config(qualifiers = "h640dp")
public class HomeLibraryTest {

    private final JsonObject periodical = item("491121", "求是"), newspaper = item("1000254", "人民日报");

    @After
    public void closeTheApp() {
        AppRun.server().store.list("library").remove(periodical);
        AppRun.server().store.list("library").remove(newspaper);
        AppRun.close();
    }

    @Test
    public void moreOpensTheLibraryOnTheThirdColumn() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        // The pager's slide to the page ends (this test draws no frames to run it).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.baserecycleview_viewpager3).computeScroll();
        android.view.View books = HomeRun.fragment(main, NavMainBookFragment.class).requireView();
        HomeRun.blockFits(books);
        MyRun.tapText(books, "换一批");
        HomeRun.blockFits(books);
        MyRun.tapText(books, "更多");
        Activity library = AppRun.next(main, DtLibraryNActivity.class);
        assertTrue(library.toString(), library instanceof DtLibraryNActivity);
        // The bar spans the screen: back and 搜索 can be tapped.
        FSNavBar bar = library.findViewById(R.id.title_bar);
        AppRun.onScreen(bar.getLeftImageView(), 24);
        AppRun.onScreen(bar.getRightTextView());
        for (String text : Arrays.asList("共产党宣言", "推荐", "党建读物", "经典著作", "期刊杂志", "马列经典", "资本论", "理论读本", "实践论")) {
            shown(library, text);
        }
        List<String> texts = shown(library, "已收藏");
        // A book's stored collect state shows on its row.
        assertTrue(texts.toString(), texts.contains("已收藏") && texts.contains("收藏"));
        // The 推荐 column: the shelf's link and the stored periodicals' and newspapers' rows.
        // The column titles are drawn in readable colours on the light page, not the strip's white.
        SlidingTabLayout columns = library.findViewById(R.id.tablayout);
        for (int i = 0; i < columns.getTabCount(); i++) assertNotEquals(Color.WHITE, columns.getTitleView(i).getCurrentTextColor() | Color.BLACK);
        AppRun.onScreen(columns.getTitleView(0));
        HomeRun.tap(library, "推荐");
        for (String text : Arrays.asList("我的书架", "求是", "人民日报")) shown(library, text);
    }

    private static JsonObject item(String category, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("id", "t-" + category);
        item.addProperty("resourceName", name);
        item.addProperty("originalCover", "");
        item.addProperty("categoryId", category);
        AppRun.server().store.add("library", item);
        return item;
    }

    /** Like HomeRun.shown, letting time pass: the column page loads through the refresh layout's animated auto-refresh. */
    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }
}
