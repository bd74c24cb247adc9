/*
 * Keeps registered states in a map keyed by class and id, guards the map with a fair read-write
 * lock, and routes dispatched actions to the matching reducers.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.exception.StateAlreadyRegisteredException
import com.bitmovin.player.core.exception.StateNotRegisteredException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

internal class InMemoryStateStore : StateStore {
    /**
     * Fair mode grants the lock in arrival order, so a stream of readers cannot starve a waiting
     * writer.
     */
    private val lock = ReentrantReadWriteLock(/* fair = */ true)

    private val states: MutableMap<StoreRegistration, IdentifiedState<*>> = mutableMapOf()

    override fun addState(state: IdentifiedState<*>) {
        lock.write {
            // The key uses the state's runtime class, so a lookup must pass that exact class; a
            // supertype or interface of the state will not match.
            val key = StoreRegistration(state::class, state.stateId)
            // A second state with the same class and id throws rather than replacing the first.
            if (states.containsKey(key)) throw StateAlreadyRegisteredException(state, state.stateId)
            states[key] = state
        }
    }

    override fun <T : IdentifiedState<*>> requireState(stateClass: KClass<out T>, id: String?): T {
        return lock.read {
            // The cast to T is unchecked and is not verified here.
            states.findState(stateClass, id) ?: throw StateNotRegisteredException(stateClass, id)
        } as T
    }

    override fun removeState(stateClass: KClass<out IdentifiedState<*>>, id: String?) {
        lock.write {
            // Removing a state that is not registered does nothing.
            findState<IdentifiedState<*>>(stateClass, id)?.let {
                states.remove(StoreRegistration(stateClass, id))
            }
        }
    }

    override fun <T : IdentifiedState<*>> findState(stateClass: KClass<out T>, id: String?): T? {
        return lock.read {
            states.findState(stateClass, id) as T?
        }
    }

    /**
     * No lock is held here; each dispatchTo call looks up its reducer separately. Children are
     * dispatched after their parent, depth first: a parent P with child A, whose own child is B,
     * reduces P, then A, then B.
     */
    override fun dispatch(action: Action) {
        when (action) {
            is PlayerCommand -> dispatchToPlayerState(action)
            is PlayerAction -> dispatchToPlaybackState(action)
            is SourceOperation -> dispatchToSourceState(action)
        }

        action.children.forEach {
            dispatch(it)
        }
    }
}
