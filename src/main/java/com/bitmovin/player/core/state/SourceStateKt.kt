/*
 * Derives read-only views from a Controller2's state values. Most accessors find the active period
 * by taking the first map key whose ID matches activePeriodId, then read that period's entry, so
 * they yield null or empty when no key matches. The audio quality accessor reads two maps under
 * that same period key. onInitialLoad runs a block once loading first reports a state other than
 * Unloaded.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.core.audio.AudioSelection
import com.bitmovin.player.core.livedge.LiveWindowInformation
import com.bitmovin.player.core.livedge.VodWindowInformation
import com.bitmovin.player.core.media2.toSeconds
import com.bitmovin.player.core.mediasource.matchesStateId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@Suppress("UNCHECKED_CAST")
private fun <T> StateValue<T>.asMutableState(): MutableStateValue<T> = this as MutableStateValue<T>

// Manifest tracks of the active period plus side-loaded tracks, without the denylisted ones
internal val Controller2.activeAvailableSubtitleTracks: List<SubtitleTrack>
    get() {
        // With no matching key, activeId is null, the lookup finds nothing and the manifest part
        // falls back to an empty list.
        val activeId = manifestSubtitleTracks.value.keys.firstOrNull { it.matchesStateId(activePeriodId.value) }
        val manifestTracks = manifestSubtitleTracks.value[activeId] ?: emptyList()
        // Evaluated left to right; minus drops every occurrence of a denylisted track from the
        // combined list.
        return manifestTracks + sideLoadedSubtitleTracks.value - denylistedSubtitleTracks.value
    }

internal val Controller2.activeAvailableVideoQualities: List<VideoQuality>?
    get() {
        val activeId = availableVideoQualities.value.keys.firstOrNull { it.matchesStateId(activePeriodId.value) }
        // Null both when no period matches and when the matched period has no entry.
        return availableVideoQualities.value[activeId]
    }

internal val Controller2.activeSelectedAudio: AudioSelection?
    get() {
        val activeId = selectedAudio.value.keys.firstOrNull { it.matchesStateId(activePeriodId.value) }
        return selectedAudio.value[activeId]
    }

internal val Controller2.localDuration: Double?
    get() = when (val info = windowInformation.value) {
        is LiveWindowInformation -> Double.POSITIVE_INFINITY
        is VodWindowInformation -> info.duration.toSeconds()
        null -> null
    }

/**
 * Skips Unloaded values, takes the first other value, runs block once and then completes;
 * cancelling the returned Job before that skips block.
 */
internal fun Controller2.onInitialLoad(scope: CoroutineScope, block: suspend () -> Unit): Job =
    loadingState.flow
        .filterNot { it == LoadingState.Unloaded }
        .take(1)
        .onEach { block() }
        .launchIn(scope)

internal val Controller2.activeAvailableAudioTracks: List<AudioTrack>?
    get() {
        val activeId = availableAudio.value.keys.firstOrNull { it.matchesStateId(activePeriodId.value) }
        // The tracks are the keys of the period's track-to-qualities map.
        return availableAudio.value[activeId]?.keys?.toList()
    }

internal val Controller2.activeAvailableAudioQualities: List<AudioQuality>?
    get() {
        val activeId = availableAudio.value.keys.firstOrNull { it.matchesStateId(activePeriodId.value) }
        val qualitiesByTrack = availableAudio.value[activeId] ?: return null
        // Qualities of the track selected in the same period; null when nothing is selected or
        // that track has no entry.
        return qualitiesByTrack[selectedAudio.value[activeId]?.track]
    }
