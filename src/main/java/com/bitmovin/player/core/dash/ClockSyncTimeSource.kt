/*
 * Supplies UTC time to the DASH media source from the clock synchronization service, and always
 * reports UTC as not yet resolved.
 */
package com.bitmovin.player.core.dash

import com.bitmovin.player.core.clock.ClockSynchronizationService

internal class ClockSyncTimeSource(
    private val clockSynchronizationService: ClockSynchronizationService
) : UtcInjectingDashMediaSource.UtcTimingProvider {
    override fun isUtcResolved(): Boolean = false
    override fun getUtcTimestampMs(): Long = clockSynchronizationService.getCurrentTimeMs()
}
