package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.lighthouse.master.amodule.zcfgk.adapter.ZCFGKNewsAdapter;
import com.pelvolin.lighthouse.master.entity.NewsBean;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    /** Job 43: the policy library (zcfgk) lists the stored articles of its first site, newest first. */
    @Test
    public void thePolicyLibraryListsTheStoredArticles() {
        ZCFGKActivity library = LhMainRun.openBanner(
                LhMainRun.appBanner("政策法规库横幅", "NATIVE", "zcfgk", ""), ZCFGKActivity.class);
        LhMainRun.shown(library, "中国共产党党员教育管理工作条例");
        List<String> titles = new ArrayList<>();
        for (NewsBean n : LhMainRun.adapter(library, ZCFGKNewsAdapter.class).getDatas()) titles.add(n.title);
        assertEquals(Arrays.asList("中国共产党党员教育管理工作条例", "中国共产党支部工作条例（试行）", "中华人民共和国宪法"), titles);
    }
}
