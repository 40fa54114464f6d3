/*
 * Posts runnables with a delay on a Handler, while a doubly linked list of nodes rooted at head
 * keeps each runnable reachable. The Handler's queue holds only a wrapper with weak references.
 * postDelayed wraps the runnable in a node, links it into the list and posts the node's WeakTask.
 * When the task runs it unlinks its node and then runs the runnable. One shared lock guards every
 * link update.
 */
package ui.marquee;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.Objects;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class DelayedPoster {


    /**
     * Declared before head, so it is already set when head's initializer passes it to the new
     * node.
     */
    private Lock lock = new ReentrantLock();

    @VisibleForTesting
    final TaskNode head = new TaskNode(lock, null);

    static class TaskNode {

        @Nullable
        TaskNode prev;
        @Nullable
        TaskNode next;

        @NonNull
        final Runnable runnable;
        @NonNull
        Lock lock;
        @NonNull
        final WeakTask task;

        public TaskNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new WeakTask(new WeakReference<>(runnable), new WeakReference<>(this));
        }

        /**
         * Despite its name, this links newNode directly before this node: with head as the
         * receiver, each new node becomes head.prev and the former head.prev becomes its prev.
         */
        public void insertAfter(@NonNull TaskNode newNode) {
            lock.lock();
            try {
                if (prev != null) {
                    prev.next = newNode;
                }
                newNode.prev = prev;
                prev = newNode;
                newNode.next = this;
            } finally {
                lock.unlock();
            }
        }

        /**
         * Joins the node's neighbours to each other; a node already removed has both links null
         * and is left as it is.
         */
        public WeakTask remove() {
            lock.lock();
            try {
                if (next != null) {
                    next.prev = prev;
                }
                if (prev != null) {
                    prev.next = next;
                }
                //remove dangling references
                next = null;
                prev = null;
            } finally {
                lock.unlock();
            }
            return task;
        }
    }


    static class WeakTask implements Runnable {

        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<TaskNode> nodeRef;

        WeakTask(WeakReference<Runnable> runnableRef, WeakReference<TaskNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable r = runnableRef.get();
            TaskNode node = nodeRef.get();
            // Unlinking first drops the list's hold on the node; whichever reference has already
            // been cleared is skipped.
            if (node != null) {
                node.remove();
            }
            if (r != null) {
                r.run();
            }
        }
    }

    private WeakTask toTask(@NonNull Runnable runnable) {

        Objects.requireNonNull(runnable, "Runnable can't be null");

        TaskNode node = new TaskNode(lock, runnable);
        head.insertAfter(node);
        return node.task;

    }

    private final WeakHandler handler;
    private final Handler.Callback callback;


    public DelayedPoster() {

        this.callback = null;
        // The no-argument Handler constructor binds to the Looper of the constructing thread. With
        // no callback, handleMessage returns at once, yet posted runnables still run because
        // Handler runs a message's own callback instead.
        this.handler = new WeakHandler();
    }


    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(toTask(r), delayMillis);
    }

    private static class WeakHandler extends Handler {


        private final WeakReference<Handler.Callback> callbackRef;

        WeakHandler() {

            this.callbackRef = null;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.callbackRef == null) return;
            Handler.Callback callback = this.callbackRef.get();
            if (callback == null) return;
            callback.handleMessage(msg);
        }
    }

}
