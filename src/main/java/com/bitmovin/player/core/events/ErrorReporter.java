/*
 * Holds a throwable and a mode, and when run as a Runnable passes the throwable to one of two
 * EventBus helpers picked by the mode.
 */
package com.bitmovin.player.core.events;

public final class ErrorReporter implements Runnable {
    public final int mode;
    public final Throwable throwable;

    public ErrorReporter(Throwable th, int mode) {
        this.mode = mode;
        this.throwable = th;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Throwable th = this.throwable;
        // Only mode 0 selects rethrowUnwrapped; any other value, 1 or -5 alike, goes to
        // unwrapAndRethrow.
        switch (mode) {
            case 0:
                EventBus.rethrowUnwrapped(th);
                return;
            default:
                EventBus.unwrapAndRethrow(th);
                return;
        }
    }
}
