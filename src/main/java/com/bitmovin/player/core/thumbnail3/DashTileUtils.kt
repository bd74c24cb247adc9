@file:Suppress("DEPRECATION")

package com.bitmovin.player.core.thumbnail3

import com.bitmovin.player.core.adsfactory.splitResolutionParts
import com.bitmovin.player.core.media2.MediaUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.dash.manifest.Representation

internal object DashTileUtils {

    fun getTileLayout(representation: Representation): Pair<Int, Int> {
        return parseTileLayout(representation)
    }

    /**
     * Reads the tile grid from a DASH-IF thumbnail tile property, for example "5x4" gives 5
     * columns by 4 rows. With no such property the image is one tile (1 to 1).
     */
    private fun parseTileLayout(representation: Representation): Pair<Int, Int> {
        val tile = representation.essentialProperties.find { it.schemeIdUri in tileSchemeIds }
            ?.value?.splitResolutionParts()
        return tile?.let {
            // The value is split by splitResolutionParts; text that is not a number makes toInt
            // throw.
            it.first().toInt() to it.last().toInt()
        } ?: (1 to 1)
    }

    fun isTimeWithinPeriod(
        time: Double,
        periodStartTime: Double,
        periodDuration: Long
    ): Boolean {
        return checkTimeWithinPeriod(
            time,
            periodStartTime,
            periodDuration
        )
    }

    /**
     * Checks if the given time is contained within the period described by the [periodStartTime]
     * and the [periodDuration].
     * @param time The time to validate.
     * @param periodStartTime The period start time.
     * @param periodDuration The period duration.
     * @return True if the time is within the period, false otherwise.
     */
    private fun checkTimeWithinPeriod(
        time: Double,
        periodStartTime: Double,
        periodDuration: Long
    ): Boolean {
        // Both ends count as inside. An unset duration stands for an open-ended period, so only
        // the lower bound is checked.
        return time >= periodStartTime && (
                periodDuration == C.TIME_UNSET ||
                        time <= periodStartTime + MediaUtils.microsToSeconds(periodDuration)
                )
    }

    /**
     * Both scheme ids are accepted; the layout comes from the first property that matches either
     * one.
     */
    private val tileSchemeIds = listOf(
        "http://dashif.org/thumbnail_tile",
        "http://dashif.org/guidelines/thumbnail_tile"
    )
}
