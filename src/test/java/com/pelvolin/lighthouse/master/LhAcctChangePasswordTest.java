/*
 * Drives a password change from the settings screen. A wrong old password is refused with a toast,
 * and the right one submits the change. A confirmation dialog then leads to the login screen,
 * where the old password fails and the new one signs in. The shared helper's restore step sets the
 * seed account's password back to Abc12345 afterwards, so later tests can still sign in with it.
 */
package com.pelvolin.lighthouse.master;

import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.VerifyingPasswordActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhAcctChangePasswordTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
    }

    /** Settings change the password past the old one; the user signs in again, only with the new one. */
    @Test
    public void theNewPasswordReplacesTheOldOne() {
        SettingActivity settings = LhAcctRun.settings();
        ModuleRun.click(settings.findViewById(R.id.zkeyvalue_verifying_password));
        VerifyingPasswordActivity change = MyRun.started(settings, VerifyingPasswordActivity.class);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("Bad12345");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("New12345");
        ((EditText) change.findViewById(R.id.et_new_password_again)).setText("New12345");
        LhAcctRun.tap(change, "提交");
        // Waiting on the latest toast text, instead of asserting at once, gives the server's reply
        // time to arrive. The same screen stays open, so the old-password field can be retyped.
        AppRun.waitFor("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()) ? change : null);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("Abc12345");
        LhAcctRun.tap(change, "提交");
        LhAcctRun.confirm("确定");
        LoginActivity login = MyRun.started(change, LoginActivity.class);
        LhAcctRun.signIn(login, "13800000001", "Abc12345");
        // Both sign-ins use the same login screen, because the refused attempt leaves it open for
        // the second try.
        AppRun.waitFor("the old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? login : null);
        LhAcctRun.signIn(login, "13800000001", "New12345");
        AppRun.waitFor("the login to close", () -> login.isFinishing() ? login : null);
    }
}
