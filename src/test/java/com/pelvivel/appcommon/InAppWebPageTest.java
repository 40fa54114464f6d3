/*
 * Opens the personal centre on its app tab, taps the row of the 支部信息 tile and checks the web
 * screen (H5WebAct2) that the tap starts. One test checks the page that its web view loads, and
 * the other checks that pausing the screen also pauses that web view. Both tests take the same
 * path up to the load. The private find helper is a depth-first search of the view tree, and
 * waitFor waits until its lambda yields a non-null view or URL.
 */
package com.pelvivel.appcommon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.pelvivel.appcommon.web.activity.H5WebAct2;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page the app opens in its web screen (H5WebAct2, here the branch-info tile's) is loaded in its web view. */
@RunWith(RobolectricTestRunner.class)
public class InAppWebPageTest {

    @After
    public void closeTheApp() {
        // JUnit runs this after every test, even a failed one, so each test starts from a closed
        // app.
        AppRun.close();
    }

    @Test
    public void theWebScreenLoadsItsPage() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        // The label must match exactly (contentEquals), not just contain the text.
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部信息", TextView.class));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        // The loop above climbs from the label to the direct child of the RecyclerView, so the tap
        // hits the list row and not only its text.
        MyRun.tap(tile);
        Activity web = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(web.getWindow().getDecorView(), null, WebView.class));
        // Robolectric's getLastLoadedUrl is null until loadUrl has been called, so this waits for
        // the load itself.
        String loaded = AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl());
        // The whole URL is compared, so any change to its path or query fails the test.
        assertEquals("https://app-h5.portal.example/dtapp/branchInfo", loaded);
    }

    @Test
    public void theWebScreenPausesItsPageInTheBackground() {
        Activity main = MyRun.personalCentre();
        MyRun.personTab(main, com.pelvivel.appindexdt.R.id.rc_use_app);
        View tile = AppRun.waitFor("the tile", () -> find(main.getWindow().getDecorView(), "支部信息", TextView.class));
        while (!(tile.getParent() instanceof RecyclerView)) tile = (View) tile.getParent();
        MyRun.tap(tile);
        Activity web = MyRun.started(main, H5WebAct2.class);
        WebView page = AppRun.waitFor("the web view", () -> find(web.getWindow().getDecorView(), null, WebView.class));
        // The test waits for the load before pausing, so the pause acts on a web view that already
        // holds its page.
        AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl());
        // The screen goes to the background: its page stops running there; it comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(web);
        // This is true only if the activity's onPause passed the pause on to WebView.onPause.
        assertTrue(shadowOf(page).wasOnPauseCalled());
        // The screen is brought back to the resumed state before the @After close.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(web);
    }

    /** The first view of the type (showing the text, when one is given) under v. */
    private static <T extends View> T find(View v, String text, Class<T> type) {
        // The text is checked only when one is given, and both callers that pass text ask for
        // TextView. With null text, the first view of the type in pre-order wins.
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return type.cast(v);
        // A WebView is a ViewGroup, but its own inner children are not searched.
        if (v instanceof ViewGroup && !(v instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = find(((ViewGroup) v).getChildAt(i), text, type);
                if (hit != null) return hit;
            }
        }
        // Null means not found yet, so the enclosing waitFor keeps waiting.
        return null;
    }
}
