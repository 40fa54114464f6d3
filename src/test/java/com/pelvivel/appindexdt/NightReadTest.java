package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appindexdt.main.activity.NightReadListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the recommend page's 灯塔夜读 block lists the night-reading channel; its title opens the full list. */
@RunWith(RobolectricTestRunner.class)
public class NightReadTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theBlockAndItsListShowTheStoredReadings() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "夜读｜在学思践悟中坚定理想信念");
        HomeRun.tap(main, "灯塔夜读");
        Activity list = AppRun.next(main, NightReadListActivity.class);
        assertTrue(list instanceof NightReadListActivity);
        HomeRun.shown(list, "夜读｜读懂初心使命的历史答卷");
        HomeRun.shown(list, "夜读｜在学思践悟中坚定理想信念");
    }
}
