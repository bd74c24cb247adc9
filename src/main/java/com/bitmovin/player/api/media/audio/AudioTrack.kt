/*
 * Holds one audio track. Equality compares every field, but the hash uses only the id, which stays
 * consistent because equal tracks always share an id.
 */
package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track
import java.io.Serializable

/**
 * An audio track of a source.
 */
class AudioTrack @JvmOverloads constructor(
    override val url: String,
    override val label: String,
    override val id: String,
    override val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
) : Track, Serializable {
    override fun equals(other: Any?): Boolean =
        other is AudioTrack && other.id == id && other.url == url && other.label == label &&
            other.isDefault == isDefault && other.language == language && other.roles == roles

    /**
     * Tracks that differ only in label or url get the same hash code but are not equal.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "AudioTrack(id=$id, label=$label, language=$language)"
}
