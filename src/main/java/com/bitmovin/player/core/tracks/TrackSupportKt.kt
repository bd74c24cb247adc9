/*
 * Finds a track's support level by scanning the renderers of the track group's type for one whose
 * groups contain this group. It returns that renderer's support for the track index.
 */
package com.bitmovin.player.core.tracks

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroup
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo

internal fun MappedTrackInfo.getTrackSupportLevel(trackGroup: TrackGroup, trackIndex: Int): TrackSupportLevel {
    for (rendererIndex in 0 until rendererCount) {
        if (getRendererType(rendererIndex) != trackGroup.type) continue
        val groupId = getTrackGroups(rendererIndex).indexOf(trackGroup)
        if (groupId != C.INDEX_UNSET) {
            return TrackSupportLevel(getTrackSupport(rendererIndex, groupId, trackIndex))
        }
    }
    // When no renderer of that type holds the group, including when there are no renderers, the
    // level is FORMAT_UNSUPPORTED_TYPE.
    return TrackSupportLevel(C.FORMAT_UNSUPPORTED_TYPE)
}
