package com.bitmovin.player.core.dash

import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

/**
 * Used to select a base URL from a list of available URLs.
 */
internal fun interface BaseUrlSelector {
    /**
     * Returns the URL string of the chosen entry rather than the BaseUrl itself.
     */
    fun selectUrl(urls: List<BaseUrl>): String
}
