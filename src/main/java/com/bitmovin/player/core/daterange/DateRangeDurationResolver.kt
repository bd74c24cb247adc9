package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

/**
 * Implementations keep list order and size; each output element corresponds to the input element
 * at the same index.
 */
internal fun interface DateRangeDurationResolver {
    /**
     * Returns a list of modified [DateRangeMetadata]s deducting their duration based on the [DateRangeMetadata.endOnNext]
     * flag and the next element.
     *
     * If no next element is found for one list item, its duration is left unresolved.
     *
     * @param metadata The list of [DateRangeMetadata] to be evaluated.
     * @return The list of [DateRangeMetadata] with their duration resolved.
     */
    fun resolve(metadata: List<DateRangeMetadata>): List<DateRangeMetadata>
}
