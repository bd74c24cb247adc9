package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * A custom duration resolver using the next element for the same class.
 */
internal class DefaultDateRangeDurationResolver : DateRangeDurationResolver {
    /**
     * Returns a list of modified [DateRangeMetadata]s deducing their duration based on the [DateRangeMetadata.endOnNext]
     * flag and the next element.
     *
     * If no next element is found for one list item, its duration is left unresolved.
     *
     * @param metadata The list of [DateRangeMetadata] to be evaluated.
     * @return The list of [DateRangeMetadata] with their duration resolved.
     */
    override fun resolve(metadata: List<DateRangeMetadata>): List<DateRangeMetadata> {
        // Output keeps the input order, one element per input element.
        return metadata.mapIndexed { index, oldDateRange ->
            val nextElement = if (oldDateRange.endOnNext) {
                // Use the rest of the list for searching the next element
                // Assure there is a next element (otherwise return an empty list) - when the endOnNext element
                // is the last element of the list.
                val startIndex = if (index + 1 <= metadata.size) index + 1 else metadata.size
                metadata.subList(startIndex, metadata.size)
                    .firstOrNull { it.classLabel == oldDateRange.classLabel }
            } else {
                null
            }

            nextElement?.let {
                // Duration is the gap between start dates, e.g. starts 10.0 and 40.0 give 30.0.
                oldDateRange.copy(duration = it.startDate - oldDateRange.startDate)
            } ?: oldDateRange
        }
    }
}
