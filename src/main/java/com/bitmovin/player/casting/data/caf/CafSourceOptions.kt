package com.bitmovin.player.casting.data.caf

/**
 * Which requests of the cast receiver carry credentials.
 */
data class CafSourceOptions(
    val sendSegmentRequestsWithCredentials: Boolean,
    val sendManifestRequestsWithCredentials: Boolean,
)
