/*
 * Registers a new phone from the login screen's register link. The test fills in the image and SMS
 * codes the server recorded, the account details and the policy box. It checks that the screen
 * closes with RESULT_OK and that the server stored the name and password. It then hands that
 * result to the login screen, which finishes with RESULT_OK too. Teardown removes every record for
 * the new phone from the accounts, passwords and tokens collections.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.DeviceUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.master.amodule.login.LoginActivity;
import com.pelvolin.lighthouse.master.amodule.login.RegisterActivity;
import com.pelvolin.lighthouse.pelrirex.ModuleRun;
import com.pelvolin.qhdj.AppRun;
import com.pelvolin.standin.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhAcctRegisterTest {
    private static final String PHONE = "13800000077";

    @After
    public void closeTheApp() {
        AppRun.close();
        LhAcctRun.restore();
        Store store = AppRun.server().store;
        for (String c : new String[] {"accounts", "lhAcctPasswords", "tokens"}) {
            // Find and remove repeat until find returns null, so any duplicate records for the
            // phone are removed as well.
            for (JsonObject o = store.find(c, "username", PHONE); o != null; o = store.find(c, "username", PHONE)) store.list(c).remove(o);
        }
    }

    /** The login screen's register link sends an SMS code past the image code, stores the new account and signs it in. */
    @Test
    public void registeringStoresTheAccountAndSignsItIn() {
        LoginActivity login = LhAcctRun.login();
        ModuleRun.click(login.findViewById(R.id.actylogin_register));
        RegisterActivity reg = MyRun.started(login, RegisterActivity.class);
        ((EditText) reg.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) reg.findViewById(R.id.edt_pic_code)).setText(LhAcctRun.code("lhAcctImageCodes", "deviceId", DeviceUtil.getUUID()));
        ModuleRun.click(reg.findViewById(R.id.btn_getverifycode));
        ((EditText) reg.findViewById(R.id.et_verifycode)).setText(LhAcctRun.code("lhAcctSmsCodes", "telephone", PHONE));
        ((EditText) reg.findViewById(R.id.et_password)).setText("Xyz98765");
        ((EditText) reg.findViewById(R.id.et_name)).setText("赵六");
        ((EditText) reg.findViewById(R.id.et_id)).setText("110101199001010011");
        ((CheckBox) reg.findViewById(R.id.checkbox)).setChecked(true);
        ModuleRun.click(reg.findViewById(R.id.btn_register));
        AppRun.waitFor("the register screen to close", () -> reg.isFinishing() ? reg : null);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("赵六", AppRun.server().store.find("accounts", "username", PHONE).get("name").getAsString());
        // The password is read from its own collection, separate from the account record that
        // holds the name.
        assertEquals("Xyz98765", AppRun.server().store.find("lhAcctPasswords", "username", PHONE).get("password").getAsString());
        // Robolectric does not deliver activity results between screens on its own, so the
        // register screen's result is passed to the login screen by hand.
        shadowOf(login).receiveResult(reg.getIntent(), Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
