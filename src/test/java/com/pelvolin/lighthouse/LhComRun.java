package com.pelvolin.lighthouse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

/** From the app's start (privacy OK, main screen) to a screen nothing in the code starts, by its manifest entry. */
public final class LhComRun {
    private LhComRun() {
    }

    public static <T extends Activity> T byManifest(Class<T> type, Intent intent) {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return AppRun.build(type, intent);
    }
}
