/*
 * A fake TagApiService answers every posted event with the status held in code: 204 as a success,
 * anything else as an error with an empty body. The same page view goes through
 * RenlarenEventReporter twice. First, with 500, sendTagEvent must throw NpoTagException whose
 * message contains the code. Then, with 204, it must return normally. pageView builds a TagEvent
 * of type PAGE_VIEW from fixed inferred, platform and tag contexts, so only the page name varies.
 */
package app.tag

import app.renlaren.continuation.RenlarenEventReporter
import app.renlaren.continuation.TimeFormats
import app.renlaren.network.TagApiService
import kotlinx.coroutines.runBlocking
import nl.telmelia.tag.sdk.NpoTagException
import nl.telmelia.tag.sdk.govolteplugin.internal.network.model.RenlarenEvent
import nl.telmelia.tag.sdk.internal.domain.model.InferredContext
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.internal.domain.model.PlatformContext
import nl.telmelia.tag.sdk.internal.domain.model.ScreenOrientation
import nl.telmelia.tag.sdk.internal.domain.model.TagContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.telmelia.tag.sdk.model.TagEvent
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import tracking.Environment
import tracking.EventType

/** The Govolte tag plugin's event reporter treats a refused event as a service error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TagPluginTest {

    @Test
    fun aRefusedEventRaisesTheServiceErrorButANoContentAnswerDoesNot() {
        // The fake reads this on every call, so changing it between the two sends changes the
        // answer.
        var code = 500
        val api = object : TagApiService {
            override suspend fun postEvent(userAgent: String, partyId: String, event: RenlarenEvent): Response<Unit> =
                if (code == 204) Response.success(204, Unit) else Response.error(code, "".toResponseBody())
        }
        val reporter = RenlarenEventReporter(api, TimeFormats())
        try {
            runBlocking { reporter.sendTagEvent(pageView("home")) }
            fail("a 500 answer must raise")
        } catch (e: NpoTagException) {
            assertTrue(e.message!!.contains("500"))
        }
        // A 204 answer has no body; the second send completing without an exception is the whole
        // check for it.
        code = 204
        runBlocking { reporter.sendTagEvent(pageView("home")) }
    }

    /**
     * Every context argument is fixed; only the PageContext takes the given name.
     */
    private fun pageView(pageName: String) = TagEvent(
        EventType.PAGE_VIEW,
        InferredContext("event-1", null, "party-1", true, "session-1", true, 1_700_000_000_000L),
        PlatformContext(1920, 1080, 2f, ScreenOrientation.PORTRAIT, "app/1.0 (test)", "2.0.1"),
        TagContext("renrivik", 631161, "app", "2.4.0.424", Environment.PROD, false),
        PageEvent(PageContext(pageName)),
    )
}
