/*
 * Holds the settings of an IMA ad break, either given field by field or taken from a scheduled ad
 * item.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig
import java.util.UUID

internal open class BaseImaAdBreakConfig(
    override var id: String,
    override var position: String,
    override var skippableAfter: Double?,
    override var tag: AdTag,
    override var fallbackTags: Array<AdTag>,
    override var replaceContentDuration: Double?,
) : ImaAdBreakConfig {

    /**
     * Each call creates a random UUID id, so two configs built from the same item never share an
     * id. The main tag comes from the source at adIndex, fallbacks come from the sources after it,
     * and skippableAfter is left null.
     */
    constructor(
        scheduledAdItem: AdItemController,
        adTagType: AdTagType?
    ) : this(
        id = UUID.randomUUID().toString(),
        position = scheduledAdItem.adItem.position,
        skippableAfter = null,
        tag = scheduledAdItem.adItem.sources[scheduledAdItem.adIndex].toAdTag(
            adTagType = adTagType
        ),
        fallbackTags = scheduledAdItem.toAdTags(),
        replaceContentDuration = scheduledAdItem.adItem.replaceContentDuration
    )
}
