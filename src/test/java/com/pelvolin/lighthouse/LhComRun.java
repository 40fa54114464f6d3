/*
 * Helpers for screens that the app itself never starts. byManifest gets the launch past the
 * privacy screen to the main screen, then builds the wanted activity from its manifest entry.
 * laidOut lays the window out at phone size, again and again, until a visible text view shows the
 * text.
 */
package com.pelvolin.lighthouse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.RuntimeEnvironment;

/** From the app's start (privacy OK, main screen) to a screen nothing in the code starts, by its manifest entry. */
public final class LhComRun {
    private LhComRun() {
    }

    public static <T extends Activity> T byManifest(Class<T> type, Intent intent) {
        Activity privacy = AppRun.launch();
        // Agreeing on the privacy screen starts the main screen; that start is waited for before
        // AppRun.next moves on to it.
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        intent.setClassName(RuntimeEnvironment.getApplication(), type.getName());
        // Fails early if the manifest declares no activity for the class.
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return AppRun.build(type, intent);
    }

    /** Lays the screen out (list rows show only then) and gives the shown text view with the text. */
    public static View laidOut(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        try {
            return AppRun.waitFor(text, () -> {
            // The layout is repeated on every poll, because rows that arrive later appear only
            // after a new layout.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            return find(decor, text);
        });
        } catch (AssertionError e) {
            // Adds every text on the screen to the failure message, to show what was there
            // instead.
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(decor));
        }
    }

    private static View find(View view, String text) {
        // A view that is not visible is skipped together with everything under it, so only shown
        // text can match.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
