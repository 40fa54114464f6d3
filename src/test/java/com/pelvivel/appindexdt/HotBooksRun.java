/*
 * Drives the app from the 要闻 tab's book block into the digital library, then into one category's
 * full list through that category's own "more". It also holds two helpers that the other tests
 * reuse. shown keeps advancing the main looper until a text appears on screen, and find searches a
 * view tree depth-first for a TextView with that exact text. hotBooks calls shown before find,
 * because find returns null until the category's row has been laid out.
 */
package com.pelvivel.appindexdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.appindexdt.main.fragment.NavMainBookFragment;
import com.pelvolin.qhdj.AppRun;

import java.time.Duration;
import java.util.List;

/** Opens the digital library from the 要闻 book block, then a category's full (hot-book) list by its "more". */
final class HotBooksRun {

    /**
     * Holds only static helpers, so no instance is ever made.
     */
    private HotBooksRun() {
    }

    /**
     * The category text must appear in the library, because the row search below starts from that
     * text.
     */
    static Activity hotBooks(String category) {
        Activity main = HomeRun.main();
        HomeRun.tab(main, "要闻");
        HomeRun.fragment(main, NavMainBookFragment.class).requireView().findViewById(R.id.tv_more).performClick();
        Activity library = AppRun.next(main, com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity.class);
        shown(library, category);
        // Climbs from the category's title up through its parents until one holds a tv_more view.
        // findViewById searches only below a view, so this picks the "more" of this category's row
        // rather than the first one in the window.
        View row = find(library.getWindow().getDecorView(), category);
        while (row.findViewById(R.id.tv_more) == null) row = (View) row.getParent();
        row.findViewById(R.id.tv_more).performClick();
        return AppRun.next(library, com.pelvivel.appindexdt.two.dtLibrary.activity.DtLibraryHotRecommandBookActivity.class);
    }

    /** Like HomeRun.shown, letting time pass for the refresh layouts' animated auto-refresh. */
    static List<String> shown(Activity activity, String text) {
        // Each poll advances 100 ms of looper time, so posted work and animations move forward
        // between checks. It returns the window's whole text list once the text is in it, and null
        // until then.
        return AppRun.waitFor(text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }

    static View find(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text matches as
        // well. The search is pre-order, visiting children in index order, and returns the first
        // match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
