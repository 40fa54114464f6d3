package com.pelvivel.appsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopActivityTest {

    @Test
    public void agreeLoadsTheStartUpConfigAndOpensTheMainScreen() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        Intent next = AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        assertEquals("com.pelvolin.qhdj.hs.act.slbapp.IndexAct", next.getAction());
        assertEquals("com.pelvivel.appindexdt.IndexAct",
                privacy.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void cancelClosesTheApp() {
        Activity privacy = AppRun.launch();
        assertTrue(privacy instanceof PrivacyPopActivity);
        privacy.findViewById(R.id.btn_cancle).performClick();
        assertTrue(privacy.isFinishing());
    }
}
