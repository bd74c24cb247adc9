/*
 * Extends the break config with a schedule time, a fallback index and a list of ads. Its
 * constructors either copy an existing config, build a minimal break from an id, time, position
 * and tag, or derive everything from a scheduled ad item.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.api.advertising.ima.ImaAdBreak
import com.bitmovin.player.api.advertising.ima.ImaAdBreakConfig

internal class DefaultImaAdBreak(
    id: String,
    override var scheduleTime: Double,
    replaceContentDuration: Double?,
    fallbackTags: Array<AdTag>,
    position: String,
    skippableAfter: Double?,
    tag: AdTag,
    override var currentFallbackIndex: Int?,
    override val ads: List<Ad> = mutableListOf()
) : BaseImaAdBreakConfig(
    id = id,
    position = position,
    skippableAfter = skippableAfter,
    tag = tag,
    fallbackTags = fallbackTags,
    replaceContentDuration = replaceContentDuration
), ImaAdBreak {

    /**
     * Copies every config field; only scheduleTime and currentFallbackIndex come from the caller.
     */
    constructor(
        imaAdBreakConfig: ImaAdBreakConfig,
        scheduleTime: Double,
        currentFallbackIndex: Int?
    ) : this(
        id = imaAdBreakConfig.id,
        scheduleTime = scheduleTime,
        replaceContentDuration = imaAdBreakConfig.replaceContentDuration,
        fallbackTags = imaAdBreakConfig.fallbackTags,
        position = imaAdBreakConfig.position,
        skippableAfter = imaAdBreakConfig.skippableAfter,
        tag = imaAdBreakConfig.tag,
        currentFallbackIndex = currentFallbackIndex
    )

    /**
     * Leaves replaceContentDuration, skippableAfter and currentFallbackIndex null and uses no
     * fallback tags.
     */
    constructor(
        id: String,
        scheduleTime: Double,
        position: String,
        tag: AdTag
    ) : this(
        id = id,
        scheduleTime = scheduleTime,
        replaceContentDuration = null,
        fallbackTags = arrayOf(),
        position = position,
        skippableAfter = null,
        tag = tag,
        currentFallbackIndex = null
    )

    /**
     * Builds a BaseImaAdBreakConfig, which gets a new random id, and takes scheduleTime from
     * resolveTimeValue with the given content duration.
     */
    constructor(
        scheduledAdItem: AdItemController,
        contentDuration: Double,
        adTagType: AdTagType?
    ) : this(
        imaAdBreakConfig = BaseImaAdBreakConfig(
            scheduledAdItem = scheduledAdItem,
            adTagType = adTagType
        ),
        scheduleTime = scheduledAdItem.resolveTimeValue(contentDuration),
        currentFallbackIndex = if (scheduledAdItem.adIndex == 0) {
            null
        } else {
            scheduledAdItem.adIndex - 1
        }
    )
}
