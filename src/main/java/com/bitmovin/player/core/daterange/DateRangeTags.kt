/*
 * Selects the raw tag lines of a media playlist that start with the date range tag name; a
 * following colon is not required.
 */
package com.bitmovin.player.core.daterange

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

internal fun HlsMediaPlaylist.getDateRangeTags() = tags.filter(::filterDateRangeTags)

private fun filterDateRangeTags(it: String): Boolean {
    return it.startsWith("#EXT-X-DATERANGE")
}
