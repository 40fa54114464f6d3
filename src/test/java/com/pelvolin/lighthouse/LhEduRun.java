package com.pelvolin.lighthouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.pelvivel.applogin.SlbLoginNewActivity;
import com.pelvolin.qhdj.AppRun;

import java.util.List;

/** For the education modules' tests (dyjy, gbxx, dtdkt, reader): LhRun's steps, opened to their packages. */
public final class LhEduRun {
    private LhEduRun() {
    }

    /** From the app's start, taps the home banner of that title and gives the module screen it opens, signing in only if asked. */
    public static <T extends Activity> T open(String banner, Class<T> screen) {
        Activity main = LhRun.mainWithModuleBanner(banner);
        LhRun.tap(main, banner);
        Intent first = startedOf(main, screen.getName(), SlbLoginNewActivity.class.getName());
        if (SlbLoginNewActivity.class.getName().equals(first.getComponent().getClassName())) {
            LhRun.signIn(AppRun.build(SlbLoginNewActivity.class, first));
            first = startedOf(main, screen.getName());
        }
        return AppRun.build(screen, first);
    }

    /** The next activity of one of those classes that the given one started (other starts are passed over). */
    public static Intent startedOf(Activity from, String... names) {
        return AppRun.waitFor(String.join(" or ", names), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                String name = resolved(from, i);
                for (String n : names) {
                    if (n.equals(name)) {
                        i.setClassName(from, n);
                        return i;
                    }
                }
            }
            return null;
        });
    }

    /** The activity that the given one started of that class. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        return AppRun.build(type, startedOf(from, type.getName()));
    }

    private static String resolved(Activity from, Intent i) {
        ResolveInfo r = from.getPackageManager().resolveActivity(i, 0);
        return r == null ? null : r.activityInfo.name;
    }

    /** Closes the app and puts the stand-in's home banners back. */
    public static void close() {
        AppRun.close();
        LhRun.restoreBanners();
    }

    public static void tap(Activity activity, String text) {
        LhRun.tap(activity, text);
    }

    public static List<String> shown(Activity activity, String text) {
        return LhRun.shown(activity, text);
    }

    public static <A> A adapter(Activity activity, Class<A> type) {
        return LhRun.adapter(activity, type);
    }
}
