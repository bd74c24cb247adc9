/*
 * Readable state extended with update, which maps the current value to its replacement.
 */
package com.bitmovin.player.core.state

internal interface MutableState<T> : ReadableState<T> {
    fun update(action: (current: T) -> T)
}
