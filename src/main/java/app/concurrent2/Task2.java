/*
 * Base for named tasks. Subclasses implement runOnce; the next run time and the owning context are
 * plain public fields set from outside.
 */
package app.concurrent2;

public abstract class Task2 {
    public final String name;

    public final boolean daemon;
    public long nextExecuteNanos;
    public TaskContext owner;

    public abstract long runOnce();

    public Task2(String name, boolean daemon) {

        super();

        this.name = name;
        this.daemon = daemon;
        this.nextExecuteNanos = -1L;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
