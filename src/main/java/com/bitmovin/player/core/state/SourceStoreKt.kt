/*
 * Each function reads the matching SourceStore property, in free-function form for callers that
 * pass the source state in or in extension form.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.core.audio.AudioSelection
import com.bitmovin.player.core.buffer.BufferTimeRange

// The derived source state, for readers that pass the source state in.

internal fun activeAvailableSubtitleTracks(sourceState: SourceStore): List<SubtitleTrack> =
    sourceState.activeAvailableSubtitleTracks

/**
 * The video quality, audio track and audio quality lists and the duration are nullable, while the
 * subtitle track list above is not, so only the subtitle list can be used without a null check.
 */
internal fun activeAvailableVideoQualities(sourceState: SourceStore): List<VideoQuality>? =
    sourceState.activeAvailableVideoQualities

internal fun activeSelectedAudio(sourceState: SourceStore): AudioSelection? = sourceState.activeSelectedAudio

internal fun localDuration(sourceState: SourceStore): Double? = sourceState.localDuration

internal fun activeAvailableAudioTracks(sourceState: SourceStore): List<AudioTrack>? =
    sourceState.activeAvailableAudioTracks

internal fun activeAvailableAudioQualities(sourceState: SourceStore): List<AudioQuality>? =
    sourceState.activeAvailableAudioQualities

/**
 * The buffered ranges come back as ReadableState, so callers can read the current range or follow
 * its changes through stateFlow.
 */
internal fun SourceStore.audioBufferRange(): ReadableState<BufferTimeRange> = bufferedAudioRange

internal fun SourceStore.videoBufferRange(): ReadableState<BufferTimeRange> = bufferedVideoRange
