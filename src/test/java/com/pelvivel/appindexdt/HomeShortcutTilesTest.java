package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appezhibu.activity.BranchActivityActivity;
import com.pelvivel.appstudycenter.activity.MyNewClassAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The 要闻 page's shortcut tiles open their features by label. */
@RunWith(RobolectricTestRunner.class)
public class HomeShortcutTilesTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theTilesOpenTheBranchLifeAndTheOnlineClass() throws InterruptedException {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        HomeRun.tap(main, "组织生活");
        Activity life = AppRun.next(main, BranchActivityActivity.class);
        assertTrue(life.toString(), life instanceof BranchActivityActivity);
        // The branch-life screen lists the stand-in's stored activities.
        HomeRun.shown(life, "第一季度支部党员大会");
        HomeRun.shown(life, "三会一课");
        Thread.sleep(1100); // the online-class tile takes one tap a second (MultiClickUtils)
        HomeRun.tap(main, "网上班级");
        Activity classes = AppRun.next(main, MyNewClassAct.class);
        assertTrue(classes.toString(), classes instanceof MyNewClassAct);
        HomeRun.shown(classes, "我的班级");
    }
}
