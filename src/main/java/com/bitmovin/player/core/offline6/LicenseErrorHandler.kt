/*
 * Gates offline downloads on the player license. At construction it reads the license key from the
 * app manifest, builds a licensing service wired to an event emitter on the main looper, and
 * starts validation. Error and LicenseValidated events from that emitter then drive the shared
 * OfflineRequirementsState flag, a license-error notification and the download service, which is
 * either told it is idle or sent an init intent. Listeners are attached in init before validation
 * starts, and dispose releases the licensing service.
 */
package com.bitmovin.player.core.offline6

import android.content.Context
import android.content.Intent
import android.os.Handler
import androidx.core.app.NotificationCompat
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.ads.readLicenseKeyFromManifest
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.events.PublicEventEmitter
import com.bitmovin.player.core.factory.DefaultDeficiencyService
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.licensing.DefaultLicensingService
import com.bitmovin.player.core.licensing.LicenseStatus
import com.bitmovin.player.core.licensing.LicensingService
import com.bitmovin.player.core.offline.OfflineLicenseGate
import com.bitmovin.player.core.offlinerequirements.OfflineRequirementsState
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.PlayerContext
import com.bitmovin.player.core.playback.ScopedComponent
import com.bitmovin.player.offline.service.BitmovinDownloadService
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.ui.R
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.util.NotificationUtil

/**
 * channelId may be null, and then no error notification is posted. licenseErrorNotificationId is
 * used for every error notification, so a later one replaces the earlier one.
 */
internal class LicenseErrorHandler(
    context: Context,
    private val downloadService: BitmovinDownloadService,
    private val channelId: String?,
    private val licenseErrorNotificationId: Int
) : OfflineLicenseGate {

    private val appContext = context.applicationContext

    private val eventEmitter: PlayerEventEmitter = PublicEventEmitter(Handler(appContext.mainLooper))

    private val deficiencyService: DeficiencyService = DefaultDeficiencyService(appContext, eventEmitter)

    private val configRepository: ConfigService = PlayerContext(appContext, PlayerConfig())

    private val licenseManager: LicensingService

    init {
        // Construction fails with LicenseKeyMissingException when the manifest has no license key,
        // so a handler never exists without a key.
        val licenseKey = appContext.readLicenseKeyFromManifest()
            ?: throw LicenseKeyMissingException()
        val licenseKeyHolder = LicenseKeyHolder(licenseKey)

        val scopeProvider = ScopeProvider.create()
        val scopedComponent = ScopedComponent(scopeProvider)

        licenseManager = DefaultLicensingService(
            scopeProvider,
            eventEmitter,
            licenseKeyHolder,
            configRepository,
            deficiencyService,
            scopedComponent
        )

        // Listeners are attached before validateLicense is called, so events that validation
        // raises reach them.
        registerEventListeners()

        licenseManager.validateLicense()

        // Enable the offline requirements depending on the current license status
        OfflineRequirementsState.setEnabled(isLicenseGranted)
    }

    fun dispose() {
        licenseManager.dispose()
    }

    /**
     * True only while the licensing service reports Granted; every other status counts as not
     * granted.
     */
    override val isLicenseGranted
        get() = licenseManager.status == LicenseStatus.Granted

    private fun registerEventListeners() {
        // Only these two license error codes react; every other player error is ignored.
        eventEmitter.on(PlayerEvent.Error::class) {
            when (it.code) {
                PlayerErrorCode.LicenseKeyNotFound,
                PlayerErrorCode.LicenseAuthenticationFailed -> {

                    // Offline requirements are disabled first. Then the notification is posted and
                    // the download service is told it is idle.
                    OfflineRequirementsState.setEnabled(false)
                    showLicenseErrorNotification()
                    downloadService.onIdle()
                }
                else -> {}
            }
        }

        eventEmitter.on(PlayerEvent.LicenseValidated::class) {
            // license was validated. update the requirements state accordingly.
            OfflineRequirementsState.setEnabled(isLicenseGranted)

            // re-initialise the download service now that the license is granted
            val intent = Intent(
                appContext,
                downloadService.javaClass,
            ).setAction(DownloadService.ACTION_INIT)

            // startService can throw IllegalStateException, for example when the app is not
            // allowed to start a service in its current state. The failure is only logged, and the
            // download service is not re-initialised.
            try {
                downloadService.startService(intent)
            } catch (e: IllegalStateException) {
                Log.e("Bitmovin", "Could not reinit downloadService, after granted license")
                e.printStackTrace()
            }
        }
    }

    private fun showLicenseErrorNotification() {
        channelId?.let {
            val builder = NotificationCompat.Builder(appContext, channelId)
            builder.setSmallIcon(R.drawable.exo_controls_play)
            builder.setContentTitle("License Error")
            builder.setStyle(NotificationCompat.BigTextStyle().bigText("Player license was denied"))
            NotificationUtil.setNotification(
                appContext,
                licenseErrorNotificationId,
                builder.build()
            )
        }
    }
}
