package com.bitmovin.player.casting.data.caf

/**
 * The custom data of a media item sent to the cast receiver: DRM, the source's metadata and the
 * request options.
 */
@kotlinx.serialization.Serializable
data class MediaInfoCustomData(
    val drmConfig: CafDrmConfig?,
    val sourceMetadata: Map<String, String>?,
    @kotlinx.serialization.Contextual val sourceOptions: CafSourceOptions,
)
