/*
 * Internal view of a Source that adds its id, event binder, live flag, audio track group ids, a
 * DrmSessionManagerProvider3 timeline and buffer levels.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.audio2.TrackGroupIdMapper
import com.bitmovin.player.core.events.EventBinder
import com.bitmovin.player.core.mediasource.DrmSessionManagerProvider3

/**
 * A source as the player core holds it, locally or on a cast device: the public source with its
 * id, its event emitter and the services of the player it is attached to.
 */
internal interface CastSource : Source {
    /** The id of the source within its player. */
    val id: String

    /**
     * This is an EventBinder, not the InternalEventEmitter that SourceExtensionPoint exposes.
     */
    val eventEmitter: EventBinder

    val isLive: Boolean

    /** The track group ids of the source's audio tracks. */
    val sourceInfo: TrackGroupIdMapper

    val sourceTimeline: DrmSessionManagerProvider3

    /**
     * Each pair of BufferType and MediaType is queried separately.
     */
    fun getBufferLevel(type: BufferType, media: MediaType): BufferLevel

    /** Detaches the source from its player. */
    fun release()
}
