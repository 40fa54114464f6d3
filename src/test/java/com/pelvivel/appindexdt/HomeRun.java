package com.pelvivel.appindexdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.qhdj.AppRun;

import java.util.List;

/** Opens the main screen as a user does (privacy OK) and finds shown views by their text. */
final class HomeRun {

    private HomeRun() {
    }

    static Activity main() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        return AppRun.next(privacy);
    }

    /** Waits until the activity shows the text, then gives all shown texts. */
    static List<String> shown(Activity activity, String text) {
        try {
            return AppRun.waitFor(text, () -> {
                List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
                return texts.contains(text) ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()));
        }
    }

    /** Taps the shown text view with the text (or the nearest clickable parent, as a tab's title). */
    static void tap(Activity activity, String text) {
        tap(AppRun.waitFor(text, () -> find(activity.getWindow().getDecorView(), text)));
    }

    /** Taps the shown text view with the text under root (or its nearest clickable parent). */
    static void tap(View root, String text) {
        tap(AppRun.waitFor(text, () -> find(root, text)));
    }

    /** Taps the tab with the title in the outermost tab strip that has one (the last in layout order). */
    static void tab(Activity activity, String title) {
        tap(AppRun.waitFor(title, () -> {
            View strip = strip(activity.getWindow().getDecorView(), title);
            return strip == null ? null : find(strip, title);
        }));
    }

    /**
     * The reply to the request that the article page opened from the activity makes (the bundled
     * page asks baseUrl + /app/contentdetail.jspx for its contentId; its script does not run here).
     */
    static String article(Activity from) {
        android.app.Activity detail = AppRun.next(from, com.pelvolin.lighthouse.master.amodule.main.activity.NewsDetailActivity.class);
        android.webkit.WebView page = AppRun.waitFor("the page", () -> web(detail.getWindow().getDecorView()));
        android.net.Uri url = android.net.Uri.parse(AppRun.waitFor("the loaded page", () -> shadowOf(page).getLastLoadedUrl()));
        try (java.io.InputStream in = new java.net.URL(url.getQueryParameter("baseUrl") + "/app/contentdetail.jspx?contentId="
                + url.getQueryParameter("contentId")).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError("the article " + url.getQueryParameter("contentId") + ": " + e);
        }
    }

    /** The block's 换一批 and 更多 lie side by side over its list; each cell holds its title, within the window. */
    static void blockFits(View block) {
        androidx.recyclerview.widget.RecyclerView list = block.findViewById(R.id.recyclerView);
        AppRun.waitFor("the block's cells", () -> list.getChildCount() > 0 ? true : null);
        View refresh = AppRun.scrolledTo(find(block, "换一批"), 48), more = AppRun.onScreen(find(block, "更多"), 48);
        if (at(refresh)[0] + refresh.getWidth() > at(more)[0] || at(more)[1] + more.getHeight() > at(list)[1]) throw new AssertionError("换一批/更多 over each other or the list");
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i), title = AppRun.scrolledTo(cell.findViewById(R.id.tv_title));
            if (at(title)[0] + title.getWidth() > at(cell)[0] + cell.getWidth() || cell.getRight() > list.getWidth()) throw new AssertionError("cell " + i + "'s title is cut");
        }
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }

    private static android.webkit.WebView web(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.webkit.WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View strip(View view, String title) {
        if (view instanceof com.flyco.tablayout.SlidingTabLayout) return find(view, title) != null ? view : null;
        View last = null;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = strip(g.getChildAt(i), title);
                if (found != null) last = found;
            }
        }
        return last;
    }


    private static void tap(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown fragment of the type anywhere under the activity (a tab's page), once it has its view. */
    static <T extends androidx.fragment.app.Fragment> T fragment(Activity activity, Class<T> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> find(
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments(), type));
    }

    private static <T> T find(List<androidx.fragment.app.Fragment> fragments, Class<T> type) {
        for (androidx.fragment.app.Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
