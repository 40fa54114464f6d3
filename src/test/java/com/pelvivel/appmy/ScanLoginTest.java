package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void scanningAnotherDevicesLoginCodeConfirmsThatLogin() {
        JsonObject login = AppRun.server().store.find("scanLogins", "code", "qrl-20261215-0001");
        JsonObject seed = login.deepCopy();
        try {
            Activity main = MyRun.personalCentre();
            MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_scan));
            MyScanAct scan = MyRun.started(main, MyScanAct.class);
            // What the scanner hands its listener once a frame holds the other device's code.
            String text = "{\"type\":\"SSO_LOGIN\",\"app\":\"DT_SSO\",\"code\":\"qrl-20261215-0001\"}";
            scan.scanResult(new Result(text, null, null, BarcodeFormat.QR_CODE), new Bundle());
            MyScanResultAct result = MyRun.started(scan, MyScanResultAct.class);
            assertEquals("scanned", login.get("status").getAsString());
            MyRun.tap(result.findViewById(R.id.tv_login));
            AppRun.waitFor("the confirmed login", () -> "confirmed".equals(login.get("status").getAsString()) ? login : null);
            assertEquals("13800000001", login.get("username").getAsString());
        } finally {
            AppRun.server().store.list("scanLogins").remove(login);
            AppRun.server().store.add("scanLogins", seed);
        }
    }
}
