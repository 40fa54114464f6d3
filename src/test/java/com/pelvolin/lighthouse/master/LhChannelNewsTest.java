package com.pelvolin.lighthouse.master;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.ChannelNewsListActivity;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.NewsListSiteAdapter;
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
    }

    /** Job 18: the portal's organisation-work tab opens the grass-roots channel's full news list with the channel's stored news. */
    @Test
    public void aChannelListsItsStoredNews() {
        MainActivity main = LhShellRun.shell();
        View portal = main.getFragByPosition(0).getView();
        TabLayout tabs = portal.findViewById(R.id.tabs);
        TabLayout.Tab work = AppRun.waitFor("组织工作", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "组织工作".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        MyRun.tap(work.view);
        LhShellRun.tap(main, portal, "基层党建");
        ChannelNewsListActivity list = MyRun.started(main, ChannelNewsListActivity.class);
        LhShellRun.lists(list, NewsListSiteAdapter.class, "村党组织换届工作综述", "党支部标准化建设经验交流");
    }
}
