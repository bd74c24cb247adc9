/*
 * Holds process-wide offline settings and assembles offline content managers. Each
 * createOfflineContentManager call builds a fresh event bus, OfflineContent, network checker, DRM
 * license manager and content controller. It wires the controller to the license manager's
 * remaining-duration query and wraps both in an OfflineContentManagerImpl, and all managers share
 * one ScopeProvider. The download service class is fixed once chosen, and updateOfflineConfig
 * stores a new config and then asks that service to reload it.
 */
package com.bitmovin.player.core.offline6

import android.content.Context
import android.os.Handler
import com.bitmovin.player.api.offline.OfflineConfig
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineContentManagerListener
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.OfflineEventBus
import com.bitmovin.player.core.serviceintent.ServiceIntentFactory
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.bitmovin.player.offline.service.DefaultOfflineContentController
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util

internal object OfflineManagerFactory {
    /**
     * Null until it is first read or set; once non-null it can only be set again to an equal
     * class.
     */
    private var downloadServiceClass: Class<out BitmovinDownloadService>? = null
    private val scopeProvider = ScopeProvider.create()

    var offlineConfig = OfflineConfig()

    fun getDownloadServiceClass(): Class<out BitmovinDownloadService> {
        // Falls back to BitmovinDownloadService and stores it. After any manager is created, a
        // later setDownloadServiceClass with a subclass therefore throws.
        return downloadServiceClass ?: BitmovinDownloadService::class.java.apply {
            downloadServiceClass = this
        }
    }

    fun setDownloadServiceClass(downloadServiceClass: Class<out BitmovinDownloadService>) {
        // Setting the same class again is allowed. A different class, such as a subclass after
        // BitmovinDownloadService was already set or defaulted, throws IllegalArgumentException
        // and leaves the stored class unchanged.
        downloadServiceClass.let { new ->
            this@OfflineManagerFactory.downloadServiceClass?.let { existing ->
                if (existing != new) {
                    throw IllegalArgumentException(
                        "Using different download services is not allowed. Already set to ${existing.simpleName}"
                    )
                }
            }
            this@OfflineManagerFactory.downloadServiceClass = new
        }
    }

    fun createOfflineContentManager(
        sourceConfig: SourceConfig,
        location: String,
        id: String,
        listener: OfflineContentManagerListener,
        context: Context,
        resourceIdentifierCallback: ResourceIdentifierCallback?
    ): OfflineContentManager {
        val eventEmitter = OfflineEventBus(Handler(context.mainLooper))

        // create an offline content, connect it to the right event emitter handlers
        eventEmitter.observeOfflineErrors(sourceConfig, listener)

        val offlineDownloadable = OfflineContent(
            sourceConfig,
            location,
            id,
            resourceIdentifierCallback
        )

        // A single checker instance is shared by the license manager and the controller.
        val networkConnectivityChecker = NetworkConnectivityChecker(context)
        val licenseManager = DefaultOfflineDrmLicenseManager(
            offlineContent = offlineDownloadable,
            listener = listener,
            eventEmitter = eventEmitter,
            context = context,
            networkConnectionStateProvider = networkConnectivityChecker,
            scopeProvider = scopeProvider
        )

        // The controller reads the remaining license duration through a reference to the license
        // manager's method rather than holding the manager itself.
        val downloadManager = DefaultOfflineContentController(
            offlineContent = offlineDownloadable,
            offlineContentManagerListener = listener,
            eventEmitter = eventEmitter,
            context = context,
            downloadServiceClass = getDownloadServiceClass(),
            networkConnectivityChecker = networkConnectivityChecker,
            requestDrmLicenseInfo = licenseManager::getRemainingOfflineLicenseDuration,
            scopeProvider = scopeProvider
        )

        return OfflineContentManagerImpl(
            offlineDrmLicenseManager = licenseManager,
            offlineDownloadManager = downloadManager,
            eventEmitter = eventEmitter
        )
    }

    fun updateOfflineConfig(context: Context, offlineConfig: OfflineConfig) {
        // The config is stored before the intent is sent, so anything that reads offlineConfig
        // while handling the reload sees the new value.
        this.offlineConfig = offlineConfig

        val intent = ServiceIntentFactory.getInstance().createIntent(context, getDownloadServiceClass()).apply {
            action = "com.bitmovin.player.downloadService.action.RELOAD_CONFIGURATION"
            // Marks the start as a foreground start, which pairs with Util.startForegroundService
            // below.
            putExtra(DownloadService.KEY_FOREGROUND, true)
        }
        Util.startForegroundService(context, intent)
    }
}
