package com.pelvolin.lighthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import java.util.List;

/** From the app's start to the lighthouse modules the home banners open, signing in when asked. */
public final class LhRun {
    private static JsonArray original;

    private LhRun() {
    }

    /**
     * The main screen, with the stand-in's module banner of that title ("lhBanners") as the home
     * page's only banner (the carousel turns by itself, so with more banners the module's may have
     * turned out of sight before the tap).
     */
    public static Activity mainWithModuleBanner(String title) {
        JsonArray banners = AppRun.server().store.list("banners");
        JsonArray ordered = new JsonArray();
        for (JsonElement b : AppRun.server().store.list("lhBanners")) {
            if (title.equals(b.getAsJsonObject().get("title").getAsString())) ordered.add(b);
        }
        if (original == null) original = banners.deepCopy();
        while (banners.size() > 0) banners.remove(0);
        banners.addAll(ordered);
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        return AppRun.next(privacy);
    }

    /** Puts the stand-in's home banners back as they were (the server lives for the whole test run). */
    public static void restoreBanners() {
        if (original == null) return;
        JsonArray banners = AppRun.server().store.list("banners");
        while (banners.size() > 0) banners.remove(0);
        banners.addAll(original);
        original = null;
    }

    /** Signs the stand-in's account in on the login screen's password page. */
    public static void signIn(SlbLoginNewActivity login) {
        View page = null;
        for (int i = 0; i <= 1; i++) {
            login.getTabs().getTabAt(i).select();
            int n = i;
            View p = page = AppRun.waitFor("the login page", () -> login.getSupportFragmentManager().getFragments().size() > n
                    ? login.getSupportFragmentManager().getFragments().get(n).getView() : null);
            AppRun.waitFor("the image code", () -> p.findViewById(com.pelvivel.applogin.R.id.tv_image_code).getBackground());
        }
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_user_phone)).setText("13800000001");
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_user_pwd)).setText("Abc12345");
        ((EditText) page.findViewById(com.pelvivel.applogin.R.id.et_image_code)).setText(imageCode());
        ((CheckBox) page.findViewById(com.pelvivel.applogin.R.id.rad_agreement)).setChecked(true);
        MyRun.tap(page.findViewById(com.pelvivel.applogin.R.id.tv1));
    }

    /** Taps the shown view with the text (or its nearest parent that listens for clicks). */
    public static void tap(Activity activity, String text) {
        View view;
        try {
            view = AppRun.waitFor(text, () -> find(activity.getWindow().getDecorView(), text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView())
                    + " (stored banners " + AppRun.server().store.list("banners") + ")");
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        MyRun.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the bottom bar's (view_tabview's) tab of that label: unchosen, its label reads on the
     * bar (#FAFAFA) above a 24dp icon; chosen, it is selected and its label changes colour.
     */
    public static void chooseTab(Activity activity, String label) {
        ViewGroup tabs = activity.findViewById(R.id.view_tabview);
        TextView tab = AppRun.waitFor("the " + label + " tab", () -> (TextView) find(tabs, label));
        int plain = tab.getCurrentTextColor();
        org.junit.Assert.assertTrue(label + " readable", androidx.core.graphics.ColorUtils.calculateContrast(plain, 0xFFFAFAFA) >= 4.5);
        org.junit.Assert.assertTrue(label + "'s icon", tab.getCompoundDrawables()[1].getBounds().height() >= Math.round(24 * activity.getResources().getDisplayMetrics().density));
        MyRun.tap(tab);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertTrue(label + " chosen", tab.isSelected());
        org.junit.Assert.assertNotEquals(label + "'s chosen colour", plain, tab.getCurrentTextColor());
    }

    /** Waits until the activity shows the text, then gives all its shown texts. */
    public static List<String> shown(Activity activity, String text) {
        try {
            return AppRun.waitFor(text, () -> {
                List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
                return texts.contains(text) ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()));
        }
    }

    /** The list adapter of that type shown under the activity (also inside a ZRecyclerView's concat adapter). */
    public static <A> A adapter(Activity activity, Class<A> type) {
        return AppRun.waitFor(type.getSimpleName(), () -> adapter(activity.getWindow().getDecorView(), type));
    }

    private static <A> A adapter(View view, Class<A> type) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            Object a = ((androidx.recyclerview.widget.RecyclerView) view).getAdapter();
            if (type.isInstance(a)) return type.cast(a);
            if (a instanceof androidx.recyclerview.widget.ConcatAdapter) {
                for (Object inner : ((androidx.recyclerview.widget.ConcatAdapter) a).getAdapters()) {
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

    private static View find(View view, String text) {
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

    private static String imageCode() {
        JsonArray codes = AppRun.server().store.list("codes");
        for (int i = codes.size() - 1; i >= 0; i--) {
            JsonObject c = codes.get(i).getAsJsonObject();
            if (c.get("phone") == null || c.get("phone").isJsonNull()) return c.get("code").getAsString();
        }
        throw new AssertionError("no image code sent");
    }
}
