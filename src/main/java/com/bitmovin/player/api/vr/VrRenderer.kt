/*
 * Passes a possibly null source config to the renderer and lets it hold update callbacks. Because
 * UpdateCallback is a fun interface, a lambda can be passed, and the same instance is needed to
 * remove it again.
 */
package com.bitmovin.player.api.vr

import com.bitmovin.player.api.source.SourceConfig

/**
 * Renders 360° video. The player tells it the config of the source it renders and is called back
 * with the time in seconds since the last frame.
 */
interface VrRenderer {
    fun interface UpdateCallback {
        fun onUpdate(deltaTime: Double)
    }

    fun setSourceConfig(sourceConfig: SourceConfig?)

    fun addUpdateCallback(callback: UpdateCallback)

    fun removeUpdateCallback(callback: UpdateCallback)
}
