/*
 * Returns the given array itself, with no checks or copying.
 */
package com.bitmovin.player.core.offline5

internal object ByteArrays {
    fun validateBytes(data: ByteArray): ByteArray = data
}
