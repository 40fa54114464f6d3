/*
 * Robolectric test that puts a single module banner on the main screen, taps it and signs in on
 * the login screen that opens. It then checks the order and choice of notices on the module home,
 * and that a user record was stored. closeTheApp also restores the banners.
 */
package com.pelvolin.lighthouse;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.gbxx.amodule.activity.GBXXMainActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhCadreStudyTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    /** The cadre-study banner asks for a login, registers the user and opens the module's home with its latest three notices. */
    @Test
    public void theCadreStudyBannerOpensItsHomeWithTheLatestNotices() {
        Activity main = LhRun.mainWithModuleBanner("干部网络学习");
        LhRun.tap(main, "干部网络学习");
        LhRun.signIn(MyRun.started(main, SlbLoginNewActivity.class));
        GBXXMainActivity home = MyRun.started(main, GBXXMainActivity.class);
        List<String> texts = LhRun.shown(home, "干部学习平台春节期间维护公告");
        // Order in the collected texts stands for order on screen: the newest notice must come
        // before the older one.
        assertTrue(texts.toString(), texts.indexOf("干部学习平台春节期间维护公告") < texts.indexOf("关于开展2026年度干部网络学习的通知"));
        assertTrue(texts.toString(), texts.contains("2025年度学习考核结果公示"));
        // Of the stored notices, the oldest is expected to stay off the home.
        assertFalse(texts.toString(), texts.contains("2025年第三季度学习情况通报"));
        // Signing in through the module must leave a user record in the server store.
        assertNotNull(AppRun.server().store.find("lhGbxxUsers", "userId", "13800000001"));
    }
}
