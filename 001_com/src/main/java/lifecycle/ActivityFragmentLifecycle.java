/*
 * Tracks the host's start, resume, pause and destroy state and sends each lifecycle event to a set
 * of LifecycleListener objects. The set is backed by a WeakHashMap, so it holds listeners weakly
 * and they can drop out once nothing else refers to them. Each event method updates its flags
 * first, then loops over a copy made by getSnapshot, so a listener can change the set during the
 * loop. addListener replays the current state to a newcomer at once.
 */
package lifecycle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class ActivityFragmentLifecycle {
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    //是否仍处于活动周期里
    private boolean isStarted;
    private boolean isResumed;
    private boolean isPaused;
    private boolean isDestroyed;
    public ActivityFragmentLifecycle() {
    }

    /**
     * 添加生命周期监听器，并同步当前状态至监听器
     */
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
        //各种状态同步至新添加的listener
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isResumed) {
            listener.onResume();
        } else if(isStarted && isPaused) {
            listener.onPause();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    void onDestroy() {
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    void onPause() {
        isPaused = true;
        isResumed = false;
        for (LifecycleListener lifecycleListener : getSnapshot(listeners)) {
            lifecycleListener.onPause();
        }
    }

    void onResume() {
        isResumed = true;
        isPaused = false;
        for (LifecycleListener lifecycleListener : getSnapshot(listeners)) {
            lifecycleListener.onResume();
        }
    }

    void onStart() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    void onStop() {
        // Only isStarted is cleared here, so isPaused keeps its old value, but the addListener
        // checks that need isStarted no longer match.
        isStarted = false;
        for (LifecycleListener lifecycleListener : getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }

    //返回集合中非空元素的副本
    public static <T> List<T> getSnapshot(@NonNull Collection<T> other) {
        List<T> result = new ArrayList<>(other.size());
        for (T item : other) {
            // Null items are left out of the copy, so callers can invoke every element without a
            // null check.
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
