package com.bitmovin.player.core.mediasource

data class CombinedPeriodId(
    val source: SourceStateId.SourceId,
    val playlist: SourceStateId.PlaylistId
) {
    companion object {

        /**
         * Takes the playlist uid first, the reverse of the constructor order.
         */
        fun create(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            return CombinedPeriodId(SourceStateId.SourceId(sourceUid), SourceStateId.PlaylistId(playlistUid))
        }
    }
}
