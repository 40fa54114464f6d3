/*
 * Robolectric test that opens settings from the personal centre and then the agreements screen. It
 * taps each of the two entries and checks the url extra of the web screen it starts. The first url
 * is compared in full; the second is compared only by its encoded file-name ending. Last, the
 * settings screen's back arrow must be shown, and tapping it must finish that screen.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appcommon.widget.navbar.FSNavBar;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySettingAgreementTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void settingsOpenTheUserAgreementAndThePrivacyPolicy() {
        Activity main = MyRun.personalCentre();
        // The settings icon must be on screen, checked with the value 24, before it is tapped.
        MyRun.tap(AppRun.onScreen(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting), 24));
        Activity settings = MyRun.started(main, MySettingAct.class);
        MyRun.tapText(settings.getWindow().getDecorView(), "用户协议与隐私政策");
        Activity agreements = MyRun.started(settings, MySettingxyAct.class);
        MyRun.tapText(agreements.getWindow().getDecorView(), "用户协议");
        Activity agreement = MyRun.started(agreements, H5WebAct.class);
        assertEquals("https://oss.portal.example/public/%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html", agreement.getIntent().getStringExtra("url"));
        // Both taps go to the agreements screen, which stays under each web screen it starts.
        // started therefore reads that screen's next matching intent.
        MyRun.tapText(agreements.getWindow().getDecorView(), "隐私政策");
        Activity policy = MyRun.started(agreements, H5WebAct.class);
        assertTrue(policy.getIntent().getStringExtra("url").endsWith("%E9%9A%90%E7%A7%81%E6%9D%83%E6%94%BF%E7%AD%96.html"));
        // The settings screen's back arrow (a shown iv_left in its title bar) closes it.
        ImageView back = ((FSNavBar) settings.findViewById(R.id.nav_bar)).findViewById(R.id.iv_left);
        assertTrue(back.isShown());
        // isFinishing being true shows that tapping the back arrow finished the settings screen.
        MyRun.tap(back);
        assertTrue(settings.isFinishing());
    }
}
