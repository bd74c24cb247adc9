package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution

internal interface ThumbnailTrackSource {
    fun addTracks(tracks: List<ThumbnailTrack2>)
    /**
     * resolution may be null; implementations still have to pick a track.
     */
    fun getThumbnail(time: Double, resolution: Resolution?): Thumbnail?

    fun clear()
}
