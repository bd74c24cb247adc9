/*
 * Converts one decoded WebVTT cue into a Thumbnail. The cue text is split at its first "#" into an
 * image URI and a fragment, and the fragment's key letters x, y, w and h set the tile's position
 * and size. Cue times are converted from microseconds to seconds. A relative image URI is appended
 * to the directory of the track URI. Cues without text, or with blank text, yield null, and the
 * caller's mapNotNull drops them.
 */
package com.bitmovin.player.core.thumbnail

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.media2.parseUri
import com.bitmovin.player.core.media2.MediaUtils
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo
import java.util.Locale

internal object WebVttThumbnailMapper {

    fun toThumbnail(
        cue: WebvttCueInfo,
        trackUri: String,
    ): Thumbnail? = parseCue(cue, trackUri)

    private fun parseCue(cue: WebvttCueInfo, trackUri: String): Thumbnail? {
        val startTime = MediaUtils.microsToSeconds(cue.startTimeUs)
        val text = cue.cue.text ?: return null
        if (text.isBlank()) return null

        val thumbnailText = text.toString()

        // The appended empty part guarantees a fragment part even when the cue has no "#"
        val parts = thumbnailText.split("#", limit = 2) + listOf("")
        val imageUri = parts[0]
        val fragmentPart = parts[1]

        // -1 marks a position or size the fragment did not supply.
        var width = -1
        var height = -1
        var x = -1
        var y = -1

        if (fragmentPart.contains("=")) {
            // Only the first "=" splits. For example, "xywh=0,0,160,90" gives the key "xywh" and
            // the values "0,0,160,90", so x=0, y=0, width=160 and height=90. zip stops at the
            // shorter list, so key letters without a matching value stay at -1.
            val (key, valuesPart) = fragmentPart.split("=", limit = 2)

            // Lowercasing lets an upper-case key such as "XYWH" match too.
            val keyChars = key.lowercase(Locale.getDefault()).toCharArray()
            val values = valuesPart
                .split(",")

            // Each key letter takes the value at the same position; non-integer values are skipped
            for ((keyChar, valueText) in keyChars.zip(values)) {
                val value = valueText.toIntOrNull() ?: continue
                // Letters other than x, y, w and h are ignored. If a letter repeats, its last
                // value wins.
                when (keyChar) {
                    'x' -> x = value
                    'y' -> y = value
                    'w' -> width = value
                    'h' -> height = value
                }
            }
        }

        val endTime = cue.endTimeUs
            .let(MediaUtils::microsToSeconds)
        val parsedImageUri = imageUri.parseUri()
        // This drops everything after the last "/" to get the track's directory, so
        // "a/b/thumbs.vtt" becomes "a/b". A URI without "/" is kept whole.
        val trackUrlBaseUri = trackUri.substringBeforeLast("/", trackUri).parseUri()

        val uri = resolveUri(
            imageUri = parsedImageUri,
            baseUri = trackUrlBaseUri,
        )

        // The full cue text, including the fragment, is kept as the image data.
        val imageData = thumbnailText

        return Thumbnail(
            startTime,
            endTime,
            x,
            y,
            width,
            height,
            uri,
            imageData,
        )
    }

    private fun resolveUri(imageUri: Uri, baseUri: Uri): Uri {
        // An absolute image URI is used as it is. A relative one is appended to the base as a path
        // segment.
        return if (!imageUri.isAbsolute) {
            baseUri.buildUpon().appendPath(imageUri.toString()).build()
        } else {
            imageUri
        }
    }
}
