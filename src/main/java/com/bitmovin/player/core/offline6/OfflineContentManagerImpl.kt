/*
 * Implements the public OfflineContentManager by forwarding download calls to an
 * OfflineContentController, license calls to an OfflineDrmLicenseManager and listener calls to an
 * OfflineEventEmitter. After release, adding and removing listeners become no-ops, while every
 * other call is still forwarded.
 */
package com.bitmovin.player.core.offline6

import com.bitmovin.player.api.event.OfflineEvent
import com.bitmovin.player.api.offline.DrmLicenseInformation
import com.bitmovin.player.api.offline.OfflineContentManager
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.core.events.OfflineEventEmitter
import kotlin.reflect.KClass

internal class OfflineContentManagerImpl(
    private val offlineDrmLicenseManager: OfflineDrmLicenseManager,
    private val offlineDownloadManager: OfflineContentController,
    private val eventEmitter: OfflineEventEmitter
) : OfflineContentManager {

    /**
     * Set by release and never cleared, so event listeners cannot be added or removed again after
     * release.
     */
    private var released = false

    override fun process(offlineContentOptions: OfflineContentOptions) {
        offlineDownloadManager.process(offlineContentOptions)
    }

    override fun release() {
        // The flag is set before the delegates are released, so any listener call that arrives
        // while they release is already ignored.
        released = true
        offlineDrmLicenseManager.release()
        offlineDownloadManager.release()
    }

    override fun <E : OfflineEvent> next(eventClass: KClass<E>, action: (E) -> Unit) {
        if (released) return
        eventEmitter.once(eventClass, action)
    }

    override fun <E : OfflineEvent> on(eventClass: KClass<E>, action: (E) -> Unit) {
        if (released) return
        eventEmitter.on(eventClass, action)
    }

    override fun <E : OfflineEvent> off(eventClass: KClass<E>, action: (E) -> Unit) {
        if (released) return
        eventEmitter.off(eventClass, action)
    }

    override fun <E : OfflineEvent> off(action: (E) -> Unit) {
        if (released) return
        eventEmitter.off(action)
    }

    override fun deleteAll() {
        offlineDownloadManager.deleteAll()
    }

    /**
     * downloadLicense passes false and renewOfflineLicense passes true to the same
     * renewOfflineLicense method; what the flag changes is decided inside the license manager.
     */
    override fun downloadLicense() {
        offlineDrmLicenseManager.renewOfflineLicense(false)
    }

    override fun getOfflineSourceConfig(): OfflineSourceConfig = offlineDownloadManager.getOfflineSourceConfig()

    override fun getOptions() {
        offlineDownloadManager.options
    }

    override fun getRemainingOfflineLicenseDuration(): DrmLicenseInformation {
        return offlineDrmLicenseManager.getRemainingOfflineLicenseDuration()
    }

    override fun getUsedStorage(): Long = offlineDownloadManager.getUsedStorage()

    override fun releaseLicense() {
        offlineDrmLicenseManager.releaseLicense()
    }

    override fun renewOfflineLicense() {
        offlineDrmLicenseManager.renewOfflineLicense(true)
    }

    override fun resume() {
        offlineDownloadManager.resume()
    }

    override fun suspend() {
        offlineDownloadManager.suspend()
    }
}
