/*
 * Dependency source whose getters all return null, so every caller must handle a missing service.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.audio2.ScopeListener
import com.bitmovin.player.core.cast.CastPlaybackCoordinator
import com.bitmovin.player.core.cast.CastRemoteSourceLoader
import com.bitmovin.player.core.cast.CastSourcesManager
import com.bitmovin.player.core.livedge.PlaybackTimeProvider2
import com.bitmovin.player.core.playback.CastPlayer
import com.bitmovin.player.core.playback.PlaybackService
import com.bitmovin.player.core.subtitle2.RemoteSelectedSubtitleTrackProcessor

internal class DependencyStub {

    /**
     * The declared return type, not the getter name, identifies each dependency. All eight getters
     * return null.
     */
    fun getPlayerService(): CastSourcesManager? = null
    fun getAdsService(): CastPlaybackCoordinator? = null
    fun getPlaybackService(): PlaybackService? = null
    fun getTimeService(): PlaybackTimeProvider2? = null
    fun getMediaSourceService(): CastPlayer? = null
    fun getCastService(): ScopeListener? = null
    fun getDownloadService(): RemoteSelectedSubtitleTrackProcessor? = null
    fun getSourceDrmService(): CastRemoteSourceLoader? = null
}
