/*
 * Keeps the ordered list of sources and, for each source id, an error listener and a session state
 * created by the playlist components. initialize must run once before any add or remove. It loads
 * the playlist config's sources in order without dispatching AddSourceId, while later additions
 * dispatch it at their index. Removal undoes each step, updates the store, releases the source,
 * and emits Unloaded and SourceRemoved events.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.ads.toInternalSources
import com.bitmovin.player.core.di.PlaylistComponents
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceOperation
import com.bitmovin.player.core.state.SourceStore

/**
 * A registry for managing sources in the player.
 */
internal class SourceRegistry(
    playerEventEmitter: EventEmitter3,
    store: PlayerStore,
    playlistConfig: PlaylistConfig,
) : PlaylistSink {

    private val eventEmitter: EventEmitter3 = playerEventEmitter
    private val store: PlayerStore = store
    private val playlistConfig: PlaylistConfig = playlistConfig

    /**
     * Kept by id so removal can detach the same lambda that was registered.
     */
    private val sourceErrorHandlers = mutableMapOf<String, (SourceEvent.Error) -> Unit>()

    private val sourceSessions: MutableMap<String, SourceBundle> = mutableMapOf()

    private lateinit var playbackSessionComponent: PlaylistComponents

    /**
     * Replaced by a new list on every change rather than mutated, so a list already returned by
     * getSources is not altered by later adds or removes.
     */
    private var sources: List<Media> = emptyList()

    // Errors of inactive sources are forwarded to the player
    private fun createErrorListener(source: Media): (SourceEvent.Error) -> Unit =
        { event ->
            if (!source.isActive) {
                // isActive is read when the error arrives, not when the listener is registered.
                eventEmitter emit event
            }
        }

    private fun registerErrorListener(source: Media) {
        val listener = createErrorListener(source)
        sourceErrorHandlers[source.id] = listener
        source.eventEmitter.on(SourceEvent.Error::class, listener)
    }

    private val isInitialized: Boolean
        get() = ::playbackSessionComponent.isInitialized

    override fun initialize(playbackSessionComponent: PlaylistComponents) {
        // A second call throws IllegalStateException.
        check(!isInitialized) { "Source registry is already initialized" }
        this.playbackSessionComponent = playbackSessionComponent

        // Initialize the registry with the initial playlist
        val sources = playlistConfig.toInternalSources()
        sources.forEach {
            // lastIndex + 1 equals the current size, so each source is appended. An empty list
            // gives index 0, then 1, and so on.
            addSourceInternal(it, getSources().lastIndex + 1, restoring = true)
        }
    }

    override fun dispose() {
        // Walks the current list while each removeSource call replaces the field with a new one.
        getSources().forEach { removeSource(it) }
    }

    override fun addSource(source: Media, index: Int) {
        addSourceInternal(source, index, restoring = false)
    }

    private fun addSourceInternal(source: Media, index: Int, restoring: Boolean) {
        check(isInitialized) { "Source registry is not initialized" }
        SourceValidator.ensureNotAttached(source)

        registerErrorListener(source)

        sources = getSources()
            .toMutableList()
            .apply {
                // Throws IndexOutOfBoundsException unless index is between 0 and the current size.
                add(index, source)
            }.toList()

        if (!restoring) {
            store dispatch PlayerAction.AddSourceId(source.id, index)
        }
        val sourceSessionId = source.id
        val session = playbackSessionComponent
            .sourceFactory
            .create(source.id, source.eventEmitter)
            .sourceState

        source.setSourceListener(session)

        sourceSessions[sourceSessionId] = session
        eventEmitter emit PlayerEvent.SourceAdded(source, index)
    }

    override fun removeSource(source: Media) {
        check(isInitialized) { "Source registry is not initialized" }
        // Removing a source that is not in the list, including a second removal, returns without
        // effect.
        if (!getSources().contains(source)) {
            return
        }

        unregisterErrorListener(source)

        sourceSessions.remove(source.id)?.dispose()

        // Active state, loading state and index are captured before the store updates and the list
        // change below can alter them.
        val isActive = source.isActive
        val previousState = source.loadingState
        val index = getSources().indexOf(source)

        store.dispatch(SourceOperation.SetLoadingState(source.id, LoadingState.Unloaded))
        store.dispatch(PlayerAction.RemoveSourceId(source.id))
        store.removeState(SourceStore::class, source.id)

        sources = getSources() - source

        source.release()
        // Unloaded fires only for a source that was not already unloaded. The same event goes to
        // the source and, if the source was active, to the player.
        if (previousState != LoadingState.Unloaded) {
            val event = SourceEvent.Unloaded()
            source.eventEmitter emit event
            if (isActive) {
                eventEmitter emit event
            }
        }

        eventEmitter emit PlayerEvent.SourceRemoved(source, index)
    }

    private fun unregisterErrorListener(source: Media) {
        sourceErrorHandlers.remove(source.id)?.also {
            source.eventEmitter off it
        }
    }

    override fun getSources(): List<Media> = sources
}
