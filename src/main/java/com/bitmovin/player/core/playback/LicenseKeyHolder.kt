/*
 * Wraps one license key string in a data class compared by value.
 */
package com.bitmovin.player.core.playback

data class LicenseKeyHolder(val key: String)
