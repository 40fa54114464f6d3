package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/**
 * The bottom tab 个人专区 (id 29)
 * opens the personal centre: the profile panel (care-mode switch, sign-in) and the my-space tools.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theTabShowsTheProfileAndMySpacePanels() {
        Activity main = HomeRun.main();
        HomeRun.tap(main, "个人专区");
        for (String text : Arrays.asList("帮助与反馈", "关怀版", "灯塔客服", "学时说明")) HomeRun.shown(main, text);
        // The profile panel's 登录 opens the sign-in screen.
        MyRun.tapText(main.getWindow().getDecorView(), "登录");
        MyRun.started(main, SlbLoginNewActivity.class);
    }
}
