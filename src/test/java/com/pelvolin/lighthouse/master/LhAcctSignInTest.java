/*
 * Signs in on the login screen that the roster asked for. A wrong password gives a toast. The
 * right one closes the screen with RESULT_OK, stores the login name and a token the server knows,
 * and registers this device for push. Passing that result back to the roster lets it load its
 * member list.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhAcctSignInTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
    }

    /** A wrong password is refused; the right one stores the session (and the device's push registration) and the roster that asked for it loads. */
    @Test
    public void signingInStoresTheSessionAndTheRosterLoads() {
        LoginActivity login = LhAcctRun.login();
        LhAcctRun.signIn(login, "13800000001", "Wrong1234");
        AppRun.waitFor("the refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? login : null);
        LhAcctRun.signIn(login, "13800000001", "Abc12345");
        AppRun.waitFor("the login to close", () -> login.isFinishing() ? login : null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("13800000001", UserMgr.getLoginName());
        // The token read from the app's file must match a record in the server's tokens
        // collection, which ties the stored session to the server.
        assertNotNull(AppRun.server().store.find("tokens", "access_token", UserMgr.getTokenFromeFile()));
        AppRun.waitFor("the push registration", () -> AppRun.server().store.find("lhPushRegistrations", "client_id", DeviceUtil.getUUID()));
        // LhAcctRun.roster was set when the login screen was reached, so the result goes to that
        // same roster.
        shadowOf(LhAcctRun.roster).receiveResult(login.getIntent(), Activity.RESULT_OK, null);
        ModuleRun.shown(LhAcctRun.roster, "党员交流3人");
    }
}
