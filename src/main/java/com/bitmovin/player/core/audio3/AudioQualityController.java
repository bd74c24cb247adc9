/*
 * Audio variant of QualitySelector. It turns ExoPlayer audio formats into AudioQuality entries,
 * reads the active format from the player wrapper and emits
 * PlayerEvent.AudioPlaybackQualityChanged on the inherited eventBus. After new track groups are
 * added, it tries to reapply a remembered quality by matching bitrate, and falls back to auto if
 * none matches. Formats that were filtered out are reported as MediaFiltered warnings on the
 * source they belong to.
 */
package com.bitmovin.player.core.audio3;

import android.os.Handler;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.audio.quality.AudioQuality;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.MediaUtils;
import com.bitmovin.player.core.playback.CastSource;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.QualitySelector;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

public class AudioQualityController extends QualitySelector<AudioQuality> implements AudioQualityProvider {
    private AudioQuality selectedQuality;

    public AudioQualityController(EventEmitter3 eventEmitter, SourceProvider srcProvider, ConfigService playerSettings, ExoPlayerWrapper player, CustomTrackSelector trackSelector, ExoTrackSelection.Factory trackSelectionFactory, Handler trackHandler) {
        super(C.TRACK_TYPE_AUDIO, AudioQualityProvider.AUTO, eventEmitter, srcProvider, playerSettings, player, trackSelector, trackSelectionFactory, trackHandler);
        attach();
    }

    /**
     * Reapplies a remembered quality after the list changes. The remembered value is cleared
     * before the search, so it is used at most once. For example, with a remembered bitrate of
     * 128000 and qualities at 64000 and 128000, the id of the 128000 entry is selected; with no
     * match, "auto" is selected instead.
     */
    private void selectQualityByBitrate() {
        if (this.selectedQuality == null) {
            return;
        }

        int targetedBitrate = this.selectedQuality.getBitrate();
        this.selectedQuality = null;

        // The first match wins, so when two qualities share a bitrate, the one earlier in the list
        // is chosen.
        for (AudioQuality quality : this.qualities) {
            if (MediaUtils.areEqual(quality.getBitrate(), targetedBitrate)) {
                selectQuality(quality.getId());
                return;
            }
        }

        selectQuality("auto");
    }

    @Override
    public void onQualityChanged(AudioQuality current, AudioQuality targetQuality) {
    }

    @Override
    public AudioQuality createQuality(Format format) {
        // Integer division truncates the bitrate: 128000 gives "128kbps" and 96500 gives "96kbps".
        String label = format.bitrate / 1000 + "kbps";
        // A format without an id takes its id from generateUuid instead.
        String id = format.id != null ? format.id : generateUuid();

        return new AudioQuality(id, label, format.bitrate, format.codecs);
    }

    @Override
    public void addQualities(TrackGroup trackGroup) {
        super.addQualities(trackGroup);
        // Runs after the superclass has added the new entries, so the bitrate search sees the
        // updated list.
        this.selectQualityByBitrate();
    }

    @Override
    public void onTrackFormat(CastSource src, Format format) {
        // Without a source there is no place to report the warning, so the format is dropped
        // without notice.
        if (src == null) {
            return;
        }
        SourceEvent.Warning event = new SourceEvent.Warning(SourceWarningCode.MediaFiltered,
                "The audio quality with ID " + format.id + ", language " + format.language + ", codecs " + format.codecs + " and bitrate " + format.bitrate + " was filtered out of the playback session");
        src.getPlayerSourceState().a(event);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public AudioQuality withCodec(AudioQuality quality2, String str) {
        // Returns a copy whose second constructor argument, which createQuality uses as the label,
        // is replaced by str; the id, bitrate and codec are kept.
        return new AudioQuality(quality2.getId(), str, quality2.getBitrate(), quality2.getCodec());
    }

    @Override
    public AudioQuality getPlaybackAudioData() {
        return pendingQuality;
    }

    @Override
    public String getLabelFor(String str) {
        return null;
    }

    @Override
    public void notifyQualityChanged(AudioQuality audioQuality, AudioQuality audioQuality2) {
        this.eventBus.emit(new PlayerEvent.AudioPlaybackQualityChanged(audioQuality, audioQuality2));
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSupportedMime(String str) {
        // Matches on a substring of the MIME type: "audio/mp4a-latm" passes, while "video/avc" and
        // null do not.
        return str != null && str.contains("audio");
    }

    @Override
    public Format getCurrentFormat() {
        return this.player.getAudioFormat();
    }
}
