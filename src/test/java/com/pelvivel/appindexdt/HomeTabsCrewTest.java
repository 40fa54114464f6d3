package com.pelvivel.appindexdt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 19: the 动态 tab's crew page shows the stand-in's org-work types, each with its channels' news. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsCrewTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void theOrgTypesShowTheirChannelsNews() {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "动态");
        for (String text : Arrays.asList("第一党支部召开组织生活会", "组织建设", "队伍建设", "支部工作动态")) shown(main, text);
        // The second type's page lists only its own channel.
        HomeRun.tap(main, "队伍建设");
        shown(main, "年轻干部能力提升班结业");
        shown(main, "干部教育");
    }

    /** Like HomeRun.shown, letting time pass: each channel page loads through the refresh layout's animated auto-refresh. */
    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }
}
