package com.bitmovin.player.core.hls

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.C.TrackType

/**
 * Maps a [C.TrackType] to the media data type used when creating data sources for that track.
 * Other track types map to [C.DATA_TYPE_MEDIA].
 *
 * @param trackType one of [C.TRACK_TYPE_DEFAULT], [C.TRACK_TYPE_AUDIO], [C.TRACK_TYPE_TEXT]
 */
@Suppress("detekt.MagicNumber")
private fun mapMediaDataType(trackType: Int): Int =
    when (trackType) {
        // These codes must stay in sync with the request type mapping in
        // RequestTypeDataSourceFactory.
        C.TRACK_TYPE_DEFAULT -> 10001
        C.TRACK_TYPE_AUDIO -> 10002
        C.TRACK_TYPE_TEXT -> 10003
        else -> C.DATA_TYPE_MEDIA
    }

/**
 * Any other track type maps to plain media, which that factory then maps to Unknown.
 */
internal fun @TrackType Int.toMediaDataType(): Int = mapMediaDataType(this)
