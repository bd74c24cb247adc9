package com.bitmovin.player.casting.data.caf

/**
 * Which requests of the cast receiver carry credentials.
 */
data class CafSourceOptions(
    val sendSegmentRequestsWithCredentials: Boolean,
    val sendManifestRequestsWithCredentials: Boolean,
) {
    /** Whether segment requests carry credentials, as the cast serializer reads it. */
    val withCredentials: Boolean get() = sendSegmentRequestsWithCredentials

    /** Whether manifest requests carry credentials, as the cast serializer reads it. */
    val manifestWithCredentials: Boolean get() = sendManifestRequestsWithCredentials
}
