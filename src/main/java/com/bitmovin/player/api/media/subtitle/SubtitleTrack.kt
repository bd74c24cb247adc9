/*
 * Describes a subtitle track and is open to subclasses. Like AudioTrack, it compares by all fields
 * but hashes by id alone.
 */
package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.Track
import java.io.Serializable

/**
 * A subtitle track of a source; [mimeType] tells its format and [isForced] marks subtitles that
 * are shown even when subtitles are off.
 */
open class SubtitleTrack @JvmOverloads constructor(
    override val url: String,
    val mimeType: String? = null,
    override val label: String? = null,
    override val id: String,
    override val isDefault: Boolean = false,
    val language: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole>? = null,
) : Track, Serializable {
    /**
     * The is check lets a subclass instance equal a SubtitleTrack with the same fields. roles
     * compares as lists, and null equals only null.
     */
    override fun equals(other: Any?): Boolean =
        other is SubtitleTrack && other.id == id && other.url == url && other.mimeType == mimeType &&
            other.label == label && other.isDefault == isDefault && other.language == language &&
            other.isForced == isForced && other.roles == roles

    /**
     * Equal tracks always share an id, which keeps this hash consistent with equals.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "SubtitleTrack(id=$id, label=$label, language=$language, isForced=$isForced)"
}
