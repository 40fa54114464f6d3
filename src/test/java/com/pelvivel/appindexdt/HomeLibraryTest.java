package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity;
import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 38: the 要闻 book block's "more" opens the digital library on its third column, listing that column's stored categories and books. */
@RunWith(RobolectricTestRunner.class)
public class HomeLibraryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void moreOpensTheLibraryOnTheThirdColumn() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        MyRun.tapText(HomeRun.fragment(main, NavMainBookFragment.class).requireView(), "更多");
        Activity library = AppRun.next(main);
        assertTrue(library.toString(), library instanceof DtLibraryNActivity);
        for (String text : Arrays.asList("共产党宣言", "推荐", "党建读物", "经典著作", "期刊杂志", "马列经典", "资本论", "理论读本", "实践论")) {
            shown(library, text);
        }
        List<String> texts = shown(library, "已收藏");
        // A book's stored collect state shows on its row.
        assertTrue(texts.toString(), texts.contains("已收藏") && texts.contains("收藏"));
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
