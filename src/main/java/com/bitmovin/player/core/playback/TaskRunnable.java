/*
 * Defers a call to CastPlayback.pauseRemote or CastPlayback.playRemote on the stored owner, chosen
 * by an integer fixed at construction, so it can be handed to any Runnable executor.
 */
package com.bitmovin.player.core.playback;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final CastPlayback owner;

    public TaskRunnable(CastPlayback castPlayback, int i) {
        this.kind = i;
        this.owner = castPlayback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        CastPlayback castPlayback = this.owner;
        // Only kind 0 pauses; every other value, such as 1 or -1, falls to default and plays.
        switch (i) {
            case 0:
                CastPlayback.pauseRemote(castPlayback);
                return;
            default:
                CastPlayback.playRemote(castPlayback);
                return;
        }
    }
}
