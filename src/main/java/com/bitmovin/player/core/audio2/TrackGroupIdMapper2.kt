/*
 * Gives each distinct TrackGroup a stable string id, counting up from "0" in order of first
 * request, and finds a group again by that id.
 */
package com.bitmovin.player.core.audio2

import com.google.android.exoplayer2.source.TrackGroup

internal class TrackGroupIdMapper2 : TrackGroupIdMapper {
    private val idsByGroup = mutableMapOf<TrackGroup, String>()
    private var counter = 0
    private val idGenerator = {
        val id = counter++
        id.toString()
    }

    override fun getTrackGroupId(trackGroup: TrackGroup): String {
        return idsByGroup.getOrPut(trackGroup) { idGenerator() }
    }

    override fun getTrackGroupById(trackId: String): TrackGroup? {
        // Linear scan over all entries; an id never handed out returns null.
        return idsByGroup.toList().firstOrNull { it.second == trackId }?.first
    }
}
