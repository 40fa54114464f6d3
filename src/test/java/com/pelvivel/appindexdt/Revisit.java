package com.pelvivel.appindexdt;

import android.app.Activity;

import com.pelvolin.qhdj.AppRun;

import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The user leaves an open screen and comes back to it (the screen is paused and resumed through
 * the controller AppRun opened it with), as after the sign-in screen closes over the main screen.
 */
final class Revisit {
    private Revisit() {
    }

    static void again(Activity activity) {
        try {
            Field f = AppRun.class.getDeclaredField("opened");
            f.setAccessible(true);
            for (Object o : (List<?>) f.get(null)) {
                ActivityController<?> c = (ActivityController<?>) o;
                if (c.get() == activity) {
                    c.pause().resume();
                    return;
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("not opened: " + activity);
    }
}
