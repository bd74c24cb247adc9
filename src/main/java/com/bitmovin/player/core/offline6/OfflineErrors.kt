package com.bitmovin.player.core.offline6

import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.OfflineErrorEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.events.EventEmitter2

/**
 * Maps offline DRM errors to the matching source errors and all other offline errors to an [OfflineErrorEvent].
 *
 * @param event The [ErrorEvent] to be mapped
 * @return a newly constructed [ErrorEvent] if this one is mapped to a new one otherwise it returns the same input [ErrorEvent]
 */
internal fun mapToSourceError(event: ErrorEvent): ErrorEvent {
    // Only offline errors are rewritten; any other error event is passed through unchanged, so
    // callers may always route every error here.
    return when (event) {
        is OfflineEvent.Error -> convertOfflineError(event)
        else -> event
    }
}

/**
 * Only the two DRM codes become source errors; every other offline code keeps its code and is
 * wrapped as an OfflineErrorEvent, while message and data are carried over as they are.
 */
private fun convertOfflineError(event: OfflineEvent.Error): ErrorEvent {
    return when (val code = event.code) {
        OfflineErrorCode.DrmGeneral ->
            SourceEvent.Error(SourceErrorCode.DrmGeneral, event.message, event.data)

        OfflineErrorCode.DrmUnsupported ->
            SourceEvent.Error(SourceErrorCode.DrmUnsupported, event.message, event.data)

        else -> OfflineErrorEvent(code, event.message, event.data)
    }
}

internal fun EventEmitter2.observeOfflineErrors(
    sourceConfig: SourceConfig,
    listener: OfflineContentManagerListener,
) {
    // Each offline error emitted here reaches the listener already mapped, tagged with the source
    // config this observer was registered for.
    on(OfflineEvent.Error::class) {
        listener.onError(sourceConfig, mapToSourceError(it))
    }
}
