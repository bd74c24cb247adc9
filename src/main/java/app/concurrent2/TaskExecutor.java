/*
 * Wraps a thread pool with no core threads. It hands each task straight to a thread through a
 * synchronous queue, starts a new thread when none is free, and lets idle threads end after 60
 * seconds.
 */
package app.concurrent2;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {

    public final ThreadPoolExecutor executor;

    public TaskExecutor(ThreadFactory threadFactory) {

        executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }
}
