/*
 * Wraps one PlayerCollector created at construction and forwards source metadata, custom data,
 * custom events and the impression and user ids to it. It also tracks the attached player, so
 * a(...) attaches, detaches or does nothing depending on whether the player changed.
 */
package com.bitmovin.player.analytics.a

import analyticscollector.PlayerCollector
import analyticsmodel.AnalyticsConfig
import analyticsmodel.CustomData
import analyticsmodel.DefaultMetadata
import analyticsmodel.SourceMetadata
import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.source.Source

/**
 * Actual implementation of the bitmovin analytics collector.
 */
internal class c_2 (
    context: Context,
    config: AnalyticsConfig,
    defaultMetadata: DefaultMetadata
) : a {
    private val a_3: PlayerCollector =
        PlayerCollector.create(context, config, defaultMetadata)
    /**
     * Player currently attached to a_3, or null when none is.
     */
    private var b: Player? = null

    override fun setSourceMetadata(source: Source, sourceMetadata: SourceMetadata) {
        a_3.setSourceMetadata(source, sourceMetadata)
    }

    override fun setCustomData(source: Source, customData: CustomData) {
        a_3.setCustomData(source, customData)
    }

    override fun sendCustomDataEvent(customData: CustomData) {
        a_3.sendCustomDataEvent(customData)
    }

    override fun a(value: Player?) {
        // Passing the current player again, or null while already detached, skips the collector
        // call.
        if (value == this.b) return
        if (value != null) {
            a_3.attachPlayer(value)
        } else {
            // A null value detaches whichever player is attached.
            a_3.detachPlayer()
        }
        // Set only after the collector call returns, so if attach or detach throws, the previous
        // player stays recorded.
        this.b = value
    }

    override fun getImpressionId(): String? {
        // Null until the collector has an impression id.
        return a_3.impressionId
    }

    override fun getUserId(): String {
        return a_3.userId
    }
}
