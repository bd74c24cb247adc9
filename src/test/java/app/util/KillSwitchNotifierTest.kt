package app.util

import android.app.Dialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.settings.AppPreferences
import app.upgrade.UpgradeNotifier
import backend.BackendServer
import nl.renrivik.startBackend
import nl.renrivik.AppTestRunner
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * J16: a newer build named by the backend (what the upgrade interceptor hands to UpgradeNotifier
 * for the header X-M4M-Newest-Version) reaches the app's KillSwitchNotifier, and MainActivity offers
 * the update once per version.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class KillSwitchNotifierTest {
    private val backend = BackendServer()

    @Before
    fun setUp() {
        startBackend(backend)
        AppPreferences.editor.putBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", true).commit()
    }

    @After
    fun tearDown() = backend.stop()

    private fun newestBuild(code: String): Dialog? {
        UpgradeNotifier().onEventTracked(code, "9.9")
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun newerBuildIsOfferedOncePerVersion() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val prompt = newestBuild("500") as AlertDialog
        assertTrue(prompt.isShowing)
        val title = prompt.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(activity.getString(R.string.app_update_title), title.toString())

        // Cancelling stores the version, so the same version is not offered again, a newer one is.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(500, AppPreferences.preferences.getInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", 0))
        assertSame(prompt, newestBuild("500"))
        assertSame(prompt, newestBuild("499"))
        assertNotSame(prompt, newestBuild("501"))
    }
}

/**
 * Serves the backend stand-in where the app's ApiClient points: ApiClient builds its services once
 * per sandbox, on the base URL set then, so a later test serves on that port again.
 */
