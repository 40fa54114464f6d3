/*
 * Drives the apps grid activity under Robolectric. The test starts AppsActivity from an explicit
 * intent and taps the 编辑, 意见反馈 and 完成 labels. It then checks that the titles read back from
 * AppsRepository.getMineApps equal a four-title list ending with the added one, taps a grid entry
 * and expects ZCFGKActivity to start. The tap helper lays out the window's decor view at 1080 by
 * 1920 on each lookup, then climbs from the found text to the nearest clickable ancestor.
 */
package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.amodule.apps.main.activity.AppsActivity;
import com.pelvolin.lighthouse.helper.AppsRepository;
import com.pelvolin.lighthouse.master.amodule.zcfgk.activity.ZCFGKActivity;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LhAppsGridTest {
    /**
     * SPUtils entry cleared before and after the test, so nothing saved under it in one run is
     * seen by another.
     */
    private static final String KEY = "lighthouse_mine_apps";

    @After
    public void closeTheApp() {
        AppRun.close();
        // @After runs even when the test fails, so the entry is removed in every case.
        SPUtils.getInstance().remove(KEY);
    }

    /** The older app's apps grid (started by its manifest entry) adds an app to the home page, keeps it and opens an app. */
    @Test
    public void theAppsGridKeepsAnAddedAppAndOpensOne() {
        AppRun.server();
        // Cleared again after the server starts, so the first run also begins without a saved
        // entry.
        SPUtils.getInstance().remove(KEY);
        // An explicit component intent starts the activity as its manifest entry would, without
        // going through the home screen.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), AppsActivity.class.getName());
        Activity apps = AppRun.build(AppsActivity.class, intent);
        tap(apps, "编辑");
        tap(apps, "意见反馈");
        tap(apps, "完成");
        List<String> mine = new ArrayList<>();
        // Only each entity's title is compared, in the order getMineApps returns them.
        for (com.pelvolin.lighthouse.entity.AppsItemEntity app : AppsRepository.getMineApps()) mine.add(app.title);
        assertEquals(List.of("政策法规库", "任前公示", "在线调查", "意见反馈"), mine);
        tap(apps, "政策法规库");
        MyRun.started(apps, ZCFGKActivity.class);
    }

    private static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View view = AppRun.waitFor(text, () -> {
            // Measuring and laying out on every attempt sizes and places views added since the
            // last pass before the text search runs.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            return LhMainRun.find(root, text);
        });
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}
