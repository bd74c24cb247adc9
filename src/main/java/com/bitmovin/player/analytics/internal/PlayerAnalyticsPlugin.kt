/*
 * Keeps one analyticsCollector in step with a player's lifecycle and its sources. On creation it
 * calls analyticsCollector.a with the player, then subscribes to player events. Each added source
 * receives the collector through its SourceAnalyticsPlugin, and each removed source gets null
 * instead. Active, PlaylistTransition and Inactive events all rerun updateSourceAnalytics, which
 * passes either the player or null to analyticsCollector.a depending on the current source.
 * Destroy passes null.
 */
package com.bitmovin.player.analytics.internal

import com.bitmovin.player.analytics.a.a as AnalyticsCollector
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.plugin.Plugin

/**
 * analyticsCollector is handed to each source added while this plugin listens, and getAnalytics
 * exposes the same instance.
 */
internal class PlayerAnalyticsPlugin(private val player: Player, private val analyticsCollector: AnalyticsCollector) : Plugin {

    init {
        // This call runs before any handler is registered, so the collector receives the player
        // even if no player event ever fires.
        analyticsCollector.a(player)

        player.on(PlayerEvent.SourceAdded::class, SourceAddedHandler())
        // SourceRemovedHandler is an object rather than an inner class because clearing a source
        // needs nothing from this plugin.
        player.on(PlayerEvent.SourceRemoved::class, SourceRemovedHandler)

        player.on(PlayerEvent.Active::class, ActiveHandler())
        player.on(PlayerEvent.PlaylistTransition::class, PlaylistTransitionHandler())
        player.on(PlayerEvent.Inactive::class, InactiveHandler())
        player.on(PlayerEvent.Destroy::class, DestroyHandler())
    }
    /**
     * For example, if the current source's extension point has no SourceAnalyticsPlugin,
     * analyticsEnabled is false and analyticsCollector.a receives null.
     */
    private fun updateSourceAnalytics() {
        val source = player.source
        // Without a source the collector stays attached to the player
        val analyticsEnabled = source == null || SourceAnalyticsApi.from(source) != null
        analyticsCollector.a(if (analyticsEnabled) player else null)
    }

    fun getAnalytics(): AnalyticsApi = analyticsCollector

    private inner class SourceAddedHandler :
        (PlayerEvent.SourceAdded) -> Unit {

        override fun invoke(addedEvent: PlayerEvent.SourceAdded) {
            val source = addedEvent.source
            // setAnalytics forwards the source's stored metadata to the collector before keeping
            // it.
            source.sourceAnalyticsPlugin.setAnalytics(analyticsCollector)
        }
    }

    private object SourceRemovedHandler : (PlayerEvent.SourceRemoved) -> Unit {
        override fun invoke(removedEvent: PlayerEvent.SourceRemoved) {
            val source = removedEvent.source
            source.sourceAnalyticsPlugin.setAnalytics(null)
        }
    }

    private inner class ActiveHandler : (PlayerEvent.Active) -> Unit {
        override fun invoke(it: PlayerEvent.Active) {
            updateSourceAnalytics()
        }
    }

    private inner class PlaylistTransitionHandler : (PlayerEvent.PlaylistTransition) -> Unit {
        override fun invoke(it: PlayerEvent.PlaylistTransition) {
            updateSourceAnalytics()
        }
    }

    private inner class InactiveHandler : (PlayerEvent.Inactive) -> Unit {
        override fun invoke(it: PlayerEvent.Inactive) {
            updateSourceAnalytics()
        }
    }

    private inner class DestroyHandler : (PlayerEvent.Destroy) -> Unit {
        override fun invoke(it: PlayerEvent.Destroy) {
            analyticsCollector.a(null)
        }
    }
}
