package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.main.activity.SmVideoActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the recommend page's 新媒体短视频 block lists the short-video channel; its title opens the full list. */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theBlockAndItsListShowTheStoredVideos() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "微视频｜红色足迹寻访");
        HomeRun.tap(main, "新媒体短视频");
        Activity list = AppRun.next(main, SmVideoActivity.class);
        assertTrue(list instanceof SmVideoActivity);
        HomeRun.shown(list, "微视频｜支部书记讲党课");
        HomeRun.shown(list, "微视频｜红色足迹寻访");
    }
}
