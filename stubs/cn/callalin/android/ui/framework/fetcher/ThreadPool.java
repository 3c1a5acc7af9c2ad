// Stand-in for the Callalin framework's background thread pool.
package cn.callalin.android.ui.framework.fetcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPool {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(4, task -> {
        Thread thread = new Thread(task, "callalin-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPool() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    public static void b(Runnable task) {
        execute(task);
    }
}
