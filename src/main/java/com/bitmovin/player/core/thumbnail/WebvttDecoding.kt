/*
 * Reaches into ExoPlayer's WebVTT decoding by reflection. A cached handle to
 * SimpleSubtitleDecoder's protected decode(byte[], int, boolean) lets a WebvttDecoder parse a byte
 * array directly, and the private cueInfos field of the Subtitle it returns is then read out.
 */
package com.bitmovin.player.core.thumbnail

import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.Subtitle
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder
import java.lang.reflect.InvocationTargetException

/**
 * The method is looked up once, when this file's top-level values are first initialised, so a
 * missing method makes that first use fail.
 */
private val decodeMethod = SimpleSubtitleDecoder::class.java
    .getDeclaredMethod("decode", ByteArray::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
    .apply { isAccessible = true }

/**
 * Decodes a whole WebVTT file at once with the decoder's own parse, which ExoPlayer keeps
 * protected.
 */
internal fun WebvttDecoder.decode(data: ByteArray, length: Int, reset: Boolean): Subtitle =
    try {
        decodeMethod.invoke(this, data, length, reset) as Subtitle
    } catch (e: InvocationTargetException) {
        // The reflection wrapper is unwrapped so that callers see the decoder's own exception,
        // such as a parse failure, rather than InvocationTargetException.
        throw e.cause ?: e
    }

/**
 * The cues of a decoded WebVTT file with their start and end times, in file order.
 */
@Suppress("UNCHECKED_CAST")
internal val Subtitle.cueInfos: List<WebvttCueInfo>
    get() = javaClass.getDeclaredField("cueInfos").apply { isAccessible = true }.get(this) as List<WebvttCueInfo>
