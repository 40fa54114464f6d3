package com.pelvolin.lighthouse.master.amodule.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvivel.appmy.MyRun;
import com.pelvolin.lighthouse.LhRun;
import com.pelvolin.lighthouse.master.amodule.main.activity.MainActivity;
import com.pelvolin.qhdj.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** From the app's start to the older main screen's "mine" tab, signing in through its notes entry. */
final class MineRun {
    private static ActivityController<MainActivity> main;
    /** The notebook that signing in through the notes entry opened. */
    static Activity notes;

    private MineRun() {
    }

    /** Privacy OK, then the older main screen by its manifest entry, on its "mine" tab. */
    static Activity mine() {
        Activity privacy = AppRun.launch();
        privacy.findViewById(com.pelvivel.appsplash.R.id.btn_ok).performClick();
        AppRun.waitFor("the main screen's intent", () -> shadowOf(privacy).peekNextStartedActivity());
        AppRun.next(privacy);
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        // Kept by its controller, so that the member's return to it after signing in resumes it.
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        tap(main.get(), "我的");
        return main.get();
    }

    /** The "mine" tab with the stand-in's member signed in (the notes entry asks for it), shown again. */
    static Activity signedIn() {
        Activity main = mine();
        tap(main, "我的笔记");
        SlbLoginNewActivity login = started(SlbLoginNewActivity.class, main);
        LhRun.signIn(login);
        notes = started(com.pelvolin.lighthouse.master.amodule.personal.note.MyNotesActivity.class, login, main);
        // Back on the main screen: it resumes, and its tab refreshes.
        MineRun.main.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Destroys the main screen (before AppRun.close). */
    static void close() {
        if (main != null) main.pause().stop().destroy();
        main = null;
    }

    /** The activity of that class that one of the given ones started. */
    static <T extends Activity> T started(Class<T> type, Activity... from) {
        Intent intent = AppRun.waitFor(type.getSimpleName(), () -> {
            for (Activity a : from) {
                for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) {
                    ResolveInfo r = a.getPackageManager().resolveActivity(i, 0);
                    if (r != null && type.getName().equals(r.activityInfo.name)) return i;
                }
            }
            return null;
        });
        return AppRun.build(type, intent);
    }

    /** Lays the screen out (rows show only then) and taps the shown view with the text or its listening parent. */
    static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View view = AppRun.waitFor(text, () -> {
            layOut(root);
            return find(root, text);
        });
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        MyRun.tap(view);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the activity shows the text, then gives all its shown texts. */
    static java.util.List<String> shown(Activity activity, String text) {
        try {
            View root = activity.getWindow().getDecorView();
            return AppRun.waitFor(text, () -> {
                layOut(root);
                java.util.List<String> texts = AppRun.texts(activity.getWindow().getDecorView());
                return texts.contains(text) ? texts : null;
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + " in " + AppRun.texts(activity.getWindow().getDecorView()));
        }
    }

    /** Selects the Material tab with that text (a tab takes its tap in its own view). */
    static void tab(Activity activity, String text) {
        com.google.android.material.tabs.TabLayout tabs = AppRun.waitFor("the tabs", () -> tabs(activity.getWindow().getDecorView()));
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (text.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tab " + text);
    }

    private static com.google.android.material.tabs.TabLayout tabs(View view) {
        if (view instanceof com.google.android.material.tabs.TabLayout) return (com.google.android.material.tabs.TabLayout) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                com.google.android.material.tabs.TabLayout found = tabs(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown view with that text. */
    static View view(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        return AppRun.waitFor(text, () -> {
            layOut(root);
            return find(root, text);
        });
    }

    static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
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
}
