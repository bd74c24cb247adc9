/*
 * Picks a MIME type from the source type, and for progressive sources from the file extension in
 * the URL.
 */
package com.bitmovin.player.core.media2

import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

/**
 * The MIME type of the source's stream: the manifest type of an adaptive source, else the type of
 * a progressive file, told by its file extension (MP4 video when it tells none).
 */
internal fun SourceConfig.getStreamMimeType(): String = when (type) {
    SourceType.Dash -> StreamMimeType.Dash.mimeType
    SourceType.Hls -> StreamMimeType.Hls.mimeType
    SourceType.Smooth -> StreamMimeType.SmoothStreaming.mimeType
    // For "clip.WEBM?sig=a.b" the query is cut first, leaving "clip.WEBM"; the text after the last
    // dot, "WEBM", is then lowercased to "webm". Without the cut the extension would read "b". A
    // URL with no dot yields "" and so MP4.
    SourceType.Progressive -> when (url.substringBefore('?').substringAfterLast('.', "").lowercase()) {
        "webm" -> StreamMimeType.VideoMimeType.WebM.mimeType
        "3gp" -> StreamMimeType.VideoMimeType.H263.mimeType
        "m4a" -> StreamMimeType.AudioMimeType.Mp4.mimeType
        "mp3" -> StreamMimeType.AudioMimeType.Mpeg.mimeType
        else -> StreamMimeType.VideoMimeType.Mp4.mimeType
    }
}
