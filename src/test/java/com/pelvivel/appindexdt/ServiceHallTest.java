/*
 * Picks 青岛市, opens the service hall and finds its WebView. The test then plays the web page's side
 * of a JS bridge through the shadow WebViewClient, in this order: page finished, a queued-message
 * signal, then the fetched queue holding a getCityInfo call with callback id cb-1. The app's
 * answer appears as the last loaded URL, which must carry the city name and its code.
 */
package com.pelvivel.appindexdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pelvivel.appcommon.web.fragment.FuwuAgentWebFragment;
import com.pelvivel.appindexdt.index.activity.DtFragmentServiceAct;
import com.pelvolin.qhdj.AppRun;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service hall loads its H5 page, and the page asking for the city gets the one picked in the region picker. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallTest {

    @After
    public void closeTheApp() {
        // A fresh instance is enough because RegionTabTest's cleanup uses no instance state, and
        // the pick here leaves the same keys and selection behind.
        new RegionTabTest().closeTheApp();
    }

    @Test
    public void thePageGetsThePickedCity() {
        RegionTabTest.pick("青岛市");
        Activity hall = ScrRun.open(DtFragmentServiceAct.class, new Intent(RuntimeEnvironment.getApplication(), DtFragmentServiceAct.class));
        WebView page = web(HomeRun.fragment(hall, FuwuAgentWebFragment.class).requireView());
        // Waits until the WebView has loaded any URL at all, then compares it.
        assertEquals("https://cms.portal.example", AppRun.waitFor("the page", () -> shadowOf(page).getLastLoadedUrl()));
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://cms.portal.example");
        // the page signals a message, the app fetches the queue, the page hands over its question
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://__QUEUE_MESSAGE__/");
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "yy://return/_fetchQueue/[{\"handlerName\":\"getCityInfo\",\"callbackId\":\"cb-1\"}]");
        String answer = AppRun.waitFor("the answer", () -> {
            // The answer is the script the app loads into the page; polling continues until it
            // mentions cb-1.
            String js = shadowOf(page).getLastLoadedUrl();
            return js.contains("cb-1") ? js : null;
        });
        assertTrue(answer, answer.contains("青岛市") && answer.contains("370200"));
    }

    private static WebView web(View v) {
        // Searches depth-first and returns the first WebView found, or null when the tree has
        // none.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }
}
