package com.bitmovin.player.api.event.data

/**
 * What a validated license carries.
 */
data class LicenseData(val analytics: AnalyticsLicenseData)
