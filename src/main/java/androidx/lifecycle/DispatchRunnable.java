/*
 * wasExecuted turns later runs into no-ops, so the event reaches the registry at most once per
 * instance. The flag is set only after handleLifecycleEvent returns, so if that call throws, a
 * later run tries again.
 */
package androidx.lifecycle;

/** Hands one lifecycle event to a registry, once. */
public final class DispatchRunnable implements Runnable {
    private final LifecycleRegistry registry;
    private final Lifecycle.Event event;
    private boolean wasExecuted;

    public DispatchRunnable(LifecycleRegistry registry, Lifecycle.Event event) {
        this.registry = registry;
        this.event = event;
    }

    @Override
    public void run() {
        if (!wasExecuted) {
            registry.handleLifecycleEvent(event);
            wasExecuted = true;
        }
    }
}
