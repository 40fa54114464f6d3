/*
 * Takes a stored article's link_url from the server store and opens the QR-code news screen with
 * it as the url extra, then checks that the page's WebView loaded exactly that address.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailQRCodeWebActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhScrQrNewsTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The QR-code news page (its manifest entry) opens the scanned address of a stored article. */
    @Test
    public void aScannedNewsAddressOpens() {
        AppRun.server();
        // The address comes from the stored record lhs-f1 rather than being written here, so the
        // test follows whatever that record holds.
        String url = AppRun.server().store.find("lhshellChannelNews", "id", "lhs-f1").get("link_url").getAsString();
        NewsDetailQRCodeWebActivity page = LhScrRun.open(NewsDetailQRCodeWebActivity.class, new Intent().putExtra("url", url).putExtra("title", "全省组织部长会议召开"));
        // The WebView is read straight away, without a wait, and its last loaded URL must match
        // exactly.
        assertEquals(url, shadowOf(LhMainRun.webView(page.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
