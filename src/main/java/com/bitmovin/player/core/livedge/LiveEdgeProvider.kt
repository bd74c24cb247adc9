/*
 * Read-only live timing values; as a Disposable, implementations release their resources through
 * dispose.
 */
package com.bitmovin.player.core.livedge

import com.bitmovin.player.base.internal.Disposable

/**
 * Tells where the live edge of the active source lies, all values in seconds.
 */
internal interface LiveEdgeProvider : Disposable {
    val maxTimeShift: Double

    val liveLatency: Double

    val liveEdge: Double
}
