/*
 * Packs a target and a double into a Runnable, so a seek can be posted and run later. An actionId
 * of 0 passes the value to RemoteCastPlayer.seekToLiveEdgeOffset, and any other id passes it to
 * CastPlayback.seekRemote.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.playback.CastPlayback;

// Runs one of several double-valued actions, selected by actionId.
public final class DoubleActionRunnable implements Runnable {
    public final int actionId;
    /**
     * Typed as Disposable; run() casts it by actionId, so a target of the wrong class throws
     * ClassCastException when run, not when built.
     */
    public final Disposable target;
    public final double value;

    public DoubleActionRunnable(Disposable disposable, double d, int actionId) {
        this.actionId = actionId;
        this.target = disposable;
        this.value = d;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        double d = this.value;
        Disposable disposable = this.target;
        switch (actionId) {
            case 0:
                RemoteCastPlayer.seekToLiveEdgeOffset((RemoteCastPlayer) disposable, d);
                return;
            // Only 0 is matched, so ids such as 1 or -1 both seek through CastPlayback.
            default:
                CastPlayback.seekRemote((CastPlayback) disposable, d);
                return;
        }
    }
}
