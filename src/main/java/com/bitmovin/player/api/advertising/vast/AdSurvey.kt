package com.bitmovin.player.api.advertising.vast

/**
 * A survey that belongs to an ad: its [uri] and MIME [type].
 */
data class AdSurvey(val uri: String?, val type: String?)
