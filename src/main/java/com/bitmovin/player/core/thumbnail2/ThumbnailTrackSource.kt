/*
 * Holds thumbnail tracks, finds a thumbnail by time and preferred resolution, and can be cleared.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution

internal interface ThumbnailTimelineStore {
    fun setTracks(tracks: List<ThumbnailTrack2>)
    fun getThumbnail(time: Double, resolution: Resolution): Thumbnail?

    fun clear()
}
