/*
 * Follows one source's loading lifecycle. onLoad marks it Loading in the store and emits Load.
 * onPrepared sets the prepared flag, runs the registered listeners, marks it Loaded and emits
 * Loaded. onReleased clears the flag. Both onPrepared and onReleased synchronize on the instance.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStateHolder

internal class SourceStateTracker(
    private val sourceId: String,
    private val eventEmitter: EventEmitter4,
    private val store: SourceStateHolder,
    private val sourceProvider: SourceProvider,
) : SourceLifecycleListener {

    private var isPrepared = false

    private val listeners = mutableListOf<() -> Unit>()

    @Synchronized
    override fun onPrepared() {
        isPrepared = true
        // The listeners run before the store and the event report the Loaded state.
        listeners.forEach {
            it()
        }

        store.dispatch(SourceOperation.SetLoadingState(sourceId, LoadingState.Loaded))
        eventEmitter.emit(SourceEvent.Loaded(sourceProvider.getSource(sourceId)))
    }

    override fun onLoad() {
        store.dispatch(SourceOperation.SetLoadingState(sourceId, LoadingState.Loading))
        eventEmitter.emit(SourceEvent.Load(sourceProvider.getSource(sourceId)))
    }

    @Synchronized
    override fun onReleased() {
        isPrepared = false
    }
}
