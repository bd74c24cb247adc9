/*
 * Maps a media URL to its source type by file extension, ignoring case and any query string.
 */
package com.bitmovin.player.core.media2

import com.bitmovin.player.api.source.SourceType
import java.util.regex.Pattern

/**
 * The patterns are tried in the order HLS, DASH, progressive, Smooth, and the first match wins.
 * For example, "a.mpd?x=1" gives Dash. A URL that matches none of them throws
 * IllegalArgumentException.
 */
internal fun detectSourceType(url: String): SourceType {
    val hlsRegex = Pattern.compile("\\.m3u8($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val dashRegex = Pattern.compile("\\.mpd($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    val progressiveRegex = Pattern.compile("\\.(mp4|webm)($|\\?.*$)", Pattern.CASE_INSENSITIVE)
    // Smooth also accepts a trailing /Manifest, as in "v.ism/Manifest".
    val smoothRegex = Pattern.compile("\\.(ism|ismc)($|(/Manifest($|\\?.*$)|\\?.*$))", Pattern.CASE_INSENSITIVE)

    return when {
        hlsRegex.matcher(url).find() -> SourceType.Hls
        dashRegex.matcher(url).find() -> SourceType.Dash
        progressiveRegex.matcher(url).find() -> SourceType.Progressive
        smoothRegex.matcher(url).find() -> SourceType.Smooth
        else -> throw IllegalArgumentException("Could not detect source type of provided URL: $url")
    }
}
