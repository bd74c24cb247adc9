/*
 * Drives the app's first-run path under Robolectric. A MainActivity started with the welcome
 * preferences cleared starts WelcomeActivity, whose start button starts MainActivity again, and
 * that second MainActivity then launches the permission request. Each step builds the next
 * activity from the intent the previous one started, so the order of building, idling the main
 * looper and reading nextStartedActivity matters. The backend is started before each test and
 * stopped after it. The companion's find and texts walk a view tree depth-first, and the other
 * screen tests reuse them.
 */
package nl.renrivik

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.killswitch2.KillSwitchState
import app.settings.AppPreferences
import app.util.ZappApplication
import backend.BackendServer
import nl.renrivik.ui.main.MainActivity
import nl.renrivik.ui.welcome.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The start (README): the App from the manifest, MainActivity on a first run, which opens
 * WelcomeActivity; its start button leads back to MainActivity, which then shows the bottom
 * navigation and asks for the notification permission. Prints the texts of each screen.
 * The backend stand-in serves the app's endpoints on a free local port.
 */
@RunWith(AppTestRunner::class)
@Config(application = StartApp.HostApp::class)
class StartApp {
    /**
     * One server per test instance; JUnit 4 creates a new instance for every test method, so each
     * test gets its own server.
     */
    private val backend = BackendServer()

    @Before
    fun startBackend() {
        startBackend(backend)
        // A first run: the app keeps its preferences in a static, which other tests may have set.
        AppPreferences.editor.remove("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0").remove("nl.renrivik.prefs.PREFERENCES_MIGRATED").commit()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun start() {
        // setup() takes the activity through create, start and resume, so whatever it started on
        // the way is already recorded on its shadow.
        val firstRun = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(firstRun, "main-first-run")
        // nextStartedActivity removes and returns the oldest recorded intent, so this is the first
        // activity MainActivity started.
        val welcomeIntent = shadowOf(firstRun).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, welcomeIntent.component!!.className)

        // Building WelcomeActivity from that intent hands it whatever extras MainActivity put in
        // it.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, welcomeIntent).setup().get()
        val texts = show(welcome, "welcome")
        // The button is found by its text, not by an id; the !! fails the test if no TextView
        // shows that string.
        val startButton = find(welcome.window.decorView) { it is TextView && it.text == welcome.getString(R.string.welcome_start) }!!
        startButton.performClick()
        // Work that the click posts to the main looper runs here, before the started intent is
        // read.
        ShadowLooper.idleMainLooper()
        val mainIntent: Intent = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)
        // Checked against the texts captured before the click, which include the start button's
        // own label.
        assertTrue(texts.contains(welcome.getString(R.string.welcome_start)))

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        // Runs the work the new MainActivity posted, so that its permission request is recorded
        // before it is read below.
        ShadowLooper.idleMainLooper()
        show(main, "main")
        // After the welcome, the main screen asks whether it may show notifications.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).nextStartedActivity.action)
    }

    /**
     * Idles the main looper first so that posted layout and data work has run. Then it collects
     * the visible texts, prints them under the given name and returns them for assertions.
     */
    private fun show(activity: Activity, name: String): List<String> {
        ShadowLooper.idleMainLooper()
        val texts = texts(activity.window.decorView)
        println("== $name (${activity.javaClass.simpleName}): $texts")
        return texts
    }

    /**
     * The App, with what the manifest's startup provider does on a device before the application's
     * onCreate (Robolectric creates providers later): WorkManager is initialized first. The kill
     * switch's sources start empty, as in a new process (Robolectric keeps statics between tests).
     */
    class HostApp : ZappApplication() {
        /**
         * The order matters: the kill switch's pending requests are emptied and WorkManager is
         * initialized before super.onCreate, where ZappApplication's own start runs.
         */
        override fun onCreate() {
            KillSwitchState.pendingRequests.clear()
            AppInitializer.getInstance(this).initializeComponent(WorkManagerInitializer::class.java)
            super.onCreate()
        }
    }

    companion object {
        /**
         * Searches depth-first in pre-order: a view is tested before its children, and children
         * are tried in index order, so the first match wins. Returns null when nothing in the tree
         * matches. For example, if a group's second child matches, it is returned only after the
         * first child's whole subtree has been searched without a match.
         */
        fun find(view: View, test: (View) -> Boolean): View? = when {
            test(view) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), test) }
            else -> null
        }

        /**
         * Collects TextView texts in tree order and skips blank ones and ones that are not shown;
         * isShown is also false when an ancestor is hidden. Other views add nothing. Because the
         * order follows the tree, tests can compare on-screen order with it.
         */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.isShown })
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
