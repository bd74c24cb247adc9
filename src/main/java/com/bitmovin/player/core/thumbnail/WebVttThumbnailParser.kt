/*
 * Decodes a whole WebVTT byte array with the injected decoder, then maps each cue to a thumbnail
 * against the given track URI. Cues the mapper rejects are dropped.
 */
package com.bitmovin.player.core.thumbnail

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.google.android.exoplayer2.text.SubtitleDecoderException
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import java.io.IOException

internal class WebVttThumbnailParser(
    private val webVttDecoder: WebvttDecoder,
) : ThumbnailParser {

    override fun parse(
        byteArray: ByteArray,
        uri: String,
    ): List<Thumbnail> {
        try {
            val webvttSubtitle = webVttDecoder.decode(byteArray, byteArray.size, true)
            return webvttSubtitle
                .cueInfos
                .mapNotNull { WebVttThumbnailMapper.toThumbnail(it, uri) }
        } catch (e: SubtitleDecoderException) {
            // The decoder failure is wrapped rather than replaced, so callers can tell parse
            // errors apart by checking the IOException's cause.
            throw IOException(e)
        }
    }
}
