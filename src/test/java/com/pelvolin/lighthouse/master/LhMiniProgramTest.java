/*
 * Checks that an H5 app banner whose url is not an http address is handed to an installed
 * messenger app as a mini-program launch. The test fakes that messenger in Robolectric's package
 * manager: a package signed with the certificate the SDK expects, a launcher activity, and a
 * content provider. The provider records the launch query's arguments in the static field asked,
 * which the test polls. The after-hook clears asked so that one test's request cannot satisfy a
 * later wait.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LhMiniProgramTest {
    private static final String WX = "com.tencent.mm";
    /**
     * Static because Robolectric creates the provider instance itself; it stays null until a
     * launchWXMiniprogram query arrives.
     */
    static String[] asked;

    /** The installed messenger's provider that takes the SDK's mini-program launch request. */
    public static class Messenger extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] args, String o) {
            // Only the launch path is recorded; every query returns no cursor.
            if (uri.getPath().endsWith("/launchWXMiniprogram")) asked = args;
            return null;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @After
    public void closeTheApp() {
        AppRun.close();
        LhMainRun.restore();
        asked = null;
    }

    /** An H5 app whose address is a mini program's id (no http url) asks the installed messenger to launch it. */
    @Test
    public void anH5AppWithoutAnHttpAddressLaunchesItsMiniProgram() throws Exception {
        PackageInfo wx = new PackageInfo();
        wx.packageName = WX;
        // The SDK accepts only the messenger signed with its public certificate, which the SDK itself holds.
        byte[] sdk = getClass().getResourceAsStream("/com/tencent/mm/opensdk/openapi/WXApiImplComm.class").readAllBytes();
        // The class file is read as ISO-8859-1 so each byte maps to one char, and the first hex
        // run with that prefix is taken as the certificate text.
        Matcher cert = Pattern.compile("308202eb[0-9a-f]+").matcher(new String(sdk, StandardCharsets.ISO_8859_1));
        cert.find();
        wx.signatures = new Signature[] {new Signature(cert.group())};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = WX;
        launcher.activityInfo.name = WX + ".ui.LauncherUI";
        // Registers the launcher intent so that a lookup for the messenger's main launcher
        // activity resolves to LauncherUI.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(WX), launcher);
        // Binds Messenger under the messenger's provider authority, so that queries to it reach
        // query above.
        Robolectric.setupContentProvider(Messenger.class, WX + ".sdk.comm.provider");

        Activity main = LhMainRun.tapBanner(LhMainRun.appBanner("学习小程序", "H5", "xcx", "gh_5a1c0e7d2b9f"));
        String[] request = AppRun.waitFor("the launch request", () -> asked);
        // Index 1 of the selection arguments carries the mini program's id, which was given as the
        // banner's url.
        assertEquals("gh_5a1c0e7d2b9f", request[1]);
        // Besides the provider request, the messenger's launcher activity must also have been
        // started.
        Intent opened = AppRun.started(main, WX + ".ui.LauncherUI");
        assertEquals(WX, opened.getComponent().getPackageName());
    }
}
