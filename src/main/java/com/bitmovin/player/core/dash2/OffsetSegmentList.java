/*
 * Extends ExoPlayer's explicit segment-list base so that it also answers getOffset from the
 * TimedSegmentBase interface. The constructor forwards all ten arguments to
 * SegmentBase.SegmentList in the order it receives them. It keeps its own copy of offset, which
 * getOffset returns as given, without conversion.
 */
package com.bitmovin.player.core.dash2;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class OffsetSegmentList extends SegmentBase.SegmentList implements TimedSegmentBase {

    private final long offset;

    public OffsetSegmentList(RangedUri initialization, long timescale,
                             long presentationTimeOffset, long startNumber,
                             long duration, List<SegmentBase.SegmentTimelineElement> segmentTimeline,
                             long offset, List<RangedUri> mediaSegments,
                             long availabilityTimeOffsetUs, long timeShiftBufferDepthUs) {
        // offset goes both to the superclass, in the slot right after segmentTimeline, and into
        // this class's field, so both hold the same value.
        super(
                initialization,
                timescale,
                presentationTimeOffset,
                startNumber,
                duration,
                segmentTimeline,
                offset,
                mediaSegments,
                availabilityTimeOffsetUs,
                timeShiftBufferDepthUs
        );

        this.offset = offset;
    }

    @Override
    public long getOffset() {
        return offset;
    }
}
