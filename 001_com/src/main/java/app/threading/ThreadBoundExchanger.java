/*
 * Limits an Exchanger to the thread that constructed it. Both public exchange methods compare the
 * caller's thread id with the id recorded at construction and throw a RuntimeException on a
 * mismatch. Otherwise they pair up as a plain Exchanger does, blocking until another party arrives
 * or the timeout passes.
 */
package app.threading;

import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ThreadBoundExchanger <V> extends Exchanger<V> {

    private final long ownerThreadId;
    private final String ownerThreadName;

    public ThreadBoundExchanger() {
        super();
        ownerThreadId = Thread.currentThread().getId();
        ownerThreadName = Thread.currentThread().getName();
    }
    @Override
    public V exchange(V item) throws InterruptedException {
        long threadId = Thread.currentThread().getId();
        if (threadId != ownerThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:"+threadId+" thread name:"+ownerThreadName);
        }
        return super.exchange(item);
    }

    @Override
    public V exchange(V item, long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        long threadId = Thread.currentThread().getId();
        if (threadId != ownerThreadId) {
            throw new RuntimeException("you must call exchange in the thread id:"+threadId+" thread name:"+ownerThreadName);
        }
        return super.exchange(item,timeout,unit);
    }

    /**
     * These variants are package-private and skip the thread check, so classes in this package can
     * reach the underlying exchange from any thread, including a partner thread the public methods
     * would reject.
     */
    V exchangeUnchecked(V item) throws InterruptedException {
        return super.exchange(item);
    }

    V exchangeUncheckedTimed(V item,long timeout,TimeUnit unit) throws InterruptedException, TimeoutException {
        return super.exchange(item,timeout,unit);
    }
}
