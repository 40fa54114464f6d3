/*
 * Checks the role-model home: its story category texts and the first category's stories from the
 * home adapter, then the 更多 list. The second test removes the header_video field from one site's
 * stored topic page before opening the home, and puts it back in finally.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.BYGSListActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.FXBYMainActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.BYGSListAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.BYGSFirstAdapter;
import com.pelvolin.lighthouse10.master.amodule.bangyang.http.entity.BangYangMainReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhRoleModelTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** The role-model app (fxby) shows the stored story categories and lists the first one's stories. */
    @Test
    public void theRoleModelHomeListsTheFirstCategorysStories() {
        FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
        // The value returned by shown for 时代楷模 must also contain 最美党员.
        assertEquals(true, LhMainRun.shown(home, "时代楷模").contains("最美党员"));
        BYGSFirstAdapter stories = LhMainRun.adapter(home, BYGSFirstAdapter.class);
        List<String> titles = new ArrayList<>();
        // Waits until the adapter has stories, returning null while it is empty, then compares
        // their titles in order.
        for (BangYangMainReply.ExampleListBean.ListBean s : AppRun.waitFor("the stories", () -> stories.getDatas().isEmpty() ? null : stories.getDatas())) titles.add(s.getTitle());
        assertEquals(Arrays.asList("扎根山村三十年的老支书", "守护一方平安的民警"), titles);
        // The stories' 更多 lists the story channel's articles, newest first.
        MyRun.tap(home.findViewById(R.id.tv_bygs_more));
        BYGSListActivity more = MyRun.started(home, BYGSListActivity.class);
        // The 更多 list must hold three titles, one more than the home adapter shows.
        LhShellRun.lists(more, BYGSListAdapter.class, "扎根山村三十年的老支书", "守护一方平安的民警", "带领群众致富的女书记");
        BYGSListAdapter all = LhMainRun.adapter(more, BYGSListAdapter.class);
        // The first row is checked on its own as well, which pins the order of the list.
        assertEquals("扎根山村三十年的老支书", all.getDatas().get(0).title);
    }

    /** A home page that has no header video still shows its story categories and stories. */
    @Test
    public void aHomePageWithoutHeaderVideoStillListsTheStories() {
        com.google.gson.JsonObject page = AppRun.server().store.find("lhm3TopicPages", "siteId", "1000477");
        // The removed element is kept so that finally can restore it even when an assertion fails,
        // leaving the store as it was found.
        com.google.gson.JsonElement video = page.remove("header_video");
        try {
            FXBYMainActivity home = LhMainRun.openBanner(LhMainRun.appBanner("发现榜样", "NATIVE", "fxby", ""), FXBYMainActivity.class);
            assertEquals(true, LhMainRun.shown(home, "时代楷模").contains("最美党员"));
            BYGSFirstAdapter stories = LhMainRun.adapter(home, BYGSFirstAdapter.class);
            assertEquals("扎根山村三十年的老支书", AppRun.waitFor("the stories", () -> stories.getDatas().isEmpty() ? null : stories.getDatas()).get(0).getTitle());
        } finally {
            page.add("header_video", video);
        }
    }
}
