/*
 * Adapts a thumbnail data parser to ParsingLoadable so that a loaded thumbnail file becomes a list
 * of Thumbnail objects. The whole stream is read into memory first and then parsed together with
 * the URI string; by default the data is parsed as WebVTT.
 */
package com.bitmovin.player.core.download

import android.net.Uri
import com.bitmovin.player.api.media.thumbnail.Thumbnail
import kotlin.io.readBytes
import com.bitmovin.player.core.thumbnail.ThumbnailParser as ThumbnailDataParser
import com.bitmovin.player.core.thumbnail.WebVttThumbnailParser
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import com.google.android.exoplayer2.upstream.ParsingLoadable
import java.io.InputStream

internal class ThumbnailParser(
    private val parser: ThumbnailDataParser = WebVttThumbnailParser(WebvttDecoder()),
) : ParsingLoadable.Parser<List<@JvmSuppressWildcards Thumbnail>> {
    override fun parse(uri: Uri, inputStream: InputStream): List<Thumbnail> =
        parser.parse(inputStream.readBytes(), uri.toString())
}
