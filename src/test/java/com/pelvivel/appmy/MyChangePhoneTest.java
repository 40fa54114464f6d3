/*
 * Moves the seed account to NEW_PHONE through 修改手机号 in the safety settings, checking the prompts
 * for a missing phone and a missing code on the way. toast and code read the latest toast text and
 * the latest code the server stored, as LoginRun does. The test passes once the store holds the
 * account under the new phone and no tokens under the old one. The finally block sets the old user
 * name back on the stored object.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyChangePhoneTest {
    private static final String NEW_PHONE = "13900000009";

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void safetySettingsMoveTheAccountToANewPhone() {
        // The store's own object is kept, not a copy, so setting its username in finally restores
        // the stored record.
        JsonObject account = AppRun.server().store.find("accounts", "username", "13800000001");
        try {
            Activity main = MyRun.personalCentre();
            MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
            Activity settings = MyRun.started(main, MySettingAct.class);
            MyRun.tapText(settings.getWindow().getDecorView(), "账号与安全");
            Activity safety = MyRun.started(settings, MySafeSettingAct.class);
            MyRun.tapText(safety.getWindow().getDecorView(), "修改手机号");
            Activity page = MyRun.started(safety, MyChangePhoneAct.class);
            AppRun.waitFor("the image code", () -> page.findViewById(R.id.tv_image_code).getBackground());
            MyRun.tapText(page.getWindow().getDecorView(), "确定");
            // An empty form must first bring the phone prompt.
            AppRun.waitFor("the phone prompt", () -> "请输入手机号".equals(toast()));
            ((EditText) page.findViewById(R.id.edt1)).setText(NEW_PHONE);
            ((EditText) page.findViewById(R.id.et_image_code)).setText(code(null));
            MyRun.tapText(page.getWindow().getDecorView(), "获取验证码");
            AppRun.waitFor("the code sent", () -> !page.findViewById(R.id.tv_hqyzm).isEnabled());
            ((EditText) page.findViewById(R.id.edt2)).setText("");
            MyRun.tapText(page.getWindow().getDecorView(), "确定");
            AppRun.waitFor("the code prompt", () -> "请输入验证码".equals(toast()));
            ((EditText) page.findViewById(R.id.edt2)).setText(AppRun.waitFor("the SMS code", () -> code(NEW_PHONE)));
            MyRun.tapText(page.getWindow().getDecorView(), "确定");
            AppRun.waitFor("the account on the new phone", () -> AppRun.server().store.find("accounts", "username", NEW_PHONE));
            // Sessions of the old phone must end, so no token record may remain under it.
            AppRun.waitFor("the old phone's sessions ended", () -> AppRun.server().store.find("tokens", "username", "13800000001") == null);
        } finally {
            account.addProperty("username", "13800000001"); // the other tests sign in with it
        }
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // A toast with a view of its own holds its text in child views, so texts joins them;
        // otherwise the shadow gives the text directly.
        return t == null || t.getView() == null ? ShadowToast.getTextOfLatestToast() : String.join("", AppRun.texts(t.getView()));
    }

    /** The latest code the stand-in sent to that phone (null: the image code). */
    private static String code(String phone) {
        String found = null;
        synchronized (AppRun.server().store) { // the stand-in adds codes while screens ask for them
            for (JsonElement e : AppRun.server().store.list("codes")) {
                JsonObject c = e.getAsJsonObject();
                // A missing or JSON-null phone marks an image code.
                boolean none = c.get("phone") == null || c.get("phone").isJsonNull();
                // The loop runs to the end, so found ends as the last match, the newest code; with
                // image codes A then B, code(null) gives B.
                if (phone == null ? none : !none && phone.equals(c.get("phone").getAsString())) found = c.get("code").getAsString();
            }
        }
        // null when nothing matches, which makes waitFor ask again.
        return found;
    }
}
