package com.pelvivel.appmy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
            out.write(new byte[3 * 1024]);
        }
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.iv_setting));
        Activity settings = MyRun.started(main, MySettingAct.class);
        MyRun.tapText(settings.getWindow().getDecorView(), "通用设置");
        Activity common = MyRun.started(settings, MyCommonSettingAct.class);
        TextView size = common.findViewById(R.id.tv_qchc1);
        AppRun.waitFor("the cache size", () -> size.getText().toString().endsWith("KB"));
        MyRun.tapText(common.getWindow().getDecorView(), "清除缓存");
        MyRun.tapText(AppRun.waitFor("the confirm dialog", ShadowDialog::getLatestDialog).getWindow().getDecorView(), "确定");
        AppRun.waitFor("the cache cleared", () -> !cached.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the size is read again 500 ms later
        AppRun.waitFor("the size read again", () -> "0K".contentEquals(size.getText()));
        MyRun.tap(common.findViewById(R.id.sb_nopic));
        assertEquals("true", MmkvUtils.getInstance().get_common("nopic", "false"));
    }
}
