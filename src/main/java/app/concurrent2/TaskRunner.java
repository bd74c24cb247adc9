/*
 * A worker loop that takes tasks from a shared queue and runs them one by one, logging each start
 * and duration at FINE level. The loop ends when the queue yields no task. If a task throws, the
 * runner resubmits itself to the queue's executor and then rethrows, which ends this thread's
 * loop.
 */
package app.concurrent2;

import java.util.logging.Level;

import app.util.ContentUtilsKt;

public final class TaskRunner implements Runnable {
    public final TaskQueue queue;

    public TaskRunner(TaskQueue queue) {

        this.queue = queue;
    }

    @Override
    public final void run() {
        while (true) {
            TaskQueue queue = this.queue;

            Task2 task;
            // nextTask is called only while holding the queue's monitor. The task itself runs
            // after the lock is released, so other runners can take tasks meanwhile.
            synchronized(queue) {
                task = queue.nextTask();
            }

            Task2 task2 = task;
            if (task2 == null) {
                return;
            }
            TaskContext owner = task2.owner;
            TaskQueue queue2 = this.queue;

            // The level is checked once per task, so the clock is read only when logging is on;
            // otherwise startNanos stays -1 and is never used.
            boolean loggable = TaskQueue.LOGGER.getLogger().isLoggable(Level.FINE);
            long startNanos = -1L;
            if (loggable) {
                startNanos = System.nanoTime();
                ContentUtilsKt.log(task2, owner, "starting");
            }

            try {
                TaskQueue.runTask(queue2, task2);
            } catch (Throwable t) {
                try {
                    // hand this runner back to the executor before rethrowing
                    TaskExecutor taskExecutor = queue2.taskExecutor;

                    taskExecutor.executor.execute(this);
                    throw t;
                } finally {
                    // This logs the failure timing even as the throwable propagates out of run.
                    if (loggable) {
                        long nanos = System.nanoTime() - startNanos;
                        ContentUtilsKt.log(task2, owner, "failed a run in ".concat(ContentUtilsKt.formatNanos(nanos)));
                    }
                }
            }
            if (loggable) {
                long nanos = System.nanoTime() - startNanos;
                ContentUtilsKt.log(task2, owner, "finished run in ".concat(ContentUtilsKt.formatNanos(nanos)));
            }
        }
    }
}
