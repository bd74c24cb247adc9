/*
 * Parses every date range tag of a media playlist, then hands the parsed list to the injected
 * duration resolver. The first tag that fails to parse fails the whole playlist, so a Success
 * never holds a partial list. Date range tags in a playlist without program date time fail before
 * any tag is parsed.
 */
package com.bitmovin.player.core.daterange

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

internal class DefaultDateRangeMetadataParser(
    private val dateRangeTagParser: DateRangeTagParser,
    private val dateRangeDurationResolver: DateRangeDurationResolver,
) : DateRangeMetadataParser {
    override fun parsePlaylist(mediaPlaylist: HlsMediaPlaylist): DateRangePlaylistParseResult {
        val tags = mediaPlaylist.getDateRangeTags()

        // An empty tag list skips this check and yields a Success wrapping the resolver's result
        // for an empty list.
        if (tags.isNotEmpty() && !mediaPlaylist.hasProgramDateTime) {
            return DateRangePlaylistParseResult.Failure(
                "Date range metadata without \"EXT-X-PROGRAM-DATE-TIME\" is not supported.",
            )
        }

        return tags
            .map {
                when (val result = dateRangeTagParser.parseTag(it)) {
                    is DateRangeTagParseResult.Success -> result.result
                    is DateRangeTagParseResult.Failure -> {
                        // Non-local return out of the map lambda, which stops at the first failing
                        // tag and discards the entries parsed before it.
                        return DateRangePlaylistParseResult.Failure(
                            result.reason,
                        )
                    }
                }
            }.let {
                DateRangePlaylistParseResult.Success(
                    dateRangeDurationResolver.resolve(it),
                )
            }
    }
}
