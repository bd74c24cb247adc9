/*
 * Extends ExoPlayer's single-segment DASH representation with one extra long, presentationOffset.
 * The constructor stores it after the other nine arguments go to the superclass unchanged.
 */
package com.bitmovin.player.core.dash2;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.source.dash.manifest.Descriptor;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;

import java.util.List;

public class OffsetSingleSegmentRepresentation extends Representation.SingleSegmentRepresentation {

    /**
     * Exists only in this subclass. The superclass never receives it, so nothing the superclass
     * computes from its arguments involves it.
     */
    private final long presentationOffset;

    public OffsetSingleSegmentRepresentation(long revisionId, Format format,
                                             List<BaseUrl> baseUrls, SegmentBase.SingleSegmentBase segmentBase,
                                             List<Descriptor> essentialProperties, List<Descriptor> supplementalProperties,
                                             List<Descriptor> inbandEventStreams, String uri,
                                             long contentLength, long presentationOffset) {
        // uri and contentLength follow inbandEventStreams here. The three List<Descriptor>
        // arguments share a type, so the compiler does not check their order.
        super(
            revisionId,
            format,
            baseUrls,
            segmentBase,
            essentialProperties,
            supplementalProperties,
            inbandEventStreams,
            uri,
            contentLength
        );

        this.presentationOffset = presentationOffset;
    }
}
