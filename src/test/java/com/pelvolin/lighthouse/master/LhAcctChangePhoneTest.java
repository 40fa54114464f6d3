/*
 * Moves the seed account from 13800000001 to a new phone through the settings screen. The test
 * reads the image code, then the SMS code the server recorded, submits and confirms. It then
 * checks that the old username is gone and signs in with the new phone and the unchanged password.
 * Teardown renames the account back so the seed phone exists for later tests.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.VerifyingPhoneActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAcctChangePhoneTest {
    private static final String PHONE = "13800000066";

    @After
    public void closeTheApp() {
        AppRun.close();
        // The rename must come first. Restore looks up the password record by 13800000001 and
        // calls addProperty on the result, and that record only exists again after the rename.
        LhAcctRun.rename(PHONE, "13800000001");
        LhAcctRun.restore();
    }

    /** Settings move the account to a new phone by its SMS code; the user signs in again with the new phone. */
    @Test
    public void theAccountMovesToTheNewPhone() {
        SettingActivity settings = LhAcctRun.settings();
        ModuleRun.click(settings.findViewById(R.id.zkeyvalue_verifying_phone));
        VerifyingPhoneActivity change = MyRun.started(settings, VerifyingPhoneActivity.class);
        ((EditText) change.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) change.findViewById(R.id.edt_pic_code)).setText(LhAcctRun.code("lhAcctImageCodes", "deviceId", DeviceUtil.getUUID()));
        // code() for the SMS code waits until the server has a record for this phone, so typing
        // that code has to follow this tap.
        LhAcctRun.tap(change, "获取验证码");
        ((EditText) change.findViewById(R.id.et_verifycode)).setText(LhAcctRun.code("lhAcctSmsCodes", "telephone", PHONE));
        LhAcctRun.tap(change, "提交");
        LhAcctRun.confirm("确定");
        assertNull(AppRun.server().store.find("accounts", "username", "13800000001"));
        LoginActivity login = MyRun.started(change, LoginActivity.class);
        LhAcctRun.signIn(login, PHONE, "Abc12345");
        AppRun.waitFor("the login to close", () -> login.isFinishing() ? login : null);
    }
}
