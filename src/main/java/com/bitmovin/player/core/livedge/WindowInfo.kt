package com.bitmovin.player.core.livedge

/**
 * WindowInfo is another name for WindowInformation; the two are interchangeable.
 */
internal typealias WindowInfo = WindowInformation
