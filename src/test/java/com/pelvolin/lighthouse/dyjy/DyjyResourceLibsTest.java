package com.pelvolin.lighthouse.dyjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhEduRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.dyjy.activity.DYJYLearnResourceLibsActivity;
import com.pelvolin.lighthouse.dyjy.activity.DYJYMainActivity;
import com.pelvolin.lighthouse.dyjy.adapter.DYJYSpecialListFilterAdapter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DyjyResourceLibsTest {

    @After
    public void closeTheApp() {
        LhEduRun.close();
    }

    /** Job 92: the library part's "view more" opens the course library on its first classification's tab, listing that classification's specials; its filter shows every classification. */
    @Test
    public void viewMoreOpensTheLibraryOnTheClassificationsTab() {
        DYJYMainActivity home = LhEduRun.open("灯塔党员教育", DYJYMainActivity.class);
        LhEduRun.shown(home, "新时代党的建设总要求");
        MyRun.tapText(home.findViewById(R.id.layout_xxzyk_fourItem), "查看更多");
        DYJYLearnResourceLibsActivity libs = LhEduRun.started(home, DYJYLearnResourceLibsActivity.class);
        LhEduRun.shown(libs, "党务知识");
        ViewPager pager = libs.findViewById(R.id.viewPager);
        assertEquals("理论学习", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        DYJYSpecialListFilterAdapter adapter = LhEduRun.pageAdapter(pager, DYJYSpecialListFilterAdapter.class);
        List<String> names = AppRun.waitFor("the classification's specials", () -> {
            List<String> n = new ArrayList<>();
            adapter.getDatas().forEach(sp -> n.add(sp.specialName));
            return n.isEmpty() ? null : n;
        });
        assertEquals(List.of("学习贯彻党的二十大精神"), names);
        // Its filter shows each classification, one under another.
        MyRun.tap(libs.getToolBarRightBtn());
        View filter = AppRun.waitFor("the filter", ShadowDialog::getLatestDialog).getWindow().getDecorView();
        assertTrue(LhEduRun.stacked(filter, filter.findViewById(R.id.ll_container)));
    }
}
