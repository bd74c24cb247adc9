/*
 * Holds the state bundle for one source, built by a factory from the source id and an event
 * binder.
 */
package com.bitmovin.player.core.di

import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.playback.SourceBundle

internal interface SourceComponents {
    val sourceState: SourceBundle

    fun interface SourceComponentsFactory {
        fun create(sourceId: String, sourceEventEmitter: EventBinder): SourceComponents
    }
}
