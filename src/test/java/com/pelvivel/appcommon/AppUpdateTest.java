package com.pelvivel.appcommon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pelvivel.appcommon.update.UpdateAppUtils2;
import com.pelvivel.appsplash.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        close(dialog).performClick();
        AppRun.waitFor("the popup to close", () -> !dialog.isShowing());
    }

    private static View close(Dialog dialog) {
        return dialog.getWindow().getDecorView().findViewById(com.pelvivel.common.R.id.tv_update_close);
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
