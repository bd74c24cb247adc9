/*
 * Pairs a source-level id with a playlist-level id; note that fromPeriodUid takes the playlist uid
 * first and the source uid second.
 */
package com.bitmovin.player.core.mediasource

internal data class CombinedPeriodId(
    val sourceId: SourceStateId.Source,
    val playlistId: SourceStateId.Playlist
) {
    companion object {

        fun fromPeriodUid(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            return CombinedPeriodId(SourceStateId.Source(sourceUid), SourceStateId.Playlist(playlistUid))
        }
    }
}
