/*
 * Outcome of parsing one date range tag: a single metadata entry, or a failure reason.
 */
package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal sealed class DateRangeTagParseResult {
    data class Success(val result: DateRangeMetadata) : DateRangeTagParseResult()
    data class Failure(val reason: String) : DateRangeTagParseResult()
}
