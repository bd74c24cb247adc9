/*
 * Holds a source's analytics metadata and the collector it reports to, exposing both through
 * SourceAnalyticsApi. The collector is set from outside through setAnalytics, and each non-null
 * set pushes the current metadata to it. Later customData changes are copied into the stored
 * metadata and also forwarded to the collector if one is present. On each Load event the source
 * emits an IncorrectApiUsage warning when its metadata differs from the default but no collector
 * is set.
 */
package com.bitmovin.player.analytics.internal

import analyticsmodel.CustomData
import analyticsmodel.SourceMetadata
import com.bitmovin.player.analytics.a.a as AnalyticsCollector
import com.bitmovin.player.api.analytics.SourceAnalyticsApi
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.Plugin
import com.bitmovin.player.core.internal.InternalEventEmitter

internal class SourceAnalyticsPlugin(
    private val source: Source,
    private var sourceMetadata: SourceMetadata,
    private val internalEventEmitter: InternalEventEmitter<SourceEvent>,
) : Plugin, SourceAnalyticsApi {
    private var analytics: AnalyticsCollector? = null
    /**
     * This returns the plugin itself, typed as SourceAnalyticsApi.
     */
    val sourceAnalytics: SourceAnalyticsApi
        get() = this

    override var customData: CustomData
        get() = metadata.customData
        set(value) {
            // Storing the new value first means a collector set later through setAnalytics also
            // receives this customData.
            sourceMetadata = sourceMetadata.copy(customData = value)
            analytics?.setCustomData(source, value)
        }

    init {
        internalEventEmitter.on(SourceEvent.Load::class, LoadWarningHandler())
    }

    fun setAnalytics(analytics: AnalyticsCollector?) {
        // Passing null only clears the field, and the previous collector is not called.
        analytics?.setSourceMetadata(source, sourceMetadata)
        this.analytics = analytics
    }

    fun getAnalytics(): AnalyticsCollector? {
        return analytics
    }

    override val metadata: SourceMetadata
        get() = sourceMetadata

    private inner class LoadWarningHandler : (SourceEvent.Load) -> Unit {
        override fun invoke(it: SourceEvent.Load) {
            // Warn when non-default metadata is set but no collector is attached
            if (getAnalytics() == null && sourceMetadata != SourceMetadata()) {
                return internalEventEmitter.emit(
                    SourceEvent.Warning(
                        SourceWarningCode.IncorrectApiUsage,
                        "Source has analytics metadata but the player was created without analytics. No analytics events will be sent.",
                    ),
                )
            }
        }
    }
}
