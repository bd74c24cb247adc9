/*
 * A Robolectric test of DownloadUIWorker against a BackendServer started for each test, with the
 * server's URL passed through a system property. The API module, WorkManager's startup provider
 * and the player UI module are set up in that order. A worker built directly with hand-made
 * parameters then has doWork called twice: the first run fills FileCacheStore, and the second must
 * leave a locally changed script untouched.
 */
package nl.telmelia.player.library.data.player.ui.worker

import android.app.Application
import androidx.startup.InitializationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.cache.FileCacheStore
import backend.BackendServer
import app.player.PlayerEnvironment
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The player-UI asset sync worker: it downloads the web UI's script and style sheet from the
 * backend stand-in into the library's file cache with their ETags, and a later run asks with
 * If-None-Match, so an unchanged file (304) leaves the cached copy as it is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadUIWorkerTest {

    private val backend = BackendServer()

    @Before
    fun startBackend() {
        // start(0) takes any free port. The property is set before ApiModule is set up in the
        // test.
        System.setProperty("nl.renrivik.api.baseUrl", backend.start(0))
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Cleared so a later test does not pick up the URL of this stopped server.
        System.clearProperty("nl.renrivik.api.baseUrl")
    }

    @Test
    fun theWorkerCachesTheUiFilesAndAsksForThemAgainWithTheirETags() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        ApiModule.initializeDI(context, null)
        // WorkManager starts from the manifest's startup provider, as the system creates it at the
        // app's start; the schedule is left off so that only this test's runs sync.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "nl.renrivik.androidx-startup")
        PlayerUIModule.initializeDI(PlayerEnvironment.TEST, context, false)
        val store = FileCacheStore(context)

        assertEquals(ListenableWorker.Result.success(), worker(context).doWork())
        val script = store.getCache("npoplayer.js")!!
        assertNotNull(script.eTag)
        assertTrue(File(script.path).readText().contains("npoPlayerUi"))
        assertNotNull(store.getCache("npoplayer.css")!!.eTag)

        // The cached script is overwritten locally, so a second download would replace "kept".
        File(script.path).writeText("kept")
        assertEquals(ListenableWorker.Result.success(), worker(context).doWork())
        assertEquals("kept", File(store.getCache("npoplayer.js")!!.path).readText())
        // The stored ETag must equal the first run's, which shows the 304 answer left the entry as
        // it was.
        assertEquals(script.eTag, store.getCache("npoplayer.js")!!.eTag)
    }

    private fun worker(context: Application): DownloadUIWorker {
        val executor = Executors.newSingleThreadExecutor()
        // Empty input, no tags, run attempt 0, and one thread for both executors. The progress and
        // foreground updaters throw, so the run fails if the worker uses either one.
        val parameters = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            { _, _, _ -> throw UnsupportedOperationException() }, { _, _, _ -> throw UnsupportedOperationException() },
        )
        return DownloadUIWorker(context, parameters)
    }
}
