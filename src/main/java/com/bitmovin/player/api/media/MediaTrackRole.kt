package com.bitmovin.player.api.media

import java.io.Serializable

/**
 * A role of a media track, such as "main" or "commentary", in the scheme [schemeIdUri].
 */
data class MediaTrackRole @JvmOverloads constructor(
    val schemeIdUri: String,
    val value: String?,
    val id: String? = null,
) : Serializable
