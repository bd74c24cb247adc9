/*
 * Provides map lookups keyed by class and id, and routes each action kind to its reducer. Source
 * operations are matched by their source id. An action is silently dropped when no matching
 * reducer is registered.
 */
package com.bitmovin.player.core.state

import kotlin.reflect.KClass

internal fun Map<StoreRegistration, IdentifiedState<*>>.findState(stateClass: KClass<out IdentifiedState<*>>, id: String?): IdentifiedState<*>? {
    return lookupState<IdentifiedState<*>>(stateClass, id)
}

private fun <T : IdentifiedState<*>> Map<StoreRegistration, IdentifiedState<*>>.lookupState(stateClass: KClass<out T>, id: String?): T? {
    // as? yields null instead of throwing when the stored state is not a T.
    return this[StoreRegistration(stateClass, id)] as? T
}

internal fun StateStore.dispatchToPlaybackState(command: PlayerAction) {
    // Dispatch event to reducer
    findState(PlaybackReducer::class)?.reduce(command)
}

internal fun StateStore.dispatchToPlayerState(command: PlayerCommand) {
    // Dispatch event to reducer
    findState(VolumeBufferReducer::class)?.reduce(command)
}

internal fun StateStore.dispatchToSourceState(command: SourceOperation) {
    // Dispatch event to reducer
    findState(SourceStore::class, command.sourceId)?.reduce(command)
}
