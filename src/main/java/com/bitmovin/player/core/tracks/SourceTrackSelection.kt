/*
 * Turns track and quality ids chosen by a caller into store operations for one source. Each setter
 * looks the id up in the store's active available lists, or in the remote lists while the remote
 * connection is connected or disconnecting, and dispatches only when it finds a match, so unknown
 * ids are ignored without error. Audio and video qualities accept an auto id, which maps to the
 * providers' auto constants. Subtitles alone accept null, which dispatches a cleared selection.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.audio3.AudioQualityProvider
import com.bitmovin.player.core.connection.isConnectedOrDisconnecting
import com.bitmovin.player.core.quality.VideoQualityProvider
import com.bitmovin.player.core.state.SourceOperation.SetPreferredAudioQuality
import com.bitmovin.player.core.state.SourceOperation.SetPreferredAudioTrack
import com.bitmovin.player.core.state.SourceOperation.SetRemoteSelectedAudioTrack
import com.bitmovin.player.core.state.SourceOperation.SetRemoteSelectedSubtitleTrack
import com.bitmovin.player.core.state.SourceOperation.SetSelectedSubtitleTrack
import com.bitmovin.player.core.state.SourceOperation.SetSelectedVideoQuality
import com.bitmovin.player.core.state.SourceStateHolder
import com.bitmovin.player.core.state.activeAvailableAudioQualities
import com.bitmovin.player.core.state.activeAvailableAudioTracks
import com.bitmovin.player.core.state.activeAvailableSubtitleTracks
import com.bitmovin.player.core.state.activeAvailableVideoQualities

internal class SourceTrackSelection(
    private val sourceId: String,
    private val store: SourceStateHolder,
) : MediaTrackSelector {

    override fun setAudioQuality(qualityId: String) {
        // The auto check comes before any lookup, so the auto value is dispatched even when no
        // qualities are available yet.
        val audioQuality = if (qualityId.isAutoTrack()) {
            AudioQualityProvider.AUTO
        } else {
            // This is null when the active quality list is null or has no matching id, and then
            // nothing is dispatched.
            store.sourceState.activeAvailableAudioQualities?.firstOrNull {
                it.id == qualityId
            }
        }

        if (audioQuality != null) {
            store.dispatch(
                SetPreferredAudioQuality(
                    sourceId = sourceId,
                    quality = audioQuality,
                ),
            )
        }
    }

    override fun setAudioTrack(trackId: String) {
        // The remote branch checks only remote tracks and returns early, so the local preferred
        // audio track is never changed while the remote connection is connected or disconnecting.
        if (store.playerState.remoteConnection.value.isConnectedOrDisconnecting()) {
            val audioTrack = store.sourceState.remoteAudioTracks.value.firstOrNull {
                it.id == trackId
            } ?: return

            store.dispatch(
                SetRemoteSelectedAudioTrack(
                    sourceId = sourceId,
                    track = audioTrack,
                ),
            )
            return
        }

        val audioTracks = store.sourceState.activeAvailableAudioTracks
        // A null active list or an unknown id leaves audioTrack null, which makes the call a
        // no-op.
        val audioTrack = audioTracks?.firstOrNull { it.id == trackId }

        if (audioTrack != null) {
            store.dispatch(
                SetPreferredAudioTrack(
                    sourceId = sourceId,
                    track = audioTrack,
                ),
            )
        }
    }

    override fun setSubtitleTrack(subtitleTrackId: String?) {
        if (store.playerState.remoteConnection.value.isConnectedOrDisconnecting()) {
            val subtitleTrack = store.sourceState.remoteSubtitleTracks.value.firstOrNull {
                it.id == subtitleTrackId
            }

            // A null id goes through with a null track and dispatches a cleared selection, while a
            // non-null id with no match is dropped.
            if (subtitleTrackId != null && subtitleTrack == null) {
                return
            }

            store.dispatch(
                SetRemoteSelectedSubtitleTrack(
                    sourceId = sourceId,
                    subtitleTrack = subtitleTrack,
                ),
            )
            return
        }

        val allSubtitleTracks = store.sourceState.activeAvailableSubtitleTracks
        // This list is read without a null check, unlike the audio and quality lists above.
        val subtitleTrack = allSubtitleTracks.firstOrNull { it.id == subtitleTrackId }

        if (subtitleTrackId != null && subtitleTrack == null) {
            return
        }

        store.dispatch(
            SetSelectedSubtitleTrack(
                sourceId = sourceId,
                subtitleTrack = subtitleTrack,
            ),
        )
    }

    override fun setVideoQuality(qualityId: String) {
        // Same auto handling as for audio quality, except that auto maps to
        // VideoQualityProvider.AUTO_QUALITY.
        val videoQuality = if (qualityId.isAutoTrack()) {
            VideoQualityProvider.AUTO_QUALITY
        } else {
            store.sourceState.activeAvailableVideoQualities?.firstOrNull {
                it.id == qualityId
            }
        }

        if (videoQuality != null) {
            store.dispatch(
                SetSelectedVideoQuality(
                    sourceId = sourceId,
                    videoQuality = videoQuality,
                ),
            )
        }
    }
}
