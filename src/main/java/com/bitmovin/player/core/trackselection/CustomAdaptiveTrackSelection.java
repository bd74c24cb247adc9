/*
 * Adaptive track selection that runs the library's bandwidth-based update and then lets an
 * optional evaluator replace the chosen track. updateSelectedTrack records the index before the
 * update, runs the parent, and passes the old and new indices to the evaluator with a TrackGroup
 * built from this selection's formats. An in-range override is written into the parent's private
 * selectedIndex field by reflection. When the result differs from the old index, the reason field
 * is also set to a custom value. The Factory builds instances with the library's default tuning
 * values, and CustomTrackSelector sets the evaluator after each selection.
 */
package com.bitmovin.player.core.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import com.google.common.collect.ImmutableList;
import java.lang.reflect.Field;
import java.util.List;

public class CustomAdaptiveTrackSelection extends AdaptiveTrackSelection {

    /**
     * Indices are positions within this selection, from 0 to length-1, not within the original
     * group; returning an out-of-range value keeps the adaptive choice.
     */
    public interface TrackEvaluator {
        int evaluate(TrackGroup trackGroup, int oldTrackIndex, int newTrackIndex);
    }

    public static final class Factory extends AdaptiveTrackSelection.Factory {
        // AdaptiveTrackSelection.Factory keeps its settings to itself; this factory is made with
        // its defaults, so it hands those on.
        private final long minDurationForQualityIncreaseMs = DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS;
        private final long maxDurationForQualityDecreaseMs = DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS;
        private final long minDurationToRetainAfterDiscardMs = DEFAULT_MIN_DURATION_TO_RETAIN_AFTER_DISCARD_MS;
        private final int maxWidthToDiscard = DEFAULT_MAX_WIDTH_TO_DISCARD;
        private final int maxHeightToDiscard = DEFAULT_MAX_HEIGHT_TO_DISCARD;
        private final float bandwidthFraction = DEFAULT_BANDWIDTH_FRACTION;
        private final float bufferedFractionToLiveEdgeForQualityIncrease = DEFAULT_BUFFERED_FRACTION_TO_LIVE_EDGE_FOR_QUALITY_INCREASE;
        private final Clock clock = Clock.DEFAULT;

        /**
         * Called by the parent factory for each adaptive selection it makes; the checkpoints are
         * passed through unchanged.
         */
        @Override
        public AdaptiveTrackSelection createAdaptiveTrackSelection(
                TrackGroup group,
                int[] tracks,
                int type,
                BandwidthMeter bandwidthMeter,
                ImmutableList<AdaptationCheckpoint> adaptationCheckpoints) {
            return new CustomAdaptiveTrackSelection(
                    group,
                    tracks,
                    type,
                    bandwidthMeter,
                    minDurationForQualityIncreaseMs,
                    maxDurationForQualityDecreaseMs,
                    minDurationToRetainAfterDiscardMs,
                    maxWidthToDiscard,
                    maxHeightToDiscard,
                    bandwidthFraction,
                    bufferedFractionToLiveEdgeForQualityIncrease,
                    adaptationCheckpoints,
                    clock);
        }
    }

    /**
     * Null until setEvaluator is called; while null, selection behaves exactly like the parent's.
     */
    private TrackEvaluator evaluator;

    public void setEvaluator(TrackEvaluator trackEvaluator) {
        this.evaluator = trackEvaluator;
    }

    public CustomAdaptiveTrackSelection(TrackGroup group,
                                        int[] tracks, int type,
                                        BandwidthMeter bandwidthMeter,
                                        long minDurationForQualityIncreaseMs,
                                        long maxDurationForQualityDecreaseMs,
                                        long minDurationToRetainAfterDiscardMs,
                                        int maxWidthToDiscard, int maxHeightToDiscard,
                                        float bandwidthFraction,
                                        float bufferedFractionToLiveEdgeForQualityIncrease,
                                        List<AdaptationCheckpoint> adaptationCheckpoints, Clock clock) {

        super(group, tracks, type, bandwidthMeter, minDurationForQualityIncreaseMs, maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs, maxWidthToDiscard, maxHeightToDiscard, bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease, adaptationCheckpoints, clock);
    }

    @Override
    public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs,
                                    List<? extends MediaChunk> queue, MediaChunkIterator[] mediaChunkIterators) {
        // Captured before the parent updates, so the evaluator can compare the previous choice
        // with the new one.
        int oldTrackIndex = getSelectedIndex();

        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);

        // The field is read once, so the null check and the call below see the same evaluator even
        // if setEvaluator runs in between.
        TrackEvaluator evaluator = this.evaluator;
        if (evaluator == null)
            return;

        // This is the parent's choice; the evaluator below may replace it.
        int newTrackIndex = getSelectedIndex();

        // The evaluator may override the track chosen by the adaptive selection
        int overrideTrackIndex = evaluator.evaluate(new TrackGroup(formats()), oldTrackIndex, newTrackIndex);

        // With length 3, for example, an override of 3 or -1 is ignored and the adaptive choice
        // stands; 0 to 2 are applied.
        if (overrideTrackIndex < 0 || overrideTrackIndex >= this.length)
            return;

        // The field name must match the parent's private field; if it does not exist,
        // getDeclaredField throws and setSelection rethrows as IllegalStateException.
        setSelection("selectedIndex", overrideTrackIndex);

        // For example, old 1, adaptive 2, override 1: the selection returns to 1 and the reason
        // set by the parent is left as it is.
        if (oldTrackIndex == getSelectedIndex()) {
            return;
        }

        // Marks the change as app-defined rather than adaptive.
        setSelection("reason", C.SELECTION_REASON_CUSTOM_BASE);
    }

    /** The formats of this selection, in its order. */
    private Format[] formats() {
        // Position i here is the same index getSelectedIndex uses, so the evaluator's indices line
        // up with this TrackGroup.
        Format[] formats = new Format[length];
        for (int i = 0; i < length; i++) {
            formats[i] = getFormat(i);
        }
        return formats;
    }

    /** AdaptiveTrackSelection keeps its choice in private fields; this sets one of them. */
    private void setSelection(String field, int value) {
        try {
            // Looked up on AdaptiveTrackSelection.class, where the fields are declared; getClass()
            // would return this subclass, which does not declare them.
            Field declared = AdaptiveTrackSelection.class.getDeclaredField(field);
            declared.setAccessible(true);
            declared.setInt(this, value);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become unchecked, so a missing or inaccessible field stops the
            // update instead of being ignored.
            throw new IllegalStateException(e);
        }
    }
}
