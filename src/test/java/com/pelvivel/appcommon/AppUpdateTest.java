package com.pelvivel.appcommon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.pelvivel.appsplash.R;
import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Test
    public void theMainScreenOffersTheStandInsNewerRelease() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        // The first resume of the main screen asks the stand-in for a newer release (9.9.9).
        List<String> texts = AppRun.waitFor("the update popup", () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                return null;
            }
            List<String> shown = AppRun.texts(dialog.getWindow().getDecorView());
            return shown.contains("发现新版本 9.9.9") ? shown : null;
        });
        assertTrue(texts.toString(), texts.contains("新增学习记录导出\n修复已知问题"));
    }
}
