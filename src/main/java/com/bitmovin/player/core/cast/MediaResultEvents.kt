/*
 * Helpers that turn cast load outcomes into player events and compare the receiver's queue with a
 * new one. A plain load result becomes an Info event that names the cast status. A media error
 * becomes a RemotePlaybackFailed Warning listing the status, reason, type and detailed error code.
 * awaitQueueLoaded wraps the receiver's MediaQueue as a MediaQueueSource through the component
 * factory and asks the new queue whether the two are equal. It is a suspend function, so it must
 * be called from a coroutine, as in CastMediaLoader's launch block.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.media2.ComponentFactory
import com.google.android.gms.cast.MediaError
import com.google.android.gms.cast.framework.media.MediaQueue
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.framework.media.RemoteMediaClient.MediaChannelResult
import com.google.android.gms.common.api.Status

internal fun reportLoadResult(
    eventEmitter: EventEmitter3,
    result: MediaChannelResult,
) {
    // Only the status is reported here; the result's media error is not checked, so callers choose
    // between this and reportMediaError.
    eventEmitter.emitLoadStatus(result)
}

private fun EventEmitter3.emitLoadStatus(result: MediaChannelResult) {
    val event = PlayerEvent.Info(
        "Loading the stream on the connected cast-compatible device resulted in " +
            "cast status ${result.status}. See " +
            "https://developers.google.com/android/reference/com/google/android/gms/cast/CastStatusCodes " +
            "for details. ",
    )
    emit(event)
}

internal suspend fun awaitQueueLoaded(
    client: RemoteMediaClient,
    queue: CastMediaQueue,
    dependencies: ComponentFactory,
    scopeProvider: ScopeProvider,
) = client.hasQueueItems(queue, dependencies, scopeProvider)

/**
 * A true result makes CastMediaLoader skip sending a new load request.
 */
private suspend fun RemoteMediaClient.hasQueueItems(
    bitmovinMediaQueue: CastMediaQueue,
    dependencyCreator: ComponentFactory,
    scopeProvider: ScopeProvider,
): Boolean = bitmovinMediaQueue.isMediaQueueEqual(mediaQueue.asQueueSource(dependencyCreator, scopeProvider))

/**
 * The receiver's MediaQueue is adapted through the factory so it can be compared as a
 * MediaQueueSource.
 */
private fun MediaQueue.asQueueSource(
    dependencyCreator: ComponentFactory,
    scopeProvider: ScopeProvider,
): MediaQueueSource = dependencyCreator.createRemoteQueue(this, scopeProvider)

internal fun reportMediaError(
    eventEmitter: EventEmitter3,
    error: MediaError,
    status: Status,
) {
    val warning = buildMediaErrorWarning(error, status)
    eventEmitter.emit(event = warning)
}

private fun buildMediaErrorWarning(
    error: MediaError,
    status: Status,
): PlayerEvent.Warning {
    // trimIndent strips the shared leading indent so each line starts at column zero, while the
    // blank line before the link is kept.
    val messageText =
        """
        A media error occurred when loading the stream on the connected cast-compatible device:
        Cast Status: $status
        Reason: ${error.reason}
        Type: ${error.type}
        Detailed error code: ${error.detailedErrorCode}

        See https://developers.google.com/android/reference/com/google/android/gms/cast/MediaError for details.
        """.trimIndent()
    return PlayerEvent.Warning(
        code = PlayerWarningCode.RemotePlaybackFailed,
        message = messageText,
    )
}
