/*
 * Signs out from the settings screen, which is reached through a fresh sign-in, and confirms the
 * dialog. It then checks that settings closes with RESULT_OK and that the app no longer holds a
 * login or a stored token.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAcctSignOutTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
    }

    /** Signing out in the settings clears the stored session. */
    @Test
    public void signingOutClearsTheSession() {
        SettingActivity settings = LhAcctRun.settings();
        ModuleRun.click(settings.findViewById(R.id.tv_login_out));
        LhAcctRun.confirm("确定");
        // Waiting for the screen to finish gives the sign-out time to complete before the session
        // is checked.
        AppRun.waitFor("the settings to close", () -> settings.isFinishing() ? settings : null);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertFalse(UserMgr.isLogin());
        assertNull(UserMgr.getTokenFromeFile());
    }
}
