/*
 * Declares a single-method callback for new per-period track selections, so a lambda can implement
 * it.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.mediasource.AudioTrackId
import com.google.android.exoplayer2.trackselection.ExoTrackSelection

internal fun interface PeriodTrackSelectionListener {
    fun onSelectionsChanged(exoTrackSelections: Array<out ExoTrackSelection?>, periodId: AudioTrackId)
}
