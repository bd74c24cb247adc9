/*
 * Treats a track selection as video when its selected format's sample MIME type contains "video".
 * A missing MIME type gives false.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun isVideoSelection(selection: ExoTrackSelection) = selection.hasVideoMimeType()

private fun ExoTrackSelection.hasVideoMimeType(): Boolean {
    return selectedFormat.sampleMimeType?.contains(other = "video") == true
}
