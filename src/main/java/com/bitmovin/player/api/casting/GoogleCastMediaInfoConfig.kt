package com.bitmovin.player.api.casting

/**
 * How a source is described to a cast receiver.
 */
data class GoogleCastMediaInfoConfig @JvmOverloads constructor(
    val mediaType: GoogleCastMediaType = GoogleCastMediaType.Generic,
)
