/*
 * Starts the app past the privacy screen and calls the bridge's meeting entry with the password
 * "wrong". It steps the main looper 100 ms at a time until LoadingActivity finishes. It then
 * checks the screen's result code, that the server's meetingTokens list did not grow, and that no
 * room list was started.
 */
package com.drabefen.fastmeetingcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drabefen.fastmeetingcloud.activity.LoadingActivity;
import com.pelvolin.lighthouse.master.amodule.dangqun.JavaScriptInterface;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityErrorTest {

    @After
    public void closeTheApp() {
        AppRun.close();
    }

    /** A wrong password is refused by the meeting server: the loading screen closes with its code. */
    @Test
    public void aWrongPasswordClosesTheLoadingScreen() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        // The count is taken before sign-in, so the equality at the end shows no token was stored.
        int tokens = AppRun.server().store.list("meetingTokens").size();
        new JavaScriptInterface(main).tuneUpHaoShiTong("meet01", "wrong", "");
        Activity loading = AppRun.next(main, LoadingActivity.class);
        AppRun.waitFor("the loading screen to close", () -> {
            // Each poll advances the main looper's clock by 100 ms, so delayed posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return loading.isFinishing();
        });
        assertEquals(8449, shadowOf(loading).getResultCode());
        assertEquals(tokens, AppRun.server().store.list("meetingTokens").size());
        // Passes either when nothing was started next or when the next started screen is not the
        // room list.
        assertTrue(shadowOf(loading).peekNextStartedActivity() == null
                || !shadowOf(loading).peekNextStartedActivity().toString().contains("RoomList"));
    }
}
