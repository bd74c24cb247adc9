/*
 * Extends PlaybackStateHolder with a source state of type Controller2.
 */
package com.bitmovin.player.core.state

internal interface SourceStateHolder : PlaybackStateHolder {
    val sourceState: Controller2
}
