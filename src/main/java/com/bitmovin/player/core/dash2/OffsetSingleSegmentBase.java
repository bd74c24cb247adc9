/*
 * Extends ExoPlayer's single-segment base so that it also answers getOffset from the
 * TimedSegmentBase interface. It stores offset beside the five values the superclass receives.
 */
package com.bitmovin.player.core.dash2;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

public class OffsetSingleSegmentBase extends SegmentBase.SingleSegmentBase implements TimedSegmentBase {

    private final long offset;

    public OffsetSingleSegmentBase(RangedUri initialization, long timescale,
                                   long presentationTimeOffset, long indexStart,
                                   long indexLength, long offset) {
        // offset is not among the superclass arguments, so only getOffset exposes it.
        super(initialization, timescale, presentationTimeOffset, indexStart, indexLength);

        this.offset = offset;
    }

    @Override
    public long getOffset() {
        return offset;
    }
}
