package com.pelvivel.appsplash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.pelvivel.appindexdt.IndexAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopActivityTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    @Test
    public void agreeOpensTheMainScreenWithItsTabs() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        Intent next = AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        assertEquals("com.pelvolin.qhdj.hs.act.slbapp.IndexAct", next.getAction());
        assertTrue(privacy.isFinishing());
        Activity main = AppRun.next(privacy);
        assertTrue(main instanceof IndexAct);
        for (String tab : Arrays.asList("学习资源", "党员教育", "教育活动", "个人专区")) shown(main, tab);
    }

    @Test
    public void theMainScreenShowsTheStandInsHomeContent() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        // The home tab's app row and hot-spot channels come from the stand-in's store.
        shown(main, "共产党员手机报");
        shown(main, "要闻");
    }

    private static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }

    @Test
    public void cancelClosesTheApp() {
        Activity privacy = AppRun.launch();
        assertTrue(privacy instanceof PrivacyPopActivity);
        privacy.findViewById(R.id.btn_cancle).performClick();
        assertTrue(privacy.isFinishing());
    }
}
