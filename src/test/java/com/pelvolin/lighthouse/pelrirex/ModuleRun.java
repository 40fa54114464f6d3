package com.pelvolin.lighthouse.pelrirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelvivel.appindexdt.IndexAct;
import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.qhdj.AppRun;

import java.util.ArrayList;
import java.util.List;

/** From the app's start, signed in as the stand-in's account, to a lighthouse module its home banner opens. */
public final class ModuleRun {
    private static final List<Runnable> undo = new ArrayList<>();

    private ModuleRun() {
    }

    /** Adds the item to the stand-in's collection until {@link #restore()} takes it out again. */
    public static void store(String collection, JsonObject item) {
        JsonArray list = AppRun.server().store.list(collection);
        list.add(item);
        undo.add(() -> list.remove(item));
    }

    /** The signed-in main screen with the stand-in's module banner (kept in "lhBanners" or "nebBanners") of that title on its home page. */
    public static Activity signedInMain(String banner) {
        JsonArray banners = AppRun.server().store.list("banners");
        JsonArray before = banners.deepCopy();
        undo.add(() -> {
            while (banners.size() > 0) banners.remove(0);
            banners.addAll(before);
        });
        // The module's banner alone: the home banner turns, so another one could be showing when it is looked for.
        for (String kept : new String[] {"lhBanners", "nebBanners"}) {
            for (JsonElement b : AppRun.server().store.list(kept)) {
                if (!banner.equals(b.getAsJsonObject().get("title").getAsString())) continue;
                while (banners.size() > 0) banners.remove(0);
                banners.add(b);
            }
        }
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        Activity main = AppRun.next(privacy);
        MyRun.tap(MyRun.personTab(main, com.pelvivel.appindexdt.R.id.ll_login));
        Intent next = AppRun.waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity());
        android.content.pm.ResolveInfo r = main.getPackageManager().resolveActivity(next, 0);
        if (r == null || !SlbLoginNewActivity.class.getName().equals(r.activityInfo.name)) return main;
        SlbLoginNewActivity login = AppRun.next(main, SlbLoginNewActivity.class);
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
        return MyRun.started(login, IndexAct.class);
    }

    /** Puts back what the test changed in the stand-in's store (it lives for the whole run). */
    public static void restore() {
        for (int i = undo.size() - 1; i >= 0; i--) undo.get(i).run();
        undo.clear();
    }

    /**
     * Taps the view once the app's one-tap-a-second guard (MultiClickUtils, on the system clock) lets it
     * through: the clock is moved on past the last tap it saw, also one kept from an earlier test.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field last = com.pelvolin.lighthouse.common.util.MultiClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            long wait = last.getLong(null) + 1000 - android.os.SystemClock.elapsedRealtime();
            if (wait > 0) org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(wait));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        MyRun.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the shown view with the text (or its nearest parent that listens for clicks). */
    public static void tap(Activity activity, String text) {
        View view;
        try {
            view = AppRun.waitFor(text, () -> find(activity.getWindow().getDecorView(), text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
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
