/*
 * Drives the app's upgrade prompt and kill switch under Robolectric with the backend rule. The
 * first test replaces the rule's backend with one whose stub data adds newest_version, then opens
 * MainActivity and waits until an update dialog shows. It cancels the dialog and checks that the
 * cancelled version code is stored and that newestBuild only brings up a new dialog for a higher
 * code. The second test writes a remote config file whose minimum version code is above this
 * build. It waits for the app's start to launch ZappKillSwitchActivity with UPDATE_REQUIRED, then
 * checks the screen's dialog and what its button starts.
 */
package app.util

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.killswitch3.AlertType
import app.settings.AppPreferences
import app.upgrade.UpgradeNotifier
import backend.BackendServer
import nl.renrivik.AppTestRunner
import nl.renrivik.BackendRule
import nl.renrivik.R
import nl.renrivik.StartApp
import nl.renrivik.ui.killswitch.ZappKillSwitchActivity
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.startBackend
import nl.renrivik.waitFor
import nl.renrivik.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * A newer build named by the backend in the header X-M4M-Newest-Version reaches the app's
 * KillSwitchNotifier through the upgrade interceptor, and MainActivity offers the update once per
 * version. A minimum version above this build in the remote config, read by
 * the refresh that the app's start queues, opens the kill-switch screen.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class KillSwitchNotifierTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Tells UpgradeNotifier that an answer named this build code, runs the main looper so any
     * prompt gets shown, and returns the latest dialog; getting the earlier instance back means no
     * new prompt appeared.
     */
    private fun newestBuild(code: String): Dialog? {
        UpgradeNotifier().onEventTracked(code, "9.9")
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun newerBuildIsOfferedOncePerVersion() {
        // The backend names a newer build with each answer to the main screen's requests.
        val data = File.createTempFile("data", ".json").apply { deleteOnExit() }
        // Replacing the first brace puts newest_version as the first key of the stub's top-level
        // JSON object, leaving the rest of the data unchanged.
        data.writeText(File("stubs/backend/data.json").readText().replaceFirst("{", "{\"newest_version\": \"code=500;name=9.9\", "))
        // The rule's server is stopped before the replacement starts, so the activity only talks
        // to the server with the changed data.
        backend.server.stop()
        val server = BackendServer(data.toPath())
        startBackend(server)
        // The finally stops the replacement server even when the dialog never shows and waitUntil
        // fails.
        val activity = try {
            Robolectric.buildActivity(MainActivity::class.java).setup().get()
                .also { waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true } }
        } finally {
            server.stop()
        }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        val title = prompt.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(activity.getString(R.string.app_update_title), title.toString())

        // Cancelling stores the version, so the same version is not offered again, a newer one is.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Cancelling stored code 500 under this key; 0 is what getInt returns when nothing is
        // stored.
        assertEquals(500, AppPreferences.preferences.getInt("nl.renrivik.prefs.APP_VERSION_UPDATE_ALERT", 0))
        // 500 equals the stored code and 499 is lower, so the old prompt stays the latest dialog;
        // 501 is higher and shows a new one.
        assertSame(prompt, newestBuild("500"))
        assertSame(prompt, newestBuild("499"))
        assertNotSame(prompt, newestBuild("501"))
    }

    @Test
    fun requiredVersionInTheRemoteConfigOpensTheKillSwitchScreenFromTheStart() {
        val app = RuntimeEnvironment.getApplication()
        File(app.filesDir, "firebase-remote-config.json").writeText(
            """{"killswitch_versions": {"android": {"prod_npo-zapp": {"min_version_code": "430",
               "newest_version_code": "430", "versions": {"430": {"code": "430", "name": "2.5.0"}}}}}}"""
        )
        // Nothing here starts an activity; the app's own start reads the config file and queues
        // the launch, and waitFor polls until it appears.
        val started = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(ZappKillSwitchActivity::class.java.name, started.component!!.className)
        assertEquals(AlertType.UPDATE_REQUIRED, started.getSerializableExtra("alertIntent"))

        // The screen is built from the very intent the app started, so it gets the same alert type
        // extra.
        val screen = Robolectric.buildActivity(ZappKillSwitchActivity::class.java, started).setup().get()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing)
        val title = alert.findViewById<android.widget.TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(app.getString(R.string.killswitch_update_required_title), title.toString())
        // Its button opens the app's page in the store.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Only the action of the started intent is checked, not where it points.
        assertEquals(Intent.ACTION_VIEW, shadowOf(screen).nextStartedActivity.action)
    }
}
