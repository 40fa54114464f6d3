package com.pelvolin.lighthouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.pelrirex.activity.AppointMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhWorkTeamTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The entry rule: the work-team banner asks the team server for the user's teams; a user in no team is told so and the screen closes. */
    @Test
    public void aUserInNoWorkTeamIsTurnedAway() {
        Activity main = LhRun.mainWithModuleBanner("驻村工作队");
        LhRun.tap(main, "驻村工作队");
        AppointMainActivity teams = MyRun.started(main, AppointMainActivity.class);
        AppRun.waitFor("the refusal", () -> "对不起，您无此系统的权限！".equals(ShadowToast.getTextOfLatestToast()));
        AppRun.waitFor("the screen to close", teams::isFinishing);
    }
}
