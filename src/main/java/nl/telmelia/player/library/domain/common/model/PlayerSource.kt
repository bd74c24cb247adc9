/*
 * Holds whether a source is live, its duration and its AV type.
 */
package nl.telmelia.player.library.domain.common.model

import playback.AvType

data class PlayerSource(
    val isLive: Boolean,
    val duration: Double,
    val avType: AvType,
)
