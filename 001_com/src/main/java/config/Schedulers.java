package config;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Where background work runs.
 */
public final class Schedulers {

    private static volatile ExecutorService io;

    private Schedulers() {
    }

    /**
     * A shared pool for file and disk work: threads are made as needed and reused.
     */
    public static Executor io() {
        if (io == null) {
            synchronized (Schedulers.class) {
                if (io == null) {
                    io = Executors.newCachedThreadPool();
                }
            }
        }
        return io;
    }
}
