/*
 * Robolectric test that signs in and checks that the saved token is present in the server's tokens
 * store. It then opens settings, checks the title bar and the about screen's name and version, and
 * logs out through the confirmation dialog. Logging out must start the main screen again, empty
 * the saved token, and remove that token from the store.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MySettingLogoutTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void settingsLogOutEndsTheSessionAndReopensTheMainScreen() {
        Activity main = MyRun.personalCentre();
        // The token is captured before logout so the same value can be looked up in the store
        // afterwards.
        String token = SPUtils.getInstance().getString("token");
        assertTrue(AppRun.server().store.find("tokens", "access_token", token) != null);
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        // The bar spans the screen with its title and a back big enough to tap.
        FSNavBar bar = settings.findViewById(R.id.nav_bar);
        assertEquals("设置", AppRun.onScreen(bar.getTitleTextView()).getText().toString());
        // The left image is checked to be on screen, with the value 24.
        AppRun.onScreen(bar.getLeftImageView(), 24);
        // 关于 shows the app's name and version.
        MyRun.tapText(settings.getWindow().getDecorView(), "关于");
        Activity about = MyRun.started(settings, MySettingAboutAct.class);
        assertTrue(AppRun.texts(about.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("灯塔", "版本号 1.0.2.6")));
        // This tap is made on the settings screen, which stays open under the about screen.
        MyRun.tapText(settings.getWindow().getDecorView(), "退出登录");
        MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        MyRun.started(settings, IndexAct.class);
        assertEquals("", SPUtils.getInstance().getString("token"));
        // The store must no longer find the old access token.
        assertEquals(null, AppRun.server().store.find("tokens", "access_token", token));
    }
}
