/*
 * Tracks the selectable qualities of one track type (compared with ExoPlayer's track types, 1 for
 * audio and 2 for video) and lets callers pin one. After attach(), an AnalyticsListener rebuilds
 * the quality list when the selected group of that type changes and turns input format changes
 * into a pending quality, while a playlist-transition listener re-reads current selections and
 * posts the current format to the handler. selectQuality writes overrides into the
 * CustomTrackSelector parameters and reports through onQualityChanged. Subclasses supply quality
 * creation, labelling, MIME filtering and callbacks; dispose() unregisters both listeners.
 */
package com.bitmovin.player.core.tracks;

import android.os.Handler;
import android.util.Pair;

import androidx.appcompat.app.t0_2;

import com.bitmovin.player.api.event.EventListener;
import com.bitmovin.player.api.event.PlayerEvent;
import com.bitmovin.player.api.media.Quality;
import com.bitmovin.player.api.source.Source;
import com.bitmovin.player.base.internal.Disposable;
import com.bitmovin.player.core.events.EventEmitter3;
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper;
import com.bitmovin.player.core.label.TrackLabels;
import com.bitmovin.player.core.media2.MediaUtils;
import com.bitmovin.player.core.playback.CastSource;
import com.bitmovin.player.core.playback.ConfigService;
import com.bitmovin.player.core.playback.SourceProvider;
import com.bitmovin.player.core.trackselection.CustomAdaptiveTrackSelection;
import com.bitmovin.player.core.trackselection.CustomTrackSelector;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class QualitySelector<E extends Quality> implements Disposable {
    /**
     * Compared with ExoPlayer track types: 1 routes audio input format changes here, 2 video ones;
     * any value picks which Tracks.Group counts in onTracksChanged.
     */
    private final int trackType;
    /**
     * Restored as currentQuality by reset() and reported when "auto" is selected.
     */
    private final E defaultQuality;
    protected EventEmitter3 eventBus;
    protected SourceProvider sourceProvider;
    protected ConfigService analytics;
    protected ExoPlayerWrapper player;
    protected CustomTrackSelector trackSelector;
    protected ExoTrackSelection.Factory selectionFactory;
    private Handler handler;
    /**
     * Replaced by a new list in updateQualities and cleared in place by reset(); findQuality
     * searches it linearly by id.
     */
    protected List<E> qualities;
    /**
     * Set only by reset() and selectQuality; format changes update pendingQuality instead.
     */
    protected E currentQuality;
    /**
     * Quality derived from the latest decoder input format, or null before any format or after
     * reset().
     */
    protected E pendingQuality;
    /**
     * Last selected group of trackType, used to skip rebuilding qualities when the selection has
     * not changed.
     */
    protected TrackGroup selectedGroup;
    protected Format currentFormat;
    /**
     * Set last in dispose(); the evaluator, format callbacks and updateSelectedGroup return early
     * once it is true.
     */
    private boolean disposed = false;
    /**
     * Asked per track by the adaptive selection: returns the index of a substitute track in the
     * same group, or -1 when no substitute applies. A track is redirected only when it is a listed
     * quality and getLabelFor maps its id to a different id; e.g. for id "v1" mapped to "v3", with
     * "v3" at position 4 of the group, it returns 4, and -1 if "v3" is absent.
     */
    protected CustomAdaptiveTrackSelection.TrackEvaluator groupOverrideSelector = new CustomAdaptiveTrackSelection.TrackEvaluator() {
        @Override
        public int evaluate(TrackGroup trackGroup, int index, int trackIndex) {
            if (QualitySelector.this.disposed) {
                return -1;
            }
            if (!QualitySelector.this.isEnabled()) {
                return -1;
            }
            Format format = trackGroup.getFormat(trackIndex);
            if (QualitySelector.this.findQuality(format.id) == null) {
                return -1;
            }
            String labelFor = QualitySelector.this.getLabelFor(format.id);
            // A null label, or one equal to the track's own id, leaves no other track to point to.
            if (labelFor == null || labelFor.equals(format.id)) {
                return -1;
            }
            return QualitySelector.indexOfId(trackGroup, labelFor);
        }
    };
    /**
     * Code 2 makes TransitionListener call onPlaylistTransition on this selector.
     */
    private final EventListener<PlayerEvent.PlaylistTransition> playlistListener = new TransitionListener(this, 2);
    private final AnalyticsListener analyticsListener = new AnalyticsListener() {
        @Override
        public void onAudioInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format,
                DecoderReuseEvaluation decoderReuseEvaluation) {
            if (QualitySelector.this.trackType == 1 && !QualitySelector.this.disposed) {
                QualitySelector.this.onInputFormatChanged(eventTime, format);
            }
        }

        @Override
        public void onTracksChanged(AnalyticsListener.EventTime eventTime, Tracks tracks) {
            TrackGroup trackGroup = null;
            for (Tracks.Group group : tracks.getGroups()) {
                // Only the first selected group of this type is taken; if none is selected,
                // trackGroup stays null and the quality list is emptied.
                if (group.getType() == QualitySelector.this.trackType && group.isSelected()) {
                    trackGroup = group.getMediaTrackGroup();
                    break;
                }
            }
            if (!MediaUtils.areEqual(QualitySelector.this.selectedGroup, trackGroup)) {
                QualitySelector.this.selectedGroup = trackGroup;
                QualitySelector.this.updateQualities(trackGroup);
            }
        }

        @Override
        public void onVideoInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format,
                DecoderReuseEvaluation decoderReuseEvaluation) {
            if (QualitySelector.this.trackType == 2 && !QualitySelector.this.disposed) {
                QualitySelector.this.onInputFormatChanged(eventTime, format);
            }
        }
    };

    public QualitySelector(int trackType, E quality, EventEmitter3 eventEmitter3, SourceProvider sourceProvider, ConfigService configService, ExoPlayerWrapper exoPlayerWrapper, CustomTrackSelector customTrackSelector, ExoTrackSelection.Factory factory, Handler handler) {
        i4.a.Y(quality);
        i4.a.Y(exoPlayerWrapper);
        i4.a.Y(customTrackSelector);
        i4.a.Y(factory);
        this.trackType = trackType;
        this.defaultQuality = quality;
        this.eventBus = eventEmitter3;
        this.sourceProvider = sourceProvider;
        this.analytics = configService;
        this.player = exoPlayerWrapper;
        this.trackSelector = customTrackSelector;
        this.selectionFactory = factory;
        this.handler = handler;
        // qualities must exist before reset(), which clears it, and onInitialized runs last so a
        // subclass hook sees the reset state.
        this.qualities = new ArrayList<>();
        reset();
        onInitialized();
    }

    private void applyFormat(Format format) {
        setFormat(format);
    }

    /**
     * pendingQuality is overwritten before the callback, so onQualityApplied receives the previous
     * pending quality first and the new one, possibly null, second.
     */
    private void applyQuality(E quality, E quality2) {
        this.pendingQuality = quality2;
        onQualityApplied(quality, quality2);
    }

    public abstract E copyWithLabel(E quality, String str);

    public abstract E createQuality(Format format);

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public abstract Format getCurrentFormat();

    public abstract String getLabelFor(String str);

    /**
     * Linear scan returning the first position whose format id equals str; formats with a null id
     * are skipped, and -1 means no match.
     */
    public static int indexOfId(TrackGroup trackGroup, String str) {
        for (int i = 0; i < trackGroup.length; i++) {
            String str2 = trackGroup.getFormat(i).id;
            if (str2 != null && str2.equals(str)) {
                return i;
            }
        }
        return -1;
    }

    public abstract boolean isEnabled();

    public abstract boolean isSupportedMime(String str);

    public static void onPlaylistTransition(QualitySelector qualitySelector, PlayerEvent.PlaylistTransition playlistTransition) {
        qualitySelector.updateOnTransition(playlistTransition);
    }

    public static void onFormatPosted(QualitySelector qualitySelector, Format format) {
        qualitySelector.applyFormat(format);
    }

    public abstract void onQualityApplied(E quality, E quality2);

    public abstract void onQualityChanged(E quality, E quality2);

    public abstract void onTrackFormat(CastSource castSource, Format format);

    public void onInitialized() {}

    public void reset() {
        this.currentFormat = null;
        this.selectedGroup = null;
        this.currentQuality = this.defaultQuality;
        this.pendingQuality = null;
        this.qualities.clear();
    }

    /**
     * Returns the first quality whose id equals str, or null when none does.
     */
    public E findQuality(String str) {
        for (E quality : this.qualities) {
            if (quality.getId().equals(str)) {
                return quality;
            }
        }
        return null;
    }

    /**
     * Builds the quality via the subclass, then asks TrackLabels for a label using the current
     * source's config, or null when no source is loaded; only a differing label triggers
     * copyWithLabel, so the original object is returned when labels match.
     */
    public E toQuality(Format format) {
        E createQuality = createQuality(format);
        Source source = this.sourceProvider.getSource();
        String label = TrackLabels.getLabel(source != null ? source.getConfig() : null, createQuality);
        return !MediaUtils.areEqual(label, createQuality.getLabel()) ? copyWithLabel(createQuality, label) : createQuality;
    }

    private void setCurrentQuality(E quality) {
        // Equal qualities produce no onQualityChanged callback; the callback gets old then new.
        if (MediaUtils.areEqual(this.currentQuality, quality)) {
            return;
        }
        E quality2 = this.currentQuality;
        this.currentQuality = quality;
        onQualityChanged(quality2, quality);
    }

    public void setFormat(Format format) {
        // A format equal to the last one is ignored; null maps to a null quality instead of
        // calling toQuality.
        if (MediaUtils.areEqual(format, this.currentFormat)) {
            return;
        }
        E quality = format == null ? null : toQuality(format);
        E quality2 = this.pendingQuality;
        this.currentFormat = format;
        applyQuality(quality2, quality);
    }

    /**
     * Acts only when some current selection has a MIME type this selector supports, so a
     * transition into a source without such a track leaves state as is.
     */
    private void updateOnTransition(PlayerEvent.PlaylistTransition playlistTransition) {
        TrackSelectionArray currentTrackSelections = this.player.getCurrentTrackSelections();
        if (findMatchingSelection(currentTrackSelections) == null) {
            return;
        }
        updateSelectedGroup(currentTrackSelections);
        Format currentFormat = getCurrentFormat();
        // The format is captured now, but the posted work runs later on the handler's thread
        // rather than inside this event dispatch.
        this.handler.post(new t0_2(12, this, currentFormat));
    }

    // Ignores format changes reported for a window other than the one currently playing.
    private void onInputFormatChanged(AnalyticsListener.EventTime eventTime, Format format) {
        if (eventTime.currentWindowIndex != eventTime.windowIndex) {
            return;
        }
        setFormat(format);
    }

    /**
     * reset() clears selectedGroup, so the next onTracksChanged with a selected group of this type
     * always differs and rebuilds the list.
     */
    public void attach() {
        this.player.addAnalyticsListener(this.analyticsListener);
        this.eventBus.on(PlayerEvent.PlaylistTransition.class, this.playlistListener);
        reset();
    }

    /**
     * "auto" (any case) removes every override of this type, then reports the
     * default quality. A null, unknown or already current id, or missing track info, leaves
     * everything unchanged.
     */
    public void selectQuality(String str) {
        if (str == null) {
            return;
        }
        // The default quality is reported even if no override of this type existed.
        if (str.equalsIgnoreCase("auto")) {
            DefaultTrackSelector.Parameters parameters = this.trackSelector.getParameters();
            DefaultTrackSelector.Parameters.Builder buildUpon = parameters.buildUpon();
            // Removing each override is how automatic selection is
            // restored for that group.
            for (TrackSelectionOverride trackSelectionOverride : parameters.overrides.values().asList()) {
                if (trackSelectionOverride.getType() != this.trackType) {
                    continue;
                }
                ((TrackSelectionParameters.Builder) buildUpon).clearOverride(trackSelectionOverride.mediaTrackGroup);
            }
            this.trackSelector.setParameters(((TrackSelectionParameters.Builder) buildUpon).build());
            setCurrentQuality(this.defaultQuality);
            return;
        }
        E quality = findQuality(str);
        if (quality == null) {
            return;
        }
        // Compared by id, so reselecting the current quality writes no new override.
        if (this.currentQuality != null && quality.getId().equals(this.currentQuality.getId())) {
            return;
        }
        // Null while no tracks have been mapped yet; selection is then a no-op.
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo == null) {
            return;
        }
        // Example: id "v2" in renderer 0, group 1, position 3 yields the pair (that group, 3),
        // which becomes a single-track override.
        Pair<TrackGroup, Integer> findTrackForId = findTrackForId(currentMappedTrackInfo, str);
        if (findTrackForId == null) {
            return;
        }
        // setOverrideForType drops any existing override for the same track type before adding
        // this one, so only one pinned group of this type remains.
        DefaultTrackSelector.Parameters parameters = this.trackSelector.getParameters().buildUpon().setOverrideForType(new TrackSelectionOverride((TrackGroup) findTrackForId.first, Collections.singletonList((Integer) findTrackForId.second))).build();
        this.trackSelector.setParameters(parameters);
        setCurrentQuality(quality);
    }

    /**
     * Scans renderers in order and each of their groups, returning the first group containing a
     * format with this id together with its position, or null if none does; a null group array for
     * a renderer is skipped.
     */
    public static Pair<TrackGroup, Integer> findTrackForId(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, String str) {
        for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
            if (trackGroups != null) {
                for (int j = 0; j < trackGroups.length; j++) {
                    TrackGroup trackGroup = trackGroups.get(j);
                    int indexOfId = indexOfId(trackGroup, str);
                    if (indexOfId >= 0) {
                        return new Pair<>(trackGroup, indexOfId);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null group empties the list; if mapped track info is not yet available the previous list
     * is kept unchanged.
     */
    public void updateQualities(TrackGroup trackGroup) {
        ArrayList<E> arrayList = new ArrayList<>();
        if (trackGroup == null) {
            this.qualities = arrayList;
            return;
        }
        MappingTrackSelector.MappedTrackInfo currentMappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        if (currentMappedTrackInfo == null) {
            return;
        }
        for (int i = 0; i < trackGroup.length; i++) {
            Format format = trackGroup.getFormat(i);
            // A format that isTrackAllowed rejects goes only to onTrackFormat, which reports it as
            // filtered out. Only allowed formats are listed as qualities.
            if (!TrackAllowedKt.isTrackAllowed(this.analytics, currentMappedTrackInfo, trackGroup, i)) {
                onTrackFormat(this.sourceProvider.getSource(), format);
            } else {
                arrayList.add(toQuality(format));
            }
        }
        this.qualities = arrayList;
    }

    /**
     * Returns the first non-null selection whose selected format has a sampleMimeType accepted by
     * isSupportedMime; the cast assumes each entry is an ExoTrackSelection.
     */
    private TrackSelection findMatchingSelection(TrackSelectionArray trackSelectionArray) {
        for (int i = 0; i < trackSelectionArray.length; i++) {
            ExoTrackSelection exoTrackSelection = (ExoTrackSelection) trackSelectionArray.get(i);
            if (exoTrackSelection != null) {
                Format selectedFormat = exoTrackSelection.getSelectedFormat();
                if (selectedFormat != null && isSupportedMime(selectedFormat.sampleMimeType)) {
                    return exoTrackSelection;
                }
            }
        }
        return null;
    }

    /**
     * Unregisters both listeners before reset() so no callback repopulates state afterwards;
     * disposed is set last, and attach() does not clear it.
     */
    @Override
    public void dispose() {
        this.player.removeAnalyticsListener(this.analyticsListener);
        this.eventBus.off(this.playlistListener);
        reset();
        this.disposed = true;
    }

    /**
     * Same change test as onTracksChanged, but driven by the player's current track selections; no
     * matching selection sets the group to null and empties the list.
     */
    private void updateSelectedGroup(TrackSelectionArray trackSelectionArray) {
        TrackGroup trackGroup;
        if (this.disposed) {
            return;
        }
        TrackSelection findMatchingSelection = findMatchingSelection(trackSelectionArray);
        if (findMatchingSelection != null) {
            trackGroup = findMatchingSelection.getTrackGroup();
        } else {
            trackGroup = null;
        }
        if (!MediaUtils.areEqual(this.selectedGroup, trackGroup)) {
            this.selectedGroup = trackGroup;
            updateQualities(trackGroup);
        }
    }
}
