package com.pelvolin.lighthouse.master;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

/** From the app's start (privacy OK, main screen) to a screen nothing in the code starts, by its manifest entry. */
final class LhScrRun {
    private LhScrRun() {
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        start();
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        assertNotNull("manifest entry of " + type.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return AppRun.build(type, intent);
    }

    static void start() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        // The main screen's start-up (after its config reply) is done once its bottom bar shows the tabs.
        AppRun.waitFor("the main screen's tabs", () -> {
            RecyclerView bar = main.findViewById(com.pelvivel.appindexdt.R.id.startpath_shouye_bottom_bar);
            return bar != null && bar.findViewHolderForAdapterPosition(3) != null ? bar : null;
        });
    }
}
