/*
 * Looks up a period's quality lists in the source store, finding the period key through
 * matchesStateId. Audio qualities come from the currently selected audio track of the matched
 * period. Video qualities are stored per period and fall back to another period's list when no key
 * matches.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.mediasource.SourceStateId
import com.bitmovin.player.core.mediasource.matchesStateId
import com.bitmovin.player.core.state.SourceStore

internal fun SourceStore.audioQualitiesFor(periodId: SourceStateId?): List<AudioQuality>? {
    return findAudioQualities(periodId)
}

internal fun SourceStore.videoQualitiesFor(periodId: SourceStateId?) = findVideoQualities(periodId)

private fun SourceStore.findAudioQualities(periodId: SourceStateId?): List<AudioQuality>? {
    val key = availableAudio.value.keys.firstOrNull { it.matchesStateId(periodId) } ?: return null
    // Without a selected audio entry for the matched period there is no track to look up, so the
    // result is null.
    val selection = selectedAudio.value[key] ?: return null
    return availableAudio.value[key]?.get(selection.track)
}

private fun SourceStore.findVideoQualities(periodId: SourceStateId?): List<VideoQuality>? {
    val key = availableVideoQualities.value.keys.firstOrNull { it.matchesStateId(periodId) }
        ?: return availableVideoQualities.value.values.firstOrNull()
    return availableVideoQualities.value[key]
}
