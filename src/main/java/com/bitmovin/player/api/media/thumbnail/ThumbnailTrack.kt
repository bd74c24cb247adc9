package com.bitmovin.player.api.media.thumbnail

import com.bitmovin.player.api.media.Track
import java.io.Serializable
import java.util.UUID

/**
 * A WebVTT track of thumbnails at [url].
 */
data class ThumbnailTrack @JvmOverloads constructor(
    override val url: String,
    override val id: String = UUID.randomUUID().toString(),
    override val label: String? = null,
    override val isDefault: Boolean = false,
) : Track, Serializable
