package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySettingEwmTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theQrCodeIconShowsTheUsersStoredCode() {
        Activity main = MyRun.personalCentre();
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_qrcode));
        Activity qr = MyRun.started(main, MySettingEwmAct.class);
        TextView id = qr.findViewById(R.id.tv_qr_codeid);
        AppRun.waitFor("the code's id", () -> id.getText().length() > 0);
        JsonObject stored = AppRun.server().store.find("myQrCodes", "businessId", "u-1001");
        assertEquals(stored.get("recordId").getAsString(), id.getText().toString());
    }
}
