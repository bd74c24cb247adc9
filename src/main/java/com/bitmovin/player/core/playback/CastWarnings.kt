/*
 * Emits player Warning events with code FeatureContextuallyUnsupported; warnUnsupported is the
 * only entry point outside this file.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3

private fun emitWarning(eventEmitter: EventEmitter3, message: String) {
    eventEmitter.emit(
        PlayerEvent.Warning(
            code = PlayerWarningCode.FeatureContextuallyUnsupported,
            message = message,
        ),
    )
}

/**
 * Passes the message through unchanged, as in CastPlayer's ad and bitrate calls.
 */
internal fun warnUnsupported(eventEmitter: EventEmitter3, message: String) = emitWarning(eventEmitter, message)
