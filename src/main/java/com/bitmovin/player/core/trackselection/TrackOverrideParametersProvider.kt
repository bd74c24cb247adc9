/*
 * Produces track selection parameters for one source's media period by adding that source's stored
 * audio, video and subtitle choices to the given base parameters. It looks up the source's state
 * in the cast store and the source itself by id. If either is missing, it returns the base
 * parameters unchanged. Otherwise it copies the base through its builder and passes that builder
 * to the audio, video and subtitle helpers in turn, which set overrides or toggle the text
 * renderer, and then builds the result.
 */
package com.bitmovin.player.core.trackselection

import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.CastStore
import com.bitmovin.player.core.state.SourceStore
import com.google.android.exoplayer2.source.MediaPeriodId
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

internal class TrackOverrideParametersProvider(
    private val store: CastStore,
    private val sourceProvider: SourceProvider,
) : TrackParametersResolver {
    override fun resolveParameters(
        baseParameters: DefaultTrackSelector.Parameters,
        sourceId: String,
        mediaPeriodId: MediaPeriodId,
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    ): DefaultTrackSelector.Parameters {
        val sourceStore = store.findState(SourceStore::class, sourceId) ?: return baseParameters
        val source = sourceProvider.getSource(sourceId) ?: return baseParameters

        return baseParameters.buildUpon().apply {
            setAudioOverride(
                builder = this,
                mappedTrackInfo = mappedTrackInfo,
                trackGroupIdMapper = source.sourceInfo,
                preferredAudioTrack = sourceStore.preferredAudioTrack.value,
                preferredAudioQuality = sourceStore.preferredAudioQuality.value,
                activeAudioTrack = getAudioTrack(mediaPeriodId, sourceStore),
            )
            setVideoOverride(
                builder = this,
                mappedTrackInfo = mappedTrackInfo,
                videoQuality = sourceStore.selectedVideoQuality.value,
            )
            // A null selected subtitle makes this disable the text renderer instead of adding an
            // override.
            setSubtitleOverride(
                builder = this,
                mappedTrackInfo = mappedTrackInfo,
                track = sourceStore.selectedSubtitleTrack.value,
            )
        }.build()
    }
}
