/*
 * Holds a pixel size; its aspect ratio is computed once at construction.
 */
package com.bitmovin.player.core.media2

internal data class Resolution(val width: Int, val height: Int) {
    private val aspectRatio: Double = width / height.toDouble()
}
