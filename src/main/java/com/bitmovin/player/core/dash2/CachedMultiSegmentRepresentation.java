/*
 * Extends ExoPlayer's multi-segment DASH representation with one extra long, presentationOffset.
 * The constructor stores it after handing every other argument to the superclass unchanged.
 */
package com.bitmovin.player.core.dash2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class CachedMultiSegmentRepresentation extends Representation.MultiSegmentRepresentation {

    /**
     * Kept only in this subclass. The superclass constructor is never given it, so inherited
     * segment lookups do not use it.
     */
    private final long presentationOffset;

    public CachedMultiSegmentRepresentation(
            long revisionId,
            Format format,
            List<BaseUrl> baseUrls,
            SegmentBase.MultiSegmentBase segmentBase,
            List<Descriptor> essentialProperties,
            List<Descriptor> supplementalProperties,
            List<Descriptor> inbandEventStreams,
            long presentationOffset
    ) {
        // The seven forwarded arguments keep the superclass's parameter order. The three
        // List<Descriptor> arguments share a type, so swapping two of them would still compile and
        // silently mix them up.
        super(
            revisionId,
            format,
            baseUrls,
            segmentBase,
            essentialProperties,
            supplementalProperties,
            inbandEventStreams
        );
        this.presentationOffset = presentationOffset;
    }
}
