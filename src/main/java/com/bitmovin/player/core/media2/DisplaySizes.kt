/*
 * Converts an Android Point into a Resolution of the same width and height.
 */
package com.bitmovin.player.core.media2

import android.graphics.Point

internal fun Point.toDisplaySize() = toSize()

private fun Point.toSize() = Resolution(x, y)
