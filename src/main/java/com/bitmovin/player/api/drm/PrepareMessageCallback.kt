/*
 * A fun interface, so a lambda can transform the request bytes.
 */
package com.bitmovin.player.api.drm

/**
 * Changes a DRM license request body before it is sent.
 */
fun interface PrepareMessageCallback {
    fun prepareMessage(message: ByteArray): ByteArray
}
