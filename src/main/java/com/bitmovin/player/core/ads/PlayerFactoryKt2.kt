/*
 * Builds players and provides small helpers for player warnings and licensing. createPlayer first
 * resolves the license key from the config, then the app manifest, or uses a fixed key for ad
 * players. It then picks one of four component factories based on the ad-player flag, cast
 * availability and the playback event filter. It attaches the resulting host to the player it
 * produced. The warning helpers wrap a message in a PlayerEvent.Warning with a fixed warning code
 * and emit it.
 */
package com.bitmovin.player.core.ads

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.exception.LicenseKeyMissingException
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.base.internal.util.EnvironmentUtil
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.ads2.PlaybackEventFilter
import com.bitmovin.player.core.di.PlayerComponentFactory
import com.bitmovin.player.core.di.PlayerComponentFactory2
import com.bitmovin.player.core.di.PlayerComponents
import com.bitmovin.player.core.di.PlayerComponents2
import com.bitmovin.player.core.di.PlayerFactory
import com.bitmovin.player.core.di.PlayerHost
import com.bitmovin.player.core.events.EventEmitter3
import com.bitmovin.player.core.playback.InternalSource
import com.bitmovin.player.core.playback.LicenseKeyHolder

/**
 * Emits the message as a warning with code IncorrectApiUsage.
 */
internal fun emitIncorrectApiUsage(eventEmitter: EventEmitter3, message: String) =
    eventEmitter.sendIncorrectApiUsageWarning(message)

/**
 * Emits the message as a warning with code FeatureContextuallyUnsupported.
 */
internal fun emitFeatureUnsupported(eventEmitter: EventEmitter3, message: String) =
    eventEmitter.sendFeatureUnsupportedWarning(message)

private fun EventEmitter3.sendIncorrectApiUsageWarning(message: String) {
    emit(PlayerEvent.Warning(PlayerWarningCode.IncorrectApiUsage, message))
}

private fun EventEmitter3.sendFeatureUnsupportedWarning(message: String) {
    emit(PlayerEvent.Warning(PlayerWarningCode.FeatureContextuallyUnsupported, message))
}

/**
 * Every source is cast to InternalSource, so a source of any other type throws ClassCastException.
 */
internal fun PlaylistConfig.toInternalSources(): List<InternalSource> = sources.map { it as InternalSource }

@Suppress("ThrowsCount")
private fun resolveLicenseKey(
    context: Context,
    @Suppress("DEPRECATION") playerConfig: PlayerConfig,
    isAdPlayer: Boolean,
): String = when {
    // Ad players always get this fixed key and never read the config or manifest. Other players
    // try the config key, then the manifest entry, and throw LicenseKeyMissingException if both
    // are null.
    isAdPlayer -> "advertising"
    else -> playerConfig.key ?: context.readLicenseKeyFromManifest() ?: throw LicenseKeyMissingException()
}

@Suppress("DEPRECATION")
internal fun createPlayer(
    context: Context,
    playerConfig: PlayerConfig,
    isAdPlayer: Boolean = false,
): Player {
    // The key is resolved before any components are built, so a missing key throws before any
    // factory runs.
    val licenseKeyHolder = LicenseKeyHolder(resolveLicenseKey(context, playerConfig, isAdPlayer))
    // Cast counts as enabled only when the cast manager is initialized and the config also enables
    // cast.
    val castEnabled = BitmovinCastManager.isInitialized() && playerConfig.remoteControlConfig.isCastEnabled
    val playbackEventFilterEnabled = PlaybackEventFilter.isEnabled()

    // The ad-player flag wins over both other flags. Otherwise the two booleans choose one of four
    // factories, for example cast on with the filter off uses PlayerComponentFactory2.
    val playerComponent: PlayerHost = when {
        isAdPlayer -> PlayerComponents.createFactory().createHost(
            context,
            playerConfig,
            licenseKeyHolder,
        )
        castEnabled || playbackEventFilterEnabled -> {
            if (castEnabled && !playbackEventFilterEnabled) { // cast enabled, event filter disabled
                PlayerComponentFactory2.createPlayerFactory().createHost(
                    context,
                    playerConfig,
                    licenseKeyHolder,
                )
            } else if (!castEnabled && playbackEventFilterEnabled) { // cast disabled, event filter enabled
                PlayerComponents2.createBuilder().createHost(
                    context,
                    playerConfig,
                    licenseKeyHolder,
                )
            } else { // cast enabled, event filter enabled
                PlayerFactory.create().createHost(
                    context,
                    playerConfig,
                    licenseKeyHolder,
                )
            }
        }
        else -> // cast disabled, event filter disabled
            PlayerComponentFactory.createPlayerFactory().createHost(
                context,
                playerConfig,
                licenseKeyHolder,
            )
    }

    // The host's player must be a DefaultPlayer, otherwise this cast throws. The player is then
    // given its host through setPlayerComponent.
    return (playerComponent.player as DefaultPlayer).apply {
        setPlayerComponent(playerComponent)
    }
}

/**
 * Returns null when the meta-data entry is absent, the app has no meta-data, or any lookup step
 * throws, since runCatching turns failures into null.
 */
internal fun Context.readLicenseKeyFromManifest(): String? {
    val metaDataKey = "BITMOVIN_PLAYER_LICENSE_KEY"

    return runCatching {
        // On build SDK TIRAMISU or newer, the ApplicationInfoFlags overload is used. Older builds
        // fall back to the deprecated int-flag overload.
        val applicationInfo = if (EnvironmentUtil.getBuildSdkInt() >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getApplicationInfo(
                applicationContext.packageName,
                PackageManager.GET_META_DATA,
            )
        }
        // metaData can be null when the manifest declares no meta-data, which yields null here.
        applicationInfo.metaData?.getString(metaDataKey)
    }.getOrNull()
}
