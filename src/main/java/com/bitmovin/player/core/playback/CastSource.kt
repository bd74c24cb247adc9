package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.factory.DeficiencyService2
import com.bitmovin.player.core.media2.TimedController
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.source.DrmMediaSourceFactory

/**
 * A source as the player sees it: its id, its own event emitter, and the components of the
 * playlist session it is attached to.
 */
internal interface CastSource : Source {
    val id: String

    val eventEmitter: EventBinder

    /**
     * Attaches the source to the components of a playlist session.
     */
    fun setSourceListener(sourceBundle: SourceBundle)

    /**
     * Detaches the source from its playlist session.
     */
    fun release()

    val stateObservable: TimedController<MetadataHolder>?

    val playerSourceState: DeficiencyService2

    val sourceInfo: TrackGroupIdMapper

    val sourceTimeline: DrmSessionManagerProvider3

    val statsCollector: DrmMediaSourceFactory

    fun isLive(): Boolean

    fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel
}

internal typealias InternalSource = CastSource
