package nl.renrivik.ui.web

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import app.settings.AppPreferences
import backend.BackendServer
import nl.renrivik.startBackend
import nl.renrivik.AppTestRunner
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * J18: a deep link to an interactive page opens the web component, which fetches the external
 * content from the backend and loads its URL, with the device's embed token, into the WebView.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class WebComponentActivityTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        startBackend(backend)
        AppPreferences.editor.putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
    }

    @After
    fun tearDown() = backend.stop()

    private fun waitFor(condition: () -> Boolean): Boolean {
        repeat(500) {
            ShadowLooper.idleMainLooper()
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    @Test
    fun deepLinkLoadsTheExternalPage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/interactief/7"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val webIntent = shadowOf(main).nextStartedActivity
        assertEquals(WebComponentActivity::class.java.name, webIntent.component!!.className)

        val web = Robolectric.buildActivity(WebComponentActivity::class.java, webIntent).setup().get()
        val webView = web.findViewById<WebView>(nl.renrivik.R.id.webview)
        assertTrue(waitFor { shadowOf(webView).lastLoadedUrl != null })
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        assertEquals("https://web.backend.example/interactief/kamp", loaded.buildUpon().clearQuery().build().toString())
        assertEquals(AppPreferences.preferences.getString("nl.renrivik.prefs.DEVICE_TOKEN", null), loaded.getQueryParameter("zapp_embed_token"))
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
