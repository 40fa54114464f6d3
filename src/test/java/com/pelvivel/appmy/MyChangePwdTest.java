/*
 * Robolectric tests that go from a signed-in personal centre to the change-password screen through
 * settings and account security, then fill the old, new and confirm fields and press submit. Each
 * test first reads the account's stored password from the in-memory server store. The same
 * JsonObject is read again at the end, so a changed or unchanged password shows as a difference in
 * that object. changePasswordPage does the navigation, fill fills and submits the form, and toast
 * reads the text of the latest toast whether it is plain or uses a custom view.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyChangePwdTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void safetySettingsChangeThePasswordAndSignInAgain() {
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        // String.valueOf turns a missing field into "null" instead of throwing, so the comparison
        // still works when there is no password field.
        String before = String.valueOf(account.get("password"));
        Activity page = changePasswordPage();
        fill(page, "Abc12345", "Xyz98765", "Xyz98765");
        // A successful change is judged by the login screen being started. The saved token read
        // through SPUtils must also be empty, so the user has to sign in again.
        MyRun.started(page, SlbLoginNewActivity.class);
        assertNotEquals(before, String.valueOf(account.get("password")));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void aBadNewPasswordOrConfirmationIsNotSent() {
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        String before = String.valueOf(account.get("password"));
        Activity page = changePasswordPage();
        // A new password made only of digits must raise the format toast. The second fill then
        // uses a confirmation that differs only in its last character, which must raise the
        // mismatch toast.
        fill(page, "Abc12345", "12345678", "12345678");
        AppRun.waitFor("the format toast", () -> "密码格式不正确".equals(toast()));
        fill(page, "Abc12345", "Xyz98765", "Xyz98766");
        AppRun.waitFor("the mismatch toast", () -> "两次输入的密码不一致".equals(toast()));
        // Neither bad attempt may reach the server, so the stored password must be the same as
        // before.
        assertEquals(before, String.valueOf(account.get("password")));
    }

    private static Activity changePasswordPage() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        MyRun.tapText(settings.getWindow().getDecorView(), "账号与安全");
        Activity safety = MyRun.started(settings, MySafeSettingAct.class);
        MyRun.tapText(safety.getWindow().getDecorView(), "修改密码");
        return MyRun.started(safety, MyChangePwdAct.class);
    }

    private static void fill(Activity page, String old, String changed, String again) {
        ((EditText) page.findViewById(R.id.edt1)).setText(old);
        ((EditText) page.findViewById(R.id.edt2)).setText(changed);
        ((EditText) page.findViewById(R.id.edt3)).setText(again);
        // tap sleeps over a second before clicking, so the two submits in one test are spaced far
        // enough apart for the click throttle.
        MyRun.tap(page.findViewById(R.id.tv1));
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // When the latest toast has a custom view, its text is joined from the view's texts. When
        // there is no toast, or it has no view, ShadowToast's own latest text is used.
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
    }
}
