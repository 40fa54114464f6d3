/*
 * Robolectric test of the QR code screen reached from the personal-centre QR icon. It waits for
 * the id text and compares it with the recordId of the stored myQrCodes entry for that business
 * id. It then waits for an image at least 100 wide. decoded fetches the stored url, reads the
 * image with ImageIO and decodes it with ZXing, and the decoded text must equal the same recordId.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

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
        // The picture is the stand-in's QR code of that code, not the small placeholder.
        ImageView picture = qr.findViewById(R.id.iv1);
        // The check gives null until the drawable exists and is at least 100 wide, so the wait
        // ends only once the full picture has loaded.
        AppRun.waitFor("the QR image", () -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() >= 100 ? true : null);
        AppRun.onScreen(picture, 100);
        assertEquals(stored.get("recordId").getAsString(), decoded(stored.get("url").getAsString()));
    }

    /** The text of the QR code in the image at the address. */
    private static String decoded(String url) {
        try (InputStream in = new URL(url).openStream()) {
            BufferedImage image = ImageIO.read(in);
            // getRGB fills one int per pixel, row after row, using the image width as the scan
            // size. This is the layout RGBLuminanceSource reads.
            int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)));
            // HybridBinarizer turns luminance into black and white. QRCodeReader throws when it
            // finds no code.
            return new QRCodeReader().decode(bitmap).getText();
        } catch (Exception e) {
            // Any failure in fetching, reading or decoding fails the test, and the cause is kept.
            throw new AssertionError(e);
        }
    }
}
