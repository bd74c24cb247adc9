/*
 * A fun interface, so a Kotlin lambda can implement it; it maps the config of a cast source to its
 * cast media info.
 */
package com.bitmovin.player.api.casting

import com.bitmovin.player.api.source.SourceConfig

/**
 * Gives the media info config for a source that is cast; null means the default.
 */
fun interface ConfigureMediaInfoCallback {
    fun onConfigure(sourceConfig: SourceConfig): GoogleCastMediaInfoConfig?
}
