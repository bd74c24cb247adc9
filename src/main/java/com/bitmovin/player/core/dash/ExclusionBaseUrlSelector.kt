/*
 * Picks a base URL through the exclusion list, and falls back to the first given URL when the list
 * selects none.
 */
package com.bitmovin.player.core.dash

import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl

internal class ExclusionBaseUrlSelector(private val baseUrlExclusionList: BaseUrlExclusionList) : BaseUrlSelector {
    override fun selectUrl(urls: List<BaseUrl>): String {
        return (baseUrlExclusionList.selectBaseUrl(urls) ?: urls.first()).url
    }
}
