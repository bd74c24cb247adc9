/*
 * Declares the single release call that an owner makes once it is done.
 */
package com.bitmovin.player.base.internal

/**
 * Something that holds resources until it is disposed.
 */
interface Disposable {
    fun dispose()
}
