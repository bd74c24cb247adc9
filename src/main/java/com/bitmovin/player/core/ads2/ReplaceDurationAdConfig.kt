/*
 * Ad config that holds only the content duration an ad replaces; toString reports it under another
 * class name.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdConfig

data class ReplaceDurationAdConfig(
    override val replaceContentDuration: Double?,
) : AdConfig {
    override fun toString(): String = "DefaultAdConfig(replaceContentDuration=$replaceContentDuration)"
}
