/*
 * Turns a call that has no effect into a player Warning event with code
 * FeatureContextuallyUnsupported, emitted on the given EventEmitter3; an operation name makes the
 * message name that call.
 */
package com.bitmovin.player.core.factory

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.events.EventEmitter3

/**
 * Reports a call that has no effect in the current state, such as a playback call while nothing
 * is loaded, as a warning of the player.
 */
internal object UnsupportedOperationReporter {
    fun report(eventEmitter: EventEmitter3, operation: String? = null) {
        // With operation "seek" the message reads "seek is not supported in the current state and
        // has no effect."; with null the generic subject is used instead.
        val message = if (operation == null) {
            "The operation is not supported in the current state and has no effect."
        } else {
            "$operation is not supported in the current state and has no effect."
        }
        eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, message))
    }

    /**
     * Same effect as report, under a second name.
     */
    fun reportUnsupportedOperation(eventEmitter: EventEmitter3, operation: String? = null) =
        report(eventEmitter, operation)
}
