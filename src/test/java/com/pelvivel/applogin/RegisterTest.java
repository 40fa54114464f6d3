/*
 * Registers a fresh account from the SMS tab's 注册 link, checking the prompts for a missing phone
 * and for an unticked agreement on the way. It then signs in with the new account through
 * PasswordLoginTest.page. The account found in the server's store and the start of IndexAct show
 * that both steps worked.
 */
package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void aNewAccountIsStoredAndCanSignIn() {
        SlbLoginNewActivity login = LoginRun.login();
        LoginRun.tab(login, 0).findViewById(R.id.tv_register).performClick();
        FragmentActivity register = (FragmentActivity) LoginRun.start(AppRun.started(login, "com.pelvolin.qhdj.hs.act.slbapp.RegisterActivity"), login);
        View page = register.getSupportFragmentManager().getFragments().get(0).getView();
        // findViewById returns null when no view in the activity has that id.
        assertNull(register.findViewById(R.id.et_id)); // the older app's register form is not on this screen
        AppRun.waitFor("the image code", () -> page.findViewById(R.id.tv_image_code).getBackground());
        assertEquals("我已阅读并同意《服务协议》和《隐私权政策》", ((TextView) page.findViewById(R.id.tv_tips12)).getText().toString());
        com.pelvivel.appmy.MyRun.tapText(page, "注册");
        LoginRun.toast("请输入手机号");
        // The phone is 137 followed by nanoTime modulo 10^8, zero-padded to eight digits; floorMod
        // keeps it non-negative, so 1234 gives 13700001234 and each run uses a new number.
        String phone = String.format("137%08d", Math.floorMod(System.nanoTime(), 100000000L));
        LoginRun.fill(page, R.id.et_phone, phone, R.id.et_image_code, LoginRun.code(null));
        com.pelvivel.appmy.MyRun.tapText(page, "获取验证码");
        // tv_hqyzm turns disabled once the code is sent, so LoginRun.code(phone) finds it next.
        AppRun.waitFor("the code sent", () -> !page.findViewById(R.id.tv_hqyzm).isEnabled());
        LoginRun.fill(page, R.id.et_code, LoginRun.code(phone), R.id.et_pwd, "Abc12345", R.id.et_uname, "李四",
                R.id.et_card, "110101199003071233");
        com.pelvivel.appmy.MyRun.tapText(page, "注册");
        // Every field is valid here, so the only refusal left is the unticked agreement.
        LoginRun.toast("请先勾选服务协议和隐私权政策");
        LoginRun.fill(page, R.id.rad_agreement, "");
        com.pelvivel.appmy.MyRun.tapText(page, "注册");
        LoginRun.toast("注册成功");
        assertNotNull(AppRun.server().store.find("accounts", "username", phone));

        // The pause lets the screens' one-tap-per-second guard pass before the login screen is
        // used again.
        LoginRun.pause();
        PasswordLoginTest.page(login, phone).findViewById(R.id.tv1).performClick();
        assertEquals(LoginRun.PKG + "IndexAct", AppRun.waitFor("the main screen",
                () -> shadowOf(login).peekNextStartedActivity()).getAction());
    }
}
