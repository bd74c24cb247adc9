package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.emsg.EventMessage
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.dash.manifest.Period

/**
 * The [DashManifest] of this window, or null if the window holds another kind of manifest.
 */
val Timeline.Window.dashManifest: DashManifest?
    get() = when (manifest) {
        is DashManifest -> this.manifest as DashManifest
        else -> null
    }

/**
 * Every entry is cast to EventMessage, so a Metadata holding any other entry type throws
 * ClassCastException; length 0 gives an empty list.
 */
val Metadata.eventMessageEntries: List<EventMessage>
    get() = IntRange(0, length() - 1).map { i -> get(i) as EventMessage }

/**
 * A periodCount of 0 yields an empty range and so an empty list.
 */
val DashManifest.periods: List<Period>
    get() = IntRange(0, periodCount - 1).map { i -> getPeriod(i) }

/**
 * Maps an ExoPlayer event message to the player's [EventMessage]; an unset duration becomes null.
 */
fun com.google.android.exoplayer2.metadata.emsg.EventMessage.toEventMessage(): EventMessage {
    // The duration stays null when unset, so callers never see C.TIME_UNSET as a real millisecond
    // length.
    return EventMessage(
        schemeIdUri = schemeIdUri,
        value = value,
        durationMs = durationMs.takeIf { it != C.TIME_UNSET },
        id = id,
        messageData = messageData,
    )
}
