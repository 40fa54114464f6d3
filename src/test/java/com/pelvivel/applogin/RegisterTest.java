package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void aNewAccountIsStoredAndCanSignIn() {
        SlbLoginNewActivity login = (SlbLoginNewActivity) LoginRun.open("SlbLoginActivity");
        LoginRun.tab(login, 0).findViewById(R.id.tv_register).performClick();
        FragmentActivity register = (FragmentActivity) LoginRun.start(shadowOf(login).getNextStartedActivity(), login);
        View page = register.getSupportFragmentManager().getFragments().get(0).getView();
        AppRun.waitFor("the image code", () -> page.findViewById(R.id.tv_image_code).getBackground());
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
        LoginRun.type(page, R.id.et_phone, phone);
        LoginRun.type(page, R.id.et_image_code, LoginRun.code(null));
        page.findViewById(R.id.tv_hqyzm).performClick();
        AppRun.waitFor("the code sent", () -> !page.findViewById(R.id.tv_hqyzm).isEnabled());
        LoginRun.type(page, R.id.et_code, LoginRun.code(phone));
        LoginRun.type(page, R.id.et_pwd, "Abc12345");
        LoginRun.type(page, R.id.et_uname, "李四");
        LoginRun.type(page, R.id.et_card, "110101199003071233");
        ((CheckBox) page.findViewById(R.id.rad_agreement)).setChecked(true);
        page.findViewById(R.id.btn_register).performClick();
        LoginRun.waitForToast("注册成功");
        assertNotNull(AppRun.server().store.find("accounts", "username", phone));

        LoginRun.pause();
        View password = LoginRun.tab(login, 1);
        LoginRun.type(password, R.id.et_user_phone, phone);
        LoginRun.type(password, R.id.et_user_pwd, "Abc12345");
        LoginRun.type(password, R.id.et_image_code, LoginRun.code(null));
        ((CheckBox) password.findViewById(R.id.rad_agreement)).setChecked(true);
        password.findViewById(R.id.tv1).performClick();
        Intent next = AppRun.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity());
        assertEquals(LoginRun.PKG + "IndexAct", next.getAction());
    }
}
