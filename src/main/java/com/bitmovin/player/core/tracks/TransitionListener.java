/*
 * Routes events to static handlers chosen by the integer code given at construction: 0 to
 * CastQualityController.onCastStopped, 1 to its onSourceUnloaded, and any other value to
 * QualitySelector.onPlaylistTransition, casting the stored target and event only when an event
 * arrives.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.base.internal.Disposable;

public final class TransitionListener implements EventListener {
    public final int type;
    public final Disposable target;

    public TransitionListener(Disposable disposable, int type) {
        this.type = type;
        this.target = disposable;
    }

    @Override // com.bitmovin.player.api.event.EventListener
    public final void onEvent(Event event) {
        int type = this.type;
        Disposable disposable = this.target;
        // Pairing a code with the wrong target or event type surfaces as a ClassCastException on
        // delivery; QualitySelector passes 2.
        switch (type) {
            case 0:
                CastQualityController.onCastStopped((CastQualityController) disposable, (PlayerEvent.CastStopped) event);
                return;
            case 1:
                CastQualityController.onSourceUnloaded((CastQualityController) disposable, (SourceEvent.Unloaded) event);
                return;
            default:
                QualitySelector.onPlaylistTransition((QualitySelector) disposable, (PlayerEvent.PlaylistTransition) event);
                return;
        }
    }
}
