package com.pelvivel.appcommon;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.pelvivel.appcommon.update.UpdateAppUtils2;
import com.pelvivel.appsplash.R;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.pelvolin.qhdj.AppRun;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Before
    public void freshProcess() {
        // Set by any earlier offer in this JVM (the sign-in tests reach the main screen too); each
        // launch is a new process, where it starts false.
        UpdateAppUtils2.showProgress = false;
    }

    @Test
    public void theMainScreenOffersTheStandInsNewerRelease() {
        Dialog dialog = updatePopup();
        List<String> texts = AppRun.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("新增学习记录导出\n修复已知问题"));
        // An update that is not forced can be put off.
        CoreRun.find(dialog.getWindow().getDecorView(), "以后再说").performClick();
        AppRun.waitFor("the popup to close", () -> !dialog.isShowing());
    }

    @Test
    public void updateDownloadsTheApkOverWifiAndStartsTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The system binds the downloader's service (Robolectric binds none by itself).
        FileDownloadService service = Robolectric.setupService(FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));

        Dialog dialog = updatePopup();
        CoreRun.find(dialog.getWindow().getDecorView(), "立即更新").performClick();
        Intent install = AppRun.waitFor("the installer", () -> {
            // The downloader hands its reports to the main thread a few milliseconds later.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertTrue(install.getType(), "application/vnd.android.package-archive".equals(install.getType()));
        File apk = new File(app.getExternalCacheDir(), "apks/" + app.getPackageName() + ".apk");
        byte[] served = new URL(AppRun.server().baseUrl() + "/apks/com.pelvolin.qhdj.apk").openStream().readAllBytes();
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    /** Starts the app to its main screen, whose first resume asks the stand-in for a newer release. */
    private static Dialog updatePopup() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // Other popups of the main screen (a signed-in user's yearly report) may open after it.
        return AppRun.waitFor("the update popup", () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppRun.texts(dialog.getWindow().getDecorView()).contains("发现新版本 9.9.9")) {
                    return dialog;
                }
            }
            return null;
        });
    }
}
