package com.pelvivel.appindexdt;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvivel.appindexdt.index.fragment.ShouyeFragment;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: the home shell shows its bottom tabs, each opening the page of its name, and none of the agreement dialog's check box and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theShellHoldsItsTabsOnly() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "教育活动");
        for (int id : new int[]{R.id.rad_agreement, R.id.btn_cancle}) assertNull(main.findViewById(id));
        // The page takes the screen and the bar lies at its bottom.
        HomeRun.tap(main, "党员教育");
        View bar = AppRun.onScreen(main.findViewById(R.id.startpath_shouye_bottom_bar));
        View content = main.findViewById(android.R.id.content);
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(bar) < bar.getHeight());
        HomeRun.tap(AppRun.onScreen(HotBooksRun.find(bar, "个人专区")), "个人专区");
        assertTrue(bottom(bar) + " of " + bottom(content), bottom(content) - bottom(AppRun.onScreen(bar)) < bar.getHeight());
        // Each tab, tapped by its name, shows the page of its name and its 24dp icon.
        tabShows(main, "学习资源", com.pelvivel.appindexdt.xxzy.DtFragmentxxzy.class);
        tabShows(main, "党员教育", com.pelvivel.appindexdt.dyjy.DtFragmentdyjy.class);
        tabShows(main, "灯塔党建在线", com.pelvivel.appindexdt.three.DtFragment3.class);
        tabShows(main, "教育活动", com.pelvivel.appindexdt.jyhd.fragment.DtFragmentJyhd.class);
        tabShows(main, "个人专区", PersonCenterFragment.class);
    }

    private static void tabShows(Activity main, String name, Class<? extends Fragment> page) {
        ViewGroup bar = main.findViewById(R.id.startpath_shouye_bottom_bar);
        View label = HotBooksRun.find(bar, name);
        HomeRun.tap(bar, name);
        View item = label;
        while (item.getParent() != bar) item = (View) item.getParent();
        AppRun.onScreen(item.findViewById(R.id.iv_imgurl), 24);
        AppRun.waitFor(name + "'s page", () -> {
            for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(ShouyeFragment.class.getName())
                    .getChildFragmentManager().getFragments()) {
                if (tab.isVisible()) return page.isInstance(tab) && tab.getView().isShown() ? true : null;
            }
            return null;
        });
    }

    private static int bottom(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1] + view.getHeight();
    }
}
