/*
 * Helpers for screen tests that run against a local BackendServer on the Robolectric main looper.
 * startBackend and BackendRule put the server where the app's API client already points, with an
 * empty database and preferences that skip first-run screens. waitFor and waitUntil poll while
 * advancing the main looper in small steps, until the condition holds or 20 seconds pass.
 */
package nl.renrivik

import app.settings.AppPreferences
import backend.BackendServer
import java.lang.reflect.Proxy
import java.net.URI
import java.util.concurrent.TimeUnit
import network.ApiClient
import nl.renrivik.room.Database
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit

/**
 * Serves [backend] where the app's API client sends its requests, and returns the base URL. The
 * client reads `nl.renrivik.api.baseUrl` once per test run, so a later test serves on the port it
 * already uses.
 */
fun startBackend(backend: BackendServer): String {
    // Starts on port 0 first; the returned URL names the port the server got.
    var url = backend.start(0)
    System.setProperty("nl.renrivik.api.baseUrl", url)
    // accountApi is a Retrofit service proxy. The Retrofit instance is read by reflection from the
    // field of that type in its invocation handler, which gives the base URL the client was built
    // with.
    val handler = Proxy.getInvocationHandler(ApiClient.accountApi)
    val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }
        .apply { isAccessible = true }.get(handler) as Retrofit
    // Once the client has read its base URL, a later test's server must move to that port for
    // requests to reach it.
    if (retrofit.baseUrl().port != URI(url).port) {
        backend.stop()
        url = backend.start(retrofit.baseUrl().port)
        System.setProperty("nl.renrivik.api.baseUrl", url)
    }
    return url
}

/**
 * Runs the main looper, 20 ms at a time, until [value] gives a value, then what is due, and
 * returns the value; fails after 20 seconds.
 */
fun <T> waitFor(value: () -> T?): T {
    // Measured in real time, not looper time, so the limit holds however far the looper has been
    // advanced.
    val deadline = System.currentTimeMillis() + 20_000
    while (true) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        // Once a value comes, the tasks already due are run before it is returned.
        value()?.let { ShadowLooper.idleMainLooper(); return it }
        assertTrue("timed out", System.currentTimeMillis() < deadline)
        // Lets other threads make progress between steps.
        Thread.sleep(20)
    }
}

/** Runs the main looper until [condition] holds; fails after 20 seconds. */
fun waitUntil(condition: () -> Boolean) {
    // takeIf turns false into null, which waitFor treats as not yet.
    waitFor { true.takeIf { condition() } }
}

/**
 * A screen test's backend: the stand-in served for each test (see [startBackend]), with an empty
 * database, the welcome shown and the preferences migrated, as on a later run of the app; it stops
 * after the test.
 */
class BackendRule : ExternalResource() {
    val server = BackendServer()
    lateinit var url: String

    override fun before() {
        url = startBackend(server)
        // Room refuses clearAllTables on the main thread, so it runs on its own thread, which is
        // joined before the test goes on.
        Thread { Database.get().clearAllTables() }.apply { start() }.join()
        // commit writes synchronously, so the flags are stored before any screen reads them.
        AppPreferences.editor.putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true)
            .putBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", true).commit()
    }

    override fun after() = server.stop()
}
