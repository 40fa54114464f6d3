/*
 * Opens the font-size setting screen by its manifest entry. It checks which size option is
 * selected before and after tapping 大, and what value was saved.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.amodule.personal.setting.FontSizeSettingActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhScrOldFontSizeTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** The older personal font-size screen (its manifest entry) shows the standard size chosen and keeps a size picked. */
    @Test
    public void aPickedFontSizeIsKept() {
        FontSizeSettingActivity font = LhScrRun.open(FontSizeSettingActivity.class, new Intent());
        View standard = LhShellRun.shown(font, font.getWindow().getDecorView(), "标准");
        assertTrue(standard.isSelected());
        LhShellRun.tap(font, "大");
        // 2 is only the fallback SPUtil returns when no value is stored, so reading 3 shows that
        // the tap wrote the key.
        assertEquals(3, SPUtil.getInt("content_font_size", 2));
        assertTrue(LhShellRun.shown(font, font.getWindow().getDecorView(), "大").isSelected());
    }
}
