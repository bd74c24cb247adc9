/*
 * Checks the player license once per validateLicense call and publishes the result through status
 * and a LicenseValidated event. A coroutine in the service's scope builds the request data from
 * package name, key and SDK version, waits, posts it as JSON and decodes the reply into
 * ActivityBindingBase. Only a decoded reply reaches applyLicenseData, where isLicenseValid picks
 * Granted or Denied. A send error, a PostFailure, an empty body or an undecodable body all end in
 * grantLicense. dispose cancels the scope, so a check still in its delay stops there.
 */
package com.bitmovin.player.core.licensing

import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.AnalyticsLicenseData
import com.bitmovin.player.api.event.data.LicenseData
import com.bitmovin.player.base.internal.logging.InternalLogger
import com.bitmovin.player.base.internal.util.ScopeProvider
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.factory.DeficiencyService
import com.bitmovin.player.core.media2.millisToSeconds
import com.bitmovin.player.core.playback.ConfigService
import com.bitmovin.player.core.playback.ContentType
import com.bitmovin.player.core.playback.HttpClient
import com.bitmovin.player.core.playback.LicenseKeyHolder
import com.bitmovin.player.core.playback.PostResult
import com.bitmovin.player.core.playback.PostResult.PostFailure
import com.bitmovin.player.core.playback.PostResult.PostSuccess
import com.bitmovin.player.core.serialization.DrmConfigProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.net.URL
import kotlin.math.min

internal class DefaultLicensingService(
    scopeProvider: ScopeProvider,
    private val eventEmitter: EventEmitter3,
    private val licenseKeyHolder: LicenseKeyHolder,
    private val configService: ConfigService,
    private val deficiencyService: DeficiencyService,
    private val httpService: HttpClient
) : LicensingService {

    /**
     * Every validation coroutine is launched here, so dispose ends all of them together.
     */
    private val scope = scopeProvider.createMainScope()
    /**
     * Stays Pending until a validation finishes; only this class writes it, moving it to Granted
     * or Denied.
     */
    override var status: Controller = Controller.Pending
        private set

    override fun dispose() {
        scope.cancel()
    }

    override fun validateLicense() {
        scope.launch {
            val deviceDataCall = LicenseCallData(
                configService.packageName,
                licenseKeyHolder.key,
                configService.sdkVersion
            )

            // Waits for the smaller of the configured licensing delay and the service-provided delay before the request
            val delay = min(configService.config().licensingConfig.delay, millisToSeconds(configService.licenseDelayBaseMillis()))
            delay(delay)

            when (val licenseResult = fetchLicenseValidation(data = deviceDataCall)) {
                is PostSuccess -> {
                    licenseResult.body?.let {
                        // runCatching turns a malformed body into a failure instead of throwing
                        // out of the coroutine; getOrNull is null only when decoding threw.
                        val deserialized = runCatching { DrmConfigProvider.widevineProvider.decodeFromString<ActivityBindingBase>(it) }
                        if (deserialized.getOrNull() == null) {
                            grantLicense()
                        } else {
                            applyLicenseData(deserialized.getOrThrow())
                        }
                    } ?: grantLicense()
                }
                is PostFailure -> grantLicense()
            }
        }
    }

    private suspend fun fetchLicenseValidation(data: LicenseCallData): PostResult {
        // A bad URL, an encoding error and any exception from post are all caught here and turned
        // into a PostFailure below.
        val response = runCatching {
            val licenseUrl = URL(configService.licenseUrl())
            val licenseRequest = DrmConfigProvider.widevineProvider.encodeToString(data)
            val timeout = configService.requestTimeoutMillis()
            httpService.post(
                licenseUrl,
                ContentType.Json,
                body = licenseRequest,
                timeout = timeout
            )
        }
        return when {
            response.isFailure -> {
                val errorMessage = "Could not send license request. Cause: ${response.exceptionOrNull()}"
                InternalLogger.debug(errorMessage)
                logger.f(errorMessage)
                PostFailure()
            }

            else -> {
                // Passes the client's own result through unchanged, whether it is a success or a
                // failure.
                response.getOrThrow()
            }
        }
    }

    /**
     * Called only with a decoded reply. When valid, the event carries the reply's analytics data;
     * otherwise the reply's error message is reported as LicenseAuthenticationFailed and no
     * LicenseValidated event is sent.
     */
    private fun applyLicenseData(license: ActivityBindingBase) {
        if (isLicenseValid(license)) {
            status = Controller.Granted
            val licenseData = LicenseData(AnalyticsLicenseData(license.getAnalyticsData()))
            eventEmitter.emit(PlayerEvent.LicenseValidated(licenseData))
        } else {
            status = Controller.Denied
            deficiencyService.report(PlayerErrorCode.LicenseAuthenticationFailed, message = license.getErrorMessage())
        }
    }

    /**
     * Fallback path: sets Granted and emits the same event as a valid reply, but with null
     * analytics data.
     */
    private fun grantLicense() {
        status = Controller.Granted
        val licenseData = LicenseData(AnalyticsLicenseData(null))
        eventEmitter.emit(PlayerEvent.LicenseValidated(licenseData))
    }
}
