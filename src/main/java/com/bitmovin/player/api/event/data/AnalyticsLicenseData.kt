package com.bitmovin.player.api.event.data

/**
 * The analytics part of a validated license; [key] is the analytics key it grants, if any.
 */
data class AnalyticsLicenseData(val key: String?)
