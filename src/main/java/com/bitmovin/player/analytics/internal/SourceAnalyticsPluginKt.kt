package com.bitmovin.player.analytics.internal

import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.internal.extensionPoint
import t3.e_2

/**
 * Always yields an instance, since the plugin is created on demand.
 */
val Source.sourceAnalytics: SourceAnalyticsApi
    get() = sourceAnalyticsPlugin.sourceAnalytics

/**
 * Falls back to a new plugin with default metadata when none is registered on this source.
 */
internal val Source.sourceAnalyticsPlugin
    get() =
        extensionPoint.getPlugin(SourceAnalyticsPlugin::class) as SourceAnalyticsPlugin?
            ?: SourceAnalyticsPluginFactory.create(this, e_2(null, null, null, null, null, null, 63))
