/*
 * Finds a source's SourceAnalyticsPlugin on its extension point. sourceAnalyticsPlugin falls back
 * to a new plugin with default metadata when none is registered, whereas from returns null in that
 * case.
 */
package com.bitmovin.player.analytics.internal

import analyticsmodel.SourceMetadata
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.extensionPoint

val Source.sourceAnalytics: SourceAnalyticsApi
    get() = sourceAnalyticsPlugin.sourceAnalytics

/**
 * The getter runs on every access, so each read that finds no registered plugin builds a separate
 * instance.
 */
internal val Source.sourceAnalyticsPlugin
    get() =
        extensionPoint.getPlugin(SourceAnalyticsPlugin::class) as SourceAnalyticsPlugin?
            ?: SourceAnalyticsPlugin(this, SourceMetadata(), extensionPoint.eventEmitter)

/**
 * The analytics of [source], or null when none were set up for it.
 */
internal fun SourceAnalyticsApi.Companion.from(source: Source): SourceAnalyticsApi? =
    source.extensionPoint.getPlugin(SourceAnalyticsPlugin::class)
