/*
 * Keeps parsed thumbnail tracks in memory and answers lookups by time and display resolution.
 */
package com.bitmovin.player.core.thumbnail2

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.Resolution

internal class ThumbnailTrackStore : ThumbnailTimelineStore {
    private var tracks: List<ThumbnailTrack2> = emptyList()

    override fun setTracks(tracks: List<ThumbnailTrack2>) {
        // New tracks go ahead of those already stored, so they are searched first; only clear
        // removes older ones.
        this.tracks = tracks + this.tracks
    }

    override fun getThumbnail(time: Double, resolution: Resolution): Thumbnail? {
        return tracks
            .findTrack(resolution)
            .findThumbnail(time)
    }

    override fun clear() {
        tracks = emptyList()
    }
}
