/*
 * Can be built either from a message or from an underlying cause.
 */
package com.bitmovin.player.api.deficiency.exception

/**
 * Thrown when the DRM protection of offline content is not supported.
 */
class UnsupportedDrmException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
