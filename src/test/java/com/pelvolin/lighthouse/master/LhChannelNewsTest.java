/*
 * Tests the portal's channel news list. The shell's first fragment holds a TabLayout; the test
 * finds the tab titled 组织工作, taps it, then taps 基层党建 to start ChannelNewsListActivity, whose
 * NewsListSiteAdapter must list the given titles. The second test first stores an extra news row
 * through ModuleRun.store, with a follow array of one item. It then checks that the list's head
 * RecyclerView holds exactly that one item. ModuleRun.restore in the teardown follows that store
 * call.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhChannelNewsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
    }

    /** The portal's organisation-work tab opens the grass-roots channel's full news list with the channel's stored news. */
    @Test
    public void aChannelListsItsStoredNews() {
        MainActivity main = LhShellRun.shell();
        View portal = main.getFragByPosition(0).getView();
        TabLayout tabs = portal.findViewById(R.id.tabs);
        TabLayout.Tab work = AppRun.waitFor("组织工作", () -> {
            // Tabs may still be loading, so the lambda scans every tab on each call and returns
            // null until one has exactly this text; a tab with null text is skipped instead of
            // compared.
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "组织工作".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        // Tapping the tab's own view selects it as a user would, after which 基层党建 is searched for
        // in the portal view.
        MyRun.tap(work.view);
        LhShellRun.tap(main, portal, "基层党建");
        ChannelNewsListActivity list = MyRun.started(main, ChannelNewsListActivity.class);
        LhShellRun.lists(list, NewsListSiteAdapter.class, "村党组织换届工作综述", "党支部标准化建设经验交流");
    }

    /** A follow row among the channel's news shows the news it holds, here one. */
    @Test
    public void aFollowRowShowsTheNewsItHolds() {
        // The follow array holds a single item, which the head list must show as one adapter item
        // and one child view.
        JsonObject followed = new JsonObject();
        followed.addProperty("id", "lhs-v1");
        followed.addProperty("title", "换届工作视频");
        followed.addProperty("img_url", "");
        JsonArray follow = new JsonArray();
        follow.add(followed);
        JsonObject row = new JsonObject();
        row.addProperty("id", "lhs-j3");
        row.addProperty("channel_id", "1000389");
        row.addProperty("title", "换届工作跟踪");
        row.addProperty("appPlay", "32");
        row.addProperty("date_time", "2026-12-10");
        row.add("follow", follow);
        ModuleRun.store("lhshellChannelNews", row);
        ChannelNewsListActivity list = openTheChannel();
        LhShellRun.lists(list, NewsListSiteAdapter.class, "换届工作跟踪", "村党组织换届工作综述");
        LhShellRun.shown(list, list.getWindow().getDecorView(), "村党组织换届工作综述");
        RecyclerView followRow = list.findViewById(R.id.head_recyclerview);
        assertEquals(1, followRow.getAdapter().getItemCount());
        // Both counts are checked: the adapter count shows the item reached the adapter, and the
        // child count shows a row view was also laid out.
        assertEquals(1, followRow.getChildCount());
    }

    /**
     * Same steps as the first test, returning the started list activity; the second test calls it
     * after storing its row, so the row is in place before the list loads.
     */
    private static ChannelNewsListActivity openTheChannel() {
        MainActivity main = LhShellRun.shell();
        View portal = main.getFragByPosition(0).getView();
        TabLayout tabs = portal.findViewById(R.id.tabs);
        TabLayout.Tab work = AppRun.waitFor("组织工作", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "组织工作".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        MyRun.tap(work.view);
        LhShellRun.tap(main, portal, "基层党建");
        return MyRun.started(main, ChannelNewsListActivity.class);
    }
}
