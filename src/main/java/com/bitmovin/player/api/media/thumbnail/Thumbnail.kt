package com.bitmovin.player.api.media.thumbnail

import android.net.Uri

/**
 * A thumbnail for the time from [start] to [end] seconds: the area at [x], [y] of [width] by
 * [height] pixels in the image at [uri]; [text] is the cue text it came from.
 */
data class Thumbnail(
    val start: Double,
    val end: Double,
    val x: Int,
    val y: Int,
    val width: Int,
    val height: Int,
    val uri: Uri,
    val text: String,
)
