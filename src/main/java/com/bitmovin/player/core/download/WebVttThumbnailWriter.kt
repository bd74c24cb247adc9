/*
 * Serializes thumbnails into a WebVTT file: a WEBVTT header, then one cue per thumbnail, each
 * preceded by a blank line, with start and end converted from seconds to milliseconds and
 * formatted, followed by the thumbnail text.
 */
package com.bitmovin.player.core.download

import com.bitmovin.player.api.media.thumbnail.Thumbnail
import com.bitmovin.player.core.util.formatTime
import com.bitmovin.player.core.media2.secondsToMillisLong
import java.io.OutputStream
import java.io.OutputStreamWriter

internal object WebVttThumbnailWriter {
    @JvmStatic
    fun writeWebVtt(stream: OutputStream, thumbnails: List<Thumbnail>) {
        // use closes the writer after writing, which also closes the passed stream.
        OutputStreamWriter(stream).use { writer ->
            writer.write("WEBVTT\n")
            for (thumbnail in thumbnails) {
                writer.write("\n")
                writer.write(thumbnail.start.secondsToMillisLong().formatTime() + " --> " + thumbnail.end.secondsToMillisLong().formatTime())
                writer.write("\n")
                writer.write(thumbnail.text)
                writer.write("\n")
            }
            writer.flush()
        }
    }
}
