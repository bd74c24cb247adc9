/*
 * Reaches the PlayerAnalyticsPlugin through the player's extension point, and yields null when no
 * such plugin is registered.
 */
package com.bitmovin.player.analytics.internal

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.analytics.AnalyticsApi
import com.bitmovin.player.core.internal.extensionPoint

fun Player.getAnalytics(): AnalyticsApi? {
    return playerAnalyticsPlugin?.getAnalytics()
}

internal val Player.playerAnalyticsPlugin: PlayerAnalyticsPlugin?
    get() {
        return extensionPoint.getPlugin(PlayerAnalyticsPlugin::class) as PlayerAnalyticsPlugin?
    }
