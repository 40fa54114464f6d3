/*
 * Covers the forgotten-password screen opened from the login screen. It requests an SMS code past
 * the image code keyed by this device, then submits a new password. One test checks that a wrong
 * SMS code is refused before the right one resets the password, after which only the new password
 * signs in. The other checks that a password with the same trailing space in both fields is
 * accepted. Each test restores the seed password afterwards.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.ForgetPwdActivity;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LhAcctForgotPasswordTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
    }

    /** A wrong SMS code is refused; the right one sets the new password, and only that one signs in. */
    @Test
    public void theSmsCodeResetsThePassword() {
        LoginActivity login = LhAcctRun.login();
        LhAcctRun.tap(login, "忘记密码");
        ForgetPwdActivity reset = MyRun.started(login, ForgetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) reset.findViewById(R.id.edt_pic_code)).setText(LhAcctRun.code("lhAcctImageCodes", "deviceId", DeviceUtil.getUUID()));
        LhAcctRun.tap(reset, "获取验证码");
        String sms = LhAcctRun.code("lhAcctSmsCodes", "telephone", "13800000001");
        ((EditText) reset.findViewById(R.id.et_password)).setText("New12345");
        ((EditText) reset.findViewById(R.id.et_password_confirm)).setText("New12345");
        ((EditText) reset.findViewById(R.id.et_verifycode)).setText(sms.equals("000000") ? "111111" : "000000");
        LhAcctRun.tap(reset, "提交");
        AppRun.waitFor("the refusal", () -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? reset : null);
        ((EditText) reset.findViewById(R.id.et_verifycode)).setText(sms);
        LhAcctRun.tap(reset, "提交");
        AppRun.waitFor("the reset screen to close", () -> reset.isFinishing() ? reset : null);
        // The reset screen has closed, so the sign-ins happen on the login screen that opened it.
        LhAcctRun.signIn(login, "13800000001", "Abc12345");
        AppRun.waitFor("the old password refused", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? login : null);
        LhAcctRun.signIn(login, "13800000001", "New12345");
        AppRun.waitFor("the login to close", () -> login.isFinishing() ? login : null);
    }

    /** The same new password typed with a trailing space in both fields is taken. */
    @Test
    public void aPasswordTypedWithATrailingSpaceInBothFieldsIsTaken() {
        LoginActivity login = LhAcctRun.login();
        LhAcctRun.tap(login, "忘记密码");
        ForgetPwdActivity reset = MyRun.started(login, ForgetPwdActivity.class);
        ((EditText) reset.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) reset.findViewById(R.id.edt_pic_code)).setText(LhAcctRun.code("lhAcctImageCodes", "deviceId", DeviceUtil.getUUID()));
        LhAcctRun.tap(reset, "获取验证码");
        ((EditText) reset.findViewById(R.id.et_password)).setText("New12345 ");
        ((EditText) reset.findViewById(R.id.et_password_confirm)).setText("New12345 ");
        ((EditText) reset.findViewById(R.id.et_verifycode)).setText(LhAcctRun.code("lhAcctSmsCodes", "telephone", "13800000001"));
        LhAcctRun.tap(reset, "提交");
        // Waiting on either outcome ends the wait as soon as the screen closes or the mismatch
        // toast shows, rather than running out the wait when the password is refused.
        AppRun.waitFor("the reset screen to close", () -> reset.isFinishing() || "两次输入的密码不一致!".equals(ShadowToast.getTextOfLatestToast()) ? reset : null);
        // The latest toast is the failure message, so a refusal reports why the screen stayed
        // open.
        assertTrue(ShadowToast.getTextOfLatestToast(), reset.isFinishing());
    }
}
