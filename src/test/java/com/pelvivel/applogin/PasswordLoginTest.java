package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    static View page(SlbLoginNewActivity login, String phone) {
        View page = LoginRun.tab(login, 1);
        LoginRun.fill(page, R.id.et_user_phone, phone, R.id.et_user_pwd, "Abc12345",
                R.id.et_image_code, LoginRun.code(null), R.id.rad_agreement, "");
        return page;
    }

    @Test
    public void unknownAccountShowsTheServersMessage() {
        page(LoginRun.login(), "13911112222").findViewById(R.id.tv1).performClick();
        LoginRun.toast("账号或密码错误");
    }

    @Test
    public void emptyPhoneShowsThePromptAndSendsNothing() {
        View page = page(LoginRun.login(), "");
        int codes = AppRun.server().store.list("codes").size();
        page.findViewById(R.id.tv1).performClick();
        LoginRun.toast("请输入注册手机号或身份证号");
        LoginRun.fill(page, R.id.et_user_phone, "13800000001", R.id.et_user_pwd, "");
        page.findViewById(R.id.tv1).performClick();
        LoginRun.toast("请输入密码");
        assertEquals("我已阅读并同意《服务协议》和《隐私权政策》", ((TextView) page.findViewById(R.id.tv_tips12)).getText().toString());
        assertEquals(codes, AppRun.server().store.list("codes").size()); // its image code is unused
    }

    @Test
    public void standInAccountSignsInAndGoesToTheMainScreen() {
        SlbLoginNewActivity login = LoginRun.login();
        page(login, "13800000001").findViewById(R.id.tv1).performClick();
        assertEquals(LoginRun.PKG + "IndexAct", AppRun.waitFor("the main screen",
                () -> shadowOf(login).peekNextStartedActivity()).getAction());
    }
}
