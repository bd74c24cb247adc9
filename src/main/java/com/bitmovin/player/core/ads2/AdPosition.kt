package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.base.internal.logging.InternalLogger
import java.util.regex.Pattern

internal fun AdItem.positionToSeconds(contentDuration: Double?): Double? {
    // Accepts pre, post, whole percentages such as 25%, and times like 90, 1:30 or 1:02:03.5.
    val matchesTimeFormat = "pre|post|[0-9]+%|([0-9]+:)?([0-9]+:)?[0-9]+(\\.[0-9]+)?"
    if (!Pattern.compile(matchesTimeFormat, Pattern.CASE_INSENSITIVE).matcher(position).matches()) {
        InternalLogger.debug("The format of the position string is not supported for conversion to a time")
        return null
    }

    // Convert the predefined positions to timeshift values
    val timeshift = when {
        // A post-roll with unknown duration yields null.
        position.startsWith("post", ignoreCase = true) -> contentDuration
        position.startsWith("pre", ignoreCase = true) -> 0.0
        position.contains("%") -> {
            // Values above 100% are capped, so 150% maps to the content end.
            val relativeTimeshift = position.dropLast(1).toDouble().coerceAtMost(100.0) / 100
            // If the position is 0%, the multiplication with the content duration would result in either
            // 0.0 or -0.0. In order to streamline that, a check is present and 0.0 is set as the timeshift.
            if (relativeTimeshift == 0.0) 0.0 else contentDuration?.times(relativeTimeshift)
        }
        else -> {
            // It is guaranteed to be of time format at this point
            position.split(":").takeLast(3).fold(0.0) { acc, v -> acc * 60 + v.toDouble() }
        }
    }

    return timeshift
}
