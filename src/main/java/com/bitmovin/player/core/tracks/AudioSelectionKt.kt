/*
 * Treats a track selection as audio when its selected format's sample MIME type contains "audio".
 * A missing MIME type gives false.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun isAudioSelection(selection: ExoTrackSelection) = selection.hasAudioMimeType()

private fun ExoTrackSelection.hasAudioMimeType(): Boolean {
    return selectedFormat.sampleMimeType?.contains(other = "audio") == true
}
