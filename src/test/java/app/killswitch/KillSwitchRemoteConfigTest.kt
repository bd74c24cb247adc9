/*
 * Builds the kill switch on Robolectric with a real remote config object fed from a JSON file in
 * the app's files directory. Every test goes through repository(), which writes that file,
 * registers defaults and advances the main looper clock. The kill switch's suspend calls then run
 * on the IO dispatcher through onIo while the test thread pumps the main looper. App metadata,
 * service, notifier and dialog shower live in the static KillSwitchState, so each test sets what
 * it needs and tearDown clears all four. Results are seen as fetch codes, the refresh callback,
 * started activities or notifier events.
 */
package app.killswitch

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.dao.CollectionUtils
import app.events.EventListener2
import app.killswitch2.AppMeta
import app.killswitch2.AwaitRefreshCoroutine
import app.killswitch2.KillSwitchConfig
import app.killswitch2.KillSwitchState
import app.killswitch2.RefreshRequestCoroutine
import app.killswitch3.AlertType
import app.killswitch3.KillSwitchAlertHandler
import com.google.gson.Gson
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import manager.FetchCompletion
import manager.KillSwitch
import nl.renrivik.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The kill switch's remote config path: the "killswitch_versions" value, read from the remote
 * config stand-in's file, decides for build 424 whether an update is required, a newer version is
 * offered or the app has reached its end of life, and the listener hears of it.
 */
@OptIn(DelicateCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KillSwitchRemoteConfigTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val storeUri = Uri.parse("http://play.google.com/store/apps/details?id=nl.renrivik")
    private val appMeta = AppMeta("Renrivik", "prod_npo-zapp", "424", "2.4.0", storeUri)

    @After
    fun tearDown() {
        KillSwitchState.appMeta = null
        KillSwitchState.service = null
        KillSwitchState.notifier = null
        KillSwitchState.dialogShower = null
    }

    /** Sets the kill switch up as the app's start does, with [platform] as this platform's entry. */
    private fun repository(platform: String?): KillSwitchRepository {
        KillSwitchState.appMeta = appMeta
        // Written before RemoteConfigManager is built. With no platform the file is deleted,
        // leaving only the registered defaults.
        val valuesFile = File(app.filesDir, "firebase-remote-config.json")
        if (platform != null) {
            valuesFile.writeText("""{"killswitch_versions": {"android": {"prod_npo-zapp": $platform}}}""")
        } else {
            valuesFile.delete()
        }
        val manager = RemoteConfigManager(app, appMeta)
        // Set before PlatformTemplates() is created, so the serialized defaults are built with
        // this app's key.
        PlatformTemplates.platformKey = appMeta.appName
        manager.remoteConfig.setDefaultsAsync(hashMapOf("killswitch_versions" to Gson().toJson(PlatformTemplates())))
        // Past the one-hour minimum fetch interval, so the file is read again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.HOURS)
        return KillSwitchRepository(CollectionUtils(manager.remoteConfig))
    }

    /** Runs [block] on the IO dispatcher while the main looper delivers the fetch results. */
    private fun <T> onIo(block: suspend () -> T): T {
        // Under Robolectric the main looper runs on this test thread, so blocking on the job would
        // stall any fetch result posted there. Instead the loop idles the looper every 5 ms until
        // the job completes, and check throws IllegalStateException after 10 seconds.
        val job = GlobalScope.async(Dispatchers.IO) { block() }
        val deadline = System.currentTimeMillis() + 10_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "the check did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The job has already completed, so this returns at once with the block's value or
        // rethrows its failure.
        return runBlocking { job.await() }
    }

    private fun dialogShower() = KillSwitchAlertHandler(
        app,
        KillSwitchConfig(appMeta, "Update required", "Outdated", "Go to Play Store", "Please note", "Ended",
            R.style.ThemeOverlay_AppCompat_Dialog)
    )

    @Test
    fun endOfLifeInTheRemoteConfigShowsTheEndOfLifeAlert() {
        val source = repository("""{"end_of_life": true}""")
        KillSwitchState.dialogShower = dialogShower()
        // RefreshRequestCoroutine is passed as the async block itself, so the refresh is already
        // running on IO when the await below starts.
        val refresh = GlobalScope.async(Dispatchers.IO, block = RefreshRequestCoroutine(source, null))
        var endOfLife: Boolean? = null

        // The callback writes into the local var, so once onIo returns, the end-of-life flag the
        // refresh reported can be asserted.
        onIo { AwaitRefreshCoroutine(listOf(refresh), { endOfLife = it }, null).invoke(GlobalScope) }
        assertEquals(true, endOfLife)
        // After onActive, the alert activity is taken from Robolectric's queue of started intents;
        // its alertIntent extra carries the alert type.
        KillSwitch.onActive()

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(AlertType.END_OF_LIFE, intent.getSerializableExtra("alertIntent"))
    }

    @Test
    fun aNewerVersionIsOfferedToTheAppsNotifierInsteadOfTheDialogShower() {
        val source = repository(
            """{"min_version_code": "400", "newest_version_code": "430",
               "versions": {"430": {"code": "430", "name": "2.5.0"}}}"""
        )
        val events = mutableListOf<String>()
        KillSwitchState.dialogShower = dialogShower()
        // Each method records a distinct string with its arguments, so the list shows exactly
        // which event reached the notifier and what it carried.
        KillSwitchState.notifier = object : EventListener2 {
            override fun onEventSent(eventId: String, entityId: String) {
                events += "update required $eventId"
            }

            override fun onFlush() {
                events += "end of life"
            }

            override fun onEventTracked(eventType: String, fbaProgram: String) {
                events += "newest $eventType $fbaProgram"
            }
        }

        // A minimum of 400 is met by build 424 and a newest of 430 is above it, so only the newer
        // version should be reported. FetchCompletion receives the fetch result, and idling the
        // main looper delivers it.
        FetchCompletion(listOf(onIo { KillSwitch.fetch(source) }))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("newest 430 2.5.0"), events)
        // No activity was started, so the dialog shower stayed unused while a notifier was set.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aFailedFetchRequiresNothingAndEnds() {
        // A values file that can't be read fails the fetch, as a missing network does.
        val source = repository("""{"min_version_code": "430", "versions": {"430": {"code": "430", "name": "2.5.0"}}""")
        val check = onIo { KillSwitch.fetch(source) }
        assertEquals(listOf(null, null), listOf(check.required?.code, check.newest?.code))
    }

    @Test
    fun versionRules() {
        // Each case writes its own values file and builds a new repository, so cases share nothing
        // but KillSwitchState.
        fun check(platform: String?): List<String?> {
            val source = repository(platform)
            return onIo { KillSwitch.fetch(source) }.let { listOf(it.required?.code, it.newest?.code) }
        }
        val versions = """"versions": {"424": {"code": "424", "name": "2.4.0"}, "430": {"code": "430", "name": "2.5.0"}}"""

        // Without a values file the defaults hold version code 0: nothing to do.
        assertEquals(listOf(null, null), check(null))
        // A minimum equal to the build is met; a newest equal to it is not newer.
        assertEquals(listOf(null, null), check("""{"min_version_code": "424", "newest_version_code": "424", $versions}"""))
        // A minimum that the versions don't list, or that is not a number, requires nothing.
        assertEquals(listOf(null, null), check("""{"min_version_code": "431", $versions}"""))
        assertEquals(listOf(null, null), check("""{"min_version_code": "4.3.0", $versions}"""))
        // Another platform's entry is not this app's.
        val otherPlatform = repository("""{"end_of_life": true}""")
        // Swapped after repository() has written its file, so only the end-of-life check itself
        // looks under the other platform key.
        KillSwitchState.appMeta = AppMeta("Renrivik", "prod_other", "424", "2.4.0", storeUri)
        assertFalse(onIo { otherPlatform.isEndOfLife() })
    }
}
