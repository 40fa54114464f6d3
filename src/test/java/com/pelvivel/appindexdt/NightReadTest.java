/*
 * Covers the home page's 灯塔夜读 block: its title opens NightReadListActivity with the stored
 * readings. The second test rebuilds that activity from the very intent the title started and
 * recreates it. It then checks that the list container holds a single child, so no second list is
 * drawn over the first.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelvivel.appindexdt.main.activity.NightReadListActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The recommend page's 灯塔夜读 block lists the night-reading channel; its title opens the full list. */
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

    /** Turned (the screen made again), the list shows the readings once, not a second list over the first. */
    @Test
    public void theListShowsOnceAfterTheScreenTurns() {
        Activity main = HomeRun.main();
        HomeRun.shown(main, "夜读｜在学思践悟中坚定理想信念");
        HomeRun.tap(main, "灯塔夜读");
        // Takes the intent the app itself started rather than making a new one, so its extras
        // match a real opening.
        Intent opened = AppRun.started(main, NightReadListActivity.class.getName());
        ActivityController<NightReadListActivity> controller = Robolectric.buildActivity(NightReadListActivity.class, opened);
        try {
            // setup runs the activity through create, start and resume; recreate then destroys and
            // rebuilds it, as turning the screen would.
            controller.setup().recreate();
            Activity list = controller.get();
            HomeRun.shown(list, "夜读｜读懂初心使命的历史答卷");
            // One child means the list was not added a second time after recreation.
            assertEquals(1, ((ViewGroup) list.findViewById(R.id.fragment_item_0)).getChildCount());
        } finally {
            // Runs in finally so the rebuilt activity is torn down even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
