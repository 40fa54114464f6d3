package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private View page(SlbLoginNewActivity login, String phone) {
        View page = LoginRun.tab(login, 1);
        LoginRun.type(page, R.id.et_user_phone, phone);
        LoginRun.type(page, R.id.et_user_pwd, "Abc12345");
        LoginRun.type(page, R.id.et_image_code, LoginRun.code(null));
        ((CheckBox) page.findViewById(R.id.rad_agreement)).setChecked(true);
        return page;
    }

    @Test
    public void unknownAccountShowsTheServersMessage() {
        SlbLoginNewActivity login = (SlbLoginNewActivity) LoginRun.open("SlbLoginActivity");
        page(login, "13911112222").findViewById(R.id.tv1).performClick();
        LoginRun.waitForToast("账号或密码错误");
    }

    @Test
    public void emptyPhoneShowsThePromptAndSendsNothing() {
        SlbLoginNewActivity login = (SlbLoginNewActivity) LoginRun.open("SlbLoginActivity");
        View page = page(login, "");
        int codes = AppRun.server().store.list("codes").size();
        page.findViewById(R.id.tv1).performClick();
        LoginRun.waitForToast("请输入注册手机号或身份证号");
        assertEquals(codes, AppRun.server().store.list("codes").size());
    }

    @Test
    public void standInAccountSignsInAndGoesToTheMainScreen() {
        SlbLoginNewActivity login = (SlbLoginNewActivity) LoginRun.open("SlbLoginActivity");
        page(login, "13800000001").findViewById(R.id.tv1).performClick();
        Intent next = AppRun.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity());
        assertEquals(LoginRun.PKG + "IndexAct", next.getAction());
    }
}
