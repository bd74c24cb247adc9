package nl.telmelia.player.library.data.player.ui.module

import android.annotation.SuppressLint
import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.player.PlayerEnvironment
import nl.telmelia.player.library.data.components.net.ApiModule
import nl.telmelia.player.library.data.player.ui.worker.DownloadUIWorker
import app.cache.AssetCacheDownloader
import app.cache.FileCacheStore
import app.domain.CacheDownloader
import app.download.DownloadApi
import app.storage.CacheStorage
import java.util.concurrent.TimeUnit

@SuppressLint("StaticFieldLeak")
internal object PlayerUIModule {
    @Volatile
    lateinit var context: Context

    @Volatile
    private lateinit var environment: PlayerEnvironment

    private val baseUrl: String
        get() {
            // The app's base URL setting, when set, points the UI files at the app's backend server
            // in place of the cdn. Every environment maps to the same base URL; adding an
            // enum value makes this when non-exhaustive and fails compilation.
            System.getProperty(BASE_URL_PROPERTY)?.let { return it + UI_PATH }
            return when (environment) {
                // All environments currently use the prod cdn.
                PlayerEnvironment.TEST, PlayerEnvironment.ACC, PlayerEnvironment.PROD -> "https://cdn.media.example/player/1.11/android/"
            }
        }

    private val fileCacheRepository: CacheStorage by lazy { FileCacheStore(context) }

    private val playerUIApi: DownloadApi by lazy { providePlayerUIApi() }

    val uiRepository: CacheDownloader by lazy { provideUIDataRepository() }

    private const val uniqueWorkRequestNameUIDownload = "Player UI periodic Download"

    /** The app's base URL setting, the same that network.ApiClient.BASE_URL_PROPERTY names. */
    private const val BASE_URL_PROPERTY = "nl.renrivik.api.baseUrl"

    private const val UI_PATH = "player/1.11/android/"

    /**
     * Weather the UI should be kept up to date in the background using a worker.
     */
    private var keepUIUpToDate: Boolean = true

    private fun setUIUpdateSchedule() {
        val workManager = WorkManager.getInstance(context)
        if (keepUIUpToDate) {
            // REPLACE swaps any existing schedule under the same name, so repeated initialization
            // keeps a single hourly job rather than stacking them.
            workManager.enqueueUniquePeriodicWork(
                uniqueWorkRequestNameUIDownload,
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequest.Builder(
                    DownloadUIWorker::class.java,
                    1,
                    TimeUnit.HOURS,
                ).setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.UNMETERED)
                        .setRequiresBatteryNotLow(true).build(),
                ).build(),
            )
        } else {
            // Cancels by the same unique name, so turning the flag off stops a schedule set by an
            // earlier call.
            workManager.cancelUniqueWork(uniqueWorkRequestNameUIDownload)
        }
    }

    fun providePlayerUIApi(): DownloadApi {
        return ApiModule.apiFactory.createService(DownloadApi::class, baseUrl)
    }

    fun provideUIDataRepository(): AssetCacheDownloader {
        return AssetCacheDownloader(
            context = context,
            playerUIApi = playerUIApi,
            fileCacheRepository = fileCacheRepository,
        )
    }

    fun initializeDI(environment: PlayerEnvironment, context: Context, keepUIUpToDate: Boolean) {
        // Only the first environment passed is kept; later calls with a different environment do
        // not change baseUrl.
        if (!this::environment.isInitialized) {
            synchronized(this) {
                this.environment = environment
            }
        }

        if (!this::context.isInitialized) {
            synchronized(this) {
                // Keeps the application context only, since this object outlives any Activity;
                // only the first call sets it.
                this.context = context.applicationContext
            }
        }
        // Unlike environment and context, this flag is overwritten on every call, so the latest
        // caller decides whether the worker runs.
        this.keepUIUpToDate = keepUIUpToDate
        setUIUpdateSchedule()
    }
}
