/*
 * Turns care mode on from the personal centre and checks its effects. The 关怀版 label opens a
 * confirm dialog, and 确定 must start an intent whose action names the index screen. After that the
 * stored font scale must be 1.375 and the sb_ghms flag the string "true". Both settings are read
 * when the test object is built and written back afterwards, so the change does not leak into
 * other tests.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appmy.MyRun;
import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The personal centre's "关怀版" asks, then turns large text on and restarts the main screen. */
@RunWith(RobolectricTestRunner.class)
public class CareModeTest {
    private final String care = MmkvUtils.getInstance().get_common("sb_ghms", "false");
    private final String size = MmkvUtils.getInstance().get_common("fontSize", "1.0");

    @After
    public void closeTheApp() {
        MmkvUtils.getInstance().set_common("sb_ghms", care);
        MmkvUtils.getInstance().set_common("fontSize", size);
        AppRun.close();
    }

    @Test
    public void confirmingTurnsCareModeOnAndRestartsTheMainScreen() {
        Activity main = HomeRun.main();
        TextView label = (TextView) MyRun.personTab(main, R.id.tv_care);
        assertEquals("关怀版", label.getText().toString());
        MyRun.tap(label);
        // Any latest dialog ends the wait, so the next line checks that it is the care-mode
        // question.
        Dialog ask = AppRun.waitFor("the question", ShadowDialog::getLatestDialog);
        assertEquals(true, AppRun.texts(ask.getWindow().getDecorView()).contains("确定要开启关怀版本吗?"));
        MyRun.tapText(ask.getWindow().getDecorView(), "确定");
        AppRun.waitFor("the restart", () -> {
            // Drains the queue of started intents, skips other starts and stops at the first one
            // with the index screen's action; null keeps the wait going.
            for (Intent i = shadowOf(main).getNextStartedActivity(); i != null; i = shadowOf(main).getNextStartedActivity()) {
                if ("com.pelvolin.qhdj.hs.act.slbapp.IndexAct".equals(i.getAction())) return i;
            }
            return null;
        });
        assertEquals(1.375f, SPUtils.getInstance().getFloat("FontScale"), 0.0001f);
        assertEquals("true", MmkvUtils.getInstance().get_common("sb_ghms"));
    }
}
