package com.bitmovin.player.analytics.a

import analyticsmodel.CustomData
import analyticsmodel.SourceMetadata
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.source.Source

/**
 * Defines the internal API implemented by the actual implementation of the analytics collector.
 */
interface a : AnalyticsApi {
    /**
     * Sets the specified [sourceMetadata] to the [source].
     */
    fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata)

    /**
     * Sets the specified [customData] to the [source].
     */
    fun setCustomData(source: Source, customData: CustomData)

    /**
     * Attaches the specified [value] to this collector, or detaches the current player when it is null.
     */
    fun a(value: Player?)
}
