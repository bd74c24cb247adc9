/*
 * Extension helpers that turn an ExoPlayer Format's role and selection bit flags into player-level
 * facts, and check whether a renderer support level passes a media filter. Each role bit set on a
 * format adds one role under the DASH role scheme, in a fixed order.
 */
package com.bitmovin.player.core.media

import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.tracks.TrackRole
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.RendererCapabilities

/**
 * True only when the trick-play bit is set; other role bits do not matter.
 */
internal val Format.isTrickPlay: Boolean
    get() = roleFlags and C.ROLE_FLAG_TRICK_PLAY == C.ROLE_FLAG_TRICK_PLAY

/**
 * Either the role bit or the forced selection flag alone is enough.
 */
internal val Format.isForced: Boolean
    get() = roleFlags and 0x100000 == 0x100000 ||
        selectionFlags and C.SELECTION_FLAG_FORCED == C.SELECTION_FLAG_FORCED

internal val Format.roles: List<MediaTrackRole>
    get() {
        // Each flag is checked on its own, so a format with both main and commentary bits yields
        // two roles with main first; a format with none of these bits yields an empty list.
        val allRoles = mutableListOf<MediaTrackRole>()

        if ((roleFlags and C.ROLE_FLAG_MAIN) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Main.value))
        }

        if ((roleFlags and C.ROLE_FLAG_ALTERNATE) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Alternate.value))
        }

        if ((roleFlags and C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Supplementary.value))
        }

        if ((roleFlags and C.ROLE_FLAG_COMMENTARY) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Commentary.value))
        }

        if ((roleFlags and C.ROLE_FLAG_DUB) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Dub.value))
        }

        if ((roleFlags and C.ROLE_FLAG_EMERGENCY) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Emergency.value))
        }

        if ((roleFlags and C.ROLE_FLAG_CAPTION) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Caption.value))
        }

        if ((roleFlags and C.ROLE_FLAG_SUBTITLE) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Subtitle.value))
        }

        if ((roleFlags and C.ROLE_FLAG_SIGN) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Sign.value))
        }

        if ((roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.Description.value))
        }

        if ((roleFlags and 0x100000) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.ForcedSubtitle.value))
        }

        if ((roleFlags and 0x800) != 0) {
            allRoles.add(MediaTrackRole(DASH_SCHEME, TrackRole.EnhancedAudioIntelligibility.value))
        }

        // Returns a read-only copy, so callers cannot change the list built here.
        return allRoles.toList()
    }

private const val DASH_SCHEME = "urn:mpeg:dash:role:2011"

/**
 * Compares ExoPlayer's ordered format support levels with a threshold chosen by the filter.
 */
internal fun MediaFilter.includes(rendererSupport: Int): Boolean {
    return when (this) {
        // Only formats the renderer fully handles pass.
        MediaFilter.Strict -> {
            rendererSupport >= RendererCapabilities.FORMAT_HANDLED
        }

        // Also accepts formats that exceed the device's capabilities, but not unsupported types,
        // subtypes or DRM.
        MediaFilter.Loose -> {
            rendererSupport >= RendererCapabilities.FORMAT_EXCEEDS_CAPABILITIES
        }

        // Accepts every support level, even unsupported formats.
        MediaFilter.None -> true
    }
}
