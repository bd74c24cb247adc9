package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * Update start date of metadata targets by setting a reference timestamp.
 *
 * @param referenceTimestamp Reference timestamp in seconds. Receiver updates will be based on this timestamp.
 */
internal fun List<DateRangeMetadata>.offsetStartDates(referenceTimestamp: Double) =
    applyStartOffset(referenceTimestamp)

/**
 * Start dates become relative to the reference, e.g. a start of 1000.5 with reference 1000.0
 * becomes 0.5; values before the reference turn negative.
 */
private fun List<DateRangeMetadata>.applyStartOffset(referenceTimestamp: Double) = map {
    it.copy(startDate = it.startDate - referenceTimestamp)
}
