/*
 * Taps the official-account item on the home screen and waits for the QR page. It then grants the
 * storage permissions, taps the image and picks 保存图片 in the dialog that opens. Last, it polls the
 * public pictures directory for a file whose name starts with icon_gzh. The private find searches
 * the dialog's own view tree, because the menu is not part of an activity's layout.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.appindexdt.main.activity.WeixinSkipActvity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The 党务融媒 block's official-account item opens its QR page; the image's menu saves it to the pictures. */
@RunWith(RobolectricTestRunner.class)
public class WeixinQrTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theQrImageIsSavedToThePictures() {
        Activity main = HomeRun.main();
        HomeRun.tap(main, "灯塔党建在线公众号");
        Activity qr = AppRun.next(main, WeixinSkipActvity.class);
        assertTrue(qr instanceof WeixinSkipActvity);
        HomeRun.shown(qr, "点击保存二维码到图库，请使用微信扫一扫识别二维码。");
        // Granted before the tap, so the save already holds both permissions when the menu acts.
        shadowOf(qr.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        qr.findViewById(R.id.iv_pic).performClick();
        Dialog menu = AppRun.waitFor("the menu", ShadowDialog::getLatestDialog);
        find(menu.getWindow().getDecorView(), "保存图片").performClick();
        File[] saved = AppRun.waitFor("the saved picture", () -> {
            // listFiles returns null when the directory does not exist. Both null and an empty
            // result mean nothing has been saved yet.
            File[] s = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    .listFiles((dir, name) -> name.startsWith("icon_gzh"));
            return s != null && s.length > 0 ? s : null;
        });
        // Exactly one matching picture must exist.
        assertEquals(1, saved.length);
    }

    private static View find(View view, String text) {
        // contentEquals compares the text's characters, whatever CharSequence type the view holds.
        // The search is depth-first and returns the first match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
