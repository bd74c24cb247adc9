package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.AdBreakConfig

/**
 * An ad break that IMA loads from an ad tag.
 */
interface ImaAdBreakConfig : AdBreakConfig, ImaAdTagConfig
