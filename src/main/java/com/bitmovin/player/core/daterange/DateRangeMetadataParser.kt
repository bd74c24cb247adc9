/*
 * Contract that turns one HLS media playlist into a date range parse result.
 */
package com.bitmovin.player.core.daterange

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist

internal fun interface DateRangeMetadataParser {
    fun parsePlaylist(mediaPlaylist: HlsMediaPlaylist): DateRangePlaylistParseResult
}
