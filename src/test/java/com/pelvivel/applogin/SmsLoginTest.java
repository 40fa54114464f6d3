package com.pelvivel.applogin;

import android.view.View;
import android.widget.CheckBox;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @Test
    public void aCodeTheStandInDidNotSendIsRefused() {
        SlbLoginNewActivity login = (SlbLoginNewActivity) LoginRun.open("SlbLoginActivity");
        View page = LoginRun.tab(login, 0);
        LoginRun.type(page, R.id.et_user_phone, "13800000001");
        LoginRun.type(page, R.id.et_image_code, LoginRun.code(null));
        page.findViewById(R.id.btn_code).performClick();
        AppRun.waitFor("the code sent", () -> !page.findViewById(R.id.btn_code).isEnabled());
        LoginRun.type(page, R.id.et_user_pwd, "12345");
        ((CheckBox) page.findViewById(R.id.rad_agreement)).setChecked(true);
        page.findViewById(R.id.btn_login).performClick();
        LoginRun.waitForToast("验证码错误");
    }
}
