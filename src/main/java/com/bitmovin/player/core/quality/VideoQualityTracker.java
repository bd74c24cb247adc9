/*
 * Builds video quality objects from ExoPlayer formats and reports quality changes as
 * VideoQualityChanged source events, on top of the shared QualitySelector logic. The constructor
 * installs the group override selector through initialize and then limits track selection to the
 * device display size; dispose clears that override again. The adaptation configuration is read
 * only in onInitialized, and isEnabled stays false until that read yields a non-null video
 * adaptation. Formats whose MIME type lacks "video" are rejected, and filtered formats are
 * reported as warnings on the cast source.
 */
package com.bitmovin.player.core.quality;

import android.os.Handler;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.api.event.SourceEvent;
import com.bitmovin.player.api.media.video.quality.VideoAdaptation;
import com.bitmovin.player.api.media.video.quality.VideoAdaptationData;
import com.bitmovin.player.api.media.video.quality.VideoQuality;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.media2.DeviceInformationProvider;
import com.bitmovin.player.core.playback.CastSource;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.tracks.QualitySelector;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

public class VideoQualityTracker extends QualitySelector<VideoQuality> implements VideoQualityProvider {
    private VideoAdaptation videoAdaptation;

    public VideoQualityTracker(EventEmitter3 eventEmitter3, DeviceInformationProvider deviceInformationProvider, SourceProvider sourceProvider, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, CustomTrackSelector customTrackSelector, ExoTrackSelection.Factory factory, Handler handler) {
        super(2, AUTO_QUALITY, eventEmitter3, sourceProvider, configService, exoPlayerWrapper, customTrackSelector, factory, handler);
        initialize();
        // The viewport is the full display size. Passing true to setViewportSize tells ExoPlayer
        // the viewport orientation may change, so width and height may be swapped when matching
        // tracks.
        applyViewportSize(deviceInformationProvider.getDisplaySize().getWidth(), deviceInformationProvider.getDisplaySize().getHeight());
    }

    private void loadAdaptationConfig() {
        this.videoAdaptation = this.analytics.getPlayerConfig().getAdaptationConfig().getVideoAdaptation();
    }

    @Override
    public void onTargetQualityChanged(VideoQuality videoQuality, VideoQuality videoQuality2) {
    }

    @Override
    public void dispose() {
        // Clearing the override undoes what initialize installed, and it happens before the base
        // class is disposed.
        this.trackSelector.setParameterOverride(null);
        super.dispose();
    }

    @Override
    public VideoQuality createQuality(Format format) {
        // The label is width x height plus the bitrate in kbps, using integer division. For
        // example, a 1280x720 format at 2500000 bps gives "1280x720, 2500kbps", and a bitrate of
        // 999 gives "0kbps".
        String str = format.width + "x" + format.height + ", " + (format.bitrate / 1000) + "kbps";
        String str2 = format.id;
        // A format without an id gets one from QualitySelector.generateUuid, so the quality never
        // takes a null id from the format.
        if (str2 == null) {
            str2 = QualitySelector.generateUuid();
        }
        return new VideoQuality(str2, str, format.bitrate, format.codecs, format.frameRate, format.width, format.height);
    }

    @Override
    public void initialize() {
        this.trackSelector.setParameterOverride(this.groupOverrideSelector);
        super.initialize();
    }

    @Override
    public void onQualityChanged(VideoQuality videoQuality, VideoQuality videoQuality2) {
        this.eventBus.emit(new SourceEvent.VideoQualityChanged(videoQuality, videoQuality2));
    }

    @Override
    public boolean isSupportedMime(String str) {
        // A null MIME type is rejected, and any type containing "video", such as "video/avc", is
        // accepted.
        return str != null && str.contains("video");
    }

    private void applyViewportSize(int width, int height) {
        // ExoPlayer track selection parameters are immutable. A builder is derived from the
        // current parameters, changed and rebuilt, so all other settings carry over.
        DefaultTrackSelector.Parameters.Builder builder = this.trackSelector.getParameters().buildUpon().setViewportSize(width, height, true);
        this.trackSelector.setParameters(((TrackSelectionParameters.Builder) builder).build());
    }

    @Override
    public Format getCurrentFormat() {
        return this.player.getVideoFormat();
    }

    @Override
    public String getLabelFor(String str) {
        // Labelling is delegated to the configured video adaptation callback, with the string
        // wrapped in VideoAdaptationData. This needs onInitialized to have loaded a non-null
        // adaptation first.
        return this.videoAdaptation.onVideoAdaptation(new VideoAdaptationData(str));
    }

    @Override
    public VideoQuality copyWithLabel(VideoQuality videoQuality, String str) {
        return new VideoQuality(videoQuality.getId(), str, videoQuality.getBitrate(), videoQuality.getCodec(), videoQuality.getFrameRate(), videoQuality.getWidth(), videoQuality.getHeight());
    }

    @Override
    public void onTrackFormat(CastSource castSource, Format format) {
        // Without a cast source there is nowhere to report the warning, so the filtered format is
        // dropped with no warning.
        if (castSource == null) {
            return;
        }
        // The warning uses the MediaFiltered code, and its message text is built from the format's
        // id, codecs, width, height and bitrate.
        castSource.getPlayerSourceState().reportWarning(new SourceEvent.Warning(SourceWarningCode.MediaFiltered, com.google.common.base.a.p(new StringBuilder("The video quality with ID ").append(format.id).append(", codecs ").append(format.codecs).append(", width ").append(format.width).append(", height ").append(format.height).append(" and bitrate "), format.bitrate, " was filtered out of the playback session")));
    }

    @Override
    public VideoQuality getPlaybackVideoData() {
        return this.pendingQuality;
    }

    @Override
    public boolean isEnabled() {
        return this.videoAdaptation != null;
    }

    @Override
    public void onInitialized() {
        loadAdaptationConfig();
    }
}
