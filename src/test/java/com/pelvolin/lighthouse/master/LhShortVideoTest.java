package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.master.amodule.main.adapter.SmallVideoListAdapter;
import com.pelvolin.lighthouse.master.amodule.onlinevideo.SmallVideoListActivity;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhShortVideoTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
    }

    /** Job 47: the short-video app (dtws) asks for sign-in, then lists the stored short videos, newest first. */
    @Test
    public void theShortVideosAreListedNewestFirst() {
        SlbLoginNewActivity login = LhMainRun.openBanner(LhMainRun.appBanner("灯塔微视", "NATIVE", "dtws", ""), SlbLoginNewActivity.class);
        LhRun.signIn(login);
        SmallVideoListActivity list = MyRun.started(login, SmallVideoListActivity.class);
        SmallVideoListAdapter videos = LhMainRun.adapter(list, SmallVideoListAdapter.class);
        List<String> names = new ArrayList<>();
        for (SmallVideoListReply.DatalistBean v : AppRun.waitFor("the videos", () -> videos.getDatas().isEmpty() ? null : videos.getDatas())) names.add(v.name);
        assertEquals(Arrays.asList("党员志愿者在行动", "村里的新变化"), names);
    }
}
