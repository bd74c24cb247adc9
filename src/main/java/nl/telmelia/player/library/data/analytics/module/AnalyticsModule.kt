/*
 * Holds one process-wide tag tracker. It is either built from an AnalyticsConfiguration through
 * the NpoTagFactory builder chain or handed in ready-made. Whichever initializeDI overload first
 * finds the tracker unset stores it, and later calls leave it unchanged. The npoTag getter must
 * only be read after one of those calls. a supplies the two plugins created for each plugin
 * context.
 */
package nl.telmelia.player.library.data.analytics.module

import android.content.Context
import nl.telmelia.player.library.domain.analytics.model.AnalyticsConfiguration
import nl.telmelia.player.library.domain.analytics.model.AnalyticsEnvironment
import app.tag3.TagTracker as NPOTag
import app.plugin.PluginContext
import com.google.firebase.TagPluginsFactory
import app.plugin.TagEventListener
import analytics.TagAnalyticsPlugin
import defaults.PluginDefaults as TagDefaults
import tracking.Environment
import app.builder.NpoTagFactory
import app.tag.TagPlugin

internal object AnalyticsModule {

    /**
     * Volatile makes a tracker written on one thread visible to the isInitialized checks and the
     * getter on other threads.
     */
    @Volatile
    private lateinit var npoTagInternal: NPOTag

    private fun setupNPOTag(analyticsConfiguration: AnalyticsConfiguration, context: Context): NPOTag {
        return NpoTagFactory(TagDefaults()).withContext(context)
            .createNpoTag(analyticsConfiguration.brandId, analyticsConfiguration.brand)
            .withPlatform(analyticsConfiguration.platform.toString(), analyticsConfiguration.platformVersion)
            .createFirebaseTag(TagPluginsFactory(14))
            .withEnvironment(
                when (analyticsConfiguration.environment) {
                    // Each AnalyticsEnvironment maps to the Environment of the same name, and any
                    // other value passes null to withEnvironment.
                    AnalyticsEnvironment.DEV -> Environment.DEV
                    AnalyticsEnvironment.PREPROD -> Environment.PREPROD
                    AnalyticsEnvironment.PROD -> Environment.PROD
                    else -> null
                }
            )
            .withDebug(analyticsConfiguration.withDebug)
            .buildTag()
    }

    /** The plugins created for each plugin context of the tag (the tag builder's plugin set 14). */
    @JvmStatic
    fun a(pluginContext: PluginContext): Set<TagEventListener> =
        setOf<TagEventListener>(TagPlugin(pluginContext), TagAnalyticsPlugin(pluginContext))

    /**
     * When a tracker is already set, the configuration and context are ignored and nothing is
     * built.
     */
    fun initializeDI(analyticsConfiguration: AnalyticsConfiguration, context: Context) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(lock = this) {
                npoTagInternal = setupNPOTag(analyticsConfiguration, context)
            }
        }
    }

    /**
     * This applies the same unset-only guard as the overload above, but stores the given tracker
     * instead of building one.
     */
    fun initializeDI(npoTag: NPOTag) {
        if (!::npoTagInternal.isInitialized) {
            synchronized(lock = this) {
                npoTagInternal = npoTag
            }
        }
    }

    /**
     * Because the backing field is lateinit, reading this before any initializeDI call throws
     * UninitializedPropertyAccessException.
     */
    val npoTag: NPOTag
        get() = npoTagInternal
}
