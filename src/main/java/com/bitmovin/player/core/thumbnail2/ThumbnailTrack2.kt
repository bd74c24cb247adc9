package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution

/**
 * A set of thumbnails for a source, either tied to one resolution or without one.
 */
internal sealed class ThumbnailTrack2 {
    abstract val thumbnails: List<Thumbnail>

    /**
     * Thumbnail track bound to a resolution, so several qualities can coexist.
     */
    data class AdaptiveThumbnailTrack(
        override val thumbnails: List<Thumbnail>,
        val resolution: Resolution,
    ) : ThumbnailTrack2()

    /**
     * Track with no resolution, as from a single WebVTT thumbnail track.
     */
    data class SingleQualityThumbnailTrack(override val thumbnails: List<Thumbnail>) : ThumbnailTrack2()
}
