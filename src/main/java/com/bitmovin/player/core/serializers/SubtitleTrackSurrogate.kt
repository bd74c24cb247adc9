package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole

/**
 * Roles need a MediaTrackRole serializer registered in the serializers module at runtime.
 */
@kotlinx.serialization.Serializable
private data class SubtitleTrackSurrogate(
    val lang: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String?,
    val label: String?,
    val id: String,
    val default: Boolean,
    val roles: List<@kotlinx.serialization.Contextual MediaTrackRole>
)
