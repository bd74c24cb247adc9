/*
 * Supplies the DrmSessionManager for one fixed source id, whatever media item is passed in.
 * Normally it delegates to DrmSessionManagerProvider. When the reuse tweak is on and the source
 * has no DRM config, it first looks up the source just before this one in the store's playback
 * state. If that source's timeline has a manager, the manager is reused and an info event is
 * emitted.
 */
package com.bitmovin.player.core.mediasource

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.drm.DrmSessionManagerProvider
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.playback.CastSource
import com.bitmovin.player.core.playback.SourceProvider
import com.bitmovin.player.core.state.PlayerStore
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager

internal class DrmSessionManagerProvider2(
    private val sourceId: String,
    private val playerConfig: PlayerConfig,
    private val playbackSessionStore: PlayerStore,
    private val sourceProvider: SourceProvider,
    private val drmSessionManagerProvider: DrmSessionManagerProvider,
    private val eventEmitter: EventEmitter4,
) : DrmSessionManagerProvider3 {

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return acquireDrmSessionManager()
    }

    override val drmSessionManager: DrmSessionManager
        get() = acquireDrmSessionManager()

    // For a clear source (no DRM config) the `DrmSessionManager` of the previous source
    // is reused if the tweak `useDrmSessionForClearSources` is enabled.
    fun acquireDrmSessionManager(): DrmSessionManager {
        // The lookup is passed as a lambda, so the store is read only when the tweak and a missing
        // DRM config make reuse possible.
        return resolveDrmSessionManager(sourceProvider.get(sourceId)) {
            // zipWithNext pairs neighbouring ids; for ids [a, b, c] with sourceId c the pairs
            // yield null then b, so b is the previous source. If sourceId is first or absent, the
            // result is null.
            val previousSourceId = playbackSessionStore.playbackState
                .observable
                .value
                .zipWithNext { previousId, newId ->
                    if (newId == sourceId) previousId else null
                }
                .firstNotNullOfOrNull { it }

            // A previous source without a timeline or without a manager yields null, which leads
            // to the fallback below.
            previousSourceId?.let {
                sourceProvider.get(it).sourceTimeline?.drmSessionManager
            }
        }
    }

    private fun resolveDrmSessionManager(
        source: CastSource,
        previousSessionDrmLookup: () -> DrmSessionManager?,
    ): DrmSessionManager {
        val previousDrmSessionManagerToReuse = if (
            playerConfig.tweaksConfig.useDrmSessionForClearSources && source.config.drmConfig == null
        ) {
            previousSessionDrmLookup()
        } else {
            null
        }

        previousDrmSessionManagerToReuse?.let {
            eventEmitter.emit(SourceEvent.Info("Reusing DRM session from previous source for current clear source."))
        }

        // Any case where nothing is reused gets the manager from the provider for the current
        // source.
        return previousDrmSessionManagerToReuse ?: drmSessionManagerProvider.get(source)
    }
}
