/*
 * The ad loader logger, plus the source type of an ad item's current source.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdSourceType

internal val adLoaderLogger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(AdLoaderRouter::class.java)

/**
 * Gives Unknown when the item has no sources, and throws if adItem is null.
 */
internal val AdItemController.sourceType: AdSourceType
    get() = if (adItem!!.sources.size != 0) adItem!!.sources[adIndex].type else AdSourceType.Unknown
