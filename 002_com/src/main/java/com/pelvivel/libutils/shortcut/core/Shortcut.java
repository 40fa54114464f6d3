package com.pelvivel.libutils.shortcut.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app-wide registry of desktop-shortcut creation: screens register a {@link Callback} while
 * they are shown (onResume / onDestroy) to hear when a shortcut they asked the launcher for has
 * been created. A shortcut request is answered asynchronously by the launcher, so the answer goes
 * to whichever screens are registered when it arrives.
 */
public final class Shortcut {

    /** Hears about shortcuts the launcher created. */
    public interface Callback {
        /** The launcher created the shortcut id with the label (asynchronously). */
        void onAsyncCreate(String id, String label);
    }

    private static final Shortcut INSTANCE = new Shortcut();

    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    private Shortcut() {
    }

    public static Shortcut getSingleInstance() {
        return INSTANCE;
    }

    /** Registers callback once; adding it again has no effect. */
    public void addShortcutCallback(Callback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeShortcutCallback(Callback callback) {
        callbacks.remove(callback);
    }
}
