/*
 * Wraps the Bitmovin offline manager for one source and turns its callbacks into a single
 * observable download state. The init block requests options. They arrive in onOptionsAvailable,
 * which stores them and combines the entry states with the current progress into a DownloadState.
 * That state is routed to the matching handler, and a Queued state starts the download through
 * startOrResumeDownload. Every handler writes mutableDownloadState, which observers read as
 * downloadState. delete and the getOfflineSource error path act on the same manager, and both
 * companion factories build instances through the private constructor.
 */
package nl.telmelia.player.library.data.bitmovin.offline.model

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorEvent
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.exception.DrmLicenseKeyExpiredException
import com.bitmovin.player.api.deficiency.exception.NoConnectionException
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.source.SourceConfig
import content.NPOOfflineContent
import helper.OfflineStates
import helper.OfflineStates.getAllOfflineOptionEntries
import helper.prepareOfflineFiles
import java.io.File
import java.io.IOException
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import mapper.toSourceConfig
import nl.telmelia.player.library.data.offline.model.NPOOfflineSourceConfig
import nl.telmelia.player.library.domain.exception.NPOOfflineContentException
import nl.telmelia.player.library.domain.player.model.NPOSourceConfig
import nl.renrivik.R
import state.DownloadState

@Suppress("StringShouldBeRawString", "TooGenericExceptionCaught")
class NPOOfflineContentImpl private constructor(
    private val npoSourceConfig: NPOSourceConfig,
    private val npoSourceConfigLocation: File,
    context: Context,
) : NPOOfflineContent, OfflineContentManagerListener {

    /**
     * Last options received from the manager; stays null until the first onOptionsAvailable, so
     * download and delete actions wait on it.
     */
    private var latestOfflineOptions: OfflineContentOptions? = null

    /**
     * Starts as Queued; this is the only state the callbacks update, and observers see it
     * read-only.
     */
    private val mutableDownloadState = MutableStateFlow<DownloadState>(DownloadState.Queued)
    override val downloadState: StateFlow<DownloadState>
        get() = mutableDownloadState

    /**
     * Returns null while no downloaded source is available, and also when the licence has expired.
     */
    override fun getOfflineSource(): NPOSourceConfig? = try {
        bitmovinOfflineContentManager.offlineSourceConfig
            ?.let { bitmovinOfflineSourceConfig ->
                NPOOfflineSourceConfig(
                    npoSourceConfig = npoSourceConfig,
                    offlineSourceConfig = bitmovinOfflineSourceConfig,
                )
            }
            ?: run {
                // No offline source config available, so request the options again.
                bitmovinOfflineContentManager.getOptions()

                // The caller gets null now; fresh options come back later through
                // onOptionsAvailable.
                null
            }
    } catch (drmException: DrmLicenseKeyExpiredException) {
        // Try to renew the stored licence; a missing connection is ignored.
        try {
            bitmovinOfflineContentManager.renewOfflineLicense()
        } catch (_: NoConnectionException) {}

        NPOOfflineContentException.DRMLicenseException(
            message = drmLicenseExceptionMessage,
            cause = drmException,
        )
        // Returns null whether or not the renewal succeeded.
        null
    }

    override fun getOriginalSource(): NPOSourceConfig = npoSourceConfig

    override fun getUniqueId(): String = npoSourceConfig.uniqueId

    override fun pause() {
        bitmovinOfflineContentManager.suspend()
    }

    override fun release() {
        bitmovinOfflineContentManager.release()
    }

    override fun delete() {
        // Set first, so observers see Idle even when no options were ever received and no entry is
        // marked.
        mutableDownloadState.value = DownloadState.Idle

        // Mark every entry for deletion, unless one is already being deleted
        latestOfflineOptions?.run {
            // Skipped entirely if any entry is already Deleting, so a delete already in progress
            // is not processed twice.
            getAllOfflineOptionEntries()
                .takeIf { entries -> entries.none { it.state == OfflineOptionEntryState.Deleting } }
                ?.let { entries ->
                    entries
                        .onEach { offlineOption ->
                            offlineOption.action = OfflineOptionEntryAction.Delete
                        }
                    bitmovinOfflineContentManager.process(this)
                }
        }
        // Runs whether or not the per-entry delete above was processed.
        bitmovinOfflineContentManager.deleteAll()
        release()
        // Delete the folder together with all files and folders inside
        npoSourceConfigLocation.parentFile?.also { parent ->
            parent.deleteRecursively()
        }
    }

    /**
     * Needs options first; without them it only requests them, and onOptionsAvailable calls back
     * here once the combined state is Queued.
     */
    fun startOrResumeDownload() {
        val options = latestOfflineOptions
        if (options != null) {
            options.getAllOfflineOptionEntries()
                .filter {
                    // Only entries still needing work are queued, so finished, running or deleting
                    // entries keep their state.
                    it.state != OfflineOptionEntryState.Downloaded &&
                        it.state != OfflineOptionEntryState.Downloading &&
                        it.state != OfflineOptionEntryState.Deleting
                }
                .takeIf { it.isNotEmpty() }
                ?.run {
                    forEach { offlineOptionEntry ->
                        offlineOptionEntry.action = OfflineOptionEntryAction.Download
                    }

                    try {
                        // Process is only called when at least one entry was marked; an
                        // IOException is published as an Error state instead of propagating.
                        bitmovinOfflineContentManager.process(options)
                    } catch (ioException: IOException) {
                        mutableDownloadState.value = DownloadState.Error(
                            throwable = NPOOfflineContentException.IOException(
                                message = ioExceptionMessage,
                                cause = ioException,
                            ),
                        )
                    }
                }
        } else {
            bitmovinOfflineContentManager.getOptions()
        }
    }

    override fun onCompleted(offlineContentConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?) {
        // An empty entry list also counts as all downloaded, while null options leave the state
        // unchanged.
        if (offlineContentOptions?.getAllOfflineOptionEntries()?.all { it.state == OfflineOptionEntryState.Downloaded } == true) {
            mutableDownloadState.value = DownloadState.Completed
        }
    }

    override fun onError(sourceConfig: SourceConfig?, errorEvent: ErrorEvent?) {
        if (errorEvent?.code == OfflineErrorCode.InsufficientStorage) {
            // Out of storage suspends the manager before the error is published.
            this.pause()
        }
        // When reached from onOptionsAvailable the event is null, so the message and data are null
        // too.
        mutableDownloadState.value =
            DownloadState.Error(NPOOfflineContentException.DownloadError(errorEvent?.message, errorEvent?.data))
    }

    override fun onOptionsAvailable(offlineContentConfig: SourceConfig?, offlineContentOptions: OfflineContentOptions?) {
        latestOfflineOptions = offlineContentOptions

        offlineContentOptions?.let { nonNullOptions ->
            OfflineStates.combine(
                states = nonNullOptions.getAllOfflineOptionEntries(),
                progress = getCurrentProgressIfAvailable(),
            ).takeIf {
                // An Idle result changes nothing.
                it != DownloadState.Idle
            }?.let {
                when (it) {
                    is DownloadState.Suspended -> onSuspended(offlineContentConfig)
                    is DownloadState.Error -> onError(offlineContentConfig, errorEvent = null)
                    DownloadState.Completed -> onCompleted(offlineContentConfig, nonNullOptions)
                    is DownloadState.Progress -> onProgress(offlineContentConfig, getCurrentProgressIfAvailable())
                    // Queued means entries still need downloading, so this goes straight on to
                    // starting them.
                    DownloadState.Queued -> startOrResumeDownload()
                    else -> Unit
                }
            }
        }
    }

    override fun onProgress(offlineContentConfig: SourceConfig?, progress: Float) {
        val downloadState = latestOfflineOptions?.let { nonNullOptions ->
            OfflineStates.combine(
                states = nonNullOptions.getAllOfflineOptionEntries(),
                progress = max(progress, getCurrentProgressIfAvailable()),
            )
        }

        // Example: if the combined state is Completed and progress is 0f, the update is skipped
        // and the earlier state stays; otherwise the raw progress, not the max, is published.
        if (downloadState != DownloadState.Completed || progress != 0f) {
            mutableDownloadState.value = DownloadState.Progress(progress)
        }
    }

    override fun onResumed(offlineContentConfig: SourceConfig?) {
        // Resumes from the value saved in Suspended; from any other state it starts again at 0.
        val currentProgress = (mutableDownloadState.value as? DownloadState.Suspended)?.progress ?: 0f

        mutableDownloadState.value = DownloadState.Progress(progress = currentProgress)
    }

    override fun onSuspended(offlineContentConfig: SourceConfig?) {
        // Keep the progress reached so far while suspended
        val currentProgress = (mutableDownloadState.value as? DownloadState.Progress)?.progress ?: 0f

        // Only a Progress state carries its value over; any other state, including Suspended,
        // gives 0.
        mutableDownloadState.value = DownloadState.Suspended(progress = currentProgress)
    }

    override fun onDrmLicenseUpdated(offlineContentConfig: SourceConfig?) {
        // A changed licence can change entry states, so options are fetched again and the state is
        // recombined.
        bitmovinOfflineContentManager.getOptions()
    }

    /**
     * Progress and Suspended give their stored value, and Completed gives 100f; for example,
     * Suspended(42f) gives 42f and Idle gives 0f.
     */
    private fun getCurrentProgressIfAvailable(): Float =
        (downloadState.value as? DownloadState.Progress)?.progress
            ?: (downloadState.value as? DownloadState.Suspended)?.progress
            ?: if (downloadState.value is DownloadState.Completed) {
                100f
            } else {
                0f
            }

    /**
     * Declared after the state fields so that mutableDownloadState already exists when init
     * registers this object as listener and requests options.
     */
    private val bitmovinOfflineContentManager: OfflineContentManager
    private val drmLicenseExceptionMessage: String
    private val ioExceptionMessage: String

    init {
        // Throws CannotCreateFile when the location has no parent folder, because the manager
        // stores its data there.
        bitmovinOfflineContentManager = OfflineContentManager.getOfflineContentManager(
            npoSourceConfig.toSourceConfig(),
            npoSourceConfigLocation.parent
                ?: throw NPOOfflineContentException.CannotCreateFile,
            npoSourceConfig.uniqueId,
            this,
            context,
        )

        drmLicenseExceptionMessage = context.getString(R.string.drm_licence_exception)
        ioExceptionMessage = context.getString(R.string.io_exception_message)

        // Starts the options, state and download cycle described in onOptionsAvailable.
        bitmovinOfflineContentManager.getOptions()
    }

    companion object {
        suspend fun createNPOOfflineContent(
            npoSourceConfig: NPOSourceConfig,
            npoSourceConfigLocation: File,
            context: Context,
        ): NPOOfflineContent {
            // File preparation runs on the IO dispatcher and finishes before the manager is
            // created on the calling context.
            withContext(Dispatchers.IO) {
                prepareOfflineFiles(npoSourceConfigLocation, npoSourceConfig)
            }
            return NPOOfflineContentImpl(npoSourceConfig, npoSourceConfigLocation, context)
        }

        /**
         * Skips the file preparation step and builds the instance directly from the given
         * location.
         */
        fun loadNPOOfflineContent(npoSourceConfig: NPOSourceConfig, npoSourceConfigLocation: File, context: Context): NPOOfflineContent = NPOOfflineContentImpl(npoSourceConfig, npoSourceConfigLocation, context)
    }
}
