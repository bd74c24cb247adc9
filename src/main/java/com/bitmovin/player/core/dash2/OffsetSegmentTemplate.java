/*
 * Extends ExoPlayer's templated segment base so that it also answers getOffset from the
 * TimedSegmentBase interface. The constructor passes all twelve arguments to
 * SegmentBase.SegmentTemplate in the order it receives them, including both startNumber and
 * endNumber. It keeps its own copy of offset for getOffset.
 */
package com.bitmovin.player.core.dash2;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.source.dash.manifest.UrlTemplate;

import java.util.List;

public class OffsetSegmentTemplate extends SegmentBase.SegmentTemplate implements TimedSegmentBase {

    private final long offset;

    public OffsetSegmentTemplate(RangedUri initialization, long timescale,
                                 long presentationTimeOffset, long startNumber,
                                 long endNumber, long duration,
                                 List<SegmentBase.SegmentTimelineElement> segmentTimeline,
                                 long offset, UrlTemplate mediaTemplate,
                                 UrlTemplate initializationTemplate,
                                 long availabilityTimeOffsetUs, long timeShiftBufferDepthUs) {
        // Neighbouring parameters share a type: startNumber, endNumber and duration are all long,
        // and the two templates are both UrlTemplate. A reordering here would therefore compile
        // yet feed the superclass wrong values. offset travels in the slot after segmentTimeline.
        super(
                initialization,
                timescale,
                presentationTimeOffset,
                startNumber,
                endNumber,
                duration,
                segmentTimeline,
                offset,
                mediaTemplate,
                initializationTemplate,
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
