/*
 * Holds a target and a float so a call can be posted as a Runnable. An actionId of 0 passes the
 * value to RemoteCastPlayer.applyPlaybackRate, and any other id passes it to
 * DownloadProgressTracker.dispatchProgress.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.offline3.DownloadProgressTracker;

// Runs one of several float-valued actions, selected by actionId.
public final class FloatActionRunnable implements Runnable {
    public final int actionId;
    /**
     * run() casts this by actionId; a target of the wrong class throws ClassCastException only
     * when run.
     */
    public final Object target;
    public final float value;

    public FloatActionRunnable(Object target, float value, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        float value = this.value;
        Object target = this.target;
        switch (actionId) {
            case 0:
                RemoteCastPlayer.applyPlaybackRate((RemoteCastPlayer) target, value);
                return;
            // Any id other than 0, including negative ones, takes this branch.
            default:
                DownloadProgressTracker.dispatchProgress((DownloadProgressTracker) target, value);
                return;
        }
    }
}
