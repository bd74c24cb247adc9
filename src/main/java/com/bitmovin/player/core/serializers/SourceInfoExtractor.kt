/*
 * Picks a single URL and its matching SourceType from a Source2 whose four URL properties may be
 * set in any combination.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.source.SourceType

internal object SourceInfoExtractor {
    /**
     * Checks dashUrl, hlsUrl, smoothUrl and progressiveUrl in that order and returns the first
     * non-null one, so a source with both dashUrl and hlsUrl yields the DASH pair. With none set,
     * it throws NullPointerException naming the source.
     */
    private fun extractSourceInfo(source: Source2): Pair<String, SourceType> =
        when {
            source.dashUrl != null -> Pair(source.dashUrl!!, SourceType.Dash)
            source.hlsUrl != null -> Pair(source.hlsUrl!!, SourceType.Hls)
            source.smoothUrl != null -> Pair(source.smoothUrl!!, SourceType.Smooth)
            source.progressiveUrl != null ->
                Pair(source.progressiveUrl!!, SourceType.Progressive)
            else -> throw NullPointerException("No source != null found in $source")
        }

    fun extract(source: Source2): Pair<String, SourceType> = extractSourceInfo(source)
}
