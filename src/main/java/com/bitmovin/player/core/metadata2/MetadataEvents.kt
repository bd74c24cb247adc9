/*
 * Converts decoded ExoPlayer metadata into player-level Metadata events or source-level
 * MetadataParsed events; both public helpers go through toMetadataPair, which picks the converter
 * and the type label.
 */
package com.bitmovin.player.core.metadata2

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.util.MetadataConverter
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.Id3Frame

/**
 * Only the first entry decides the kind, but the whole Metadata is handed to the converter; ID3
 * maps to "ID3", emsg to "EMSG", and anything else gives null.
 */
private fun com.google.android.exoplayer2.metadata.Metadata.toMetadataPair(
    startTime: Double,
): Pair<com.bitmovin.player.api.metadata.Metadata, String>? = get(0).let {
    when (it) {
        is Id3Frame ->
            Pair(MetadataConverter.convertId3(this, startTime), "ID3")
        is EventMessage ->
            Pair(MetadataConverter.convertEmsg(this, startTime), "EMSG")
        else -> null
    }
}

/**
 * Null when the first entry is neither an ID3 frame nor an event message, so no event is produced.
 */
internal fun com.google.android.exoplayer2.metadata.Metadata.toPlayerMetadataEvent(
    startTime: Double,
) = toMetadataPair(startTime)?.run {
    PlayerEvent.Metadata(metadata = first, type = second)
}

internal fun com.google.android.exoplayer2.metadata.Metadata.toSourceMetadataParsed(
    startTime: Double,
) = toMetadataPair(startTime)?.run {
    SourceEvent.MetadataParsed(metadata = first, type = second)
}
