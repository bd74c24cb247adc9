package com.bitmovin.player.core.mediasource

/**
 * Identifies a period by its playlist uid together with the uid of the source's initial period.
 */
internal typealias AudioTrackId = CombinedPeriodId
