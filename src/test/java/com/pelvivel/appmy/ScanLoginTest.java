/*
 * Exercises the personal centre's scan screen, MyScanAct, with a login QR code whose JSON payload
 * names a code that the server's scanLogins store already holds. One test encodes the payload with
 * ZXing into a 300×300 PNG and passes its path to the scan manager's picture decoding. It expects
 * MyScanResultAct to get the code and the stored entry's status to become scanned. The other test
 * hands a decoded Result straight to scanResult, then taps 确认登录 until the entry is confirmed. Both
 * tests copy the stored entry first and put the copy back in finally.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * NATIVE graphics gives Bitmap real pixels, so the PNG written in the first test actually holds
 * the drawn code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanLoginTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /**
     * Both tests use this payload; its code must match the seeded scanLogins entry that the tests
     * look up by code.
     */
    private static final String CODE = "{\"type\":\"SSO_LOGIN\",\"app\":\"DT_SSO\",\"code\":\"qrl-20261215-0001\"}";

    @Test
    public void aPickedPictureOfTheCodeIsDecodedAndReportedAsScanned() throws Exception {
        JsonObject login = AppRun.server().store.find("scanLogins", "code", "qrl-20261215-0001");
        // deepCopy keeps the unchanged state, because the status is changed on the stored object
        // itself.
        JsonObject seed = login.deepCopy();
        try {
            Activity main = MyRun.personalCentre();
            MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_scan));
            MyScanAct scan = MyRun.started(main, MyScanAct.class);
            // encode gives a 300×300 matrix; each set bit becomes an opaque black pixel and each
            // clear bit opaque white.
            BitMatrix m = new QRCodeWriter().encode(CODE, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) picture.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            // scanningImage takes a file path, so the bitmap is written to a temporary PNG at
            // quality 100.
            File file = File.createTempFile("code", ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            scan.scanManager.scanningImage(file.getPath());
            assertEquals("qrl-20261215-0001", MyRun.started(scan, MyScanResultAct.class).getIntent().getStringExtra("code"));
            // login is the object held in the store, so the server's status change shows here
            // without a new lookup.
            assertEquals("scanned", login.get("status").getAsString());
        } finally {
            // Removing the changed object and adding the copy resets the entry for later tests,
            // even when an assertion failed.
            AppRun.server().store.list("scanLogins").remove(login);
            AppRun.server().store.add("scanLogins", seed);
        }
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
            scan.scanResult(new Result(CODE, null, null, BarcodeFormat.QR_CODE), new Bundle());
            MyScanResultAct result = MyRun.started(scan, MyScanResultAct.class);
            // tv_center holds the result page's title.
            assertEquals("扫码登录", ((TextView) result.findViewById(R.id.tv_center)).getText().toString());
            assertEquals("scanned", login.get("status").getAsString());
            MyRun.tapText(result.getWindow().getDecorView(), "确认登录");
            // Confirmation reaches the store after the tap, so this waits until the status reads
            // confirmed.
            AppRun.waitFor("the confirmed login", () -> "confirmed".equals(login.get("status").getAsString()) ? login : null);
            // The confirmed entry records the signed-in account's username.
            assertEquals("13800000001", login.get("username").getAsString());
        } finally {
            AppRun.server().store.list("scanLogins").remove(login);
            AppRun.server().store.add("scanLogins", seed);
        }
    }
}
