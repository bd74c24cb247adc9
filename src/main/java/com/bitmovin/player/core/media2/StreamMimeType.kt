/*
 * Ties stream formats to MIME strings, mostly taken from ExoPlayer MimeTypes, with Json given as a
 * literal string. Nested enums group the video, audio and text types. Every toString returns the
 * MIME string, so values can be used directly wherever text is expected.
 */
package com.bitmovin.player.core.media2

import com.google.android.exoplayer2.util.MimeTypes

@Suppress("EnumNaming")
internal enum class StreamMimeType(val mimeType: String) {
    Json("application/json"),
    Dash(MimeTypes.APPLICATION_MPD),
    Hls(MimeTypes.APPLICATION_M3U8),
    SmoothStreaming(MimeTypes.APPLICATION_SS),
    ;

    @Suppress("EnumNaming", "EnumEntryName")
    enum class VideoMimeType(val mimeType: String) {
        Mp4(MimeTypes.VIDEO_MP4),
        WebM(MimeTypes.VIDEO_WEBM),
        H263(MimeTypes.VIDEO_H263),
        ;

        override fun toString(): String = mimeType
    }

    @Suppress("EnumNaming", "EnumEntryName")
    enum class AudioMimeType(val mimeType: String) {
        Mp4(MimeTypes.AUDIO_MP4),
        Mpeg(MimeTypes.AUDIO_MPEG),
        ;

        override fun toString(): String = mimeType
    }

    @Suppress("EnumNaming", "EnumEntryName")
    enum class TextMimeType(val mimeType: String) {
        WebVtt(MimeTypes.TEXT_VTT),
        ;

        override fun toString(): String = mimeType
    }

    override fun toString(): String = mimeType
}
