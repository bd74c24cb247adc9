/*
 * Sums the absolute width and height differences, so 1920x1080 against 1280x720 gives 1000.
 */
package com.bitmovin.player.core.media2

import kotlin.math.abs

internal fun Resolution.distance(other: Resolution): Int {
    return abs(width - other.width) + abs(height - other.height)
}
