/*
 * Receives tag events, passes each through a throttler into a store, and uploads what the store
 * hands back through a Retrofit API wrapped by an event reporter. The store's callback calls
 * sendWithRetry with count 0, and that call waits for connectivity, then retries on failure. The
 * plugin is a coroutine scope whose context comes from eventBuffer. start() must be called to
 * start the store.
 */
package app.tag

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.renlaren.network.TagApiService
import tracking.ClickType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.tagging.TagStore
import app.renlaren.continuation.RenlarenEventReporter
import app.renlaren.continuation.TimeFormats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.logging.warn
import nl.telmelia.tag.sdk.model.`ClickType$Action`
import nl.telmelia.tag.sdk.model.`ClickType$Download`
import nl.telmelia.tag.sdk.model.`ClickType$Exit`
import nl.telmelia.tag.sdk.model.`ClickType$Navigation`
import nl.telmelia.tag.sdk.model.`ClickType$Other`
import nl.telmelia.tag.sdk.model.TagEvent
import app.plugin.PluginContext
import app.plugin.TagEventListener
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.tracking4.StreamThrottler
import app.tracking4.ThrottlerConfig
import app.queue.DispatcherProvider2
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext
import app.util.ChannelKt
import kotlin.time.DurationUnit

class TagPlugin(
    private val pluginContext: PluginContext
) : TagEventListener, CoroutineScope {
    private val eventBuffer = DispatcherProvider2()
    private val api: TagApiService
    private val repository: RenlarenEventReporter
    private val sender: TagStore
    private val retryExecutor: StreamThrottler

    init {
        // The JSON "type" field picks the ClickType subclass: for example, "type":"exit" maps to
        // ClickType$Exit.
        val clickTypeFactory = PolymorphicJsonAdapterFactory.of(ClickType::class.java, "type")
            .withSubtype(`ClickType$Download`::class.java, "download")
            .withSubtype(`ClickType$Navigation`::class.java, "navigation")
            .withSubtype(`ClickType$Action`::class.java, "action")
            .withSubtype(`ClickType$Exit`::class.java, "exit")
            .withSubtype(`ClickType$Other`::class.java, "other")
        // addLast places the Kotlin reflection factory after the polymorphic one, so ClickType
        // JSON is resolved by the "type" label first.
        val moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .add(clickTypeFactory)
            .build()

        api = Retrofit.Builder()
            // The system property nl.renrivik.tag.collectorUrl, when set, replaces the collector URL.
            .baseUrl(System.getProperty("nl.renrivik.tag.collectorUrl", "https://collector.example/"))
            .addConverterFactory(MoshiConverterFactory.create())
            .build()
            .create(TagApiService::class.java)

        repository = RenlarenEventReporter(api, TimeFormats())
        // Each event the store passes back goes to sendWithRetry with count 0, so its first
        // attempt has no delay.
        sender = TagStore(
            pluginContext.androidContext,
            moshi,
            pluginContext.logger
        ) { sendWithRetry(it, 0) }
        // The throttler uses the plugin's time provider and durations of 0, 30 and 30 seconds.
        retryExecutor = StreamThrottler(
            pluginContext.timeProvider,
            ThrottlerConfig(
                ChannelKt.intToDuration(0, DurationUnit.SECONDS),
                ChannelKt.intToDuration(30, DurationUnit.SECONDS),
                ChannelKt.intToDuration(30, DurationUnit.SECONDS)
            )
        )
    }

    /**
     * Coroutines started in this scope run in eventBuffer's context.
     */
    override val coroutineContext: CoroutineContext
        get() = eventBuffer.coroutineContext

    override fun start() {
        sender.start()
    }

    override fun onTagEvent(tagEvent: TagEvent) {
        // An event reaches sender.add only when the throttler invokes this callback with it.
        retryExecutor.onEvent(tagEvent) { event -> sender.add(event) }
    }

    // Connection errors are retried until the event is sent; any other error
    // is retried up to three more times, each attempt waiting 5 seconds longer.
    suspend fun sendWithRetry(tagEvent: TagEvent, count: Int) {
        // The wait grows with count: 0, 5, 10 and 15 seconds for counts 0 to 3.
        delay(count * 5000L)
        try {
            // Only a successful send breaks the loop. Timeouts and refused connections loop again
            // after 5 seconds without raising count, so they never use up the retry limit.
            while (true) {
                waitForNetwork()
                try {
                    repository.sendTagEvent(tagEvent)
                    break
                } catch (f: SocketTimeoutException) {
                    pluginContext.logger.warn("Connection timeout while sending an event. Retrying...", f)
                    delay(5000L)
                } catch (f: ConnectException) {
                    pluginContext.logger.warn("Connection failed while sending an event. Retrying...", f)
                    delay(5000L)
                }
            }
        } catch (throwable: Throwable) {
            if (count < 3) {
                pluginContext.logger.warn("Error occurred while sending an event", throwable)
                sendWithRetry(tagEvent, (count + 1))
            } else {
                pluginContext.logger.error("Error occurred while sending an event", throwable)
            }
        }
    }

    /**
     * Polls once a second and logs a warning on each poll until a network is reported available.
     */
    suspend fun waitForNetwork() {
        while (!isNetworkAvailable()) {
            pluginContext.logger.warn("Can't send event. Network is unavailable")
            delay(1000L)
        }
    }

    private fun isNetworkAvailable(): Boolean {
        val cm = pluginContext.androidContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager

        // From API 29, only the active network is checked, and a missing network or capabilities
        // object counts as unavailable. Older versions accept any connected network.
        return if (Build.VERSION.SDK_INT >= 29) {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            caps?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            @Suppress("DEPRECATION")
            val info = cm.allNetworkInfo.any { it?.isConnected == true }
            info
        }
    }
}
