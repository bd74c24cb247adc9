/*
 * Holds a value in a MutableStateFlow; update retries until its result is applied to the same
 * value it was computed from.
 */
package com.bitmovin.player.core.state

import kotlinx.coroutines.flow.MutableStateFlow

internal class MutableStateHolder<T>(
    initialValue: T,
) : MutableState<T> {
    override val stateFlow: MutableStateFlow<T> = MutableStateFlow(initialValue)
    override val value: T
        get() = stateFlow.value

    override fun update(action: (current: T) -> T) {
        // If another update changes the value between the read and compareAndSet, action runs
        // again on the new value, so action may run several times and must have no side effects.
        while (true) {
            val previousValue = stateFlow.value
            val nextValue = action(previousValue)
            val updated = stateFlow.compareAndSet(
                expect = previousValue,
                update = nextValue,
            )

            if (updated) {
                break
            }
        }
    }
}
