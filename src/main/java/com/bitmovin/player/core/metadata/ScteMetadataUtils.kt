package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.core.util.MetadataConverter
import com.google.android.exoplayer2.source.hls.playlist.ScteTag

/**
 * Generates a list of [Metadata] for all [ScteTag] entries that are not represented
 * in the [seenTags] (and adds missing to that set for future reference).
 *
 * @param tags list of SCTE entries to convert to [Metadata].
 * @param seenTags holds SCTE tags that are already exposed by generating metadata.
 *
 * @return list of [Metadata] for unseen entries in [tags].
 */
internal fun collectUnseenMetadata(tags: List<ScteTag>, seenTags: HashSet<ScteTag>): List<Metadata> {
    // Duplicates inside one list are both kept, because the filter runs before any tag is added to
    // seenTags.
    return tags.filterNot { seenTags.contains(it) }.map {
        // Mutates the caller's set, so a second call with the same tags returns an empty list.
        seenTags.add(it)
        MetadataConverter.convertScteTagToScteMetadata(it)
    }
}

/**
 * Shifts the start of every [ScteTag] by the given time reference.
 *
 * @param timeReferenceUs the timestamp to shift to (in microseconds).
 *
 * @return a list of [ScteTag], where [ScteTag.startOffsetUs] == [ScteTag.startOffsetUs] + [timeReferenceUs]
 */
internal fun List<ScteTag>.shiftScteTags(timeReferenceUs: Long): List<ScteTag> {
    // Tag equality includes the offset, so the same tag shifted by a different reference counts as
    // unseen.
    return map { it.copy(startOffsetUs = it.startOffsetUs + timeReferenceUs) }
}

private fun ScteTag.copy(startOffsetUs: Long): ScteTag {
    // Only the offset changes; message and sequence number are carried over.
    return ScteTag(message, startOffsetUs, sequenceNumber)
}
