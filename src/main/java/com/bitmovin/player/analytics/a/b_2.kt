@file:JvmName("b_2")

package com.bitmovin.player.analytics.a

import analyticsmodel.AnalyticsConfig
import analyticsmodel.DefaultMetadata
import android.content.Context

/**
 * Creates the analytics collector for the given configuration and default metadata.
 */
fun a(
    context: Context,
    config: AnalyticsConfig,
    defaultMetadata: DefaultMetadata,
): a {
    // Each call creates a separate collector with its own PlayerCollector.
    return c_2(context, config, defaultMetadata)
}
