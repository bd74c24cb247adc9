/*
 * Manages the stored offline DRM license for one piece of offline content: it reads the remaining
 * license time, releases the license at the server and renews it in the background. Reads and
 * clears go through a file store on the content's DRM file. Renewal runs an OfflineDownloadTask on
 * the IO dispatcher inside a main scope created from the scope provider. Most failures become
 * offline Error or Warning events on the event emitter rather than exceptions; the exceptions are
 * duration queries and the no-network check in renewal. After release() the scope is canceled and
 * the context and listener are dropped, so every public method must be called before it.
 */
package com.bitmovin.player.core.offline6

import android.content.Context
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.exception.DrmSessionException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.drm.DrmFileStore
import com.bitmovin.player.core.drm.fileStore
import com.bitmovin.player.core.events.EventEmitter2
import com.bitmovin.player.core.factory.ErrorCodeMapper
import com.bitmovin.player.core.factory.ErrorMessages
import com.bitmovin.player.core.factory.toOfflineWarningCode
import com.bitmovin.player.core.util.DrmLicenseManager
import com.bitmovin.player.core.offline2.buildUserAgent
import com.bitmovin.player.core.offline2.dataFile
import com.bitmovin.player.core.offline2.drmFile
import com.bitmovin.player.offline.OfflineContent
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext



internal class DefaultOfflineDrmLicenseManager(
    private val offlineContent: OfflineContent,
    private var listener: OfflineContentManagerListener?,
    private val eventEmitter: EventEmitter2,
    context: Context,
    private val networkConnectionStateProvider: NetworkConnectivityChecker,
    private val scopeProvider: ScopeProvider,
) : OfflineDrmLicenseManager {

    /**
     * Holds the application context and is set to null on release, so getContext() then throws
     * instead of handing out a stale context.
     */
    private var context: Context? = context.applicationContext
    /**
     * Built once at construction, so it needs the context while it is still present.
     */
    private val userAgent = buildUserAgent(getContext())
    /**
     * Canceling this scope in release() also stops any renewal job launched in it.
     */
    private val scope = scopeProvider.createMainScope("OfflineDrmLicenseManager")
    /**
     * Turns source-level warnings into offline warning codes and forwards them through
     * warningListener. The lambda reads warningListener only when it is invoked, so its later
     * declaration is fine.
     */
    private val errorListener: (SourceWarningCode, String) -> Unit = { code, reason ->
        warningListener(code.toOfflineWarningCode(), reason)
    }
    /**
     * Informational messages from the download task are emitted as OfflineEvent.Info.
     */
    private val errorCodeMapper: ErrorCodeMapper = ErrorCodeMapper { message ->
        eventEmitter.emit(OfflineEvent.Info(message))
    }
    private val warningListener: (OfflineWarningCode, String) -> Unit = { code, reason ->
        eventEmitter.emit(OfflineEvent.Warning(code, reason))
    }

    /**
     * Set once by release(). It is checked at the start of each public method and again after a
     * background renewal finishes.
     */
    private var released = false
    /**
     * Only the latest renewal is kept; each new renewOfflineLicense call cancels the previous job.
     */
    private var renewJob: Job? = null

    @Synchronized
    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        checkNotReleased()
        // The stored key data may be null when nothing was saved, which getLicenseInformation maps
        // to zero durations.
        return getLicenseInformation(DrmFileStore(offlineContent.drmFile).read())
    }

    @Synchronized
    override fun release() {
        checkNotReleased()
        released = true
        // This will cancel the coroutine running the renewal or update of the DRM license.
        scope.cancel()
        // Dropping the context and listener after canceling the scope means a late renewal cannot
        // reach the listener.
        context = null
        listener = null
    }

    @Synchronized
    override fun releaseLicense() {
        checkNotReleased()
        val applicationContext = getContext()
        try {
            val drmFileStore = fileStore(offlineContent.drmFile)
            val drmData = drmFileStore.read()

            if (drmData == null) {
                // No license was stored, so there is nothing to release.
                return
            }

            val drmConfig = offlineContent.sourceConfig.drmConfig

            // Without a DRM config there is nothing to release the license against, so the stored
            // data is kept and an Error event is emitted.
            if (drmConfig == null) {
                val errorCode = OfflineErrorCode.DrmUnsupported
                eventEmitter.emit(OfflineEvent.Error(errorCode, ErrorMessages.getMessage(applicationContext, errorCode)))
                return
            }

            // A failed server release only produces a warning, and the local data is still cleared
            // below, so the content ends up without a stored license either way.
            try {
                DrmLicenseManager.releaseLicense2(
                    drmData,
                    drmConfig,
                    userAgent,
                    errorListener.toWarningCallback()
                )
            } catch (e: DrmSession.DrmSessionException) {
                eventEmitter.emit(
                    OfflineEvent.Warning(
                        OfflineWarningCode.DrmLicenseReleaseFailed,
                        "${DrmLicenseManager.releaseFailedMessage} Reason: ${e.message}"
                    )
                )
                logger.error(DrmLicenseManager.releaseFailedMessage, e)
                e.printStackTrace()
            }

            // The listener is notified whether the release succeeded or only warned.
            drmFileStore.clear()
            notifyLicenseUpdated()

        } catch (e: UnsupportedDrmException) {
            // Unsupported DRM becomes a general DRM error carrying the exception message, or an
            // empty argument if there is none.
            val errorCode = OfflineErrorCode.DrmGeneral
            val errorMessage = ErrorMessages.getMessage(applicationContext, errorCode, e.message ?: "")
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    errorMessage,
                    e
                )
            )
        } catch (e: IOException) {
            // File access problems report the path of the content's data file in the message.
            val errorCode = OfflineErrorCode.FileAccessDenied
            val errorMessage = ErrorMessages.getMessage(applicationContext, errorCode, offlineContent.dataFile.path)
            eventEmitter.emit(OfflineEvent.Error(errorCode, errorMessage))
        }
    }

    @Synchronized
    @Throws(NoConnectionException::class)
    override fun renewOfflineLicense(forceLicenseRenewal: Boolean) {
        checkNotReleased()
        // Checked synchronously so the caller gets NoConnectionException at once instead of an
        // error event later.
        if (!networkConnectionStateProvider.isNetworkAvailable()) {
            throw NoConnectionException("No network connection available")
        }
        // Asks any previous renewal to stop before launching the new one, so two quick calls leave
        // only the second able to notify.
        renewJob?.cancel()
        // The job runs on the main scope, and updateDrm moves the blocking work to the IO
        // dispatcher.
        renewJob = scope.launch {
            updateDrm(forceLicenseRenewal)
        }
    }

    /**
     * Returns the pair of remaining durations in seconds that DrmLicenseManager reports for the
     * given key data against the config's license URL. The config check comes first, so a missing
     * config throws even when the data is null. Null data returns 0 and 0 without a request.
     * ExoPlayer DRM exceptions are rethrown as the API exception types, keeping their cause.
     */
    @Synchronized
    internal fun getLicenseInformation(drmId: ByteArray?): DrmLicenseInformation {
        checkNotReleased()
        try {
            val drmConfig = offlineContent.sourceConfig.drmConfig
            if (drmConfig == null) {
                throw com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException(
                    "Only Widevine DRM protection is supported"
                )
            }
            val data = drmId ?: return DrmLicenseInformation(0, 0)

            return DrmLicenseManager.getLicenseDurationRemainingSec2(
                data,
                drmConfig.licenseUrl,
                userAgent
            ).let {
                // Both pair values are widened to Long for DrmLicenseInformation.
                DrmLicenseInformation(it.first.toLong(), it.second.toLong())
            }
        } catch (e: DrmSession.DrmSessionException) {
            throw DrmSessionException(e.cause)
        } catch (e: UnsupportedDrmException) {
            throw com.bitmovin.player.api.deficiency.exception.UnsupportedDrmException(e.cause)
        }
    }

    /**
     * Runs a DRM-only update of the offline content, with no stream keys, on the IO dispatcher.
     * The listener is notified only when the task reports that the license changed, and each
     * failure type maps to its own event.
     */
    private suspend fun updateDrm(forceLicenseRenewal: Boolean) {
        try {
            withContext(scopeProvider.dispatchers.io) {
                OfflineDownloadTask(
                    offlineContent = offlineContent,
                    userAgent = userAgent,
                    streamKeys = null,
                    sourceWarningCallback = errorListener.toWarningCallback(),
                    sourceInfoCallback = errorCodeMapper,
                    offlineWarningCallback = warningListener.toWarningCallback(),
                ).updateDrmLicense()
            }.also {
                if (it) { // DRM was updated
                    notifyLicenseUpdatedIfActive()
                }
            }
        } catch (e: DrmSession.DrmSessionException) {
            // If the coroutine was canceled, for example by release() or a newer renewal, this
            // throws CancellationException, so no error event is emitted for an aborted update.
            currentCoroutineContext().ensureActive()
            val errorCode = OfflineErrorCode.DrmGeneral
            val errorMessage = ErrorMessages.getMessage(getContext(), errorCode, e.message ?: "")
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    errorMessage,
                    e
                )
            )
        } catch (e: IOException) {
            // We might have been canceled by a release call during which we ignore any exceptions.
            currentCoroutineContext().ensureActive()
            val errorCode = OfflineErrorCode.FileAccessDenied
            val errorMessage = ErrorMessages.getMessage(getContext(), errorCode, offlineContent.dataFile.path)
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    errorMessage
                )
            )
        } catch (e: UnsupportedDrmException) {
            currentCoroutineContext().ensureActive()
            // Unsupported DRM is reported without the exception message as an argument, unlike the
            // general DRM error above.
            val errorCode = OfflineErrorCode.DrmUnsupported
            val applicationContext = getContext()
            eventEmitter.emit(
                OfflineEvent.Error(
                    errorCode,
                    ErrorMessages.getMessage(applicationContext, errorCode),
                    e
                )
            )
        } catch (e: InterruptedException) {
            // An interrupted update is reported as a warning rather than an error.
            eventEmitter.emit(
                OfflineEvent.Warning(
                    OfflineWarningCode.DrmGeneral,
                    "DRM license update was canceled."
                )
            )
            e.printStackTrace()
        }
    }

    private fun notifyLicenseUpdated() {
        listener?.onDrmLicenseUpdated(offlineContent.sourceConfig)
    }

    private fun checkNotReleased() {
        check(!released) { "You must not use the OfflineContentManager after it has been released." }
    }

    private fun getContext(): Context {
        return context ?: throw IllegalStateException("You must not use the OfflineContentManager after it has been released.")
    }

    /**
     * Used after a background renewal, which may complete after release() has run.
     */
    private fun notifyLicenseUpdatedIfActive() {
        if (!released) {
            notifyLicenseUpdated()
        }
    }
}
