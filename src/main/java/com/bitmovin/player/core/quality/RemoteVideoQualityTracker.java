/*
 * Tracks the video qualities of a remote cast session by listening on the privateEventEmitter
 * inherited from CastQualityController. Two QualityEventListener instances, tagged 0 and 1, route
 * available-quality lists to setAvailableQualities and remote quality changes to the
 * selected-quality update, which also emits a VideoQualityChanged source event. The constructor
 * creates the listeners before registerListeners adds them, and dispose removes them before the
 * superclass is disposed. Playback video data comes from the remote player state held by the base
 * class.
 */
package com.bitmovin.player.core.quality;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.casting.PlayerState;
import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.events.PrivateEventListener;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.CastQualityController;
import com.bitmovin.player.event.PrivateCastEvent;

public class RemoteVideoQualityTracker extends CastQualityController<VideoQuality> implements VideoQualityProvider {
    private final PrivateEventListener<PrivateCastEvent.GetAvailableVideoQualities> availableQualitiesListener;
    private final PrivateEventListener<PrivateCastEvent.RemoteVideoQualityChanged> remoteQualityListener;

    public RemoteVideoQualityTracker(CastMessagingService castMessagingService, EventEmitter3 eventEmitter3, SourceProvider sourceProvider) {
        super(AUTO_QUALITY, castMessagingService, eventEmitter3, sourceProvider);
        // Tag 0 routes to handleAvailableVideoQualities and any other tag to
        // handleRemoteVideoQualityChanged. Both listeners must exist before registerListeners
        // below adds them.
        this.availableQualitiesListener = new QualityEventListener(this, 0);
        this.remoteQualityListener = new QualityEventListener(this, 1);
        registerListeners();
    }

    @Override
    public void dispose() {
        // The listeners are removed before super.dispose runs, so cast events stop reaching this
        // tracker before the base class is disposed.
        privateEventEmitter.removeListener(this.availableQualitiesListener);
        privateEventEmitter.removeListener(this.remoteQualityListener);
        super.dispose();
    }

    @Override
    public void registerListeners() {
        // The base class registers its listeners first, then the two video-quality listeners are
        // added, each keyed by its event class.
        super.registerListeners();
        privateEventEmitter.addListener(PrivateCastEvent.GetAvailableVideoQualities.class, this.availableQualitiesListener);
        privateEventEmitter.addListener(PrivateCastEvent.RemoteVideoQualityChanged.class, this.remoteQualityListener);
    }

    @Override
    public VideoQuality copyWithLabel(VideoQuality videoQuality, String str) {
        return new VideoQuality(videoQuality.getId(), str, videoQuality.getBitrate(), videoQuality.getCodec(), videoQuality.getFrameRate(), videoQuality.getWidth(), videoQuality.getHeight());
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        // Returns null while no remote player state is held.
        PlayerState playerState = this.remotePlayerState;
        if (playerState != null) {
            return playerState.getPlaybackVideoData();
        }
        return null;
    }

    private void onAvailableVideoQualities(PrivateCastEvent.GetAvailableVideoQualities getAvailableVideoQualities) {
        setAvailableQualities(getAvailableVideoQualities.getVideoQualities());
    }

    private void onRemoteVideoQualityChanged(PrivateCastEvent.RemoteVideoQualityChanged remoteVideoQualityChanged) {
        // Only the target id is required; a missing source id is still passed to findQuality.
        if (remoteVideoQualityChanged.getTargetQualityId() == null) {
            return;
        }
        VideoQuality targetQuality = findQuality(remoteVideoQualityChanged.getTargetQualityId());
        VideoQuality sourceQuality = findQuality(remoteVideoQualityChanged.getSourceQualityId());
        // Nothing happens when the target id matches no known quality or resolves to the same
        // object as the source. For example, a change from quality A to A emits no event.
        if (targetQuality == null || targetQuality == sourceQuality) {
            return;
        }
        this.selectedQuality = targetQuality;
        this.eventEmitter.emit(new SourceEvent.VideoQualityChanged(sourceQuality, targetQuality));
    }

    public static void handleAvailableVideoQualities(RemoteVideoQualityTracker remoteVideoQualityTracker, PrivateCastEvent.GetAvailableVideoQualities getAvailableVideoQualities) {
        remoteVideoQualityTracker.onAvailableVideoQualities(getAvailableVideoQualities);
    }

    public static void handleRemoteVideoQualityChanged(RemoteVideoQualityTracker remoteVideoQualityTracker, PrivateCastEvent.RemoteVideoQualityChanged remoteVideoQualityChanged) {
        remoteVideoQualityTracker.onRemoteVideoQualityChanged(remoteVideoQualityChanged);
    }
}
