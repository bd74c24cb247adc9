/*
 * Turns subtitle tracks into Cast text tracks. toMediaTracks numbers the tracks by list position
 * and hands each to toMediaTrack, which copies label, URL, language and MIME type and adds role
 * names from toRoleNames.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.media2.MediaUtils
import com.bitmovin.player.core.tracks.TrackRole
import com.google.android.gms.cast.MediaTrack

// region SubtitleTrack -> MediaTrack

private val MediaTrackRole.roleName: String? get() = when (value) {
    TrackRole.Main.value -> "main"
    TrackRole.Alternate.value -> "alternate"
    TrackRole.Supplementary.value -> "supplementary"
    TrackRole.Commentary.value -> "commentary"
    TrackRole.Dub.value -> "dub"
    TrackRole.Emergency.value -> "emergency"
    TrackRole.Caption.value -> "caption"
    TrackRole.Subtitle.value -> "subtitle"
    TrackRole.Sign.value -> "sign"
    TrackRole.Description.value -> "description"
    TrackRole.ForcedSubtitle.value -> "forced_subtitle"
    else -> null
}

private fun SubtitleTrack.toRoleNames(): List<String> {
    var trackRoles = roles.orEmpty()

    // A forced track gets the forced-subtitle role only when its roles lack it, so
    // "forced_subtitle" never appears twice.
    if (isForced && trackRoles.none { it.value == TrackRole.ForcedSubtitle.value }) {
        trackRoles = trackRoles + MediaTrackRole("", TrackRole.ForcedSubtitle.value)
    }
    // Roles whose value has no entry in roleName are dropped rather than sent as null.
    return trackRoles.mapNotNull { it.roleName }
}

internal fun SubtitleTrack.toMediaTrack(id: Long): MediaTrack {
    return MediaTrack.Builder(
        id,
        MediaTrack.TYPE_TEXT,
    ).apply {
        setName(label)
        setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
        setContentId(url)
        setLanguage(language)
        setRoles(toRoleNames())
        // Without an explicit MIME type, the type is derived from the subtitle URL.
        setContentType(mimeType ?: MediaUtils.getSubtitleMimeType(url))
    }.build()
}

internal fun List<SubtitleTrack>.toMediaTracks(): List<MediaTrack> {
    // Ids are zero-based positions, so the third track gets id 2.
    return mapIndexed { index, track ->
        track.toMediaTrack(id = index.toLong())
    }
}

// endregion
