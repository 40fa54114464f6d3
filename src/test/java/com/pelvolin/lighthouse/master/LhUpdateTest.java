package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhUpdateTest {

    @After
    public void closeTheApp() {
        AppRun.close();
        JsonArray releases = AppRun.server().store.list("lhshellAppReleases");
        while (releases.size() > 0) releases.remove(0);
    }

    /** Job 6: at its start the shell checks for an update and offers the stored newer release with its notes. */
    @Test
    public void theShellOffersTheNewerRelease() {
        JsonObject release = new JsonObject();
        release.addProperty("version_code", "999");
        release.addProperty("version_name", "9.9.0");
        release.addProperty("update_meg", "修复已知问题");
        release.addProperty("download_url", AppRun.server().baseUrl() + "/apk/qhdj-9.9.0.apk");
        release.addProperty("is_forceupdate", "0");
        AppRun.server().store.add("lhshellAppReleases", release);
        LhShellRun.shell();
        // The shell checks half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> texts = AppRun.waitFor("the update dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                List<String> t = AppRun.texts(d.getWindow().getDecorView());
                if (t.contains("版本更新 9.9.0 版")) return t;
            }
            return null;
        });
        assertTrue(texts.toString(), texts.contains("修复已知问题") && texts.contains("立即升级"));
    }
}
