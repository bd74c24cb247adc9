/*
 * Robolectric tests of the web component opened from a deep link. openWebComponent starts
 * MainActivity with a VIEW intent, takes the activity it started and builds WebComponentActivity
 * from that intent, so both tests go through the app's own routing. One test checks the URL and
 * embed token loaded into the WebView. The other answers the page's file chooser through the
 * bottom sheet's gallery row and a faked picker result.
 */
package nl.renrivik.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppPreferences
import cydatia.CydaTiaBottomSheetFragment
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * A deep link to an interactive page opens the web component, which fetches the external
 * content from the backend and loads its URL, with the device's embed token, into the WebView.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class WebComponentActivityTest {
    @get:Rule
    val backend = BackendRule()

    private fun openWebComponent(): WebComponentActivity {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/interactief/7"))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        // Robolectric records started activities instead of starting them. The assert fails if the
        // link was routed anywhere else.
        val webIntent = shadowOf(main).nextStartedActivity
        assertEquals(WebComponentActivity::class.java.name, webIntent.component!!.className)
        return Robolectric.buildActivity(WebComponentActivity::class.java, webIntent).setup().get()
    }

    @Test
    fun deepLinkLoadsTheExternalPage() {
        val web = openWebComponent()
        val webView = web.findViewById<WebView>(nl.renrivik.R.id.webview)
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        val loaded = Uri.parse(shadowOf(webView).lastLoadedUrl)
        // clearQuery drops every parameter, so only scheme, host and path are compared.
        assertEquals("https://web.backend.example/interactief/kamp", loaded.buildUpon().clearQuery().build().toString())
        // getQueryParameter gives null when the parameter is absent, so this also holds when no
        // device token is stored and none is sent.
        assertEquals(AppPreferences.preferences.getString("nl.renrivik.prefs.DEVICE_TOKEN", null), loaded.getQueryParameter("zapp_embed_token"))
    }

    /** The page's file chooser: the sheet's gallery option, the picked photo copied and handed to the page. */
    @Test
    fun fileChooserHandsThePickedPhotoToThePage() {
        val web = openWebComponent()
        val webView = web.findViewById<WebView>(nl.renrivik.R.id.webview)
        var received: Array<Uri>? = null
        // The chooser is called as the WebView would call it. True means the client took the
        // request, and the callback keeps the URIs it is handed.
        assertTrue(shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, ValueCallback { received = it }, null))
        // Runs the main thread's queued tasks, such as showing the sheet.
        ShadowLooper.idleMainLooper()

        val sheet = web.supportFragmentManager.fragments.filterIsInstance<CydaTiaBottomSheetFragment<*>>().single()
        val recycler = sheet.requireView().findViewById<RecyclerView>(nl.renrivik.R.id.recycler)!!
        waitUntil { recycler.childCount == 2 }
        // The gallery row is the one whose third child reads open_gallery; single fails if no row
        // or both rows match.
        val gallery = (0 until 2).map { recycler.getChildAt(it) as ViewGroup }
            .single { (it.getChildAt(2) as TextView).text == web.getString(nl.renrivik.R.string.open_gallery) }
        assertTrue(gallery.performClick())
        ShadowLooper.idleMainLooper()

        // The picker request is read back as the activity made it, intent included.
        val pick = shadowOf(web).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val photo = File.createTempFile("photo", ".png")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result is fed back as the picker would send it, pointing at the temporary PNG.
        shadowOf(web).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { received != null }

        val copy = File(received!!.single().path!!)
        assertNotEquals(photo.canonicalPath, copy.canonicalPath)
        // canonicalPath resolves links and relative parts, so the prefix check compares real
        // locations under cacheDir.
        assertTrue(copy.canonicalPath.startsWith(web.cacheDir.canonicalPath))
        assertArrayEquals(photo.readBytes(), copy.readBytes())
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
