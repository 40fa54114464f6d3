/*
 * Signs in on the login screen's password tab, where page fills phone, password, latest image code
 * and the agreement tick; RegisterTest reuses page. The tests cover an unknown account, empty
 * fields together with the agreement link, the seed account reaching IndexAct, and sign-in after
 * the stored config was removed.
 */
package com.pelvivel.applogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.appcommon.web.activity.H5WebAct;
import com.pelvivel.appmy.MyRun;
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

    /**
     * An empty string for rad_agreement ticks the box, as LoginRun.fill treats every CheckBox.
     */
    static View page(SlbLoginNewActivity login, String phone) {
        View page = LoginRun.tab(login, 1);
        LoginRun.fill(page, R.id.et_user_phone, phone, R.id.et_user_pwd, "Abc12345",
                R.id.et_image_code, LoginRun.code(null), R.id.rad_agreement, "");
        return page;
    }

    @Test
    public void unknownAccountShowsTheServersMessage() {
        // Clicking tv1 submits the form; the toast must show the server's refusal text.
        page(LoginRun.login(), "13911112222").findViewById(R.id.tv1).performClick();
        LoginRun.toast("账号或密码错误");
    }

    @Test
    public void emptyPhoneShowsThePromptAndSendsNothing() {
        SlbLoginNewActivity login = LoginRun.login();
        View page = page(login, "");
        // The code count is taken after page has read its image code, so any code requested by the
        // clicks below would change it.
        int codes = AppRun.server().store.list("codes").size();
        page.findViewById(R.id.tv1).performClick();
        LoginRun.toast("请输入注册手机号或身份证号");
        // A phone with an empty password moves the check on to the password prompt.
        LoginRun.fill(page, R.id.et_user_phone, "13800000001", R.id.et_user_pwd, "");
        page.findViewById(R.id.tv1).performClick();
        LoginRun.toast("请输入密码");
        assertEquals("我已阅读并同意《服务协议》和《隐私权政策》", ((TextView) page.findViewById(R.id.tv_tips12)).getText().toString());
        // 《服务协议》 opens the agreement's web screen, whose bar shows a back arrow that closes it.
        Spanned tips = (Spanned) ((TextView) page.findViewById(R.id.tv_tips12)).getText();
        // at points to the first character of 《服务协议》, so the span found there is the agreement
        // link and not the privacy link.
        int at = tips.toString().indexOf("《服务协议》");
        tips.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(page.findViewById(R.id.tv_tips12));
        Activity agreement = MyRun.started(login, H5WebAct.class);
        // The bar's back and more icons must both be on screen before the back arrow is clicked.
        View back = AppRun.onScreen(agreement.findViewById(com.pelvivel.common.R.id.iv_back), 24);
        AppRun.onScreen(agreement.findViewById(com.pelvivel.common.R.id.iv_more), 24);
        back.performClick();
        assertTrue(agreement.isFinishing());
        assertEquals(codes, AppRun.server().store.list("codes").size()); // its image code is unused
    }

    @Test
    public void standInAccountSignsInAndGoesToTheMainScreen() {
        SlbLoginNewActivity login = LoginRun.login();
        page(login, "13800000001").findViewById(R.id.tv1).performClick();
        // peekNextStartedActivity leaves the intent queued; the main screen is started by its
        // action name, so the action is compared.
        assertEquals(LoginRun.PKG + "IndexAct", AppRun.waitFor("the main screen",
                () -> shadowOf(login).peekNextStartedActivity()).getAction());
    }

    @Test
    public void withNoStoredConfigTheAccountStillSignsIn() {
        SlbLoginNewActivity login = LoginRun.login();
        // The config is removed after the login screen has opened, so the submit runs with no
        // stored config.
        com.pelvivel.libutils.data.MmkvUtils.getInstance().remove_common("config");
        page(login, "13800000001").findViewById(R.id.tv1).performClick();
        assertEquals(LoginRun.PKG + "IndexAct", AppRun.waitFor("the main screen",
                () -> shadowOf(login).peekNextStartedActivity()).getAction());
    }
}
