package com.pelvivel.appsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopActivityTest {

    @Test
    public void agreeOpensTheMainScreenWithItsTabs() {
        Activity privacy = AppRun.launch();
        assertTrue(privacy instanceof PrivacyPopActivity);
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        assertEquals("com.pelvivel.appindexdt.IndexAct", main.getClass().getName());
        List<String> tabs = Arrays.asList("学习资源", "党员教育", "教育活动", "个人专区");
        AppRun.waitFor("the bottom tabs", () -> AppRun.texts(main.getWindow().getDecorView()).containsAll(tabs));
    }

    @Test
    public void cancelClosesTheApp() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_cancle).performClick();
        assertTrue(privacy.isFinishing());
    }
}
