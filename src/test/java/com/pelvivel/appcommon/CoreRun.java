package com.pelvivel.appcommon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** From the app's start to its main screen, and the dialogs, texts and starts the tests look at. */
final class CoreRun {

    private CoreRun() {
    }

    /** The main screen, opened from the privacy screen's OK. */
    static Activity main() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        return AppRun.next(privacy);
    }

    /** The showing dialog that shows the text, or null. */
    static Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && AppRun.texts(d.getWindow().getDecorView()).contains(text)) return d;
        }
        return null;
    }

    /** Waits for the dialog showing the message, then taps its button of that text. */
    static void tapInDialog(String message, String button) {
        Dialog d = AppRun.waitFor(message, () -> dialogWith(message));
        find(d.getWindow().getDecorView(), button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next intent the activity started with that action, or null (others are passed over). */
    static Intent startedWith(Activity from, String action) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (action.equals(i.getAction())) return i;
        }
        return null;
    }

    /** Waits until the activity shows the text, then gives all shown texts. */
    static List<String> shown(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
            return texts.contains(text) ? texts : null;
        });
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the tab with the title in the outermost tab strip of the main screen that has one. */
    static void tab(Activity activity, String title) {
        View tab = AppRun.waitFor(title, () -> {
            View strip = strip(activity.getWindow().getDecorView(), title);
            return strip == null ? null : find(strip, title);
        });
        while (!tab.hasOnClickListeners() && tab.getParent() instanceof View) tab = (View) tab.getParent();
        tab.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static View strip(View view, String title) {
        if (view instanceof com.flyco.tablayout.SlidingTabLayout) return find(view, title) != null ? view : null;
        View last = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = strip(((ViewGroup) view).getChildAt(i), title);
                if (found != null) last = found;
            }
        }
        return last;
    }

    /** The shown fragment of the type anywhere under the activity, once it has its view. */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type));
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The first view of the type under v (not looking into web views). */
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup && !(v instanceof android.webkit.WebView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T hit = first(((ViewGroup) v).getChildAt(i), type);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the shown text (its nearest clickable parent), letting the refresh layouts' animated loads run. */
    static void tapText(Activity activity, String text) {
        View v = loaded(activity, text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        com.pelvivel.appmy.MyRun.tap(v);
    }

    /** The shown text view with the text, once the refresh layouts' animated loads have shown it. */
    static View loaded(Activity activity, String text) {
        return AppRun.waitFor(text, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return AppRun.texts(activity.getWindow().getDecorView()).contains(text) ? find(activity.getWindow().getDecorView(), text) : null;
        });
    }

    /** The book reader, opened from the 要闻 tab's book block: its "more", a category's "more", a book. */
    static Activity reader() {
        Activity main = main();
        tab(main, "要闻");
        fragment(main, com.pelvivel.appindexdt.main.fragment.NavMainBookFragment.class).requireView().findViewById(com.pelvivel.appindexdt.R.id.tv_more).performClick();
        Activity library = AppRun.next(main, com.pelvivel.appindexdt.apps.dtlibrary.activity.DtLibraryNActivity.class);
        // A category's "more" lists its books; a book opens the reader.
        View row = loaded(library, "马列经典");
        while (row.findViewById(com.pelvivel.appindexdt.R.id.tv_more) == null) row = (View) row.getParent();
        row.findViewById(com.pelvivel.appindexdt.R.id.tv_more).performClick();
        Activity books = AppRun.next(library, com.pelvivel.appindexdt.two.dtLibrary.activity.DtLibraryHotRecommandBookActivity.class);
        tapText(books, "资本论");
        return com.pelvivel.appmy.MyRun.started(books, com.pelvivel.appcommon.web.activity.ListeningWebActivity.class);
    }
}
