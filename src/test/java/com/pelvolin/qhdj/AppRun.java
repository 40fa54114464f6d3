package com.pelvolin.qhdj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.blankj.utilcode.util.SPUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Runs the app the way a user starts it: the server stand-in on 127.0.0.1, its address stored
 * under the app's one server setting, then the manifest's launcher activity and the screens it
 * starts by their intents.
 */
public final class AppRun {

    private static StandInServer server;
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private AppRun() {
    }

    /** Starts the stand-in once per test run and points the app's server setting at it. */
    public static StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        // UrlManager reads this key (its default_url1key) once, when it loads; naming the field
        // here would load it before the value is stored.
        SPUtils.getInstance().put("版本地址1", server.baseUrl());
        return server;
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static Activity launch() {
        // Each launch is a fresh install: SPUtils keeps its preferences in a static map across tests.
        SPUtils.getInstance().clear();
        server();
        Context context = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package record has no signer until given one.
        Signature signer = new Signature("0123456789abcdef");
        PackageInfo installed = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        installed.signingInfo = new SigningInfo();
        shadowOf(installed.signingInfo).setSignatures(new Signature[] {signer});
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    /** The activity that the given one started last, opened through its intent. */
    public static Activity next(Activity from) {
        // A screen may be started only once a server reply has come back: wait for it.
        Intent intent = waitFor("an activity started by " + from.getClass().getName(), () -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // The system's permission dialog is no screen of the app: the activity started after it is meant.
            while (i != null && i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS")) {
                i = shadowOf(from).getNextStartedActivity();
            }
            return i;
        });
        return open(intent);
    }

    /**
     * The activity of that class that the given one started, past the other screens started
     * meanwhile (a permission request, a screen that an earlier step or a server reply started).
     */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        return expected.cast(open(started(from, expected.getName())));
    }

    /** The intent started (by the given activity or any other) for the screen of that class name or with that action, others passed over. */
    public static Intent started(Activity from, String classOrAction) {
        return waitFor(classOrAction + " started by " + from.getClass().getName(), () -> {
            for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
                ResolveInfo r = from.getPackageManager().resolveActivity(i, 0);
                if (classOrAction.equals(i.getAction()) || (r != null && classOrAction.equals(r.activityInfo.name))
                        || (i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName()))) return i;
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new AssertionError("no activity in the manifest for " + intent);
        }
        try {
            return build((Class<? extends Activity>) Class.forName(info.activityInfo.name), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity, kept for {@link #close()}. */
    public static <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        // Kept before it is set up, so that close() also destroys a screen whose start failed
        // (else its fragments stay added and the next test's screens meet them).
        opened.add(controller);
        controller.setup();
        return controller.get();
    }

    /**
     * Lets the replies still on their way land, then destroys the screens the test opened, so that
     * none of them lays out or loads images in the next test (Robolectric idles the main thread
     * before each test, in the next test's application).
     */
    public static void close() {
        try {
            long end = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            for (int i = opened.size() - 1; i >= 0; i--) {
                ActivityController<?> controller = opened.get(i);
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            opened.clear();
            // The signed-in user is held in a static of UserMgr, which outlives the test's
            // application: sign it out the app's way, so the next test starts signed out (also
            // when a screen's failure surfaced above).
            UserMgr.logout();
            // The album's double-tap guard (PictureSelector's DoubleUtils) keeps its last tap's
            // time in a static that outlives the test, while Robolectric's clock starts again at
            // each test: cleared, so that the next test's first tap opens the album.
            try {
                java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
                last.setAccessible(true);
                last.setLong(null, Long.MIN_VALUE / 2);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main thread until the condition gives a value (network replies come back on it), for
     * up to a minute: a loaded CI machine running all tests in one JVM answers slowly.
     */
    public static <T> T waitFor(String what, Supplier<T> condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Scrolls to the view until it is on screen (see onScreen), as the blocks above it may still
     * grow as their replies come in on a loaded machine. Returns it.
     */
    public static <V extends View> V scrolledTo(V view, int... minDp) {
        // The last place the view was seen, for the failure's message.
        String[] last = {""};
        try {
            waitFor("the view on screen", () -> {
                view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
                try {
                    return onScreen(view, minDp);
                } catch (AssertionError e) {
                    last[0] = e.getMessage();
                    return null;
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ": " + last[0]);
        }
        return onScreen(view, minDp);
    }

    /**
     * Fails unless the view is shown as a user sees it: laid out with both sides over 0 px (and at
     * least minDp dp each where given) and lying at least partly within its window. Returns it.
     */
    public static <V extends View> V onScreen(V view, int... minDp) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int w = view.getWidth(), h = view.getHeight();
        int min = minDp.length == 0 ? 1 : Math.round(minDp[0] * view.getResources().getDisplayMetrics().density);
        if (!view.isShown() || w < min || h < min || w <= 0 || h <= 0
                || at[0] >= root.getWidth() || at[1] >= root.getHeight() || at[0] + w <= 0 || at[1] + h <= 0) {
            throw new AssertionError(name(view) + " is " + w + "x" + h + " px at " + at[0] + "," + at[1] + " in a " + root.getWidth() + "x" + root.getHeight() + " window");
        }
        return view;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            return view.getClass().getSimpleName() + (view instanceof TextView ? " " + ((TextView) view).getText() : "");
        }
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
