package com.bitmovin.player.casting.data.caf

/**
 * The custom data of a media item sent to the cast receiver: DRM, the source's metadata and the
 * request options.
 */
data class MediaInfoCustomData(
    val drmConfig: CafDrmConfig?,
    val sourceMetadata: Map<String, String>?,
    val sourceOptions: CafSourceOptions,
)
