/*
 * Keeps an offline option state for each stream key in a concurrent map, keyed through StateKey by
 * period, group and stream index.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.google.android.exoplayer2.offline.StreamKey
import java.util.concurrent.ConcurrentHashMap

internal open class StreamKeyStateStore {
    private val states = ConcurrentHashMap<StateKey, OfflineOptionEntryState>()

    fun getState(key: StreamKey): OfflineOptionEntryState {
        return states[toStateKey(key)] ?: OfflineOptionEntryState.NotDownloaded
    }

    fun setState(
        key: StreamKey,
        value: OfflineOptionEntryState,
    ) {
        // NotDownloaded is the default for missing keys, so storing it removes the entry instead;
        // it reads back the same, and clear() resets every key to it.
        if (value == OfflineOptionEntryState.NotDownloaded) {
            states.remove(toStateKey(key))
        } else {
            states[toStateKey(key)] = value
        }
    }

    open fun clear() {
        states.clear()
    }
}
