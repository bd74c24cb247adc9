/*
 * Forwards a private event to one of two static CastAudioQualityController entry points. Which one
 * is chosen depends on an integer code fixed at construction.
 */
package com.bitmovin.player.core.audio3;

import com.bitmovin.player.core.events.PrivateEventListener;
import com.bitmovin.player.core.events.TimestampedEvent;
import com.bitmovin.player.event.PrivateCastEvent;

public final class CastEventListener implements PrivateEventListener {
    public final CastAudioQualityController controller;
    public final int eventType;

    public CastEventListener(CastAudioQualityController castAudioQualityController, int eventType2) {
        this.eventType = eventType2;
        this.controller = castAudioQualityController;
    }

    @Override // com.bitmovin.player.core.events.PrivateEventListener
    public final void onEvent(TimestampedEvent timestampedEvent) {
        // Code 0 means a quality list, and any other code means a remote quality change. The event
        // is cast to match the code, so an event of the wrong type throws ClassCastException.
        if (this.eventType != 0) {
            CastAudioQualityController.onRemoteQualityChanged(this.controller, (PrivateCastEvent.RemoteAudioQualityChanged) timestampedEvent);
        } else {
            CastAudioQualityController.onAvailableQualities(this.controller, (PrivateCastEvent.GetAvailableAudioQualities) timestampedEvent);
        }
    }
}
