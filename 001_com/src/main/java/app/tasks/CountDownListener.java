/*
 * Completion listener with a one-count latch, so a thread can block until a task finishes, as
 * PushSdk.await does.
 */
package app.tasks;

import java.util.concurrent.CountDownLatch;

public class CountDownListener implements OnCompleteListener {
    public final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public final void onComplete(TaskState task) {
        this.latch.countDown();
    }
}
