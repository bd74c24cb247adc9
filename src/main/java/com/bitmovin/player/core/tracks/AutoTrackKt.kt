/*
 * Treats any string that starts with "auto" as an automatic track identifier. The comparison is
 * case-sensitive.
 */
package com.bitmovin.player.core.tracks

internal fun String.isAutoTrack(): Boolean {
    return isAutoString()
}

private fun String.isAutoString(): Boolean {
    return startsWith("auto")
}
