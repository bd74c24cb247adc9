package com.bitmovin.player.core.mediasource

/**
 * Checks whether this AudioTrackId matches the given [stateId].
 *
 * A [SourceStateId.Playlist] is compared with [AudioTrackId.playlistId], a [SourceStateId.Source]
 * with [AudioTrackId.sourceId]; anything else never matches.
 */
internal fun AudioTrackId.matchesStateId(stateId: SourceStateId?): Boolean {
    // The ids are compared with equals, so the match depends on how AudioTrackId builds playlistId
    // and sourceId; a null stateId never matches.
    return if (stateId is SourceStateId.Playlist) {
        playlistId == stateId
    } else if (stateId is SourceStateId.Source) {
        sourceId == stateId
    } else {
        false
    }
}
