/*
 * Walks from the login screen's 忘记密码 choice through PhoneForgetPwdAct and PhoneChangePwdAct to a
 * new password, with submit shared by both tests. With the SMS code the server stored, the
 * account's password in the store changes; with a wrong code the app shows 验证码错误 and the password
 * stays. The first test puts the old password back in a finally block because other tests sign in
 * with the seed account.
 */
package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 忘记密码 → 密码找回 sends an SMS code past the image code, then stores the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aNewPasswordIsStoredAfterTheSmsCode() {
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        // The account is the store's own object, so a deep copy is needed to keep the old
        // password.
        JsonObject before = account.deepCopy();
        try {
            submit(null);
            // JsonElement equals compares values, so any change of the stored password ends the
            // wait.
            AppRun.waitFor("the stored password", () -> !before.get("password").equals(account.get("password")));
        } finally {
            account.add("password", before.get("password"));
        }
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndThePasswordStays() {
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        // The text is captured now, so the later compare sees the old value and not the live
        // object.
        String before = account.get("password").toString();
        submit("0000x");
        LoginRun.toast("验证码错误");
        assertEquals(before, account.get("password").toString());
    }

    /** From the login screen's 忘记密码 to a new password sent with the SMS code (or the given one). */
    private static void submit(String code) {
        SlbLoginNewActivity login = LoginRun.login();
        // Tab 1 is the password page; LoginRun.tab returns once the image codes of this tab and
        // tab 0 have loaded.
        LoginRun.tab(login, 1).findViewById(R.id.tv_forget_pwd).performClick();
        // The 忘记密码 tap opens a choice dialog, and waitFor retries until one exists.
        View list = AppRun.waitFor("the choice", ShadowDialog::getLatestDialog).getWindow().getDecorView();
        com.pelvivel.appmy.MyRun.tapText(list, "密码找回");
        Activity forget = LoginRun.start(AppRun.started(login, "com.pelvolin.qhdj.hs.act.slbapp.PhoneForgetPwdAct"), login);
        AppRun.waitFor("the image code", () -> forget.findViewById(R.id.tv_image_code).getBackground());
        LoginRun.fill(forget.getWindow().getDecorView(), R.id.et_user_phone, "13800000001", R.id.et_image_code, LoginRun.code(null));
        com.pelvivel.appmy.MyRun.tapText(forget.getWindow().getDecorView(), "获取验证码");
        AppRun.waitFor("the code sent", () -> !forget.findViewById(R.id.btn_code).isEnabled());
        // A null code means the latest SMS code sent to the phone, which is the one the first test
        // uses.
        LoginRun.fill(forget.getWindow().getDecorView(), R.id.et_user_pwd, code != null ? code : LoginRun.code("13800000001"));
        com.pelvivel.appmy.MyRun.tapText(forget.getWindow().getDecorView(), "下一步");
        Activity change = LoginRun.start(AppRun.started(forget, "com.pelvolin.qhdj.hs.act.slbapp.PhoneChangePwdAct"), forget);
        // Both fields get the same password so the change screen accepts it.
        LoginRun.fill(change.getWindow().getDecorView(), R.id.et_user_pwd, "Xyz98765", R.id.et_user_pwd1, "Xyz98765");
        com.pelvivel.appmy.MyRun.tapText(change.getWindow().getDecorView(), "确定");
    }
}
