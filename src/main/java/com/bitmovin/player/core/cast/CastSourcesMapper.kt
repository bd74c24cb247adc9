package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.playback.CastSource

/**
 * Maps between player sources and the integer item ids of the Cast media queue.
 */
internal interface CastSourcesMapper {
    fun getSourceByItemId(castItemId: Int): CastSource?
    /**
     * Null when the source has no queue item.
     */
    fun getItemIdForSource(source: Source): Int?

    /**
     * Callback to notify whenever the internal [Source]-to-castItemId map has changed.
     */
    fun setMappingChangeListener(listener: () -> Unit)

    /**
     * Lookups by item id are only meaningful once this returns true.
     */
    fun isMapped(): Boolean
    fun destroy()
}
