/*
 * Robolectric test of the general settings screen. A 3 KB file written into the cache directory
 * gives a size ending in KB. The test confirms the clear-cache dialog, then waits for the file to
 * be deleted and for the size to read 0K. Along the way it checks, on both the settings and the
 * general-settings screen, that each switch label resolves to the expected switch id and that the
 * cache size shares a row with its label. Last, tapping the no-picture label must store true under
 * nopic in MMKV.
 */
package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelvivel.libutils.data.MmkvUtils;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MyCommonSettingTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void generalSettingsClearTheCacheAndKeepTheNoPictureSwitch() throws IOException {
        Activity main = MyRun.personalCentre();
        File cached = new File(main.getCacheDir(), "page.html");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 × 1024 = 3072 bytes, so the size shown once it loads ends in KB rather than
            // reading 0K.
            out.write(new byte[3 * 1024]);
        }
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        // The switch and the cache size sit beside their words.
        assertEquals(R.id.sb_ios, word(settings, "新消息通知").getId());
        // Sharing a parent means the 清除缓存 label and the size view sit in the same row. The size
        // view must also be on screen.
        assertSame(word(settings, "清除缓存").getParent(), AppRun.onScreen(settings.findViewById(R.id.tv_qchc1)).getParent());
        MyRun.tapText(settings.getWindow().getDecorView(), "通用设置");
        Activity common = MyRun.started(settings, MyCommonSettingAct.class);
        TextView size = common.findViewById(R.id.tv_qchc1);
        // The size is filled in after the screen opens, so the test polls for the KB suffix
        // instead of reading the text at once.
        AppRun.waitFor("the cache size", () -> size.getText().toString().endsWith("KB"));
        assertSame(word(common, "清除缓存").getParent(), AppRun.onScreen(size).getParent());
        assertEquals(R.id.sb_ghms, word(common, "关怀版").getId());
        assertEquals(R.id.sb_ios, word(common, "新消息通知").getId());
        assertEquals(R.id.sb_nopic, word(common, "不加载图片").getId());
        MyRun.tapText(common.getWindow().getDecorView(), "清除缓存");
        // The confirmation dialog is taken from ShadowDialog's latest dialog, and its 确定 button is
        // found by its text.
        MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the cache cleared", () -> !cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the size is read again 500 ms later
        // After clearing, the expected text is 0K, not 0KB.
        AppRun.waitFor("the size read again", () -> "0K".contentEquals(size.getText()));
        MyRun.tap(word(common, "不加载图片"));
        // The switch is read back with "false" as the default, so a key that was never written
        // fails the check.
        assertEquals("true", MmkvUtils.getInstance().get_common("nopic", "false"));
    }

    /** The shown view of the screen that reads the word. */
    private static View word(Activity screen, String word) {
        // MyRun.find searches depth first and returns the first match, so a word that appears
        // twice resolves to the earlier one in the tree. The assertion message names the missing
        // word.
        View found = MyRun.find(screen.getWindow().getDecorView(), word);
        assertNotNull(word, found);
        return AppRun.onScreen(found);
    }
}
