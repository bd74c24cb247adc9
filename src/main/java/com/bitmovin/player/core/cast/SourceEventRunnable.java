/*
 * Carries a target, a second object and a long so that one of two calls can run later as a
 * Runnable. An actionId of 0 calls RemoteCastPlayer.seekToSource with the object cast to Source,
 * and any other id calls VideoRendererEventListener.EventDispatcher.e with the object passed as it
 * is.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.api.source.Source;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

// Runs one of several actions taking an object and a long, selected by actionId.
public final class SourceEventRunnable implements Runnable {
    public final int actionId;
    /**
     * Typed Object; only the actionId 0 path casts it, to Source, so a wrong type fails only when
     * run.
     */
    public final Object source;
    /**
     * Cast to RemoteCastPlayer or VideoRendererEventListener.EventDispatcher according to
     * actionId.
     */
    public final Object target;
    public final long position;

    public SourceEventRunnable(Object target, Object source, long position, int actionId) {
        this.actionId = actionId;
        this.target = target;
        this.source = source;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int actionId = this.actionId;
        long position = this.position;
        Object source = this.source;
        Object target = this.target;
        switch (actionId) {
            case 0:
                RemoteCastPlayer.seekToSource((RemoteCastPlayer) target, (Source) source, position);
                return;
            // Any id other than 0 lands here.
            default:
                VideoRendererEventListener.EventDispatcher.e((VideoRendererEventListener.EventDispatcher) target, source, position);
                return;
        }
    }
}
