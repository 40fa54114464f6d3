/*
 * Lets a thread post work to a Handler and block until that work has run on the handler's thread
 * or the timeout ends. run sets done in a finally block and wakes all waiters, so postAndWait
 * still returns true when the task throws. Interrupts during the wait are swallowed and the loop
 * keeps waiting.
 */
package app.threading;

import android.os.Handler;
import android.os.SystemClock;

public final class WaitableRunnable implements Runnable {
    private final Runnable delegate;// 要执行的任务
    private boolean done;// 任务是否已完成

    public WaitableRunnable(Runnable delegate) {// 构造函数，接收一个Runnable对象作为任务
        this.delegate = delegate;
    }

    public boolean postAndWait(Handler handler, long timeout) {// 提交任务并等待完成，timeout为超时时间
        if (!handler.post(this)) {// 提交任务
            // Handler.post returns false when its looper is exiting; in that case the task will
            // not run, and waiting would never end.
            return false;
        }

        synchronized (this) {// 同步块，确保线程安全
            if (timeout > 0) {// 如果提供了超时时间
                final long expirationTime = SystemClock.uptimeMillis() + timeout;// 计算超时时间点
                while (!done) {// 循环等待直到任务完成或超时
                    // The remaining delay is recomputed after each wake-up. For example, timeout
                    // 500 at uptime 1000 gives a deadline of 1500, so a wake at 1200 waits only
                    // 300 more.
                    long delay = expirationTime - SystemClock.uptimeMillis();// 计算剩余等待时间
                    if (delay <= 0) {// 如果已经超时，返回false
                        return false;
                    }
                    try {
                        wait(delay);// 等待指定时间
                    } catch (InterruptedException ex) {// 处理中断异常
                    }
                }
            } else {// 如果没有提供超时时间
                while (!done) {// 循环等待直到任务完成
                    try {
                        wait();// 等待直到被唤醒
                    } catch (InterruptedException ex) {// 处理中断异常
                    }
                }
            }
            return true;// 任务已完成，返回true
        }
    }

    @Override
    public void run() {// 执行任务的方法
        try {
            delegate.run();// 执行任务
        } finally {
            synchronized (this) {// 同步块，确保线程安全
                done = true;// 标记任务已完成
                notifyAll();// 唤醒所有等待的线程
            }
        }
    }
}
