/*
 * Drives the policy library from a banner opened through LhMainRun, reads its news adapter's data
 * and compares the titles in order, then works the filter dialog and waits for the list to be
 * replaced. The @After hook closes the app first and then calls LhMainRun.restore.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZCFGKNewsAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhPolicyLibraryTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The policy library (zcfgk) lists the stored articles of its first site, newest first; its filter's 确定 lists a picked channel's. */
    @Test
    public void thePolicyLibraryListsTheStoredArticles() {
        ZCFGKActivity library = LhMainRun.openBanner(
                LhMainRun.appBanner("政策法规库横幅", "NATIVE", "zcfgk", ""), ZCFGKActivity.class);
        LhMainRun.shown(library, "中国共产党党员教育管理工作条例");
        List<String> titles = new ArrayList<>();
        // Titles are read from the adapter's data rather than from drawn views, so the assertion
        // checks the full order and count of the loaded items.
        for (NewsBean n : LhMainRun.adapter(library, ZCFGKNewsAdapter.class).getDatas()) titles.add(n.title);
        assertEquals(Arrays.asList("中国共产党党员教育管理工作条例", "中国共产党支部工作条例（试行）", "中华人民共和国宪法"), titles);
        // The filter: another site's channel, 确定, and the list holds that channel's article.
        MyRun.tap(library.getToolBarRightBtn());
        // The filter is the newest dialog; its decor view is searched for the site and then the
        // channel text, tapped in that order before 确定.
        View filter = AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView();
        MyRun.tapText(filter, "地方法规");
        MyRun.tapText(filter, "省委文件");
        MyRun.tapText(filter, "确定");
        LhMainRun.shown(library, "省委文件");
        // The reload is polled rather than read once. It passes only when the list holds exactly
        // one item with the expected title, so articles left over from the first site fail it.
        AppRun.waitFor("the channel's article", () -> {
            List<NewsBean> news = LhMainRun.adapter(library, ZCFGKNewsAdapter.class).getDatas();
            return news.size() == 1 && "省委关于加强基层党组织建设的意见".equals(news.get(0).title);
        });
    }
}
