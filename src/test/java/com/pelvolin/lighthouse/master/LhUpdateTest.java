/*
 * Stores a newer release on the server, starts the shell, and checks that the shell's update check
 * shows a dialog with the version and notes. Tapping 立即升级 must then start an installer intent. The
 * flow runs in a fixed order: store the release, open the shell, advance the main looper past the
 * delayed check, find the dialog, grant install permission, click, then poll for the VIEW intent.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhUpdateTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        // The release list is emptied in place after each test, so later shell starts find no
        // stored release to offer.
        JsonArray releases = AppRun.server().store.list("lhshellAppReleases");
        while (releases.size() > 0) releases.remove(0);
    }

    /** At its start the shell checks for an update and offers the stored newer release with its notes; 立即升级 downloads it and hands it to the installer. */
    @Test
    public void theShellOffersTheNewerRelease() {
        JsonObject release = new JsonObject();
        // A version code this high makes the stored release count as newer than the running app.
        release.addProperty("version_code", "999");
        release.addProperty("version_name", "9.9.0");
        release.addProperty("update_meg", "修复已知问题");
        release.addProperty("download_url", AppRun.server().baseUrl() + "/apks/com.pelvolin.qhdj.apk");
        release.addProperty("is_forceupdate", "0");
        AppRun.server().store.add("lhshellAppReleases", release);
        LhShellRun.shell();
        // The shell checks half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // waitFor polls until the lambda returns non-null; the dialog is picked by its title,
        // which carries version_name 9.9.0.
        Dialog dialog = AppRun.waitFor("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (AppRun.texts(d.getWindow().getDecorView()).contains("版本更新 9.9.0 版")) return d;
            }
            return null;
        });
        List<String> texts = AppRun.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("修复已知问题") && texts.contains("立即升级"));
        // The user has let the app install packages.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // The found view holds only the text, so the loop climbs its parents to the nearest one
        // with a click listener and clicks that.
        View upgrade = LhMainRun.find(dialog.getWindow().getDecorView(), "立即升级");
        while (!upgrade.hasOnClickListeners()) upgrade = (View) upgrade.getParent();
        upgrade.performClick();
        // Each poll advances the main looper 50 ms so the download can finish; started activities
        // whose action is not VIEW are consumed and skipped.
        Intent install = AppRun.waitFor("the installer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        // The package reaches the installer as an APK-typed content URI from the app's provider,
        // not as a file path.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.pelvolin.qhdj.provider", install.getData().getAuthority());
    }
}
