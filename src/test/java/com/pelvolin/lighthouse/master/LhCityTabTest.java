package com.pelvolin.lighthouse.master;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.lighthouse.master.amodule.main.adapter.ZaoZhuangNewsListSiteAdapter;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LhCityTabTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        ModuleRun.restore();
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "37010101");
    }

    /** Job 17: a member of a Zaozhuang branch gets the city tab on the portal, with the city's stored news and course columns. */
    @Test
    public void aZaozhuangMemberSeesTheCityTab() {
        AppRun.server().store.find("nebBranches", "branchId", "org-1001").addProperty("orgCode", "000002000008000004001");
        ModuleRun.signedInMain("山东e支部");
        MainActivity main = AppRun.build(MainActivity.class, new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName()));
        View portal = main.getFragByPosition(0).getView();
        TabLayout tabs = portal.findViewById(R.id.tabs);
        TabLayout.Tab city = AppRun.waitFor("枣庄", () -> {
            for (int i = 0; i < tabs.getTabCount(); i++) if (tabs.getTabAt(i).getText() != null && "枣庄".contentEquals(tabs.getTabAt(i).getText())) return tabs.getTabAt(i);
            return null;
        });
        MyRun.tap(city.view);
        LhShellRun.lists(main, ZaoZhuangNewsListSiteAdapter.class, "枣庄市召开基层党建工作推进会", "薛城区开展主题党日活动");
        LhShellRun.shown(main, portal, "乡村振兴课堂");
    }
}
