/*
 * Sends one request through an OkHttp client whose upgrade interceptor sits before a fake server
 * interceptor. The fake server records the request headers and answers with the test's response
 * headers. The interceptor compares the header codes with the AppMeta code and reports to the
 * listener held in KillSwitchState.service. call idles the main looper before returning, so
 * reports delivered through it are counted. Each listener callback becomes a string, so a test
 * checks both which reports came and their order.
 */
package interceptor

import android.os.Looper
import app.events.EventListener2
import app.killswitch2.AppMeta
import app.killswitch2.KillSwitchState
import app.upgrade.UpgradeNotifier
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The upgrade headers of a response reach the kill-switch listener: a higher required code asks
 * for an update, "eol=true" ends the app's life, and a higher newest version is only reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UpgradeInterceptorTest {

    private val events = mutableListOf<String>()
    private var sentHeaders: okhttp3.Headers? = null

    /**
     * Maps onEventSent to an update requirement with code and name, onFlush to end of life, and
     * onEventTracked to a newest version with code and name.
     */
    private val listener = object : EventListener2 {
        override fun onEventSent(eventId: String, entityId: String) {
            events += "update required $eventId $entityId"
        }

        override fun onFlush() {
            events += "end of life"
        }

        override fun onEventTracked(eventType: String, fbaProgram: String) {
            events += "newest $eventType $fbaProgram"
        }
    }

    @After
    fun tearDown() {
        // KillSwitchState.service is shared static state, so it is cleared after each test for the
        // tests that follow.
        KillSwitchState.service = null
    }

    private fun call(vararg responseHeaders: Pair<String, String>): List<String> {
        KillSwitchState.service = listener
        // The code 118 is what the header codes are compared with: 120 is above it, 118 is not.
        val appMeta = AppMeta("nl.renrivik", "Renrivik", "118", "4.1", null)
        val fixedHeaders = hashMapOf("X-M4M-App" to "nl.renrivik")
        // Answers in place of the server, after the upgrade interceptor has added its headers.
        val server = Interceptor { chain ->
            sentHeaders = chain.request().headers
            // The interceptor chain ends here, so no network request is made; the response carries
            // only the headers given to call.
            val builder = Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body("{}".toResponseBody())
            responseHeaders.forEach { (name, value) -> builder.addHeader(name, value) }
            builder.build()
        }
        val client = OkHttpClient.Builder()
            .addInterceptor(UpgradeInterceptor(appMeta, fixedHeaders, UpgradeNotifier()))
            .addInterceptor(server)
            .build()
        // The response is closed at once, since only its headers matter.
        client.newCall(Request.Builder().url("https://api.backend.example/api/v1/live").build()).execute().close()
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun aHigherRequiredCodeAsksForAnUpdateAndSkipsTheNewestVersion() {
        assertEquals(
            listOf("update required 120 4.2"),
            call("X-M4M-Upgrade-Required" to "code=120;name=4.2", "X-M4M-Newest-Version" to "code=130;name=5.0")
        )
        // The upgrade interceptor added the fixed header to the outgoing request.
        assertEquals("nl.renrivik", sentHeaders!!["X-M4M-App"])
    }

    @Test
    fun endOfLifeIsReported() {
        assertEquals(listOf("end of life"), call("X-M4M-Upgrade-Required" to "eol=true"))
    }

    @Test
    fun aRequiredCodeNotAboveTheAppsFallsThroughToTheNewestVersion() {
        // 118 equals the app's code, so no update is required and the newest version, 119, is
        // reported instead.
        assertEquals(
            listOf("newest 119 4.1.1"),
            call("X-M4M-Upgrade-Required" to "code=118;name=4.1", "X-M4M-Newest-Version" to "code=119;name=4.1.1")
        )
    }

    @Test
    fun aNewestVersionNotAboveTheAppsIsIgnored() {
        // A newest code equal to the app's gives no report.
        assertEquals(emptyList<String>(), call("X-M4M-Newest-Version" to "code=118;name=4.1"))
    }
}
