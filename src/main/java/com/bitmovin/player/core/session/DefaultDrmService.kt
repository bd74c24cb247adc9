/*
 * Reports Widevine PSSH data found in a source's HLS playlist as DrmDataParsed source events. Each
 * non-null window information update looks up this source's HLS manifest in the current ExoPlayer
 * timeline and scans its media playlist segments. Collection starts in the constructor on a main
 * scope and stops only when dispose cancels that scope. Scheme data already reported is remembered
 * for the life of the service, so reloading the same playlist emits nothing new.
 */
package com.bitmovin.player.core.session

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter4
import com.bitmovin.player.core.exoplayer.ExoPlayerWrapper
import com.bitmovin.player.core.exoplayer.getHlsManifest
import com.bitmovin.player.core.state.SourceStateHolder
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.source.hls.HlsManifest
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import com.bitmovin.player.core.state.asFlow

internal class DefaultDrmService(
    private val sourceId: String,
    scopeProvider: ScopeProvider,
    store: SourceStateHolder,
    private val eventEmitter: EventEmitter4,
    private val exoPlayer: ExoPlayerWrapper,
) : DrmService {
    private val scope = scopeProvider.createMainScope()
    /**
     * Scheme data already reported, compared with equals; it only grows, so one PSSH repeated
     * across playlist reloads is emitted once.
     */
    private val initDataList = mutableListOf<DrmInitData.SchemeData>()

    init {
        store.sourceState.windowInformation.asFlow()
            .filterNotNull()
            .onEach {
                // When getHlsManifest gives null for this source, the update is skipped.
                exoPlayer.currentTimeline.getHlsManifest(sourceId)?.let { manifest ->
                    extractDrmData(manifest)
                }
            }.launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    // Emits the Widevine PSSH data of all segments that was not emitted before
    private fun extractDrmData(manifest: HlsManifest) {
        val segments = manifest.mediaPlaylist.segments
        // Segments without DrmInitData add nothing, and distinct drops the same PSSH repeated over
        // many segments.
        val segmentsInitData = segments.flatMap {
            it.drmInitData?.findSchemeData(WidevineConfig.UUID) ?: emptyList()
        }.distinct()

        val newInitData = segmentsInitData.filterNot { new ->
            initDataList.contains(new)
        }

        // Each entry is recorded before its event goes out, so a later update will not report it
        // again.
        newInitData.forEach {
            initDataList.add(it)
            it.data?.let { data ->
                eventEmitter.emit(
                    SourceEvent.DrmDataParsed(
                        data = DrmData(data, DrmData.Type.PsshBox),
                    ),
                )
            }
        }
    }
}
