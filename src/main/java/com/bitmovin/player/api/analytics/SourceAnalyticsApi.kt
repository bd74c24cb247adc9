/*
 * Exposes one source's analytics: its metadata can only be read, while its custom data can be read
 * and replaced.
 */
package com.bitmovin.player.api.analytics

import analyticsmodel.CustomData
import analyticsmodel.SourceMetadata

/**
 * The analytics of one source: its [metadata] and the [customData] sent with it.
 */
interface SourceAnalyticsApi {
    var customData: CustomData

    val metadata: SourceMetadata

    /** Holds the core's lookup of a source's analytics, [from]. */
    companion object
}
