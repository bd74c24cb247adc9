/*
 * Turns an error or warning code into the matching player, source or offline event and emits it at
 * once. report builds the event and hands it to handle, which is the only place that touches the
 * emitter.
 */
package com.bitmovin.player.core.factory

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.internal.InternalEventEmitter

/**
 * Emits each error and warning on [eventEmitter] as the event that its code belongs to.
 */
internal class DefaultDeficiencyService(
    @Suppress("unused") private val context: Context,
    private val eventEmitter: InternalEventEmitter<in Event>,
) : DeficiencyService2 {
    override fun handle(event: Event) = eventEmitter.emit(event)

    override fun report(code: ErrorCode, message: String, data: Any?) {
        // The first matching branch wins, with errors checked before warnings. Warnings take no
        // data, so data given with a warning code is dropped; for example, a SourceWarningCode
        // with message m becomes SourceEvent.Warning(code, m). A code of none of the six kinds
        // throws IllegalArgumentException before anything is emitted.
        val event: Event = when (code) {
            is PlayerErrorCode -> PlayerEvent.Error(code, message, data)
            is SourceErrorCode -> SourceEvent.Error(code, message, data)
            is OfflineErrorCode -> OfflineEvent.Error(code, message, data)
            is PlayerWarningCode -> PlayerEvent.Warning(code, message)
            is SourceWarningCode -> SourceEvent.Warning(code, message)
            is OfflineWarningCode -> OfflineEvent.Warning(code, message)
            else -> throw IllegalArgumentException("Unknown deficiency code $code")
        }
        handle(event)
    }
}
