/*
 * Robolectric test: from the "mine" tab, 了解我们 opens AboutUsActivity, and its 用户隐私政策 opens the
 * common toolbar web screen with the policy URL.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.pelvolin.lighthouse.common.activity.AppsCommonToolBarWebActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.AboutUsActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineAboutTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
    }

    /** "About us" (了解我们) opens the privacy policy page. */
    @Test
    public void aboutUsOpensThePrivacyPolicy() {
        Activity main = MineRun.mine();
        MineRun.tap(main, "了解我们");
        AboutUsActivity about = MineRun.started(AboutUsActivity.class, main);
        MineRun.tap(about, "用户隐私政策");
        AppsCommonToolBarWebActivity web = MineRun.started(AppsCommonToolBarWebActivity.class, about);
        assertEquals("https://privacy.example/html/policy.html?4", web.getIntent().getStringExtra("url"));
        // Besides the intent's url, the web screen must also show the policy title.
        MineRun.shown(web, "用户隐私政策");
    }
}
