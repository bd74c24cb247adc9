/*
 * A single property hands out the player's LicensingService to its reader.
 */
package com.bitmovin.player.core.provider

import com.bitmovin.player.core.licensing.LicensingService

/**
 * Holds the player's licensing service, as the Dagger factory ConnectionProvider reads it.
 */
internal interface Listener {
    val licensingService: LicensingService
}
