/*
 * A serializable subtitle track record whose language and isDefault fields are written under the
 * keys lang and default.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.media.MediaTrackRole

/**
 * MediaTrackRole entries need a contextual serializer registered in the format's module.
 */
@kotlinx.serialization.Serializable
internal data class SubtitleTrackContainer(
    @kotlinx.serialization.SerialName("lang") val language: String?,
    val mimeType: String?,
    val isForced: Boolean,
    val url: String,
    val label: String?,
    val id: String,
    @kotlinx.serialization.SerialName("default") val isDefault: Boolean,
    val roles: List<@kotlinx.serialization.Contextual MediaTrackRole>?
)
