/*
 * Turns a Cast session error code into a RemotePlaybackFailed player warning and emits it on the
 * given emitter.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3

internal fun reportCastSessionError(eventEmitter: EventEmitter3, errorCode: Int) {
    emitRemotePlaybackWarning(eventEmitter, errorCode)
}

private fun emitRemotePlaybackWarning(eventEmitter: EventEmitter3, errorCode: Int) {
    // The raw code goes into the message unchanged, and the message points to the Cast status code
    // reference for what it means.
    val warning = PlayerEvent.Warning(
        code = PlayerWarningCode.RemotePlaybackFailed,
        message = "The cast session ended with an error code: $errorCode " +
            "See https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes " +
            "for details."
    )

    eventEmitter.emit(warning)
}
