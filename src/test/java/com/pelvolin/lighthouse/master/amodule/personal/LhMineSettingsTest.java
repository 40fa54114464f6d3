/*
 * Drives the settings screens reached from the "mine" tab under Robolectric and checks what they
 * write to SPUtil preferences. Each test opens settings through openSettings, acts on a view found
 * by its shown text, then reads the preference back. closeTheApp tears down the MineRun main
 * screen before AppRun and resets both keys, so one test's choice does not carry into the next.
 */
package com.pelvolin.lighthouse.master.amodule.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.pelvivel.appmy.MyRun;
import com.pelvolin.frame.util.SPUtil;
import com.pelvolin.lighthouse.master.amodule.personal.setting.FontSizeSettingActivity;
import com.pelvolin.lighthouse.master.amodule.personal.setting.SettingActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LhMineSettingsTest {

    @After
    public void closeTheApp() {
        MineRun.close();
        AppRun.close();
        // Puts the no-image flag back to false, so the next run's tap has to turn it on for the
        // assertion to pass.
        SPUtil.putBoolean("setting_nopic", false);
        // Resets to 2, the same default the read uses, so a later read of 3 can only come from a
        // tap.
        SPUtil.putInt("content_font_size", 2);
    }

    /** The settings show the stored font size, and the no-image switch is stored. */
    @Test
    public void theNoImageModeIsStored() {
        SettingActivity settings = openSettings();
        // Waiting for the size label also makes sure the rows are laid out before the switch is
        // looked up.
        MineRun.shown(settings, "标准");
        // The row's switch, right of its key.
        ViewGroup noImage = (ViewGroup) MineRun.view(settings, "无图模式").getParent();
        MyRun.tap(noImage.getChildAt(1));
        assertTrue(SPUtil.getBoolean("setting_nopic", false));
    }

    /** A font size chosen is stored and shown chosen. */
    @Test
    public void aChosenFontSizeIsStored() {
        SettingActivity settings = openSettings();
        MineRun.tap(settings, "正文字号");
        // Passing settings lets MineRun.started take the intent that the tapped row started from
        // that activity.
        FontSizeSettingActivity font = MineRun.started(FontSizeSettingActivity.class, settings);
        MineRun.tap(font, "大");
        // Tapping "大" must store 3; with the default of 2 in the read, an unchanged preference
        // fails here.
        assertEquals(3, SPUtil.getInt("content_font_size", 2));
        assertTrue(MineRun.view(font, "大").isSelected());
    }

    private static SettingActivity openSettings() {
        Activity main = MineRun.mine();
        MineRun.tap(main, "设置");
        return MineRun.started(SettingActivity.class, main);
    }
}
