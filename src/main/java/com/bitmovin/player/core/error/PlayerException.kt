/*
 * Wraps player-level and source-level error events in unchecked exceptions, and the source variant
 * also carries the id of the source that failed.
 */
package com.bitmovin.player.core.error

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

internal sealed class PlayerException : RuntimeException() {
    class PlayerErrorException(val errorEvent: PlayerEvent.Error) : PlayerException()
    class SourceErrorException(val sourceId: String, val errorEvent: SourceEvent.Error) : PlayerException()
}
