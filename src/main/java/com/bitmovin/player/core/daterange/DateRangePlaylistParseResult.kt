/*
 * Outcome of parsing a whole playlist: a list of date range metadata on success, or a single
 * reason string on failure.
 */
package com.bitmovin.player.core.daterange

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata

internal sealed class DateRangePlaylistParseResult {
    data class Success(
        val result: List<DateRangeMetadata>,
    ) : DateRangePlaylistParseResult()

    data class Failure(
        val reason: String,
    ) : DateRangePlaylistParseResult()
}
