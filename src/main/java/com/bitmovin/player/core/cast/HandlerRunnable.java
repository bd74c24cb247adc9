/*
 * Wraps a CastEventBridge in a Runnable so that attaching or removing its remote listeners can be
 * posted for later. An actionId of 0 attaches them, and any other value removes them.
 */
package com.bitmovin.player.core.cast;

// Runs one of two CastEventBridge actions, selected by actionId.
public final class HandlerRunnable implements Runnable {
    public final int actionId;
    public final CastEventBridge target;

    public HandlerRunnable(CastEventBridge castEventBridge, int actionId) {
        this.actionId = actionId;
        this.target = castEventBridge;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        CastEventBridge castEventBridge = this.target;
        // Only 0 is special; ids such as 1 or -1 both take the removal path.
        switch (actionId) {
            case 0:
                CastEventBridge.runAttachRemoteListeners(castEventBridge);
                return;
            default:
                CastEventBridge.runRemoveRemoteListeners(castEventBridge);
                return;
        }
    }
}
