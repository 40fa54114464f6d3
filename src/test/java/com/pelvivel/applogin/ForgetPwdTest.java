package com.pelvivel.applogin;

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

/** Job 6: 忘记密码 → 密码找回 sends an SMS code past the image code, then stores the new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aNewPasswordIsStoredAfterTheSmsCode() {
        SlbLoginNewActivity login = LoginRun.login();
        LoginRun.tab(login, 1).findViewById(R.id.tv_forget_pwd).performClick();
        View list = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        com.pelvivel.appmy.MyRun.tapText(list, "密码找回");
        Activity forget = LoginRun.start(shadowOf(login).getNextStartedActivity(), login);
        AppRun.waitFor("the image code", () -> forget.findViewById(R.id.tv_image_code).getBackground());
        LoginRun.fill(forget.getWindow().getDecorView(), R.id.et_user_phone, "13800000001", R.id.et_image_code, LoginRun.code(null));
        forget.findViewById(R.id.btn_code).performClick();
        String code = AppRun.waitFor("the SMS code", () -> LoginRun.code("13800000001"));
        LoginRun.fill(forget.getWindow().getDecorView(), R.id.et_user_pwd, code);
        forget.findViewById(R.id.btn_submit).performClick();
        Activity change = LoginRun.start(shadowOf(forget).getNextStartedActivity(), forget);

        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        JsonObject before = account.deepCopy();
        try {
            LoginRun.fill(change.getWindow().getDecorView(), R.id.et_user_pwd, "Xyz98765", R.id.et_user_pwd1, "Xyz98765");
            change.findViewById(R.id.btn_submit).performClick();
            AppRun.waitFor("the stored password", () -> !before.get("password").equals(account.get("password")));
        } finally {
            account.add("password", before.get("password"));
        }
    }
}
