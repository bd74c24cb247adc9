/*
 * Reads one timing value from the wrapped player each time it is called and converts it from
 * seconds into the unit given at construction; intValue, also fixed at construction, picks which
 * value.
 */
package app.player.bridge

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Lambda

import nl.telmelia.player.library.presentation.bitmovin.NPOPlayerBitmovin

import mapper.convertTime

// Reports current time (0), duration (1) or time shift (other) of the player, converted from seconds to timeUnit.
class TimeProvider(
    @JvmField val bitmovin: NPOPlayerBitmovin,
    @JvmField val timeUnit: TimeUnit,
    @JvmField val intValue: Int
) : Lambda<Any?>(0), () -> Any? {
    override fun invoke(): Any? {
        // Only 0 and 1 are special; 2, -1 or any other value reads the time shift.
        return when (intValue) {
            0 -> bitmovin.player.currentTime.convertTime(
                TimeUnit.SECONDS,
                timeUnit
            )
            1 -> bitmovin.player.duration.convertTime(
                TimeUnit.SECONDS,
                timeUnit
            )
            else -> bitmovin.player.timeShift.convertTime(
                TimeUnit.SECONDS,
                timeUnit
            )
        }
    }
}
