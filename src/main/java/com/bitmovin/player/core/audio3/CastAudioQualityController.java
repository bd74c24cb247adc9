/*
 * Tracks audio quality during a cast session. Quality lists and remote quality changes arrive as
 * private cast events and pass through two CastEventListener instances to private handlers. The
 * handlers update the inherited quality list and selection and re-emit changes as
 * SourceEvent.AudioQualityChanged. The playback quality is read from the last known cast
 * PlayerState. The listeners are registered in the constructor and passed back to the event
 * emitter in dispose.
 */
package com.bitmovin.player.core.audio3;

import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.casting.PlayerState;
import com.bitmovin.player.core.cast.CastMessagingService;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.events.PrivateEventListener;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.CastQualityController;
import com.bitmovin.player.event.PrivateCastEvent;

public class CastAudioQualityController extends CastQualityController<AudioQuality> implements AudioQualityProvider {

    /**
     * Type code 0 routes events to handleAvailableQualities; the listener below uses code 1, which
     * routes to handleRemoteQualityChanged.
     */
    private final PrivateEventListener<PrivateCastEvent.GetAvailableAudioQualities> getQualitiesListener =
            new CastEventListener(this, 0);
    private final PrivateEventListener<PrivateCastEvent.RemoteAudioQualityChanged> changeListener =
            new CastEventListener(this, 1);

    public CastAudioQualityController(CastMessagingService castMessagingService, EventEmitter3 eventEmitter, SourceProvider sourceProvider) {
        super(AudioQualityProvider.AUTO, castMessagingService, eventEmitter, sourceProvider);
        // Field initializers have already run at this point, so both listener fields are set when
        // they are registered.
        registerListeners();
    }

    @Override
    public void dispose() {
        this.eventEmitter.a(getQualitiesListener);
        this.eventEmitter.a(changeListener);
        super.dispose();
    }

    @Override
    public void registerListeners() {
        super.registerListeners();
        this.eventEmitter.a(PrivateCastEvent.GetAvailableAudioQualities.class, this.getQualitiesListener);
        this.eventEmitter.a(PrivateCastEvent.RemoteAudioQualityChanged.class, this.changeListener);
    }

    @Override
    public AudioQuality withCodec(AudioQuality quality2, String str) {
        return new AudioQuality(quality2.getId(), str, quality2.getBitrate(), quality2.getCodec());
    }

    @Override
    public AudioQuality getPlaybackAudioData() {
        PlayerState localState = this.playerState;
        // Reads playerState once into a local, so the null check and the call use the same state
        // object.
        if (localState == null) {
            return null;
        }
        return localState.getPlaybackAudioData();
    }

    private void handleAvailableQualities(PrivateCastEvent.GetAvailableAudioQualities event) {
        updateQualities(event.getAudioQualities());
    }

    private void handleRemoteQualityChanged(PrivateCastEvent.RemoteAudioQualityChanged event) {
        // With no target id there is nothing to select, so the event is ignored.
        if (event.getTargetQualityId() == null) {
            return;
        }
        AudioQuality quality = findQuality(event.getTargetQualityId());
        AudioQuality previousQuality = findQuality(event.getSourceQualityId());
        // An unknown target is ignored, and so is a target that resolves to the same object as the
        // source. previousQuality is null when the source id is unknown, and is then emitted as
        // null.
        if (quality == null || quality == previousQuality) {
            return;
        }

        this.selectedQuality = quality;
        this.eventBus.emit(new SourceEvent.AudioQualityChanged(previousQuality, quality));
    }

    /**
     * Static bridge that lets CastEventListener reach the private handlers.
     */
    public static void onAvailableQualities(CastAudioQualityController castAudioQualityController,
            PrivateCastEvent.GetAvailableAudioQualities event) {
        castAudioQualityController.handleAvailableQualities(event);
    }

    public static void onRemoteQualityChanged(CastAudioQualityController castAudioQualityController,
            PrivateCastEvent.RemoteAudioQualityChanged event) {
        castAudioQualityController.handleRemoteQualityChanged(event);
    }
}
