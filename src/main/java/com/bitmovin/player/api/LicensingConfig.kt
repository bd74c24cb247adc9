package com.bitmovin.player.api

/**
 * License configuration: how many seconds the license request waits after the player starts.
 */
data class LicensingConfig @JvmOverloads constructor(var delay: Int = 0)
