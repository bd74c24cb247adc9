package com.bitmovin.player.core.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import java.util.List;

/**
 * Adaptive selection whose choice may be replaced by an optional evaluator after each update.
 */
public class CustomAdaptiveTrackSelection extends AdaptiveTrackSelection {

    public interface TrackEvaluator {
        /**
         * Returns an index into this selection; a value outside the range keeps the adaptive
         * choice.
         */
        int evaluate(TrackGroup trackGroup, int oldTrackIndex, int newTrackIndex);
    }

    public static final class Factory extends AdaptiveTrackSelection.Factory {

        @Override
        public AdaptiveTrackSelection createAdaptiveTrackSelection(
                TrackGroup group,
                int[] tracks,
                int type,
                BandwidthMeter bandwidthMeter,
                List<AdaptationCheckpoint> adaptationCheckpoints) {
            // Passes the factory's inherited configuration through unchanged and only changes
            // which class is built.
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
        // Taken before super updates it, so the evaluator sees both the previous and the new
        // choice.
        int oldTrackIndex = selectedIndex;

        super.updateSelectedTrack(playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);

        // Copied into a local variable so that a concurrent setEvaluator can't make it null
        // between the check and the call.
        TrackEvaluator evaluator = this.evaluator;
        if (evaluator == null)
            return;

        int newTrackIndex = this.selectedIndex;

        // The evaluator may override the track chosen by the adaptive selection
        int overrideTrackIndex = evaluator.evaluate(new TrackGroup(this.formats), oldTrackIndex, newTrackIndex);

        if (overrideTrackIndex < 0 || overrideTrackIndex >= this.length)
            return;

        this.selectedIndex = overrideTrackIndex;

        // The selection reason is kept as it is when the override leaves the previous track
        // selected.
        if (oldTrackIndex == this.selectedIndex) {
            return;
        }

        // Marks the switch as custom so that it can be told apart from an adaptive switch.
        this.reason = C.SELECTION_REASON_CUSTOM_BASE;
    }
}
