/*
 * Turns ad sources into AdTag values, both for a single source and for the sources that follow an
 * item's current source.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType

/**
 * When adTagType is null, the tag type falls back to the default for the source's type.
 */
internal fun AdSource.toAdTag(adTagType: AdTagType? = null) = buildAdTag(
    adSource = this,
    adTagType = adTagType
)

internal fun AdItemController.toAdTags() = sourceAdTags(this)

// The sources after the current one serve as fallbacks.
private fun sourceAdTags(adItemController: AdItemController): Array<AdTag> {
    // Example: with four sources, sourceCount 4 and adIndex 1, takeLast(2) keeps sources 2 and 3;
    // when adIndex is the last index, the result is empty. sourceCount minus adIndex must be at
    // least 1, or takeLast receives a negative count and throws.
    val fallbackSources = adItemController.adItem.sources
        .takeLast(adItemController.sourceCount - adItemController.adIndex - 1)
    return fallbackSources.map { it.toAdTag() }.toTypedArray()
}

/**
 * Each of the three source types maps to Unknown.
 */
private fun defaultTagType(sourceType: AdSourceType) = when (sourceType) {
    AdSourceType.Progressive -> AdTagType.Unknown
    AdSourceType.Ima -> AdTagType.Unknown
    AdSourceType.Unknown -> AdTagType.Unknown
}

private fun buildAdTag(
    adSource: AdSource,
    adTagType: AdTagType?
) = AdTag(
    url = adSource.tag,
    type = adTagType ?: defaultTagType(adSource.type)
)
