/*
 * Single listener class that forwards private cast events to a RemoteVideoQualityTracker. An
 * integer tag picks which of the tracker's two static handlers receives each event.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.event.PrivateCastEvent;
import com.bitmovin.player.core.events.PrivateEventListener;
import com.bitmovin.player.core.events.TimestampedEvent;

public final class QualityEventListener implements PrivateEventListener {

    // 0 handles available-qualities events, any other value remote quality changes
    public final int listenerType;

    public final RemoteVideoQualityTracker tracker;

    public QualityEventListener(RemoteVideoQualityTracker remoteVideoQualityTracker, int type) {
        this.listenerType = type;
        this.tracker = remoteVideoQualityTracker;
    }

    @Override
    public final void onEvent(TimestampedEvent timestampedEvent) {
        int type = this.listenerType;
        RemoteVideoQualityTracker remoteVideoQualityTracker = this.tracker;
        // The tag decides the cast, so a listener built with 0 but registered for a different
        // event class would fail here with a ClassCastException.
        switch (type) {
            case 0:
                RemoteVideoQualityTracker.handleAvailableVideoQualities(remoteVideoQualityTracker, (PrivateCastEvent.GetAvailableVideoQualities) timestampedEvent);
                return;
            default:
                RemoteVideoQualityTracker.handleRemoteVideoQualityChanged(remoteVideoQualityTracker, (PrivateCastEvent.RemoteVideoQualityChanged) timestampedEvent);
                return;
        }
    }
}
