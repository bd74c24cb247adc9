/*
 * Registers a source state in the wrapped store and resolves it by its id on each access.
 */
package com.bitmovin.player.core.state

internal class SourceStateStore(private val store: PlaybackStateHolder, sourceState: SourceStore) :
    SourceStateHolder,
    PlaybackStateHolder by store {
    /**
     * This initializer runs before the init block, so a null id fails with
     * IllegalArgumentException before anything is registered.
     */
    private val sourceId: String = requireNotNull(sourceState.stateId) { "SourceState.id must not be null" }
    override val sourceState: SourceStore
        get() = store.requireState(SourceStore::class, sourceId)

    init {
        addState(sourceState)
    }
}
