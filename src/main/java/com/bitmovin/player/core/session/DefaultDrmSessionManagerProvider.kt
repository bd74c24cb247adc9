/*
 * Builds the ExoPlayer DRM session manager for a source from its DRM config. getDrmSessionManager
 * checks the API level and returns DRM_UNSUPPORTED for sources with no DRM config. Otherwise the
 * config's shouldKeepDrmSessionsAlive picks between a manager shared through
 * DrmSessionManagerCache and a new DefaultDrmSessionManager. A new manager gets a license callback
 * chosen by config type, a FrameworkMediaDrmProvider and multi-session mode, and offline sources
 * with a stored drmId are put in playback mode on that key. Info messages go to the player-level
 * emitter, while warnings go to the source's own emitter.
 */
package com.bitmovin.player.core.session

import android.content.Context
import android.os.Build
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.ClearKeyConfig
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.core.R
import com.bitmovin.player.core.drm2.ClearKeyDrmCallback
import com.bitmovin.player.core.drm2.FrameworkMediaDrmProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.source.downloadFinishedListener
import com.bitmovin.player.core.util.DrmLicenseManager
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.util.Util

internal class DefaultDrmSessionManagerProvider(
    private val drmSessionManagerCache: DrmSessionManagerCache,
    private val context: Context,
    private val configService: ConfigService,
    private val eventEmitter: EventEmitter3
) : DrmSessionManagerProvider2 {

    override fun getDrmSessionManager(source: CastSource): DrmSessionManager =
        if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Below API 18 any source, with or without DRM, throws UnsupportedDrmException.
            when (val drmConfig = source.config.drmConfig) {
                // No DRM config gives a manager that supports no DRM instead of an error.
                null -> DrmSessionManager.DRM_UNSUPPORTED
                else -> drmConfig.prepareSessionManager(source)
            }
        } else {
            throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        }

    /**
     * A null answer marks an unsupported scheme and gives DRM_UNSUPPORTED; true goes through the
     * cache and false builds a fresh manager on each call.
     */
    private fun DrmConfig.prepareSessionManager(source: CastSource): DrmSessionManager =
        shouldKeepDrmSessionsAlive()?.let { keepDrmSession ->
            if (keepDrmSession) {
                // The info message is emitted before the fallback runs, on a hit and on a miss
                // alike. On a miss the new manager is wrapped in TrackingDrmSessionManager so it
                // can release its sessions later, and the cache prepares it as it stores it.
                drmSessionManagerCache.getSessionManager(this)
                    .also { emitInfo(if (it != null) "Reusing DRM session." else "No DRM session to reuse, creating new one.") }
                    ?: createDefaultDrmSessionManager(source)
                        .let { newSessionManager ->
                            TrackingDrmSessionManager(newSessionManager)
                                .also { drmSessionManagerCache.putSessionManager(this, it) }
                        }
            } else {
                createDefaultDrmSessionManager(source)
            }
        } ?: DrmSessionManager.DRM_UNSUPPORTED

    private fun createDefaultDrmSessionManager(source: CastSource): DefaultDrmSessionManager {
        if (EnvironmentUtil.getBuildSdkInt() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        }

        val sourceConfig = source.config
        val drmConfig = sourceConfig.drmConfig

        // ClearKey licenses come from ClearKeyDrmCallback and Widevine licenses from
        // DrmLicenseManager with the player's network config. Any other config type throws
        // UnsupportedDrmException with REASON_UNSUPPORTED_SCHEME.
        val drmCallback = when (drmConfig) {
            is ClearKeyConfig -> {
                ClearKeyDrmCallback(drmConfig)
            }
            is WidevineConfig -> {
                DrmLicenseManager.createDrmCallback(
                    config = drmConfig,
                    userAgent = Util.getUserAgent(context, context.getString(R.string.app_name)),
                    downloadFinishedListener = source.eventEmitter.downloadFinishedListener(),
                    networkConfig = configService.config.networkConfig,
                    fallbackErrorHandler = { code, message -> emitWarning(source, code, message) },
                )
            }
            else -> throw UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME)
        }

        val defaultSessionManagerBuilder = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(
                drmConfig.uuid,
                FrameworkMediaDrmProvider(source.playerSourceState, drmConfig),
            )

        // Either tweak makes the manager also open DRM sessions for clear video and audio tracks.
        if (configService.config.tweaksConfig.useDrmSessionForClearPeriods ||
            configService.config.tweaksConfig.useDrmSessionForClearSources
        ) {
            defaultSessionManagerBuilder.setUseDrmSessionsForClearContent(C.TRACK_TYPE_VIDEO, C.TRACK_TYPE_AUDIO)
        }

        // Multi-session mode lets the manager hold separate sessions for different key IDs.
        return defaultSessionManagerBuilder
            .setMultiSession(true)
            .build(drmCallback)
            .also {
                // An offline source with a saved drmId plays on that stored key set in
                // MODE_PLAYBACK.
                if (sourceConfig is OfflineSourceConfig && sourceConfig.drmId != null) {
                    it.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, sourceConfig.drmId)
                    emitInfo("Using offline license key for playback.")
                }
            }
    }

    private fun emitInfo(message: String) {
        eventEmitter.emit(PlayerEvent.Info(message))
    }

    companion object {
        /**
         * Sends the warning on the given source's emitter, not on the player-level emitter that
         * emitInfo uses.
         */
        fun emitWarning(
            source: CastSource,
            warningCode: SourceWarningCode,
            message: String
        ) {
            source.eventEmitter.emit(
                SourceEvent.Warning(
                    code = warningCode,
                    message = message
                )
            )
        }
    }
}
