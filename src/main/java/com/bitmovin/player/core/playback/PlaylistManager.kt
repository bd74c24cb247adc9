/*
 * Turns playlist configurations and single sources into ExoPlayer media sources and keeps the
 * custom track selector in step with the playlist. loadPlaylist resets the selector, registers
 * each source's codec priorities, sets tunneling and prepares the player. addSource and
 * removeSource change an already loaded playlist, registering or dropping one source's priorities
 * before the player call. A media source that cannot be built becomes a source error and a failed
 * prepare becomes a player error, while a failed add or remove is only emitted as a warning and
 * logged. addSource and removeSource throw while sourceProvider holds no sources.
 */
package com.bitmovin.player.core.playback

import android.content.Context
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.vr.VrContentType
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.ads.toInternalSources
import com.bitmovin.player.core.error.PlayerException
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.factory.ErrorMessages
import com.bitmovin.player.core.playback.PlaylistLogger.logger
import com.bitmovin.player.core.trackselection.CustomTrackSelector
import com.bitmovin.player.core.trackselection.TrackParametersResolver
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.UnsupportedDrmException

internal class PlaylistManager(
    private val eventEmitter: EventEmitter3,
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val sourceProvider: SourceProvider,
    private val trackSelector: CustomTrackSelector,
    private val trackSelectorParameterConfigurator: TrackParametersResolver,
    private val exoPlayer: ExoPlayerWrapper,
) {

    fun loadPlaylist(playlistConfig: PlaylistConfig) {
        // Media sources are built before the selector is touched, so a source that fails here
        // throws a source error and leaves the selector settings unchanged.
        val mediaSources = playlistConfig.toInternalSources().map { createMediaSource(it) }

        // This resets both codec priority maps to empty, so it must run before
        // applyCodecPriorities, or the new entries would be cleared and priorities from an earlier
        // playlist would not be dropped.
        configureTrackSelector()
        playlistConfig.toInternalSources().forEach { applyCodecPriorities(it) }
        // Tunneling is computed from the provider's source list, not from playlistConfig.
        updateTunneling(sourceProvider.sources)

        try {
            // The second argument is the negation of preloadAllSources: true in the config passes
            // false.
            exoPlayer.preparePlaylist(
                mediaSources,
                !playlistConfig.options.preloadAllSources,
            )
        } catch (exception: Exception) {
            logger.a("could not prepare video source", exception)
            // Every exception from preparing becomes a PlayerErrorException with the General code;
            // the method does not return normally.
            throwPlayerError(exception)
        }
    }

    fun removeSource(source: CastSource, index: Int) {
        val sources = sourceProvider.sources

        if (sources.isEmpty()) {
            throw IllegalStateException("Tried to remove a source from the playlist, but the playlist is not initialized")
        }

        // The source's codec priorities are removed and tunneling is recomputed before the player
        // call, and a failed removal does not restore them.
        clearTrackSelection(source)
        updateTunneling(sources)

        try {
            exoPlayer.removeMediaSource(index)
        } catch (exception: Exception) {
            // A failed removal is reported as a PlaylistManipulationFailed warning whose message
            // ends with the cause, and the method returns normally.
            val errorMessage = "Could not remove video source from playlist at index $index"

            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.PlaylistManipulationFailed,
                    message = "$errorMessage Cause: ${exception.message}",
                ),
            )
            logger.a(errorMessage, exception)
        }
    }

    fun addSource(source: CastSource, index: Int) {
        val sources = sourceProvider.sources
        if (sources.isEmpty()) {
            throw IllegalStateException("Tried to add a source to the playlist, but the playlist is not initialized")
        }

        // A failure here propagates as a SourceErrorException, unlike a failure of the player call
        // below, which only becomes a warning.
        val mediaSource = createMediaSource(source)
        applyCodecPriorities(source)
        updateTunneling(sources)

        try {
            exoPlayer.addMediaSource(index, mediaSource)
        } catch (e: Exception) {
            val errorMessage = "Could not add video source to playlist at index $index"

            eventEmitter.emit(
                PlayerEvent.Warning(
                    code = PlayerWarningCode.PlaylistManipulationFailed,
                    message = "$errorMessage Cause: ${e.message}",
                ),
            )
            logger.a(errorMessage, e)
        }
    }

    /**
     * Both branches unify because throwSourceError returns Nothing, so the result type is that of
     * the created media source.
     */
    private fun createMediaSource(source: CastSource) =
        try {
            source.statsCollector.createMediaSource(source.sourceTimeline)
        } catch (exception: Exception) {
            print(exception)
            logger.a("could not create media source", exception)
            throwSourceError(source, exception)
        }

    /**
     * Registered as the selector's unsupported-track callback; an id that the provider does not
     * know is ignored without a warning.
     */
    private fun notifyUnsupportedTrack(sourceId: String, inputFormat: Format) {
        sourceProvider.getSourceOrNull(sourceId)
            ?.playerSourceState
            ?.emit(
                event = SourceEvent.Warning(
                    code = SourceWarningCode.UnsupportedCodecOrFormat,
                    message = "Track not supported for automatic adaptive selection: $inputFormat",
                ),
            )
    }

    private fun configureTrackSelector() {
        trackSelector.setParameterOverride(trackSelectorParameterConfigurator)
        trackSelector.setAudioCodecPriorities(mutableMapOf())
        trackSelector.setVideoCodecPriorities(mutableMapOf())
        trackSelector.setUnsupportedListener(::notifyUnsupportedTrack)

        // The maximum video bitrate is set on the builder and takes effect only through the
        // setParameters call below.
        val newParameters = trackSelector.buildUponParameters()

        newParameters.setMaxVideoBitrate(playerConfig.adaptationConfig.maxSelectableVideoBitrate)

        trackSelector.setParameters(newParameters)
    }

    private fun applyCodecPriorities(source: CastSource) {
        // A source's own list wins when it is non-empty; an empty list falls back to the
        // player-wide playback config, e.g. an empty source audio list with a player list of two
        // codecs registers those two for this source id.
        val audioCodecPriority = source.config.audioCodecPriority.takeIf { it.isNotEmpty() }
            ?: playerConfig.playbackConfig.audioCodecPriority
        val videoCodecPriority = source.config.videoCodecPriority.takeIf { it.isNotEmpty() }
            ?: playerConfig.playbackConfig.videoCodecPriority

        trackSelector.addAudioCodecPriority(source.id, audioCodecPriority)
        trackSelector.addVideoCodecPriority(source.id, videoCodecPriority)
    }

    /**
     * Only this source id's entries are removed; other sources' priorities stay registered.
     */
    private fun clearTrackSelection(source: CastSource) {
        trackSelector.removeVideoCodecPriority(source.id)
        trackSelector.removeAudioCodecPriority(source.id)
    }

    private fun throwPlayerError(exception: Exception): Nothing {
        val code = PlayerErrorCode.General
        val message = ErrorMessages.createMessage(context, code, exception.toString())
        throw PlayerException.PlayerErrorException(PlayerEvent.Error(code, message, exception))
    }

    private fun throwSourceError(source: CastSource, exception: Exception): Nothing {
        // UnsupportedDrmException maps to DrmUnsupported; any other exception maps to General.
        val code = when (exception) {
            is UnsupportedDrmException -> SourceErrorCode.DrmUnsupported
            else -> SourceErrorCode.General
        }
        val message = ErrorMessages.createMessage(context, code, exception.toString())

        throw PlayerException.SourceErrorException(
            sourceId = source.id,
            sourceEvent = SourceEvent.Error(code, message, exception),
        )
    }

    private fun updateTunneling(sources: List<CastSource>) {
        // Any one source with a VR content type other than None disables tunneling for the whole
        // list; e.g. tunneled playback enabled on SDK 21 gives true with no VR source and false
        // with one.
        val hasVrSource = sources.any { it.config.vrConfig.vrContentType != VrContentType.None }

        // Tunneling is switched on or off here, so a later VR source switches it back off.
        val tunnelingEnabled = !hasVrSource && EnvironmentUtil.getBuildSdkInt() >= 21 && playerConfig.playbackConfig.isTunneledPlaybackEnabled
        val newParameters = trackSelector.buildUponParameters().setTunnelingEnabled(tunnelingEnabled)

        trackSelector.setParameters(newParameters)
    }
}
