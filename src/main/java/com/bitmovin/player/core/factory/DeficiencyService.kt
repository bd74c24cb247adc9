/*
 * Declares one sink, handle, and one mapping call, report with a code; every other method is a
 * default that ends in one of these two. onError and reportError pass the throwable as data, while
 * the warning forms pass none.
 */
package com.bitmovin.player.core.factory

import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event

/**
 * Reports the errors and warnings of the player and its sources as events.
 */
internal interface DeficiencyService {
    /** Emits an error or warning event that is already made. */
    fun handle(event: Event)

    /**
     * Same as handle; an Event argument selects this overload.
     */
    fun report(event: Event) = handle(event)

    /**
     * Reports an error or warning of [code]; the code tells whether it is an error or a warning,
     * and of the player or of the source.
     */
    fun report(code: ErrorCode, message: String, data: Any? = null)

    fun onError(code: ErrorCode, throwable: Throwable?, message: String) = report(code, message, throwable)

    /**
     * With no message given, the throwable's message is used, or an empty string when it has none.
     */
    fun reportError(code: SourceErrorCode, error: Throwable, message: String = error.message.orEmpty()) =
        report(code, message, error)

    fun onWarning(code: ErrorCode, message: String) = report(code, message)

    fun reportWarning(code: SourceWarningCode, message: String) = report(code, message)
}
