/*
 * Drives the bind flow that WxRun.bindScreen opens after a messenger sign-in with a code no
 * account holds: phone, image code and SMS code, then the ID-card digits on the next screen. The
 * first test waits until the server's store holds a binding for that screen's wxCode with the
 * phone as user name, and until a token is saved. The second test types a code without asking for
 * one and checks that the ID-card screen is never started.
 */
package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.pelvivel.appcommon.widget.codeview.FSerialnumberLayout;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After an unbound messenger sign-in, binding a phone by SMS code and ID card stores the binding and signs in. */
@RunWith(RobolectricTestRunner.class)
public class BindWechatTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theBindingIsStoredAndTheUserSignedIn() {
        Activity bind = WxRun.bindScreen();
        LoginRun.fill(bind.getWindow().getDecorView(), R.id.et_user_phone, "13800000001", R.id.et_image_code, LoginRun.code(null));
        com.pelvivel.appmy.MyRun.tapText(bind.getWindow().getDecorView(), "获取验证码");
        // The button turns disabled once a code is sent, so after this wait LoginRun.code can find
        // the SMS code in the store.
        AppRun.waitFor("the code sent", () -> !bind.findViewById(R.id.btn_code).isEnabled());
        LoginRun.fill(bind.getWindow().getDecorView(), R.id.et_user_pwd, LoginRun.code("13800000001"));
        com.pelvivel.appmy.MyRun.tapText(bind.getWindow().getDecorView(), "确定");
        Activity idCard = LoginRun.start(AppRun.started(bind, "com.pelvolin.qhdj.hs.act.slbapp.BindIdCardAct"), bind);
        FSerialnumberLayout digits = idCard.findViewById(R.id.verification_code);
        ((EditText) digits.getChildAt(0)).setText("010010");
        JsonObject bound = AppRun.waitFor("the stored binding", () -> {
            JsonObject b = null;
            // The store is read under its lock because the server may add records while the app's
            // requests run.
            synchronized (AppRun.server().store) {
                // The loop keeps the last binding in the list, the newest one added.
                for (com.google.gson.JsonElement e : AppRun.server().store.list("wechatBindings")) b = e.getAsJsonObject();
            }
            // Matching wechatCode against the wxCode the ID-card screen received tells this run's
            // binding apart from ones left by earlier tests.
            return b != null && b.get("wechatCode").getAsString().equals(idCard.getIntent().getStringExtra("wxCode")) ? b : null;
        });
        assertEquals("13800000001", bound.get("username").getAsString());
        AppRun.waitFor("the signed-in user", () -> !SPUtils.getInstance().getString("access_token").isEmpty());
    }

    @Test
    public void submittingBeforeAskingForTheCodeStaysOnTheScreen() {
        Activity bind = WxRun.bindScreen();
        LoginRun.fill(bind.getWindow().getDecorView(), R.id.et_user_phone, "13800000002", R.id.et_image_code, LoginRun.code(null), R.id.et_user_pwd, "123456");
        com.pelvivel.appmy.MyRun.tapText(bind.getWindow().getDecorView(), "确定");
        for (android.content.Intent i = shadowOf(bind).getNextStartedActivity(); i != null; i = shadowOf(bind).getNextStartedActivity()) {
            // getNextStartedActivity consumes each intent, so every screen started meanwhile is
            // checked and none may be the ID-card screen.
            assertEquals(false, String.valueOf(i.getAction()).endsWith("BindIdCardAct"));
        }
    }
}
