/*
 * Runs one queued action. By kind, it either invokes a callback or writes a frame through a
 * listener's writer. The target's runtime type must match the kind, or the cast throws.
 */
package app.concurrent2;

import java.io.IOException;

import app.functional.AdMediaInfoProvider;
import app.hpack.Listener;

public final class ActionTask extends Task2 {

    public final Object target;
    public final int kind;

    public ActionTask(String name, int kind, Object target) {
        super(name, true);

        this.target = target;
        this.kind = kind;
    }

    @Override
    public final long runOnce() {
        // kind 0 runs a callback; any other kind writes a frame through the listener's writer
        switch(kind) {
            case 0:
                ((AdMediaInfoProvider) target).invoke();
                break;

            default:
                Listener listener = (Listener) target;

                try {
                    ((Listener) target).writer.writeFrame(2, 0, false);
                } catch (IOException ioe) {
                    // A write failure goes to the listener instead of propagating, so the task
                    // still returns normally to its runner.
                    listener.onFailure(ioe);
                }
                break;
        }
        return -1L;
    }
}
