/*
 * Adds create functions to the Player and Source companions that build instances with analytics.
 * Each passes a method name, "a", and an array of parameter types to CoreEntryPoints.invokeStatic
 * with the class named in ANALYTICS_FACTORY, then casts the returned object. The arguments that
 * follow must match that type array in number and order. Through @JvmOverloads, Java callers of
 * the player factory also get an overload that leaves out defaultMetadata and passes a new
 * DefaultMetadata.
 */
package com.bitmovin.player.api.analytics

import analyticsmodel.AnalyticsConfig
import analyticsmodel.DefaultMetadata
import analyticsmodel.SourceMetadata
import android.content.Context
import com.bitmovin.player.api.CoreEntryPoints
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

/**
 * The class both factories target, given as a string so that it is looked up when a factory runs.
 */
private const val ANALYTICS_FACTORY = "com.bitmovin.player.analytics.a.d_2"

/**
 * Creates a player that reports analytics with [analyticsConfig].
 */
@JvmOverloads
fun Player.Companion.create(
    context: Context,
    playerConfig: PlayerConfig,
    analyticsConfig: AnalyticsConfig,
    defaultMetadata: DefaultMetadata = DefaultMetadata(),
): Player = CoreEntryPoints.invokeStatic(
    ANALYTICS_FACTORY,
    "a",
    arrayOf(Context::class.java, PlayerConfig::class.java, AnalyticsConfig::class.java, DefaultMetadata::class.java),
    context,
    playerConfig,
    analyticsConfig,
    defaultMetadata,
) as Player

/**
 * Creates a source whose analytics carry [sourceMetadata].
 */
fun Source.Companion.create(sourceConfig: SourceConfig, sourceMetadata: SourceMetadata): Source =
    CoreEntryPoints.invokeStatic(
        ANALYTICS_FACTORY,
        "a",
        arrayOf(SourceConfig::class.java, SourceMetadata::class.java),
        sourceConfig,
        sourceMetadata,
    ) as Source
