/*
 * Null-tolerant MediaInfo helpers. duration converts the stream duration from milliseconds and
 * yields null for a null MediaInfo or UNKNOWN_DURATION; isLive is false for null.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.core.media2.millisToSecondsDouble
import com.google.android.gms.cast.MediaInfo

internal val MediaInfo?.duration: Double?
    get() = this?.let {
        if (it.streamDuration != MediaInfo.UNKNOWN_DURATION) {
            it.streamDuration.millisToSecondsDouble()
        } else {
            null
        }
    }

internal val MediaInfo?.isLive: Boolean
    get() = this?.streamType == MediaInfo.STREAM_TYPE_LIVE
