package com.pelvolin.lighthouse.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import java.util.List;

/** From the app's start through a home banner (the stand-in's only "banners" item while a test runs) to a lighthouse screen. */
final class LhMainRun {
    private static JsonArray original;

    private LhMainRun() {
    }

    /** A banner that opens an app of the old app square by its access path (operation "5"). */
    static JsonObject appBanner(String title, String appType, String accessPath, String url) {
        JsonObject app = new JsonObject();
        app.addProperty("appType", appType);
        app.addProperty("id", "lhm-" + accessPath);
        app.addProperty("name", title);
        app.addProperty("icon", "");
        app.addProperty("url", url);
        app.addProperty("accessPath", accessPath);
        app.addProperty("needLogin", 0);
        JsonObject b = banner(title, "5");
        b.add("appInfo", app);
        return b;
    }

    static JsonObject banner(String title, String operation) {
        JsonObject b = new JsonObject();
        b.addProperty("id", "lhm-b-" + title.hashCode());
        b.addProperty("title", title);
        b.addProperty("img_url", "");
        b.addProperty("link_url", "");
        b.addProperty("channel_id", "1000965");
        b.addProperty("media_type", "0");
        b.addProperty("operation", operation);
        return b;
    }

    /** Starts the app with the banner first on the home page, taps it and opens the screen of that type it starts. */
    static <T extends Activity> T openBanner(JsonObject banner, Class<T> type) {
        Activity main = tapBanner(banner);
        return MyRun.started(main, type);
    }

    /** Starts the app with the banner first on the home page and taps it; gives the main screen. */
    static Activity tapBanner(JsonObject banner) {
        JsonArray banners = AppRun.server().store.list("banners");
        if (original == null) original = banners.deepCopy();
        while (banners.size() > 0) banners.remove(0);
        // The banner alone: a single page does not turn, so its title stays shown.
        banners.add(banner);
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        String title = banner.get("title").getAsString();
        View view = AppRun.waitFor(title, () -> find(main.getWindow().getDecorView(), title));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        MyRun.tap(view);
        return main;
    }

    /** Signs in through the personal centre with the banner alone on the home page, then taps it on the home tab; gives the signed-in main screen. */
    static Activity tapBannerSignedIn(JsonObject banner) {
        JsonArray banners = AppRun.server().store.list("banners");
        if (original == null) original = banners.deepCopy();
        while (banners.size() > 0) banners.remove(0);
        banners.add(banner);
        Activity main = MyRun.personalCentre();
        ((RecyclerView) main.findViewById(com.pelvivel.appindexdt.R.id.startpath_shouye_bottom_bar)).findViewHolderForAdapterPosition(2).itemView.performClick();
        tapShown(main, banner.get("title").getAsString());
        return main;
    }

    /** Taps the shown text (or the nearest parent that takes the tap) on the activity. */
    static void tapShown(Activity activity, String text) {
        View view = AppRun.waitFor(text, () -> find(activity.getWindow().getDecorView(), text));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        MyRun.tap(view);
    }

    /** Puts the stand-in's home banners back (the server lives for the whole run). */
    static void restore() {
        if (original == null) return;
        JsonArray banners = AppRun.server().store.list("banners");
        while (banners.size() > 0) banners.remove(0);
        banners.addAll(original);
        original = null;
    }

    /** Waits until the activity shows the text, then gives all its shown texts. */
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

    /** The first web view under the view. */
    static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list adapter of that type shown under the activity. */
    static <A> A adapter(Activity activity, Class<A> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> adapter(activity.getWindow().getDecorView(), type));
    }

    private static <A> A adapter(View view, Class<A> type) {
        if (view instanceof RecyclerView) {
            Object a = ((RecyclerView) view).getAdapter();
            if (type.isInstance(a)) return type.cast(a);
            if (a instanceof ConcatAdapter) {
                for (Object inner : ((ConcatAdapter) a).getAdapters()) {
                    if (type.isInstance(inner)) return type.cast(inner);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                A found = adapter(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
