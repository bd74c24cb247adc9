/*
 * Creates a Player or Source and hooks analytics into it through its extension point. For a
 * player, it builds a collector with the three-argument factory and registers a
 * PlayerAnalyticsPlugin. For a source, it registers a SourceAnalyticsPlugin that carries the
 * metadata and the source's event emitter.
 */
@file:JvmName("d_2")

package com.bitmovin.player.analytics.a

import analyticsmodel.AnalyticsConfig
import analyticsmodel.DefaultMetadata
import analyticsmodel.SourceMetadata
import android.content.Context
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.analytics.internal.PlayerAnalyticsPlugin
import com.bitmovin.player.analytics.internal.SourceAnalyticsPlugin
import com.bitmovin.player.core.internal.getExtensionPoint

/**
 * Returns the player with its analytics plugin already registered.
 */
fun a(
    context: Context,
    playerConfig: PlayerConfig,
    analyticsConfig: AnalyticsConfig,
    defaultMetadata: DefaultMetadata
): Player {
    val player = Player.create(context, playerConfig)
    // Resolves to the Context, AnalyticsConfig and DefaultMetadata overload, which yields a c_2.
    val collector = a(context, analyticsConfig, defaultMetadata)
    // The returned plugin is not kept; it lives on through the extension point.
    player.a(collector)
    return player
}

fun a(
    sourceConfig: SourceConfig,
    sourceMetadata: SourceMetadata,
): Source {
    val source = Source.create(sourceConfig)
    // Registers the plugin before the source is returned to the caller.
    source.a(sourceMetadata)
    return source
}

/**
 * Creates the plugin, adds it to the player's extension point and returns it.
 */
internal fun Player.a(analyticsCollector: a): PlayerAnalyticsPlugin {
    return PlayerAnalyticsPlugin(this, analyticsCollector).also {
        getExtensionPoint().addPlugin(it)
    }
}

internal fun Source.a(sourceMetadata: SourceMetadata): SourceAnalyticsPlugin {
    // The same extension point supplies the event emitter and receives the plugin.
    return SourceAnalyticsPlugin(this, sourceMetadata, getExtensionPoint().eventEmitter).also {
        getExtensionPoint().addPlugin(it)
    }
}
