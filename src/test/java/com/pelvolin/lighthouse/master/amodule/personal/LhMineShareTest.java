/*
 * Checks that the "mine" tab's recommend row opens a share panel and that its first item sends a
 * share intent with the app's subject and a text ending in its download page. The dialog comes
 * from Robolectric's ShadowAlertDialog, and the intent is read back from the main activity.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LhMineShareTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
    }

    /** "Recommend to friends" shares the app's name, blurb and download page. */
    @Test
    public void theAppIsSharedWithItsDownloadPage() {
        Activity main = MineRun.mine();
        MineRun.tap(main, "推荐给好友");
        // The panel shows up later than the tap, so waitFor keeps polling until the shadow reports
        // a dialog.
        AlertDialog panel = AppRun.waitFor("the share panel", () -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals("分享到", shadowOf(panel).getTitle().toString());
        shadowOf(panel).clickOnItem(0);
        Intent sent = AppRun.started(main, Intent.ACTION_CHOOSER);
        // A chooser intent carries the real share intent in EXTRA_INTENT; any other intent is
        // checked as it is.
        if (Intent.ACTION_CHOOSER.equals(sent.getAction())) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("青海党建", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://www.dtdjzx.gov.cn/r/cms/qilu/qilu/jty/down/"));
    }
}
