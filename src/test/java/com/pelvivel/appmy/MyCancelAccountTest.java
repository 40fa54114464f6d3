/*
 * Cancels the seed account through personal centre, settings, 账号与安全 and 注销账号, confirming in the
 * dialog. Afterwards IndexAct must start, the server's store must hold no account and no tokens
 * for the phone, and the saved token must be empty. A copy taken first lets the finally block put
 * the account back for the other tests.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MyCancelAccountTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void safetySettingsCancelTheAccountAndSignOut() {
        // A deep copy is kept because the stored object leaves the store when the account is
        // cancelled.
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001").deepCopy();
        try {
            Activity main = MyRun.personalCentre();
            MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
            Activity settings = MyRun.started(main, MySettingAct.class);
            MyRun.tapText(settings.getWindow().getDecorView(), "账号与安全");
            Activity safety = MyRun.started(settings, MySafeSettingAct.class);
            MyRun.tapText(safety.getWindow().getDecorView(), "注销账号");
            MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
            MyRun.started(safety, IndexAct.class);
            assertNull(AppRun.server().store.find("accounts", "username", "13800000001"));
            assertNull(AppRun.server().store.find("tokens", "username", "13800000001"));
            assertEquals("", SPUtils.getInstance().getString("token"));
        } finally {
            // The copy is re-added only when the account is missing, so a cancel that never
            // happened leaves no duplicate.
            if (AppRun.server().store.find("accounts", "username", "13800000001") == null) {
                AppRun.server().store.add("accounts", account); // the other tests sign in with it
            }
        }
    }
}
