/*
 * Collects settings through chained setters that each return the builder, then in build validates
 * them, creates the shared objects and assembles one TagTracker. One DataStore file and one Moshi
 * back the TagPreferencesStore. With TagIdGenerator and one clock, that store feeds the session,
 * party and DamId providers, which in turn feed the inferred context and the event cache alongside
 * the Retrofit VendorApi. The same logger and clock go to every component. Call build only after
 * context, brand and platform are set; each call creates a new set of components and hands its
 * tracker to TagProvider.
 */
package app.net

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.coroutine.EventCache
import app.dao.IdConfig
import app.plugin.PluginsFactory
import app.logging.logDebug
import app.network.VendorApi
import app.plugin.PluginContext
import app.plugin.TagEventListener
import app.queue.DispatcherProvider2
import app.tag2.TagIdGenerator
import app.tag2.TagIdSource
import app.tag2.TagPreferencesStore
import app.tag3.DeviceContextFactory
import app.tag3.InferredContextProvider
import app.tag3.TagTracker
import app.time.Clock2
import app.tracking.EventSource
import app.tracking.ResolvedPageSource
import app.tracking.SessionIdProvider
import app.tracking.TagProvider
import com.squareup.moshi.Moshi
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import tracking.Environment
import java.io.File

/**
 * Builds the app's [TagTracker] step by step. [build] checks the brand, brand id, platform and
 * platform version the way the tag SDK's builder does, then wires the id store, the contexts,
 * the DamId submitter and the plugins, and hands the tracker to [TagProvider].
 */
class TagTrackerBuilder(private val defaults: Any) {
    /**
     * Null until context is called; while it is null, build throws IllegalStateException with the
     * message "applicationContext".
     */
    private var context: Context? = null
    private var brand: String? = null
    private var brandId: Int? = null
    private var platform: String? = null
    private var platformVersion: String? = null
    private var plugins: PluginsFactory? = null
    private var environment: Environment? = null
    /**
     * Passed both to the logger and to the tag context.
     */
    private var debug = false

    /**
     * The application context is kept when there is one, so the tracker does not hold the caller's
     * activity; the given context is used only when it is null.
     */
    fun context(context: Context) = apply { this.context = context.applicationContext ?: context }

    /**
     * The brand and the brand id are always set together.
     */
    fun brand(brandId: Int, brand: String) = apply {
        this.brandId = brandId
        this.brand = brand
    }

    fun platform(platform: String, platformVersion: String) = apply {
        this.platform = platform
        this.platformVersion = platformVersion
    }

    fun callback(plugins: PluginsFactory) = apply { this.plugins = plugins }

    fun environment(environment: Environment?) = apply { this.environment = environment }

    fun debug(debug: Boolean) = apply { this.debug = debug }

    fun build(): TagTracker {
        // The checks run in this order, so the first missing setting is the one reported.
        val context = checkNotNull(context) { "applicationContext" }
        val brand = brand
        // isNullOrBlank rejects null, "" and whitespace-only values such as "  ".
        if (brand.isNullOrBlank()) throw NpoTagException("Brand should not be null or empty")
        val brandId = brandId ?: throw NpoTagException("BrandId can't be null in BuilderContext")
        val platform = platform
        if (platform.isNullOrBlank()) throw NpoTagException("Platform should not be null or empty")
        val platformVersion = platformVersion
        if (platformVersion.isNullOrBlank()) throw NpoTagException("PlatformVersion should not be null or empty")

        // This one logger instance goes to every component below.
        val logger = logging.Clock2(debug)
        // One clock is shared by id generation, sessions, parties, DamIds, the plugins and the
        // event cache.
        val clock = Clock2()
        val moshi = Moshi.Builder().build()
        // The file is datastore/npo_tag.preferences_pb under the app's files directory.
        val dataStore = PreferenceDataStoreFactory.create(
            produceFile = { File(context.filesDir, "datastore/npo_tag.preferences_pb") },
        )
        // This same store backs sessions, parties, DamIds and the event cache.
        val store = TagPreferencesStore(dataStore, moshi)
        val tagIds = TagIdGenerator(IdConfig(), clock)
        val sessions = ResolvedPageSource(store, tagIds, clock, logger)
        // Takes sessions, so it has to be built after them.
        val parties = EventSource(store, tagIds, sessions, logger)
        // DamIds get their own TagIdSource instead of the shared TagIdGenerator.
        val damIds = SessionIdProvider(store, TagIdSource(clock), clock, logger)
        val vendorApi = Retrofit.Builder()
            // The system property nl.renrivik.tag.collectorUrl, when set, replaces the collector URL.
            .baseUrl(System.getProperty("nl.renrivik.tag.collectorUrl", "https://measurement-endpoint.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(VendorApi::class.java)
        val tagContext = TagContext(brand, brandId, platform, platformVersion, environment, debug)
        val pluginContext = PluginContext(context, brandId, logger, clock)
        // No plugins factory, or a factory that returns null, both end up as an empty list.
        val trackers = plugins?.create(pluginContext).orEmpty()
        // A missing or empty plugin set is only logged; the tracker is still built.
        if (trackers.isEmpty()) {
            logger.error("At least one TagPlugin is required to build NpoTag")
        }
        // The parties, sessions and DamIds passed here are the same instances passed to the other
        // components.
        val tracker = TagTracker(
            tagContext,
            InferredContextProvider(tagIds, clock, parties, sessions, damIds),
            DeviceContextFactory(context),
            parties,
            tagIds,
            EventCache(vendorApi, clock, damIds, store, logger),
            trackers,
            DispatcherProvider2(),
            logger,
        )
        logDebug(logger, "NpoTag instance have been created with parameters: $tagContext")
        // Set before returning, so code that reads TagProvider after build gets this tracker;
        // every build calls set again with its own.
        TagProvider.set(tracker)
        return tracker
    }
}
