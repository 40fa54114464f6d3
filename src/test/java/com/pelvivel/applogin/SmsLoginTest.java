/*
 * On the SMS tab a real code is sent to the seed phone, then signing in with the typed 12345 in
 * place of that code must bring 验证码错误.
 */
package com.pelvivel.applogin;

import android.view.View;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aCodeTheStandInDidNotSendIsRefused() {
        View page = LoginRun.tab(LoginRun.login(), 0);
        LoginRun.fill(page, R.id.et_user_phone, "13800000001", R.id.et_image_code, LoginRun.code(null));
        page.findViewById(R.id.btn_code).performClick();
        // Waiting for the disabled button makes sure a code was sent, so the refusal comes from
        // the mismatched code.
        AppRun.waitFor("the code sent", () -> !page.findViewById(R.id.btn_code).isEnabled());
        LoginRun.fill(page, R.id.et_user_pwd, "12345", R.id.rad_agreement, "");
        page.findViewById(R.id.btn_login).performClick();
        LoginRun.toast("验证码错误");
    }
}
