package nl.telmelia.player.library.data.player.ui.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.telmelia.player.library.data.player.ui.module.PlayerUIModule

internal class DownloadUIWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // Runs the download off the worker's default dispatcher; PlayerUIModule must already be
        // initialized in this process or uiRepository fails.
        withContext(Dispatchers.IO) {
            PlayerUIModule.uiRepository.syncAll()
        }

        // Reports success whenever syncAll returns; an exception from it propagates out of
        // doWork instead.
        return Result.success()
    }
}
