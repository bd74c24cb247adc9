/*
 * Extends CastSource, giving several inherited members more specific types. It adds
 * statsCollector, playerSourceState, a nullable stateObservable and a setSourceListener hook.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.source.DrmMediaSourceFactory

internal interface Media : CastSource {
    override val sourceInfo: TrackGroupIdMapper
    override val eventEmitter: EventBinder
    override val id: String
    val statsCollector: DrmMediaSourceFactory

    override val isLive: Boolean

    /**
     * Nullable, so callers must handle a missing controller.
     */
    val stateObservable: TimedController<MetadataHolder>?

    override val sourceTimeline: DrmSessionManagerProvider3
    val playerSourceState: DeficiencyService2

    /**
     * release and getBufferLevel are redeclared as overrides of CastSource members.
     */
    override fun release()

    fun setSourceListener(source: SourceBundle)

    override fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel
}
